package net.sourceforge.ixsatro.digraph;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Ordered collection of Node objects. add keeps node references, names and ids each unique within
 * the list.
 */
public class NodeList implements Serializable {

	protected Vector list = new Vector(2);

	/**
	 * The number of nodes in the list.
	 * 
	 * @return The number of nodes in the list.
	 */
	public int size() {
		return list.size();
	}

	/**
	 * True if empty.
	 * 
	 * @return True if the number of nodes in the list is 0.
	 */
	public boolean isEmpty() {
		return list.isEmpty();
	}

	/**
	 * Used to get the elements of the list. Use hasMoreElements() and
	 * nextElement() to run through the list of elements.
	 * 
	 * @return All of the elements in the list.
	 */
	public Enumeration elements() {
		return list.elements();
	}

	/**
	 * Checks to see if the node in question is already in the list.
	 * 
	 * @param n
	 *            The node to check for.
	 * @return True if the given node is in the list.
	 */
	public boolean contains(Node n) {
		return list.contains(n);
	}

	/**
	 * Checks to see if a node with the given name is already in the list.
	 * 
	 * @param nodeName
	 *            The string to check for.
	 * @return True if there is a node in the list with the given string as the
	 *         name.
	 */
	public boolean contains(String nodeName) {
		Node tempNode;
		for (Enumeration e = list.elements(); e.hasMoreElements();) {
			tempNode = (Node) e.nextElement();
			if (tempNode.getName().equals(nodeName))
				return true;
		}
		return false;
	}

	/**
	 * Checks to see if a node with the given id is already in the list.
	 * 
	 * @param nodeId
	 *            The node id to compare against.
	 * @return True if a node with the given id is already in the list.
	 */
	public boolean contains(int nodeId) {
		Node tempNode;
		for (Enumeration e = list.elements(); e.hasMoreElements();) {
			tempNode = (Node) e.nextElement();
			if (tempNode.getId() == nodeId)
				return true;
		}
		return false;
	}

	/**
	 * Adds the given node to the list of items. Duplicates are not allowed.
	 * 
	 * @param newNode
	 *            The node to add to the list.
	 * @exception DuplicateNodeException
	 *                Thrown if the node already exists in the list.
	 */
	public void add(Node newNode) throws DuplicateNodeException {
		// A node is rejected if the same node, the same name or the same id is already present.
		// This lets name and id lookups find at most one node.
		if (contains(newNode) || contains(newNode.getName())
				|| contains(newNode.getId()))
			throw new DuplicateNodeException(newNode);
		list.addElement(newNode);
	}

	/**
	 * Removes the given node from the list.
	 * 
	 * @param n
	 *            The node to remove from the list.
	 * 
	 * @exception NoSuchNodeException
	 *                If the node to remove does not exist in the list.
	 */
	public void remove(Node n) throws NoSuchNodeException {
		// Removal matches by equals. Once removed, the node's name and id can be added again.
		if (!list.contains(n))
			throw new NoSuchNodeException(n);
		list.removeElement(n);
	}

	/**
	 * Copy the nodes of another node list into this one. The nodes themselves
	 * are shared, not duplicated.
	 * 
	 * @param oldList
	 *            The NodeList to be copied.
	 */
	public void copyList(NodeList oldList) {
		try {
			Node tempNode;
			// Nodes go through add, so the first clash ends the copy with a stderr message. Nodes
			// added before it stay.
			for (Enumeration e = oldList.elements(); e.hasMoreElements();) {
				tempNode = (Node) e.nextElement();
				add(tempNode);
			}
		} catch (Exception e) {
			System.err.println("NodeList.copyList: list corrupted!");
		}
	}

	/**
	 * Names of all the nodes in the list.
	 * 
	 * @return A string array of all of the node names in list.
	 */
	public String[] getNames() {
		if (isEmpty())
			return new String[0];

		String names[] = new String[list.size()];
		int i = 0;

		Node tempNode;
		for (Enumeration e = list.elements(); e.hasMoreElements();) {
			tempNode = (Node) e.nextElement();
			names[i++] = tempNode.getName();
		}
		return names;
	}

	/**
	 * The node with the given name in the list.
	 * 
	 * @param nodeName
	 *            The name of the node to find in the list.
	 * @return The node with the given name if it is found.
	 * 
	 * @see #contains (String)
	 * @exception NoSuchNodeException
	 *                Thrown if the given node name is not in the graph.
	 */
	public Node getNode(String nodeName) throws NoSuchNodeException {
		Node tempNode;
		for (Enumeration e = list.elements(); e.hasMoreElements();) {
			tempNode = (Node) e.nextElement();
			// nodeName is the receiver, so a null argument throws NullPointerException.
			if (nodeName.equals(tempNode.getName()))
				return tempNode;
		}
		throw new NoSuchNodeException(nodeName);
	}

	/**
	 * The node with the given id in the list.
	 * 
	 * @param nodeId
	 *            The id of the node to retrieve from the digraph.
	 * @return The node with the given id if it is found.
	 * 
	 * @see #contains (int)
	 * @exception NoSuchNodeException
	 *                Thrown if the id does not have a matching node.
	 */
	public Node getNode(int nodeId) throws NoSuchNodeException {
		Node tempNode;
		for (Enumeration e = list.elements(); e.hasMoreElements();) {
			tempNode = (Node) e.nextElement();
			if (nodeId == tempNode.getId())
				return tempNode;
		}
		// The id becomes the message text; for example, 7 gives "No Such Node: 7".
		throw new NoSuchNodeException("" + nodeId);
	}

	/**
	 * The nodes in the list in string format.
	 * 
	 * @return The name of all the nodes in a formatted string.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		Node tempNode;
		if (!isEmpty()) {
			for (Enumeration e = list.elements(); e.hasMoreElements();) {
				tempNode = (Node) e.nextElement();
				sb.append("Node: " + tempNode.getName() + "\n");
			}
		} else
			sb.append("Empty\n");

		return sb.toString();
	}
} // End of class
