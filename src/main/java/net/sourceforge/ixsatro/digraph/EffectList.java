package net.sourceforge.ixsatro.digraph;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

/**
 * This class is used by the @see net.sourceforge.ixsatro.digraph.Digraph class to
 * hold incoming and outgoing effects in the graph structure.
 */
public class EffectList implements Serializable {

	/**
	 * Holds Effect objects in insertion order. add keeps at most one effect per parent node,
	 * comparing parents by reference.
	 */
	protected Vector list = new Vector(2);

	/**
	 * The number of effects in the list.
	 * 
	 * @return The current number of effects in the list.
	 */
	public int size() {
		return list.size();
	}

	/**
	 * True if the list is empty (size = 0)
	 * 
	 * @return True if the number of effects in the list is 0.
	 */
	public boolean isEmpty() {
		return list.isEmpty();
	}

	/**
	 * Returns an enumeration for all of the items in the effect list- use
	 * hasMoreElements and nextElement to run through the effect list.
	 * 
	 * @return An enumeration containing all of the effects in the list.
	 */
	public Enumeration elements() {
		return list.elements();
	}

	/**
	 * Checks to see if the effect is already in the list.
	 * 
	 * @param e
	 *            The effect to check for.
	 * @return True if the effect is already in the list.
	 */
	public boolean contains(Effect e) {
		return list.contains(e);
	}

	/**
	 * Checks to see if a node is already in this list (a node is in the list if
	 * it is the parent of an effect).
	 * 
	 * @param n
	 *            The node to search for.
	 * @return True if the given node is in the list.
	 */
	public boolean contains(Node n) {
		Effect e1;
		for (Enumeration e = list.elements(); e.hasMoreElements();) {
			e1 = (Effect) e.nextElement();
			if (e1.getParent() == n)
				// We want references, not equals
				return true;
		}
		return false;
	}

	/**
	 * Adds the given effect to the list. No effect is added if the effect is
	 * already in the list. If there is already an effect with the same parent
	 * as the given effect then the old effect is removed and replaced with the
	 * new one.
	 * 
	 * @param newEffect
	 *            The effect to add.
	 */
	public void add(Effect newEffect) {
		// An effect already present (by equals) returns early, leaving the list and its order
		// unchanged.
		if (list.contains(newEffect))
			return;
		// If there is already an effect from the same parent in the list,
		// remove it
		if (contains(newEffect.getParent())) {
			try {
				list.remove(getEffect(newEffect.getParent()));
			} catch (NoSuchEffectException doesNotExist) {
				// Should never happen
			}
		}
		// Appended last, so replacing a parent's effect moves that parent to the end of the
		// enumeration order.
		list.addElement(newEffect);
	}

	/**
	 * Removes the given effect from the list. If the given effect is not in the
	 * list then an exception is thrown.
	 * 
	 * @param effect
	 *            The effect to remove.
	 * 
	 * @exception NoSuchEffectException
	 *                If the effect to delete is not found.
	 */
	public void remove(Effect effect) throws NoSuchEffectException {
		// Checked first so that a missing effect raises NoSuchEffectException instead of doing
		// nothing.
		if (!list.contains(effect))
			throw new NoSuchEffectException(effect);
		list.removeElement(effect);
	}

	/**
	 * Copy the effects from one effect list into this one. The effects
	 * themselves are shared, not duplicated.
	 * 
	 * @param oldList
	 *            The effect list to copy.
	 */
	public void copyList(EffectList oldList) {
		try {
			Effect effect;
			// Each effect goes through add, so an incoming effect replaces any effect here with
			// the same parent. Effects with other parents stay.
			for (Enumeration e = oldList.elements(); e.hasMoreElements();) {
				effect = (Effect) e.nextElement();
				add(effect);
			}
		} catch (Exception e) {
			System.err.println("EffectList.copyList: list corrupted!");
		}
	}

	/**
	 * The array of names of all parents.
	 * 
	 * @return The names of the parents for all effects in the list.
	 */
	public String[] getNames() {
		if (isEmpty())
			return new String[0];

		// One name per effect, in list order. Two entries can match only if distinct parent nodes
		// share a name.
		String names[] = new String[list.size()];
		int i = 0;

		Effect effect;
		for (Enumeration e = list.elements(); e.hasMoreElements();) {
			effect = (Effect) e.nextElement();
			names[i++] = effect.getParent().getName();
		}
		return names;
	}

	/**
	 * The effect containing the node with the given name.
	 * 
	 * @param parentNodeName
	 *            The name of the parent which is used to find the effect.
	 * @return The first effect in the list whose parent node has the given
	 *         name.
	 * 
	 * @exception NoSuchEffectException
	 *                If there is no effect with such a name.
	 */
	public Effect getEffect(String parentNodeName)
			throws NoSuchEffectException {
		Effect e1;
		for (Enumeration e = list.elements(); e.hasMoreElements();) {
			e1 = (Effect) e.nextElement();
			// parentNodeName is the receiver, so a null argument throws NullPointerException
			// rather than matching nothing.
			if (parentNodeName.equals(e1.getParent().getName()))
				return e1;
		}
		throw new NoSuchEffectException("Parent: " + parentNodeName);
	}

	/**
	 * The effect containing the node with the given id.
	 * 
	 * @param parentNodeId
	 *            The id of the parent which is used to find the effect.
	 * @return The first effect in the list whose parent node has the given id.
	 * 
	 * @exception NoSuchEffectException
	 *                If there is no effect with such an id.
	 */
	public Effect getEffect(int parentNodeId) throws NoSuchEffectException {
		Effect e1;
		for (Enumeration e = list.elements(); e.hasMoreElements();) {
			e1 = (Effect) e.nextElement();
			if (parentNodeId == e1.getParent().getId())
				return e1;
		}
		throw new NoSuchEffectException("Parent: " + parentNodeId);
	}

	/**
	 * The effect containing the given node as the parent.
	 * 
	 * @param parentNode
	 *            The given parent.
	 * @return The first effect in the list whose parent node is the given node.
	 * 
	 * @exception NoSuchEffectException
	 *                If there is no effect with such a parent.
	 */
	public Effect getEffect(Node parentNode) throws NoSuchEffectException {
		Effect e1;
		for (Enumeration e = list.elements(); e.hasMoreElements();) {
			e1 = (Effect) e.nextElement();
			// Matches with Node.equals, while contains(Node) and add compare parents by reference.
			if (parentNode.equals(e1.getParent()))
				return e1;
		}
		throw new NoSuchEffectException("Parent: " + parentNode.getName());
	}

	/**
	 * String with information of the all effects in the list.
	 * 
	 * @return A new string containing information about all the effects in the
	 *         list.
	 */
	public String toString() {
		Effect effect;
		StringBuffer sb = new StringBuffer();

		if (!isEmpty()) {
			for (Enumeration e = list.elements(); e.hasMoreElements();) {
				effect = (Effect) e.nextElement();
				// Each effect gives one line; for example, parent "A" with value 0.5 gives "Effect
				// A -> 0.5".
				sb.append("Effect " + effect.getParent().getName() + " -> "
						+ effect.getValue() + "\n");
			}
		} else
			sb.append("Empty\n");

		return sb.toString();
	}
} // End of class
