package net.sourceforge.ixsatro.digraph;

import java.awt.Dimension;
import java.awt.Point;
import java.util.Enumeration;

import net.sourceforge.ixsatro.digraphio.CommunityMatrix;

/**
 * The Interface to Digraph class...
 *
 */
public interface DigraphInterface {
    
    //*********************
    //****** DIGRAPH ******
    //*********************
    /**
     * Sets this digraph to that represented by Community Matrix.
     * Whereas existing digraph would be lost - be sure to save it
     *
     * @param cm    a Community Matrix
     */
    public void setDigraph(CommunityMatrix cm) throws DigraphException;

    /**
     * Sets this digraph to that represented by input digraph.
     * Whereas existing digraph would be lost - be sure to save it
     *
     * @param digraph    a Digraph object
     */
    public void setDigraph(Digraph digraph)  throws DigraphException;

    /**
     * Adds a the digraph represented by the community matrix to current digraph
     * @param The CommunityMatrix that is added to this digraph
     */
    public void addDigraph(CommunityMatrix g)
	throws DigraphException;
    
    /**
     * Adds a the digraph to current digraph
     * @param The digraph that is added to current digraph
     */
    public void addDigraph(Digraph g)
	throws DigraphException;
    
    /**
     * Gets a CommunityMatrix object based on this digraph
     * Creates it each time it is called.
     *
     * @return  a CommunityMatrix representing this graph
     */
    public CommunityMatrix getCommunityMatrix();

    /**
     * Gets a digraph object based on this digraph
     * Creates it each time it is called.
     *
     * @return  a Digraph copy of this
     */
    public Digraph getDigraph() throws DigraphException;

    /**
     * Frees the digraph of any nodes and effects.
     * pretty much everything
     * @return  	none 
     */
    public void clear();

    //*********************
    //****** TRAVERSAL ****
    //*********************

    /**
     * Gets a list of all elements in this digraph
     *
     * @return  an Enumeration of all the Node Objects in this Digraph 
     */
    public Enumeration elements();

    /**
     * Returns the list of nodes for this digraph
     */
    public NodeList getNodeList();
    
    //*********************
    //****** SIZE *********
    //*********************
    
    /**
     * Gets the number of the Nodes in this digraph
     *
     * @return	 an int for the number of nodes in this digraph
     */
    public int getNumNodes();

    /**
     * Returns the number of effects in this graph based on
     * summing each node's effects.
     *
     * @return number of effects
     */
    public int getNumEffects();

    
    /**
     * Returns the dimension of the digraph
     *
     * @return    the size of the digraph
     */
    public Dimension getSize();

    /**
     * Sets the dimension of the digraph
     *
     * @param size    the size of the digraph
     */
    public void setSize(Dimension size) ;
    
    //*********************
    //***** NODES *********
    //*********************

    /**
     * Adds a node to the digraph with given ID
     *
     * @param n	        a Node that doesn't exist in the digraph that is to be added
     * @return nodeList the added Node
     * @throws DuplicateNodeException - when duplicate node ID or name exist
     * @see DuplicateNodeException
     */
    public Node addNode(Node n)
	throws DuplicateNodeException;

    /**
     * Add a node to the digraph. Assigns node ID and position on grid
     *
     * @param name	the name of the node
     * @param po	The position of the node on the grid
     * @return	the added Node
     * @throws DuplicateNodeException - when duplicate node ID or name exist
     * @see DuplicateNodeException
     */
    public Node addNode(String name, Point po) throws DuplicateNodeException;

    /**
     * Add a node to the digraph. Assigns node ID and node location
     *
     * @param name	the name of the node
     * @return	the added Node
     * @throws DuplicateNodeException - when duplicate node ID exist
     * @see DuplicateNodeException
     */
    public Node addNode(String name) throws DuplicateNodeException;

    /**
     * Removes a Node from this digraph
     * All parents and children are severed from this graph
     *
     * @param    nd	    the node to be removed
     * @throws NoSuchNodeException - when node doesn't exist in digraph
     * @see NoSuchNodeException
     */
    public void removeNode(Node nd)
	throws NoSuchNodeException;
    
    /**
     * Moves a specified node to a new position
     *
     * @param n	 	    the node to be Moved
     * @param npos - 	Point representing the new position of the Node
     * @throws NoSuchNodeException - when node doesn't exist in digraph
     * @see NoSuchNodeException
     */
    public void moveNode(Node n, Point npos)
	throws NoSuchNodeException;

    /** 
     * Sets the position of the effect
     */
    public void moveEffect(PositionedEffect effect, Point pos);

    /** 
     * Renames a a node given the old node object and a new name
     * @param nd The node to rename
     * @param name The new name for nd
     *
     * @see findNode
     * @throws DuplicateNodeException when new name already exists in digraph
     * @throws NoSuchNodeException when the node ion't in this digraph
     */
    public void renameNode(Node nd, String name)
	throws DuplicateNodeException, NoSuchNodeException;

    /**
     * Returns a Node based on a node id
     * @param Id - a int id for the node to return
     * @throws NoSuchNodeException - when node doesn't exist in digraph
     * @see NoSuchNodeException
     */
    public Node findNode(int Id)
	throws NoSuchNodeException;

    /**
     * Returns a Node based on a node name
     * @param name -  name of the node to be returned
     * @throws NoSuchNodeException - when node doesn't exist in digraph
     * @see NoSuchNodeException
     */
    public Node findNode(String name)
	throws NoSuchNodeException;

    
    //*********************
    //***** EFFECTS ********
    //*********************

    /**
     * Sets an effect between any two nodes
     * Creates one if it doesnt exist
     *
     * @param e	an effect object (from/to nodes w/ effect strength)
     * @throws NoSuchNodeException - when node doesn't exist in digraph
     * @see NoSuchNodeException
     */
    public void setEffect(Effect e)
	throws NoSuchNodeException;

    /**
     * Gets the effect between the from and to parameter nodes
     *
     * @param from	the first node -  parent
     * @param to	the second node - child
     * @return   	the effect between two nodes
     * @throws NoSuchEffectException - when no effect exists between parent and child
     * @see NoSuchEffectException
     */
    public Effect getEffect(Node from, Node to)
	throws NoSuchEffectException;
 
    /** 
     * Removes and effect between the parent and child nodes
     * @param from The parent node
     * @param to The child node
     * @throws NoSuchEffectException - when no effect exists between parent and child
     * @see NoSuchEffectException
     */
    public void removeEffect(Node from, Node to)
	throws NoSuchEffectException;
 
    /** 
     * check to see if the the passed node is in this digraph
     * @param nd The node to search for
     * @return true when this node is in this digraph
     */
    public boolean contains(Node nd);

    //******************
    //***** LAYOUT *****
    //******************
    /** 
     * set the layout type
     * @param layout the layout to let it do thyself
     */
    public void setLayout(int layout);

    /** 
     * gets the layout type
     */
    public int getLayout();

    /**
     * Is the layout fully valid, have all nodes
     * been assigned a position?
     */
    public boolean isLayedout();

    /**  
     * forces a layout of current type to be issued
     */
    public void relayout();


}
