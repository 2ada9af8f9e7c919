package net.sourceforge.ixsatro.digraphfile;

import com.megginson.sax.DataWriter;

import java.awt.Dimension;
import java.awt.Point;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import net.sourceforge.ixsatro.digraph.Digraph;
import net.sourceforge.ixsatro.digraph.DigraphException;
import net.sourceforge.ixsatro.digraph.Effect;
import net.sourceforge.ixsatro.digraph.Node;
import net.sourceforge.ixsatro.digraph.PositionEffect;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * This class is used to interface with an XML file containing the data used to
 * build a digraph.
 */
public class DigraphFile implements DigraphFileHandler {
	/**
	 * Written as the SYSTEM identifier in the DOCTYPE of every saved file.
	 */
	public static String DTD_FILE = "digraph.dtd";
	public static String DIGRAPH_FILE_EXTENSION = "xml";

	/**
	 * New digraph from xml file containing the node, effect and position data
	 * for the graph nodes.
	 * 
	 * @param f
	 *            The XML file to load the digraph from.
	 */
	public Digraph loadDigraph(File f) throws DigraphFileException {
		// Parse XML to build digraph
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		DocumentBuilder builder;
		Document document = null;

		try {
			// Do not resolve external entities from the loaded file
			factory.setFeature(
					"http://xml.org/sax/features/external-general-entities",
					false);
			factory.setFeature(
					"http://xml.org/sax/features/external-parameter-entities",
					false);
			builder = factory.newDocumentBuilder();
			// Every report, including warnings, aborts the parse. The SAXParseException then
			// surfaces as a DigraphFileException below.
			builder.setErrorHandler(new ErrorHandler() {
				public void fatalError(SAXParseException e) throws SAXException {
					throw e;
				}

				public void error(SAXParseException e)
						throws SAXParseException {
					throw e;
				}

				public void warning(SAXParseException e)
						throws SAXParseException {
					throw e;
				}
			});
			document = builder.parse(f);
			// buildDigraph wraps graph errors itself, so only parser and I/O errors are translated
			// here.
			return buildDigraph(document);
		} catch (SAXException sxe) {
			throw new DigraphFileException("Error Opening Digraph File\n"
					+ sxe.getMessage());
		} catch (ParserConfigurationException pce) {
			pce.printStackTrace();
			throw new DigraphFileException("Error Opening Digraph File\n"
					+ pce.getMessage());
		} catch (IOException ioe) {
			throw new DigraphFileException("Error Opening Digraph File\n"
					+ ioe.getMessage());
		}
	}

	/**
	 * Save the digraph to an xml file.
	 * 
	 * @param f
	 *            The XML file to save the graph to.
	 * @param d
	 *            The digraph to use as the source graph to save to XML.
	 * @see net.sourceforge.ixsatro.digraph.Digraph
	 * @see net.sourceforge.ixsatro.digraph.Node
	 * @see net.sourceforge.ixsatro.digraph.Effect
	 */
	public void saveDigraph(File f, Digraph d) throws DigraphFileException {
		FileWriter out = null;

		try {
			out = new FileWriter(f, StandardCharsets.ISO_8859_1);
		} catch (IOException e) {
			throw new DigraphFileException(e.getMessage());
		}

		DataWriter w = new DataWriter(out);
		try {
			// Nested elements are indented by five spaces.
			w.setIndentStep(5);
			// The header goes straight to the FileWriter before any DataWriter output, so it comes
			// first in the file.
			out.write("<?xml version=\"1.0\" encoding=\"ISO8859-1\" ?>\n");
			out.write("<!DOCTYPE digraph SYSTEM \"" + DTD_FILE + "\">\n");
			Node node;
			Effect effect;

			w.startElement("digraph");
			// numNodes and numEffects are written out, but buildDigraph ignores them and uses what
			// it parses.
			w.dataElement("numNodes", "" + d.getNumNodes());
			w.dataElement("numEffects", "" + d.getNumEffects());
			w.startElement("size");
			w.dataElement("width", "" + d.getSize().width);
			w.dataElement("height", "" + d.getSize().height);
			w.endElement("size");

			// Nodes
			w.startElement("nodeList");
			// All nodes are written before any effect, because loading resolves parentId and
			// childId against nodes already added.
			if (d.getNumNodes() > 0) {
				for (Enumeration e = d.getNodeList().elements(); e
						.hasMoreElements();) {
					node = (Node) e.nextElement();
					w.startElement("node");
					w.dataElement("id", "" + node.getId());
					w.dataElement("name", "" + node.getName());
					w.startElement("position");
					w.dataElement("x_pos", "" + node.getPosition().x);
					w.dataElement("y_pos", "" + node.getPosition().y);
					w.endElement("position");
					w.endElement("node");
				}
			}
			w.endElement("nodeList");

			// Effects
			w.startElement("effectList");
			if (d.getNumNodes() > 0) {
				for (Enumeration e = d.getNodeList().elements(); e
						.hasMoreElements();) {
					node = (Node) e.nextElement();
					if (node.getNumEffects() > 0) {
						for (Enumeration e2 = node.getEffectList().elements(); e2
								.hasMoreElements();) {
							effect = (Effect) e2.nextElement();
							w.startElement("effect");
							w
									.dataElement("parentId", ""
											+ effect.getParent().getId());
							w
									.dataElement("childId", ""
											+ effect.getChild().getId());
							w.dataElement("value", "" + effect.getValue());
							// Only a PositionEffect carries a position. Other effects are saved
							// without one and load back as a PositionEffect at NO_POSITION.
							if (effect instanceof PositionEffect) {
								PositionEffect pEffect = (PositionEffect) effect;
								w.startElement("position");
								w
										.dataElement("x_pos", ""
												+ pEffect.getPosition().x);
								w
										.dataElement("y_pos", ""
												+ pEffect.getPosition().y);
								w.endElement("position");
							}
							w.endElement("effect");
						}
					}
				}
			}
			w.endElement("effectList");
			w.endElement("digraph");

			w.endDocument();
		} catch (Exception e) {
			throw new DigraphFileException("Unable to Write Digraph File: "
					+ e.getMessage());
		} finally {
			try {
				out.close();
			} catch (IOException e) {
			}
		}
	}

	/**
	 * Build a digraph from an org.w3c.dom.Document.
	 * 
	 * @param document
	 *            The digraph document to load.
	 * @return The digraph loaded.
	 */
	private Digraph buildDigraph(Document document)
			throws DigraphFileException {
		try {
			Digraph d = new Digraph();
			// The document element is the digraph element, with or without a DOCTYPE before it.
			org.w3c.dom.Node digraphNode = document.getDocumentElement();
			NodeList digraphElementList = digraphNode.getChildNodes();

			for (int i = 0; i < digraphElementList.getLength(); i++) {
				org.w3c.dom.Node currentNode = digraphElementList.item(i);
				// Children are matched by name, so whitespace text and other elements such as
				// numNodes are skipped. nodeList must come before effectList, because effects look
				// up nodes already added.
				if (currentNode.getNodeName().trim().equals("size")) {
					d.setSize(parseSize(currentNode));
				} else if (currentNode.getNodeName().trim().equals("nodeList")) {
					parseNodeList(d, currentNode);
				} else if (currentNode.getNodeName().trim().equals(
						"effectList")) {
					parseEffectList(d, currentNode);
				}
			}
			return d;
		} catch (DigraphException e) {
			throw new DigraphFileException(
					"Error Building Digraph From File:\n" + e.getMessage());
		}
	}

	/**
	 * Parses the size node and returns the parsed data as a <code>Dimension</code>.
	 * 
	 * @param parentNode
	 *            the size node to parse.
	 * @return the parsed size.
	 */
	private Dimension parseSize(org.w3c.dom.Node parentNode)
			throws DigraphFileException {
		Dimension d = new Dimension();
		// A missing width or height stays 0.
		d.width = 0;
		d.height = 0;
		if (parentNode.hasChildNodes()) {
			NodeList elementList = parentNode.getChildNodes();
			for (int i = 0; i < elementList.getLength(); i++) {
				org.w3c.dom.Node currentNode = elementList.item(i);
				if (currentNode.getNodeName().trim().equals("width")) {
					try {
						d.width = Integer.parseInt(getValue(currentNode));
					} catch (NumberFormatException e) {
						throw new DigraphFileException(
								"Error Loading File\n"
										+ "Invalid Value for Size-Width: "
										+ getValue(currentNode));
					}
				} else if (currentNode.getNodeName().trim().equals("height")) {
					try {
						d.height = Integer.parseInt(getValue(currentNode));
					} catch (NumberFormatException e) {
						throw new DigraphFileException(
								"Error Loading File\n"
										+ "Invalid Value for Size-Height: "
										+ getValue(currentNode));
					}
				}
			}
		}
		return d;
	}

	/**
	 * Parses the position node and returns the parsed data as a <code>Point</code>.
	 * 
	 * @param parentNode
	 *            the position node to parse.
	 * @return the parsed position.
	 */
	private Point parsePosition(org.w3c.dom.Node parentNode)
			throws DigraphFileException {
		Point p = new Point();
		// Missing coordinates stay -1, the same value as PositionEffect.UNKNOWN_POSITION.
		p.x = -1;
		p.y = -1;
		if (parentNode.hasChildNodes()) {
			NodeList elementList = parentNode.getChildNodes();
			for (int i = 0; i < elementList.getLength(); i++) {
				org.w3c.dom.Node currentNode = elementList.item(i);
				if (currentNode.getNodeName().trim().equals("x_pos")) {
					try {
						p.x = Integer.parseInt(getValue(currentNode));
					} catch (NumberFormatException e) {
						throw new DigraphFileException(
								"Error Loading File\n"
										+ "Invalid Value for Position-X: "
										+ getValue(currentNode));
					}
				} else if (currentNode.getNodeName().trim().equals("y_pos")) {
					try {
						p.y = Integer.parseInt(getValue(currentNode));
					} catch (NumberFormatException e) {
						throw new DigraphFileException(
								"Error Loading File\n"
										+ "Invalid Value for Position-Y: "
										+ getValue(currentNode));
					}
				}
			}
		}
		return p;
	}

	/**
	 * Parses the node node and returns the parsed data as a <code>Node</code>.
	 * 
	 * @param parentNode
	 *            the node node to parse.
	 * @return the parsed node.
	 */
	private Node parseNode(org.w3c.dom.Node parentNode)
			throws DigraphFileException {
		// Defaults for absent elements are the name "node0", id 0 and position (-1, -1).
		String nodeName = "node" + 0;
		int id = 0;
		Point position = new Point();
		position.x = -1;
		position.y = -1;

		if (parentNode.hasChildNodes()) {
			NodeList elementList = parentNode.getChildNodes();
			for (int i = 0; i < elementList.getLength(); i++) {
				org.w3c.dom.Node currentNode = elementList.item(i);
				if (currentNode.getNodeName().trim().equals("name")) {
					nodeName = getValue(currentNode);
				} else if (currentNode.getNodeName().trim().equals("id")) {
					try {
						id = Integer.parseInt(getValue(currentNode));
					} catch (NumberFormatException e) {
						throw new DigraphFileException(
								"Error Loading File\n"
										+ "Invalid Value for Node-Id: "
										+ getValue(currentNode));
					}
				} else if (currentNode.getNodeName().trim().equals("position")) {
					position = parsePosition(currentNode);
				}
			}
		}
		return new Node(id, nodeName, position);
	}

	/**
	 * Parses the effect node and returns the parsed data as an
	 * <code>Effect</code>.
	 * 
	 * @param d
	 *            the Digraph holding the parent and child nodes.
	 * @param parentNode
	 *            the effect node to parse.
	 * @return the parsed effect.
	 */
	private Effect parseEffect(Digraph d, org.w3c.dom.Node parentNode)
			throws DigraphException, DigraphFileException {
		int parentId = 0;
		int childId = 0;
		// Absent elements default to parent and child id 0, value 1.0 and NO_POSITION.
		double value = 1.0;
		Point position = new Point();
		position.x = PositionEffect.NO_POSITION;
		position.y = PositionEffect.NO_POSITION;

		if (parentNode.hasChildNodes()) {
			NodeList elementList = parentNode.getChildNodes();
			for (int i = 0; i < elementList.getLength(); i++) {
				org.w3c.dom.Node currentNode = elementList.item(i);
				if (currentNode.getNodeName().trim().equals("parentId")) {
					try {
						parentId = Integer.parseInt(getValue(currentNode));
					} catch (NumberFormatException e) {
						throw new DigraphFileException(
								"Error Loading File\n"
										+ "Invalid Value for Effect-parentId: "
										+ getValue(currentNode));
					}
				} else if (currentNode.getNodeName().trim().equals("childId")) {
					try {
						childId = Integer.parseInt(getValue(currentNode));
					} catch (NumberFormatException e) {
						throw new DigraphFileException(
								"Error Loading File\n"
										+ "Invalid Value for Effect-childId: "
										+ getValue(currentNode));
					}
				} else if (currentNode.getNodeName().trim().equals("value")) {
					try {
						value = Double.parseDouble(getValue(currentNode));
					} catch (NumberFormatException | NullPointerException e) {
						throw new DigraphFileException(
								"Error Loading File\n"
										+ "Invalid Value for Effect-Value: "
										+ getValue(currentNode));
					}
				} else if (currentNode.getNodeName().trim().equals("position")) {
					position = parsePosition(currentNode);
				}
			}
		}
		// Ids are resolved through d, so both nodes must already have been added by parseNodeList.
		return new PositionEffect(value, position, d.findNode(parentId), d
				.findNode(childId));
	}

	/**
	 * Returns the value of an element node by looking for the Text node holding
	 * the value.
	 * 
	 * @param node
	 *            The element node.
	 * @return The value of the element node.
	 */
	private String getValue(org.w3c.dom.Node node) {
		// Only the first Text child is returned. An element with no text yields null, which
		// Integer.parseInt rejects with NumberFormatException, and callers report that as an
		// invalid value.
		if (node.hasChildNodes()) {
			NodeList childList = node.getChildNodes();
			for (int j = 0; j < childList.getLength(); j++) {
				node = childList.item(j);
				if (node.getNodeType() == org.w3c.dom.Node.TEXT_NODE) {
					return node.getNodeValue();
				}
			}
		}
		return null;
	}

	/**
	 * Parses the node list node and adds the parsed data to a <code>Digraph</code>.
	 * 
	 * @param d
	 *            the Digraph to add the data to.
	 * @param node
	 *            the node list node to parse.
	 */
	private void parseNodeList(Digraph d, org.w3c.dom.Node node)
			throws DigraphException, DigraphFileException {
		if (node.hasChildNodes()) {
			NodeList childList = node.getChildNodes();
			for (int i = 0; i < childList.getLength(); i++) {
				org.w3c.dom.Node currentNode = childList.item(i);
				if (currentNode.getNodeName().trim().equals("node")) {
					d.addNode(parseNode(currentNode));
				}
			}
		}
	}

	/**
	 * Parses the effect list node and adds the parsed data to a <code>Digraph</code>.
	 * 
	 * @param d
	 *            the Digraph to add the data to.
	 * @param node
	 *            the effect list node to parse.
	 */
	private void parseEffectList(Digraph d, org.w3c.dom.Node node)
			throws DigraphException, DigraphFileException {
		if (node.hasChildNodes()) {
			NodeList childList = node.getChildNodes();
			for (int i = 0; i < childList.getLength(); i++) {
				org.w3c.dom.Node currentNode = childList.item(i);
				if (currentNode.getNodeName().trim().equals("effect")) {
					d.setEffect(parseEffect(d, currentNode));
				}
			}
		}
	}
} // End of class
