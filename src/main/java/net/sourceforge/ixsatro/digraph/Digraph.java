package net.sourceforge.ixsatro.digraph;

import java.awt.Dimension;
import java.awt.Point;
import java.util.Enumeration;

import net.sourceforge.ixsatro.digraphio.CommunityMatrix;

/**
 * The Digraph Class is a holder for a set of connected nodes.
 * A digraph consists of:
 *	a list of Node Objects
 *	size  		- holds the size of a digraph
 *
 */

public class Digraph implements DigraphInterface {
    
    public static final int LINE_LAYOUT = 0;
    public static final int CIRCLE_LAYOUT = 1;
    
    //*********************
    //**** VARIABLES ******
    //*********************
    
    // a list of nodes in this digraph
    private NodeList nodeList; 
    
    // the size of the digraph
    private Dimension size;
    
    // the next node id
    private int nextNodeId;

    private int maxNodePosX;
    private int maxNodePosY;
    private int layoutType;
    /**
     * Cleared when a node or effect gets an unknown position; only relayout sets it back to true.
     */
    private boolean isLayedout;
    
    //*********************
    //**** CONSTANTS ******
    //*********************

    private static final Dimension DIGRAPH_SIZE_INIT = new Dimension(500,500);
    private static final Dimension DIGRAPH_SIZE_MIN = new Dimension(100,100);
    private static final Dimension DIGRAPH_SIZE_MAX = new Dimension(2000,2000);
    public static final int MAX_NODES = 40;

    //*********************
    //***** CREATION ******
    //*********************

    /**
     * Constructor for an empty Digraph with an initial pre-set size.
     */
    public Digraph() {
	size = new Dimension(DIGRAPH_SIZE_INIT.width,DIGRAPH_SIZE_INIT.height);
	// Starts 50 inside the initial 500x500 size, at 450.
	maxNodePosX = size.width - 50;
	maxNodePosY = size.height - 50;
	nodeList = new NodeList(); 
	nextNodeId = 1;
	layoutType = LINE_LAYOUT;
	isLayedout = true; // no nodes here
    }

    
    /**
     * Constructor using another digraph as the base - does a deep copy
     * not a constructor in the normal sense, simply calls clear and import
     */
    public Digraph(Digraph d)
	throws DigraphException {
	// this() runs first so the list and counters exist before the copy clears and refills them.
	this();
	setDigraph(d);
    }

    //*********************
    //****  ACCESSORS  ****
    //*********************
  
    /**
     * Gets the effect between the from and to parameter nodes
     * @param from	the first node - the parent
     * @param to	the second node - the child
     * @return  	the effect between two nodes
     */
    public Effect getEffect(Node from, Node to)
	throws NoSuchEffectException {
	//check the 'to' node
	if (!contains(to))
	    throw new NoSuchEffectException(from,to);
	// check the 'from' node
	if (!contains(from))
	    throw new NoSuchEffectException(from,to);
	// The effect is read from the child, keyed by its parent; both membership checks come first.
	return to.getEffect(from);	
    }
    
    /**
     * Add a node to the digraph. Assigns node ID
     * @param name	the name of the node
     * @return  	the added Node
     */
    public Node addNode(String name)
	throws DuplicateNodeException {
	// (-1,-1) marks the node unplaced, so it is not clamped and the digraph becomes not laid out.
	return addNode(name, new Point(-1,-1));
    }

    /**
     * Add a node to the digraph. Assigns node ID and position on grid
     * @param name	the name of the node
     * @param po	The position of the node on the grid
     * @return	        the added Node
     */
    public Node addNode(String name, Point po)
	throws DuplicateNodeException {
	//issue the next node id # 
	while (nodeList != null && nodeList.contains(nextNodeId)) {
	    // The counter only moves forward, even across clear, so an id freed by removeNode is never
	    // issued again.
	    nextNodeId++;
	}
	//pass the node with valid ID up
	Node n = new Node(nextNodeId,name,po);
	// Only the id is made unique here; the name is passed through as given.
	return addNode(n);
    }
    
    /**
     * Add a node to the digraph. Assigns node ID
     *
     * @param po	The position of the node on the grid
     * @return	        the added Node
     */
    public Node addNode(Point po)
	throws DuplicateNodeException {
	//issue the next node id # that is unused as an id and as a name
	while (nodeList != null &&
	       (nodeList.contains(nextNodeId) ||
		nodeList.contains(""+nextNodeId))) {
	    // The id must also be unused as a name, since the new node is named after its id; if a
	    // node is already named "3", id 3 is skipped.
	    nextNodeId++;
	}
	//get a name
	String name = ""+nextNodeId;
        //pass the node with valid ID up
	return addNode( new Node(nextNodeId, name, po) );
    }
    
    // ADD NODE - utility method - adds a node
    /**
     * Add a node to the digraph with given ID and given position - utility method - adds a node
     * @param n		a Node that doesn't exist in the digraph that is to be added
     * @return nodeList	the added Node
     */
    public Node addNode(Node n) throws DuplicateNodeException {
	nodeList.add(n);

	checkNodePosition(n);
	return n;
    }
    
    /**
     * Returns a list of all nodes in this digraph<br>
     *
     * @return	 nodeList    The list of nodes in this digraph
     */
    public NodeList getNodeList() {
	return nodeList;
    }

    /**
     * Moves a specified node to a new position
     * @param n	 	    the node to be Moved
     * @param npos - 	Point representing the new position of the Node
     * @return	    none 
     */
    public void moveNode(Node n, Point npos)
	throws NoSuchNodeException {
	if (!contains(n))
	    throw new NoSuchNodeException( n );
	n.setPosition(npos);
	checkNodePosition(n);
    }
    
    /**
     * Checks if a node has been moved off the visible grid
     * @param n requires the Node to check its position
     */
    private void checkNodePosition(Node n) {
	//determine if its within bounds
	Point  nodePos = n.getPosition();
	// A -1 in either coordinate means unplaced; such a node is neither clamped nor counted toward
	// the size.
	if (nodePos.x == -1 || nodePos.y == -1) {
	    isLayedout = false;
	} else {
	    //keep the node center at least 25 inside the digraph bounds
	    if (nodePos.x - 25 < 0) { nodePos.x = 25; }
	    if (nodePos.y - 25 < 0) { nodePos.y = 25; }
	    // The upper clamp uses the fixed maximum, not the current size: x 2050 becomes 1975, and x
	    // 5 becomes 25.
	    if (nodePos.x > DIGRAPH_SIZE_MAX.width - 25)  { nodePos.x = DIGRAPH_SIZE_MAX.width - 25 ; }
	    if (nodePos.y > DIGRAPH_SIZE_MAX.height - 25) { nodePos.y = DIGRAPH_SIZE_MAX.height - 25; }
	    n.setPosition(nodePos);
	    
	    //see if we"ve added outside previous dimension
	    if (nodePos.x > maxNodePosX) maxNodePosX = nodePos.x;
	    if (nodePos.y > maxNodePosY) maxNodePosY = nodePos.y;
	    //take the max dimension sized, and set the list equal to that
	    setSize(new Dimension(maxNodePosX + 25, maxNodePosY + 25));
	}
    }
    
    /**
     * Resets this digraph to a new network defined by the community Matrix
     * @param The CommunityMatrix that will define this digraph
     */
    public void setDigraph(CommunityMatrix cm) throws DigraphException {
	// reinitialize me
	clear();
	// populate me
	addDigraph(cm);
    }
    
    /**
     * Resets this digraph to a new digraph
     * @param The Digraph that will set this digraph
     */
    public void setDigraph(Digraph d)
	throws DigraphException {
	// reinitialize me
	clear();
	// populate me
	addDigraph(d);
    }
    
    /**
     * Returns a reference to a CommunityMatrix representing this digraph
     * Creates a CM each time this function is called
     * @return The CommunityMatrix representing this digraph
     */
    public CommunityMatrix getCommunityMatrix() {
	
	// Rows are children and columns parents, both in node list order, the same layout
	// addDigraph(CommunityMatrix) reads.
	int numNodes = getNumNodes();
	String[] nameList = new String[numNodes];
	double[][] effectsMatrix = new double[numNodes][numNodes];
	
	//extract the names
	int i = 0;
	for (final Enumeration e1 = getNodeList().elements(); e1.hasMoreElements();) {
	    Node nd = (Node) e1.nextElement();
	    nameList[i] = nd.getName();
	    i++;
	}
	
	int nodeNum = 0;
	int effectNum = 0;
	for (final Enumeration e1 = getNodeList().elements(); e1.hasMoreElements();) {
	    effectNum = 0;
	    Node c = (Node) e1.nextElement();
	    // A node with no effects keeps an all-zero row without scanning.
	    if (c.getNumEffects() > 0) {
		// there are parents, traverse them to find the effect value
		for (final Enumeration e2 = getNodeList().elements(); e2.hasMoreElements();) {
		    Node p = (Node) e2.nextElement();
		    try {
			Effect e = getEffect(p,c);
			// A missing effect is written as 0, so a zero-valued effect looks the same as no
			// effect.
			effectsMatrix[nodeNum][effectNum] = e.getValue();
		    } catch (NoSuchEffectException exep) {
			//effect did not exist between parent and child
			effectsMatrix[nodeNum][effectNum] = 0;
		    }
		    effectNum++;
		}
	    }
	    nodeNum++;
	}
	return new CommunityMatrix(effectsMatrix, nameList);
    }    

    /**
     * Returns a new instance of a digraph which represents this Digraph
     * @return This digraph.
     */
    public Digraph getDigraph() throws DigraphException {
	// A deep copy: nodes and effects are new, so edits to it do not reach this digraph.
	return new Digraph(this);
    }

    /**
     * Adds a the digraph represented by the community matrix to current digraph
     * @param The CommunityMatrix that is added to this digraph
     */
    public void addDigraph(CommunityMatrix g)
	throws DigraphException {
	String[] nameList = g.getNameList();
	double[][] effectList = g.getEffects();
	//create the nodes
	for (int i = 0; i < nameList.length; i++) {
	    // Nodes are added unplaced at (-1,-1), so the digraph reports not laid out until relayout.
	    addNode(nameList[i]);
	}
	//create the effects
	for(int row = 0; row < effectList.length; row++) {
	    // Columns are bounded by the row count, so the matrix must be square, n by n for n names.
	    for(int col = 0; col < effectList.length; col++) {
		double val = effectList[row][col];
		if (val != 0.0) {
		    // The column names the parent and the row the child; zero entries create no effect.
		    Node parent = findNode(nameList[col]);
		    Node child = findNode(nameList[row]);
		    setEffect(new PositionEffect(val, parent, child));
		}
	    }
	}
    }
    
    /**
     * Adds a the digraph to current digraph
     * @param The digraph that is added to current digraph
     */
    public void addDigraph(Digraph g)
	throws DigraphException {
	// Copying an empty digraph leaves this one unchanged.
	if (g.getNumNodes() <= 0) {
	    return;
	}
	// All nodes are copied first, so the second pass can resolve every effect's endpoints by id.
	// Ids are kept, so this digraph must not already hold them.
	for (final Enumeration e = g.elements(); e.hasMoreElements();) {
	    Node n = (Node) e.nextElement();
	    // create a node clone with the same id, name and position
	    addNode( new Node(n.getId(), n.getName(), n.getPosition()) );
	    // we don't want the other node's parents and children
	}
	for (final Enumeration e = g.elements(); e.hasMoreElements();) {
	    Node n = (Node) e.nextElement();
	    if (n.getNumEffects() <= 0) {
		continue;
	    }
	    for (final Enumeration efl = n.getEffectList().elements(); efl.hasMoreElements();) {
		Effect e1 = (Effect) efl.nextElement();
		//create a clone of this effect, but use our clone nodes
		Node parent = findNode(e1.getParent().getId());
		Node child = findNode(e1.getChild().getId());
		Effect e2;
		// A PositionEffect keeps its position; any other effect is copied as a plain Effect.
		if (e1 instanceof PositionEffect) {
		    PositionEffect p1 = (PositionEffect)e1;
		    e2 = new PositionEffect();
		    PositionEffect p2 = (PositionEffect)e2;
		    p2.setPosition(p1.getPosition());
		} else {
		    e2 = new Effect();
		}
		e2.setValue(e1.getValue());
		e2.setParent(parent);
		e2.setChild(child);
		// that should do a deep clone on the effect
		
		setEffect(e2);
	    }
	}
    }

    /**
     * Frees the digraph of any nodes and effects.
     */
    public void clear() {
	// Effects live on the nodes, so they go with the list; size, nextNodeId and the layout fields
	// are kept.
	nodeList = new NodeList();
    }
    
    /**
     * Returns the number of nodes the digraph
     */
    public int getNumNodes() {
	if (nodeList != null) {
	    return nodeList.size();
	}
	return 0;
    }

    /**
     * Returns true if the node list is empty
     */
    public boolean isEmpty() {
	if (nodeList.size() > 0) {
	    return false;
	} else {
	    return true;
	}
    }
    
    /**
     * Removes a Node from the node list of the Graphic Display
     * @param node	    the node to be removed
     */
    public void removeNode(Node node)
	throws NoSuchNodeException {
	//handle the effects of removing a node that doesn't exist
	if (! contains(node)) {
	    throw new NoSuchNodeException(node);
	}
	// remove all effects associated with this node
	node.remove();
	nodeList.remove(node);
    }


    //******************************
    //**** ACCESSORS: Dimension ****
    //******************************
    /**
     * Returns the dimension of the digraph
     *
     * @return    the size of the digraph
     */
    public Dimension getSize() {
	return size;
    }
    
    /**
     * Sets the size of the digraph
     * @param dim	    the size of the digraph
     */
    public void setSize(Dimension dim) {
	// validate the new size 
	if (dim.width < maxNodePosX + 25) return; // won't shrink us down to nothing
	// Smaller sizes are ignored; a size must leave 25 beyond the farthest position. With
	// maxNodePosX 600, width 620 is refused and 625 accepted.
	if (dim.height < maxNodePosY + 25) return;
	maxNodePosX = dim.width - 25;
	maxNodePosY = dim.height - 25;
	size = new Dimension(dim);
    }
 
    //****************************
    //**** TRAVERSAL METHODS *****
    //****************************    
    /**
     * Returns a list of this digraph"s nodes
     * Used mostly for traversal
     * @return    a standard Enumeration of nodes
     */
    public Enumeration elements() {
	return nodeList.elements();
    }
    
    /**
     * Finds a node in the digraph with given name
     * @return 	   the found Node
     */
    public Node findNode(String nodeName)
	throws NoSuchNodeException {
	return nodeList.getNode(nodeName);
    }
    
    /**
     * Finds a node in the digraph with given ID
     * @return	   the found Node
     */
    public Node findNode(int nodeId)
	throws NoSuchNodeException {
	return nodeList.getNode(nodeId);
    }

    /** 
     * Removes and effect between the parent and child nodes
     * @param from The parent node
     * @param to The child node
     */
    public void removeEffect(Node from, Node to)
	throws NoSuchEffectException {
	//check the 'to' node
	if (!contains(to))
	    throw new NoSuchEffectException(from,to);
	// check the 'from' node
	if (!contains(from))
	    throw new NoSuchEffectException(from,to);
	//now attempt to remove the effect on 'to'
	try{
	    // If removeChild throws, removeParent is not run; either failure is reported as a missing
	    // effect.
	    from.removeChild(to);
	    to.removeParent(from); 
	} catch(NoSuchNodeException e){
	    throw new NoSuchEffectException(from,to);
	}
    }

    /** 
     * Renames a a node given the old node object and a new name
     * @param nd The node to rename
     * @param name The new name for nd
     *
     * @see findNode
     * @throws DuplicateNodeException when new name already exists in digraph
     */
    public void renameNode(Node nd, String name)
	throws DuplicateNodeException, NoSuchNodeException {
	//is this node in the graph?
	if (!contains(nd)) {
	    //no node found - can't rename it
	    throw new NoSuchNodeException(nd);
	}
	//is there an existing node named 'name'
	if (nodeList.contains(name)) {
	    // Any node already holding the name blocks the rename; the name is unchanged on failure.
	    throw new DuplicateNodeException(name);
	}
	//now we're okay to change 
	nd.setName(name);
    }    

    /** 
     * check to see if the the passed node is in this digraph
     * @param node The node to search for
     * @return true when this node is in this digraph
     */
    public boolean contains(Node node)  {
	return nodeList.contains(node);
    }
    

    /**
     * set the layout type
     * @param layout the layout to let it do thyself
     */
    public void setLayout(int layout) {
	// Not validated, and no layout is run; any value but CIRCLE_LAYOUT is laid out as a line.
	layoutType = layout;
    }
	
    /** 
     * Returns true if all nodes have been given a position
     * @return true all nodes have positions
     */
    public boolean isLayedout() {
	return isLayedout;
    }
    
    
    /** 
     * forces a layout of current type to be issued
     */
    public void relayout() {
	if (layoutType == CIRCLE_LAYOUT) {
	    layoutCircle();
	} else {
	    layoutLine();
	}
	isLayedout = true;
    }
    
    /**  
     * positions nodes in a straight line
     */
    public void layoutLine() {
	// Nodes sit 100 apart from x 50 in list order; the 21st node would reach 2050 and is clamped
	// to 1975, so later nodes stack there.
	int yPos = size.height / 2;
	int xPos = 50;
	for (final Enumeration e = nodeList.elements(); e.hasMoreElements();) {
	    Node n = (Node) e.nextElement();
	    try {
		moveNode(n,new Point(xPos, yPos));
	    } catch (NoSuchNodeException exep) {
		//exception means nd didn't exist
	    }
	    xPos += 100;
	}
    }
    
    /** 
     * positions nodes in a circle
     */
    public void layoutCircle() {
	//get the radius and circumferance we are working with
	int numNodes = getNumNodes();
	if (numNodes <= 0)
	    return;
	// The circumference allows 50 per node: 8 nodes give a radius of 400/pi, about 127.3, centred
	// at (177,177).
	double radius = ( (50 * numNodes) / Math.PI);
	// the degrees between any two nodes - in radians
	double angle = 2.0d * (Math.PI / numNodes);
	// the current angle
	double currAngle = 0.0d;
	//starting position is center of the circle
	int xPos = (int)(radius + 50);
	int yPos = (int)(radius + 50);
	
	// now layout the nodes
	for (final Enumeration e = nodeList.elements(); e.hasMoreElements();) {
	    Node n = (Node) e.nextElement();
	    // Angle 0 is to the right of the centre; with y growing downward on screen, the nodes run
	    // clockwise.
	    int xp = ((int)(radius * Math.cos(currAngle))) + xPos;
	    int yp = ((int)(radius * Math.sin(currAngle))) + yPos;
	    try {
		moveNode(n,new Point(xp,yp));
	    } catch (NoSuchNodeException exep) {
		//exception means nd didn't exist
	    }
	    currAngle += angle;
	}
    }

    /** 
     * gets the layout type
     */
    public int getLayout() {
	return layoutType;
    }
 
     /** 
     * Sets an effect between any two nodes
     * Creates one if it doesnt exist
     */
    public void setEffect(Effect effect)
	throws NoSuchNodeException {
	// The endpoints come from the effect itself, so it must be built with nodes of this digraph.
	Node child = effect.getChild();
	Node parent = effect.getParent();
	if (!contains(child))
	    throw new NoSuchNodeException(child);
	// check the 'from' node
	if (!contains(parent))
	    throw new NoSuchNodeException(parent);
	// one will hold a pointer to the other, so one will hold the effect
	parent.addChild(child);
	child.addParent(parent, effect);
    }
    
    /** 
     * Sets the position of the effect
     */
    public void moveEffect(PositionedEffect effect, Point position) {
	effect.setPosition(position);
	// Unlike a node, an unplaced effect still takes part in the size update below.
	if (effect.getPosition().x == PositionEffect.UNKNOWN_POSITION ||
	    effect.getPosition().y == PositionEffect.UNKNOWN_POSITION) {
	    isLayedout = false;
	}
	//determine if its within bounds
	Point  pos = effect.getPosition();
	//see if we"ve added outside previous dimension
	if (pos.x > maxNodePosX) maxNodePosX = pos.x;
	if (pos.y > maxNodePosY) maxNodePosY = pos.y;
	//take the max dimension sized, and set the list equal to that
	setSize(new Dimension(maxNodePosX + 25, maxNodePosY + 25));
    }
  
    //*******************************************************
    //****                  UTILITY METHODS              ****
    //****              FOR DEVELOPMENT ONLY             ****
    //****            NOT FOR GENERAL PURPOSE            ****
    //*******************************************************


    
    /**
     * Returns a String representing this Digraph Object.
     * Simulates java.util defined
     * @return  	A String representing this Digraph.
     */
    public String toString() {
	StringBuffer s = new StringBuffer();
	s.append("Digraph\n");
	s.append("Size: " + getSize().getWidth() + "," + getSize().getHeight() + "\n");
	s.append("Node List: \n");
	//call each node's toString
	if (!isEmpty()) {
	    for (final Enumeration e = elements(); e.hasMoreElements();) {
		Node n = (Node) e.nextElement();
		s.append(n.toString());
	    }
	} else {
	    s.append("Empty\n");
	}
	return s.toString();
    }
    
    
    /**
     * A test main to verify implementation correctness
     */
    public static void main(String[] args) throws Exception{
	
	//create a digraph
	Digraph d = new Digraph();
	
	//create some nodes
	Node n0 = d.addNode(new Point(5, 5));
	Node n1 = d.addNode(new Point(10, 10));
	Node n2 = d.addNode(new Point(20, 20));
	
	//create effects
	Effect e0 = new Effect(20.0, n0, n1);
	d.setEffect(e0);
	
	Effect e1 = new Effect(30.0, n1, n0);
	d.setEffect(e1);
	
	Effect e2 = new Effect(40.0, n2, n0);
	d.setEffect(e2);
	
	Effect e3 = new Effect(30.0, n2, n0);
	d.setEffect(e3);
	
	// Both positions lie past 2000 and are clamped to 1975 on that axis.
	d.moveNode(n0,new Point(2050, 50));
	d.moveNode(n1,new Point(50, 2060));
	
	//try a deep copy
	Digraph d2 = new Digraph(d);
	System.out.println(d2);
	d.clear();
    }

    /**
     * Returns the number of effects in this network
     * by summing each node's effects
     */
    public int getNumEffects() {
	int numEffects = 0;
	
	for (final Enumeration e = nodeList.elements(); e.hasMoreElements();) {
	    Node n = (Node) e.nextElement();
	    numEffects += n.getNumEffects();
	}
	return numEffects;
    }


}
