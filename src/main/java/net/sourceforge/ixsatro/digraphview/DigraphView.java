package net.sourceforge.ixsatro.digraphview;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Enumeration;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import net.sourceforge.ixsatro.digraph.Digraph;
import net.sourceforge.ixsatro.digraph.DigraphException;
import net.sourceforge.ixsatro.digraph.DuplicateNodeException;
import net.sourceforge.ixsatro.digraph.Effect;
import net.sourceforge.ixsatro.digraph.NoSuchEffectException;
import net.sourceforge.ixsatro.digraph.NoSuchNodeException;
import net.sourceforge.ixsatro.digraph.Node;
import net.sourceforge.ixsatro.digraphmain.mainFrame;

/** 
 *
 * A the main GUI Panel for viewing a Digraph. This class provides methods for editing a <code>Digraph</code> object as well
 * as properties of the GUI (such as zoom level) and provides an event handling scheme using nested classes.
 * <br>
 * Note that this class is not a wrapper for the <code>Digraph</code> class, and care should taken to keep the Digraph synchronized
 * with the <code>DigraphView</code>
 *
 * @see net.sourceforge.ixsatro.digraph.Digraph
 *
 */
public class DigraphView 
			extends JPanel
			implements DigraphViewInterface, RenderStateInterface {
			
	/** No tool has been selected */
	public static final int TOOL_NONE = 0;
	/** Tool for adding nodes */
	public static final int TOOL_NODE = 1;
	/** Tool for zooming in */
	public static final int TOOL_ZOOM_IN = 2;
	/** Tool for zooming out */
	public static final int TOOL_ZOOM_OUT = 3;
	/** Tool for adding effects */
	public static final int TOOL_EFFECT_POS = 4;
	public static final int TOOL_EFFECT_NEG = 5;
	/** Tool for removing nodes */
	public static final int TOOL_DELETE = 6;

	private JFrame parentFrame;
	private Digraph digraph;
	private DigraphComponentList componentList;
	
	private double zoom;
	private boolean graphicAntiAliasing;
	private boolean fontAntiAliasing;
	private boolean fontFractionalMetrics;
	private int toolSelected;
	/**
	 * Set by every edit and by setDigraph, so a freshly built view is already dirty; only
	 * setDigraphDirty clears it.
	 */
	private boolean digraphDirty;
	private DigraphComponent selectedComponent;
	private DigraphRenderer digraphRenderer;
	
	private JScrollPane scrollPane;
	
	private Color bGColor = Color.gray;
	private Color nodeBGColor = Color.gray;
	private Color nodeFGColor = Color.black;
	private Color effectFGColor = Color.black;
	private Color selectedNodeColor = Color.red;
	private Color selectedEffectColor = Color.red;
	
	/**
	 * Zooming in then out does not return to the start: 1.0 becomes 1.5, then 0.75.
	 */
	private static final double zoomInFactor = 1.5;
	private static final double zoomOutFactor = 0.5;
	
	/** Sets the font fractional metrics */
	public void setFontFractionalMetrics(boolean fontMetrics) {
		this.fontFractionalMetrics = fontMetrics;
		digraphRenderer.fontFractionalMetrics = fontMetrics;
		repaint();
	}
	
	/** Sets the font anti-aliasing */
	public void setFontAntiAliasing(boolean alias) {
		this.fontAntiAliasing = alias;
		digraphRenderer.fontAntiAliasing = alias;
		repaint();
	}
	
	/** Sets the background color of the DigraphView */
	public void setBGColor(Color color) {
		bGColor = color;
		setBackground(color); // main JPanel (outside scrollpane)
		digraphRenderer.setBackground(color); // digraphRenderer (inside scrollpane)
		repaint();
	}
	
	/** Sets the default node fill color in the DigraphView */
	public void setNodeBGColor(Color color) {
		nodeBGColor = color;
		repaint();
	}
	
	/** Sets the drawing font color of the nodes */
	public void setNodeFGColor(Color color) {
		nodeFGColor = color;
		repaint();
	}
	
	/** Sets the default color of effect lines */
	public void setEffectFGColor(Color color) {
		effectFGColor = color;
		repaint();
	}
	
	/** Sets the selected node color in the DigraphView */
	public void setSelectedNodeColor(Color color) {
		selectedNodeColor = color;
		repaint();
	}
	
	/** Sets the selected effect color in the DigraphView */
	public void setSelectedEffectColor(Color color) {
		selectedEffectColor = color;
		repaint();
	}
	
	/** Sets the graphic anti-aliasing */
	public void setGraphicAntiAliasing(boolean alias) {
		graphicAntiAliasing = alias;
		digraphRenderer.graphicAntiAliasing = alias;
		repaint();
	}
	
	/** Sets the zoom factor and update */
	public void setZoom(double zoomFactor) {
		// Only exactly zero is rejected; the mouse handlers divide click points by zoom, and the
		// renderer size is multiplied by it.
		if ( zoomFactor == 0 ) return;
		zoom = zoomFactor;
		updateAll();
	}
	
	/** Sets the zoom factor and centers the view on 
	    the given point */	
	public void setZoom(double zoomFactor, Point p) {
		// The point is in digraph units and is scaled by the new factor, then moved up and left by
		// half the viewport so it lands in the center. Example: p (200,100), factor 1.5, viewport
		// 400x300 gives (300,150) minus (200,150), which is (100,0).
		if ( zoomFactor == 0 ) return;
		Dimension size = scrollPane.getViewport().getSize();
		Point upperLeft = new Point(p);
		upperLeft.x = (int) (p.x * zoomFactor);
		upperLeft.y = (int) (p.y * zoomFactor);
		upperLeft.translate(-size.width / 2, -size.height / 2);
		// A negative view position is clamped to the top or left edge.
		if (upperLeft.x < 0) upperLeft.x =0;
		if (upperLeft.y < 0) upperLeft.y =0;
		scrollPane.getViewport().setViewPosition(upperLeft);
		setZoom(zoomFactor);
	}
	
	/** Sets an Effect */
	public void setEffect(NodeComponent parentNode, NodeComponent childNode, Effect effect)
		throws NoSuchNodeException {
		
		effect.setChild(childNode.getNode());
		effect.setParent(parentNode.getNode());
		digraph.setEffect(effect);
		digraphDirty = true;
    }
	
	/** Sets the parent frame for messages and positioning */
	public void setParentFrame(JFrame parent) {
		parentFrame = parent;
	}
	
	/** Sets the toolbar select tool for component-adding tools */
	public void setToolSelected(int tool) {
		toolSelected = tool;
	}
	
	/** Selects the given DigraphComponent */
	public void setSelectedComponent(DigraphComponent comp) {
	
		// The previous selection is always cleared first, so at most one component shows as
		// selected; passing null only clears.
		if (selectedComponent != null) {
			selectedComponent.select(false);
			selectedComponent.repaint();
		}
		
		selectedComponent = comp;
		
		if (comp != null) {
			comp.select(true);
			comp.repaint();
		}
	}
	
	/** Sets the dirty state of the Digraph */
	public void setDigraphDirty(boolean dirty) {
		digraphDirty = dirty;
	}
	
	/** Sets the layout type for the digraph */
	public void setNodeLayout(int layoutType) {
		digraph.setLayout(layoutType);
	}
	
	/** Sets the digraph */
	public void setDigraph(Digraph graph) throws DigraphException {
	
		// digraph is null only on the first call, from the constructor; componentList is created
		// in the same branch so both exist before addDigraph uses them.
		if (digraph == null) {
			digraph = new Digraph();
			componentList = new DigraphComponentList();
		} else {
			digraph.clear();
			clear();
		}
		
		addDigraph(graph);
		digraphDirty = true;
	}
	
	/** Sets the preferred size of the DigraphView */
	public void setPreferredSize(Dimension d) {
		scrollPane.setPreferredSize(d);
	}
	
	/** Sets the preferred size of the DigraphView */
	public void setPreferredSize(int x, int y) {
		setPreferredSize(new Dimension(x, y));
	}
	
	/** Returns true if fonts are anti-aliased, false otherwise */
	public boolean isFontAntiAliasing() {
		return fontAntiAliasing;
	}
	
	/** Gets the Background color of the DigraphView */
	public Color getBGColor() {
		return bGColor;
	}
	
	/** Gets the Node fill color of the DigraphView */
	public Color getNodeBGColor() {
		return nodeBGColor;
	}
	
	/** Gets the foreground font color of nodes */
	public Color getNodeFGColor() {
		return nodeFGColor;
	}
	
	/** Gets the default effect line color */
	public Color getEffectFGColor() {
		return effectFGColor;
	}
	
	/** Gets the selected Node fill color of the DigraphView */
	public Color getSelectedNodeColor() {
		return selectedNodeColor;
	}
	
	/** Gets the selected Effect fill color of the DigraphView */
	public Color getSelectedEffectColor() {
		return selectedEffectColor;
	}
	
	/** Gets the zoom level */
	public double getZoom() {
		return zoom;
	}
	
	/** Returns a BufferedImage copy of the current view */
	public BufferedImage getBufferedImage() {
		Dimension d = digraphRenderer.getSize();
		BufferedImage img = new BufferedImage(d.width, d.height, BufferedImage.TYPE_INT_RGB);
		Graphics g = img.getGraphics();
		digraphRenderer.paint(g); // paint with its nodes and effects to the image, not to the screen
		g.dispose();
		return img;
	}
	
	/** Returns true if fonts are fractionally metriced, false otherwise */
	public boolean isFontFractionalMetrics() {
		return fontFractionalMetrics;
	}
	
	/** Returns true if graphic are anti-aliased, false otherwise */
	public boolean isGraphicAntiAliasing() {
		return graphicAntiAliasing;
	}
	
	/** Gets the layout type */
	public int getNodeLayout() {
		return digraph.getLayout();
	}
	
	/** Returns true if the Digraph has been modified since it was
		last marked clean */
	public boolean isDigraphDirty() {
		return digraphDirty;
	}
	
	/** Gets the <code>Digraph</code> this <code>DigraphView</code> is representing */
	public Digraph getDigraph() throws DigraphException {
		return new Digraph(digraph);
	}
	
	/** Gets the tool selected */
	public int getToolSelected() {
		return toolSelected;
	}
	
	/** Gets the currently selected DigraphComponent */
	public DigraphComponent getSelectedComponent() {
		return selectedComponent;
	}
	
	/** Gets the parent JFrame of the DigraphView */
	public JFrame getParentFrame() {
		return parentFrame;
	}
	
	/** Zooms in around the given point */
	public void zoomIn(Point p) {
		setZoom(zoom * zoomInFactor, p);
	}
	
	/** Zooms out around the given point */
	public void zoomOut(Point p) {
		setZoom(zoom * zoomOutFactor, p);
	}
	
	/** Updates the entire Digraph to respect the zoom level */
	public void updateAll() {
	
		update();
		
		Enumeration e = componentList.elements();
		while (e.hasMoreElements()) {
			DigraphComponent comp = (DigraphComponent) e.nextElement();
			comp.update();
		}
	}
	
	/** Updates the DigraphView to respect the zoom level */
	public void update() {
		Dimension size = digraph.getSize();
		// Renderer size is the digraph size times zoom, truncated: 400x300 at zoom 1.5 gives
		// 600x450. The preferred size is what the scroll pane sizes to, and revalidate makes it
		// lay out again.
		int absoluteWidth = (int) (size.getWidth() * zoom);
		int absoluteHeight = (int) (size.getHeight() * zoom);
		digraphRenderer.setSize(absoluteWidth, absoluteHeight);
		digraphRenderer.setPreferredSize(new Dimension(absoluteWidth, absoluteHeight));
		digraphRenderer.revalidate();
	}
	
	/** Moves a Node */
	public void moveNode(NodeComponent node, Point p) 
			throws NoSuchNodeException {
			
		digraph.moveNode(node.getNode(), p); // move the node
		update(); // update the view
		node.update(); // update the node
		digraphDirty = true;
		
		// When the move leaves the digraph not laid out, the whole graph is relaid and every
		// component updated, not just this node.
		if (!digraph.isLayedout()) reLayout();
	}
	
	/** Relayout the Digraph based on node connections */
	public void reLayout() {
		digraph.relayout();
		updateAll();
		digraphDirty = true;
	}
	
	/** Adds an EffectComponent to the DigraphView */
	public EffectComponent addEffectComponent(NodeComponent nodeComp, Effect effect, Point endPoint) 
		throws NoSuchNodeException {
		
		// Takes the first NodeComponent whose bounds contain endPoint, in renderer coordinates.
		// The effect is stored in the digraph before its component is built; if building fails the
		// error is printed and later nodes are still tried. Returns null when no node succeeds.
		Enumeration e = componentList.elements();
		while (e.hasMoreElements()) {
			DigraphComponent comp = (DigraphComponent) e.nextElement();
			if (!(comp instanceof NodeComponent)) continue;
			if (comp.getBounds().contains(endPoint)) {
				NodeComponent childNode = (NodeComponent) comp;
				effect.setChild(childNode.getNode());
				effect.setParent(nodeComp.getNode());
				digraph.setEffect(effect);
				try {
					digraphDirty = true;
					return addEffectComponent(nodeComp, childNode);
				} catch (DigraphException ex) {
					System.out.println("Error Adding Effect: "+ex.getMessage());
				}
			}
		}
		return null;
	}
	
	/** Renames the given node */
	public void renameNode(NodeComponent n, String name) 
			throws DuplicateNodeException, NoSuchNodeException {
			
		digraph.renameNode(n.getNode(), name);
		n.update();
		n.repaint();
		digraphDirty = true;
	}
	
	/** Removes a NodeComponent from the component list
	    and deletes it's respective Node and Effect objects */
	public void removeNode(NodeComponent node) 
			throws NoSuchNodeException {
		// The component is removed before the node, so it is gone from view even when removeNode
		// then throws.
		node.remove();
		digraph.removeNode(node.getNode());
		repaint();
		digraphDirty = true;
	}
	
	/** Moves the given EffectComponent to the given Point */
	public void moveEffect(EffectComponent effect, Point position) 
			throws NoSuchEffectException {
		effect.move(position);
		effect.update();
		digraphDirty = true;
	}
	
	/** Adds a DigraphComponent to the DigraphView */
	public EffectComponent addPartialEffectComponent(NodeComponent parent) {
	
		EffectComponent newEffect = null;
		try {
			newEffect = new PartialEffectComponent(this, parent);
		} catch (NoSuchEffectException ex) {
			System.out.println("Error Creating Partial Effect: "+ex.getMessage());
		}
		
		try {
			// An existing component for the same pair is taken out of both the list and the
			// renderer before the new one is added.
			if (componentList.contains(newEffect)) {
				EffectComponent oldComponent = 
								componentList.getEffectComponent(	newEffect.getParentNodeComponent(), 
																	newEffect.getChildNodeComponent()	);
				componentList.remove(oldComponent);
				digraphRenderer.remove(oldComponent);
				repaint();
			}
			componentList.add(newEffect);
		} catch (DigraphException e) {
			System.out.println("Error Adding Partial Effect: "+e.getMessage());
		}
		
		digraphRenderer.add(newEffect);
		return newEffect;
	}
	
	/** Empties the Digraph and clears the DigraphView */
	public void clear() {
		digraph.clear();
		componentList = new DigraphComponentList();
		// Children are removed one at a time from index 0 until none remain.
		while (digraphRenderer.getComponentCount() > 0)
			digraphRenderer.remove(0);
		updateAll();
		digraphDirty = true;
	}
	
	/** Adds a Digraph to the DigraphView */
	public void addDigraph(Digraph graph) throws DigraphException {
	
		digraph.addDigraph(graph);
		// The list and renderer are rebuilt from the whole merged digraph, not just the added
		// graph, so existing components are replaced by new ones.
		componentList = new DigraphComponentList(); // clear the component list
		while (digraphRenderer.getComponentCount() > 0)
			digraphRenderer.remove(0);
		
		Enumeration e = digraph.elements();
		while (e.hasMoreElements()) {
			Node node = (Node) e.nextElement();
			addNodeComponent(node);
		}
		// Effects are added only after every node has a component; getNodeComponent throws
		// NoSuchNodeException for an end that has none.
		Enumeration e1 = digraph.elements();
		while (e1.hasMoreElements()) {
			Node node = (Node) e1.nextElement();
			if (node.getNumEffects() <= 0) continue;
			Enumeration e2 = node.getEffectList().elements();
			while (e2.hasMoreElements()) {
				Effect effect = (Effect) e2.nextElement();
				NodeComponent parentNode = componentList.getNodeComponent(effect.getParent());
				NodeComponent childNode = componentList.getNodeComponent(effect.getChild());
				addEffectComponent(parentNode, childNode);
			}
		}
		
		if (!digraph.isLayedout()) reLayout();
		updateAll();
		digraphDirty = true;
	}
	
	/** Adds a NodeComponent to the DigraphView */
	private NodeComponent addNodeComponent(Node node) throws DuplicateNodeException {
		NodeComponent nodeComp = new NodeComponent(this, node);
		try {
			componentList.add(nodeComp);
		} catch (DigraphException e) {
			throw new DuplicateNodeException(e.getMessage());
		}
		// Index 0 is painted last by Swing, so nodes are drawn over effect lines, which are
		// appended at the end.
		digraphRenderer.add(nodeComp, 0);
		return nodeComp;
	}
	
	/** Removes the given EffectComponent from the componentList
	    and the Digraph elements */
	public void removeEffectComponent(EffectComponent effect) 
			throws NoSuchEffectException {
		// A partial effect with no child has nothing in the digraph, so only its component is
		// removed.
		if (effect.getChildNodeComponent() != null) {
			digraph.removeEffect(	effect.getParentNodeComponent().getNode(),
									effect.getChildNodeComponent().getNode()	);
		}
		effect.remove();
		repaint();
		digraphDirty = true;
	}
	
	/** Adds a NodeComponent to the componentList and the Digraph */
	public NodeComponent addNodeComponent(Point position) 
		throws DuplicateNodeException {
			
		Node node = digraph.addNode(position);
		digraphDirty = true;
		return addNodeComponent(node);
	}
	
	/** Add an EffectComponent to the DigraphView */
	private EffectComponent addEffectComponent(NodeComponent parent, NodeComponent child) 
			throws NoSuchNodeException, NoSuchEffectException {
		
		// fails if the Digraph has no such effect
		digraph.getEffect(parent.getNode(), child.getNode());
		
		EffectComponent newEffect;
		// The same component at both ends gives a self-referencing effect.
		if (parent == child)
			newEffect  = new SelfReferencingEffectComponent(this, parent);
		else
			newEffect = new FullEffectComponent(this, parent, child);
			
		try {
			if (componentList.contains(newEffect)) {
				EffectComponent oldComponent = 
					componentList.getEffectComponent(	newEffect.getParentNodeComponent(), 
														newEffect.getChildNodeComponent()	);
				oldComponent.remove();
				repaint();
			}
			componentList.add(newEffect);
		} catch (Exception e) {
			System.out.println("Error Adding Effect: "+e.getMessage());
		}
		
		digraphRenderer.add(newEffect, digraphRenderer.getComponentCount());
		digraphDirty = true;
		return newEffect;
	}
	
	/** Helper class to render the Digraph onto screen */
	static class DigraphRenderer extends JPanel {
		private final DigraphView view;
		
		boolean graphicAntiAliasing;
		boolean fontAntiAliasing;
		boolean fontFractionalMetrics;

		DigraphRenderer(DigraphView view){
			this.view = view;
		}
		
		public boolean isFocusTraversable() {
			return true;
		}
		
		public void paintComponent(Graphics g) {
		
			Graphics2D g2 = (Graphics2D) g;

			if (view.graphicAntiAliasing)
				g2.setRenderingHint (	RenderingHints.KEY_ANTIALIASING,
										RenderingHints.VALUE_ANTIALIAS_ON   		);
			else
				g2.setRenderingHint (	RenderingHints.KEY_ANTIALIASING,
										RenderingHints.VALUE_ANTIALIAS_OFF  		);
			
			if (view.fontFractionalMetrics)
				g2.setRenderingHint (	RenderingHints.KEY_FRACTIONALMETRICS,
										RenderingHints.VALUE_FRACTIONALMETRICS_ON	);
			else
				g2.setRenderingHint (	RenderingHints.KEY_FRACTIONALMETRICS,
										RenderingHints.VALUE_FRACTIONALMETRICS_OFF	);
										
			if (view.fontAntiAliasing)
				g2.setRenderingHint (	RenderingHints.KEY_TEXT_ANTIALIASING,
										RenderingHints.VALUE_TEXT_ANTIALIAS_ON		);
			else
				g2.setRenderingHint (	RenderingHints.KEY_TEXT_ANTIALIASING,
										RenderingHints.VALUE_TEXT_ANTIALIAS_OFF		);
	
			g2.setPaint(getBackground());
			g2.fillRect(0, 0, getWidth(), getHeight());
		}
	}

	/** Creates a DigraphView with the specifed Digraph */
	public DigraphView(JFrame parent, Digraph graph) throws DigraphException {
	
		setOpaque(true);
		this.parentFrame = parent;
		toolSelected = TOOL_NONE;
		digraphDirty = false;
		// The renderer must exist before the setters below, which write into it.
		digraphRenderer = new DigraphRenderer(this);
		digraphRenderer.setLayout(null);
		
		setGraphicAntiAliasing(true);
		setFontAntiAliasing(true);
		setFontFractionalMetrics(true);
		
		// parentFrame must not be null here. Node fill starts as the frame's background.
		setBGColor(parentFrame.getBackground());
		setNodeBGColor(bGColor);
		
		zoom = 1.0;
		
		digraphRenderer.addMouseListener(new MouseHandler(this));
		
		addKeyListener(new KeyHandler(this));
		grabFocus();
		
		setDigraph(graph);
		
		// scrollPane only exists from here on, so setPreferredSize and setZoom with a point throw
		// if called earlier; setDigraph above calls neither.
		scrollPane = new JScrollPane(digraphRenderer);
		scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        setLayout(new BorderLayout());
		add(scrollPane, BorderLayout.CENTER);
	}
	
	protected DigraphComponentList getComponentList() {
		return componentList;
	}
	
	protected DigraphRenderer getDigraphRenderer() {
		return digraphRenderer;
	}
	
	/**
	 * Lets the view take keyboard focus so KeyHandler receives key events.
	 */
	public boolean isFocusTraversable() {
		return true;
	}
	
	/** Helper class to implement event handling */
	static class KeyHandler extends KeyAdapter {
		private final  DigraphView view;

		KeyHandler(DigraphView view) {
			this.view = view;
		}

		public void keyReleased(KeyEvent e) {
			
			if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
				((mainFrame)view.parentFrame).bar.unSelectAll();
				view.setToolSelected(TOOL_NONE);
			}
			
			if (e.getKeyCode() == KeyEvent.VK_DELETE) {
				if (view.selectedComponent == null) return;
				try {
					if (view.selectedComponent instanceof EffectComponent) {
						EffectComponent comp = (EffectComponent) view.selectedComponent;
						// Selection is cleared before removal so deselecting never touches a
						// component that has already been removed.
						view.setSelectedComponent(null);
						view.removeEffectComponent(comp);
					} else if (view.selectedComponent instanceof NodeComponent) {
						NodeComponent comp = (NodeComponent) view.selectedComponent;
						view.setSelectedComponent(null);
						view.removeNode(comp);
					}
				} catch (DigraphException ex) {
					JOptionPane.showMessageDialog(	view.getParentFrame(),
														"Unable to remove component: "+ex.getMessage(),
														"Delete Error",
														JOptionPane.ERROR_MESSAGE);
				}
			}
		}
	}
	
	/** Helper class to implement event handling */
	static class MouseHandler extends MouseAdapter {
		private final DigraphView view;

		MouseHandler(DigraphView view){
			this.view = view;
		}
		
		public void mouseClicked(MouseEvent e) {
		
			// A double click adds a node with any tool but the zoom tools. Click points are in
			// renderer pixels and are divided by zoom into digraph units, truncated: (300,150) at
			// zoom 1.5 becomes (200,100).
			if (	view.getToolSelected() != TOOL_ZOOM_IN &&
					view.getToolSelected() != TOOL_ZOOM_OUT &&
					e.getClickCount() > 1) {
				
				Point p = e.getPoint();
				p.x /= view.zoom;
				p.y /= view.zoom;
				try {
					view.addNodeComponent(p);
					view.update();
					view.repaint();
				} catch (DuplicateNodeException ex) {
					JOptionPane.showMessageDialog(	view.getParentFrame(),
													ex.getMessage(),
													"Add Node Error",
													JOptionPane.ERROR_MESSAGE	);
				}
			}
		}
		
		public void mousePressed(MouseEvent e) {
			// Focus goes to the view, not the renderer, because the key listener is registered on
			// the view.
			view.grabFocus();
		}
		
		public void mouseReleased(MouseEvent e) {
			
			// calculate click position in the digraphRenderer
			Point clickPosition = e.getPoint();
			
			// calculate clicked point in the digraph; the click is already in the renderer's coordinates
			Point absolutePosition = new Point();

			if (view.getToolSelected() == TOOL_ZOOM_IN) {
				absolutePosition.x = (int) (clickPosition.x / view.zoom);
				absolutePosition.y = (int) (clickPosition.y / view.zoom);
				view.zoomIn(absolutePosition);
			} else if (view.getToolSelected() == TOOL_ZOOM_OUT) {
				absolutePosition.x = (int) (clickPosition.x / view.zoom);
				absolutePosition.y = (int) (clickPosition.y / view.zoom);
				view.zoomOut(absolutePosition);
			} else if (view.getToolSelected() == TOOL_NODE) {
				Point p = e.getPoint();
				p.x /= view.zoom;
				p.y /= view.zoom;
				try {
					view.addNodeComponent(p);
					view.update();
					view.repaint();
				} catch (DuplicateNodeException ex) {
					JOptionPane.showMessageDialog(	view.getParentFrame(),
													ex.getMessage(),
													"Add Node Error",
													JOptionPane.ERROR_MESSAGE	);
				}
			}
		}
	}
}
