package net.sourceforge.ixsatro.digraphview;

import java.util.Enumeration;
import java.util.Vector;

import net.sourceforge.ixsatro.digraph.DigraphException;
import net.sourceforge.ixsatro.digraph.NoSuchEffectException;
import net.sourceforge.ixsatro.digraph.NoSuchNodeException;
import net.sourceforge.ixsatro.digraph.Node;

/** A list of all the <code>DigraphComponent</code>s in a <code>DigraphView</code> */
public class DigraphComponentList {
	
	protected Vector list = new Vector(2);
	
	/** Returns the number of components */
	public int size() {
		return list.size();
	}
	
	/** Returns true if the list is empty */
	public boolean isEmpty() {
		return list.isEmpty();
	}
	
	/** Returns the elements of the list */
	public Enumeration elements() {
		return list.elements();
	}
	
	/** Returns true if the component is in the digraph */
	public boolean contains(DigraphComponent component) {
		if (component instanceof EffectComponent)
			return contains((EffectComponent) component);
		if (component instanceof NodeComponent)
			return contains( (NodeComponent) component);
		return false;
	}
	
	/** Returns true if the component is in the digraph */
	public boolean contains(NodeComponent component) {
		// Identity match first; after that, a different NodeComponent wrapping the same Node
		// object (compared with ==) also counts as contained, so add() refuses two components for
		// one Node.
		if (list.contains(component)) return true;
		
		// check for components pointing to same Node
		Enumeration e = list.elements();
		while (e.hasMoreElements()) {
			DigraphComponent comp = (DigraphComponent) e.nextElement();
			if (comp instanceof NodeComponent) {
				NodeComponent node = (NodeComponent) comp;
				if (component.getNode() == node.getNode()) return true;
			}
		}
		return false;
	}
	
	/** Returns true if the component is in the digraph */
	public boolean contains(EffectComponent component) {
		// Two EffectComponents with the same parent and child NodeComponents count as the same
		// whatever their Effect, so at most one component per ordered pair can be added.
		if (list.contains(component)) return true;
			
		// check for components pointing to same effect
		Enumeration e = list.elements();
		while (e.hasMoreElements()) {
			DigraphComponent comp = (DigraphComponent) e.nextElement();
			if (comp instanceof EffectComponent) {
				EffectComponent effect = (EffectComponent) comp;
				if (		component.getParentNodeComponent() == effect.getParentNodeComponent()
					&&	component.getChildNodeComponent() == effect.getChildNodeComponent())
						return true;
			}
		}
		return false;
	}
	
	/** Gets the EffectComponent with the given parent and child NodeComponents */
	public EffectComponent getEffectComponent(NodeComponent parent, NodeComponent child) 
								throws NoSuchEffectException {
									
		Enumeration e = list.elements();
		while (e.hasMoreElements()) {
			DigraphComponent comp = (DigraphComponent) e.nextElement();
			if (comp instanceof EffectComponent) {
				EffectComponent effect = (EffectComponent) comp;
				if (	effect.getParentNodeComponent() == parent 
					&& effect.getChildNodeComponent() == child)
					return effect;
			}
		}
		// An absent pair throws rather than returning null.
		throw new NoSuchEffectException("Effect Does Not Exist");
	}
	
	/** Adds the given DigraphComponent to the list. Throws DigraphException if duplicate */
	public void add(DigraphComponent newComponent) throws DigraphException {
		if (contains(newComponent)) throw new DigraphException("Duplicate Component");
		list.addElement(newComponent);
	}
	
	/** Removes the given DigraphComponent from the list. Throws DigraphException if not there */
	public void remove(DigraphComponent component) throws DigraphException {
		// Only an element equal to the given one is removed; the same-Node or same-pair matching
		// used by contains is not applied here.
		if (!list.contains(component)) throw new DigraphException("No Such Component");
		list.removeElement(component);
	}
	
	/**
	 * Matches with Node.equals rather than the identity test in contains, and throws when no
	 * component holds the node.
	 */
	public NodeComponent getNodeComponent(Node node) throws NoSuchNodeException {
		Enumeration e = list.elements();
		while (e.hasMoreElements()) {
			DigraphComponent comp = (DigraphComponent) e.nextElement();
			if (!(comp instanceof NodeComponent)) continue;
			NodeComponent nodeComp = (NodeComponent) comp;
			if (nodeComp.getNode().equals(node)) return nodeComp;
		}
		throw new NoSuchNodeException(node);
	}
	
	/**
	 * Each element goes through add(), so the first duplicate ends the copy with only a printed
	 * message; elements copied before it stay.
	 */
	public void copyList(DigraphComponentList oldList) {
		try {
			Enumeration e = oldList.elements();
			while (e.hasMoreElements()) {
				DigraphComponent component = (DigraphComponent) e.nextElement();
				add(component);
			}
		} catch (Exception e) {
			System.err.println("DigraphComponentList.copyList: list corrupted!");
		}
	}
}
