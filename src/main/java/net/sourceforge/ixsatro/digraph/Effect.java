package net.sourceforge.ixsatro.digraph;

import java.io.Serializable;

/**
 * The Effect Class is a class for an effect, a value and a
 * from and to locations.
 */
public class Effect implements Serializable {

    //*********************
    //****  VARIABLES  ****
    //*********************

    private double value;
    /**
     * Both may be null after the first two constructors; they must be set to nodes of the digraph
     * before Digraph.setEffect is called.
     */
    private Node parent;
    private Node child;

    //*********************
    //*****  CREATION  ****
    //*********************
    
    /**
     * Constructor for an Effect made of nothing
     */
    public Effect() {
	// Empty effect filled in later through the setters, as addDigraph(Digraph) does when copying.
	value = 0;
	parent = null;
	child = null;
    }

    /**
     * Constructor for an Effect made of just a value
     */
    public Effect(double val) {
	value = val;
	parent = null;
	child = null;
    }
    
    /**
     * Constructor for an Effect made with value,parent,child parameters.
     * note there is really no reason to have an effect without two nodes.
     */
    public Effect(double val, Node p, Node c) {
	// Parent and child are not compared, so an effect of a node on itself is kept.
	value = val;
	parent = p;
	child = c;
    }
    
    //*********************
    //****  ACCESSORS  ****
    //*********************
    /**
     * Set the Effect Object"s value.
     *
     * @param    val    	the new value of the Effect.
     */
    public void setValue(double val) {
	// Any double is kept, but a zero value exports the same as no effect.
	value = val;
    }
    /**
     * Get the Effect Object"s value.
     *
     * @return  the value of the Effect.
     */
    public double getValue() {
	return value;
    }
    /**
     * Set the Effect Object"s parent node.
     *
     * @param    nf the parent node.
     *
     */
    public void setParent(Node nf) {
	parent = nf;
    }
    /**
     * Gets the Effect parent Object.
     *
     * @return  the from of the Effect.
     */
    public Node getParent() {
	return parent;
    }
    /**
     * sets the to of the Effect. 
     *
     * @param ct    The child Node
     */
    public void setChild(Node ct) {
	child = ct;
    }
    /**
     * gets the to of the Effect
     *
     * @return  the child of the Effect.
     */
    public Node getChild() {
	return child;
    }
}
