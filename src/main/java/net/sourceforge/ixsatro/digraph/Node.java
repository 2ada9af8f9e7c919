package net.sourceforge.ixsatro.digraph;

import java.awt.Point;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

/**
 * The Node Class is a point of a digraph: an id, a name and a position.
 * A node holds the effects on it, one per parent, and a pointer to
 * each of its children.
 */
public class Node implements Serializable {

    //*********************
    //****  VARIABLES  ****
    //*********************

    private int id;
    private String name;
    // Always a private copy, as PositionEffect keeps its own.
    private Point position;
    // the effects on this node, keyed by their parent
    private EffectList effectList;
    // the nodes this node has an effect on
    private Vector children;

    //*********************
    //*****  CREATION  ****
    //*********************

    /**
     * Constructor for a Node with no effects
     */
    public Node(int nodeId, String nodeName, Point p) {
	id = nodeId;
	name = nodeName;
	position = new Point(p);
	effectList = new EffectList();
	children = new Vector(2);
    }

    //*********************
    //****  ACCESSORS  ****
    //*********************

    public int getId() {
	return id;
    }

    public String getName() {
	return name;
    }

    public void setName(String nodeName) {
	name = nodeName;
    }

    public Point getPosition() {
	return new Point(position);
    }

    public void setPosition(Point p) {
	position = new Point(p);
    }

    //*********************
    //****   EFFECTS   ****
    //*********************

    /**
     * Adds a pointer to a child of this node; a child already held is kept once.
     *
     * @param child	the node this node has an effect on
     */
    public void addChild(Node child) {
	if (!children.contains(child))
	    children.addElement(child);
    }

    /**
     * Sets the effect of a parent on this node, replacing any effect from that parent.
     *
     * @param parent	the node the effect comes from
     * @param effect	the effect on this node
     */
    public void addParent(Node parent, Effect effect) {
	effectList.add(effect);
    }

    /**
     * Removes the pointer to a child of this node.
     *
     * @param child	the child to remove
     */
    public void removeChild(Node child)
	throws NoSuchNodeException {
	if (!children.contains(child))
	    throw new NoSuchNodeException(child);
	children.removeElement(child);
    }

    /**
     * Removes the effect of a parent on this node.
     *
     * @param parent	the parent whose effect is removed
     */
    public void removeParent(Node parent)
	throws NoSuchNodeException {
	try {
	    effectList.remove(effectList.getEffect(parent));
	} catch (NoSuchEffectException e) {
	    throw new NoSuchNodeException(parent);
	}
    }

    /**
     * Gets the effect of a parent on this node.
     *
     * @param parent	the node the effect comes from
     * @return		the effect of parent on this node
     */
    public Effect getEffect(Node parent)
	throws NoSuchEffectException {
	return effectList.getEffect(parent);
    }

    /**
     * Returns the number of effects on this node
     */
    public int getNumEffects() {
	return effectList.size();
    }

    /**
     * Returns the list of effects on this node
     */
    public EffectList getEffectList() {
	return effectList;
    }

    /**
     * Removes all effects associated with this node: each parent drops its
     * pointer to this node, each child drops the effect from this node.
     */
    public void remove() {
	for (final Enumeration e = effectList.elements(); e.hasMoreElements();) {
	    Effect effect = (Effect) e.nextElement();
	    effect.getParent().children.removeElement(this);
	}
	for (final Enumeration e = children.elements(); e.hasMoreElements();) {
	    Node child = (Node) e.nextElement();
	    try {
		child.removeParent(this);
	    } catch (NoSuchNodeException exep) {
		// the child held no effect from this node
	    }
	}
	effectList = new EffectList();
	children = new Vector(2);
    }

    /**
     * Returns a String representing this Node and the effects on it.
     */
    public String toString() {
	return "Node: " + name + " Id: " + id + " Position: " + position.x + ","
	    + position.y + "\n" + effectList.toString();
    }
}
