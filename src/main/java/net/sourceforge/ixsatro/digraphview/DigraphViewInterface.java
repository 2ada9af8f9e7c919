/*
 * Declares what an editor view must offer over a Digraph. It can replace, merge or clear the whole
 * graph, choose and re-run a node layout, and track the active tool, a dirty flag and the owning
 * frame. It adds, renames, moves and removes node and effect components, and keeps one selected
 * component. The node and effect operations declare the digraph's duplicate and no-such
 * exceptions, so callers must handle model refusals.
 */
package net.sourceforge.ixsatro.digraphview;

import java.awt.Point;

import javax.swing.JFrame;

import net.sourceforge.ixsatro.digraph.Digraph;
import net.sourceforge.ixsatro.digraph.DigraphException;
import net.sourceforge.ixsatro.digraph.DuplicateNodeException;
import net.sourceforge.ixsatro.digraph.Effect;
import net.sourceforge.ixsatro.digraph.NoSuchEffectException;
import net.sourceforge.ixsatro.digraph.NoSuchNodeException;

/**
 *	Interface for the main Editor View Component
 */

public interface DigraphViewInterface {
	public Digraph getDigraph() throws DigraphException;
	public void setDigraph(Digraph d) throws DigraphException;
	public void addDigraph(Digraph d) throws DigraphException;
	public void clear();
	
	public int getNodeLayout();
	public void setNodeLayout(int layout);
	public void reLayout();
	
	/**
	 * EffectComponent's mouse handler reads the TOOL_ZOOM_IN, TOOL_ZOOM_OUT and TOOL_DELETE
	 * ids of DigraphView.
	 */
	public int getToolSelected();
	public void setToolSelected(int toolSelected);
	
	public void setDigraphDirty(boolean digraphDirty);
	public boolean isDigraphDirty();
	
	public void setParentFrame(JFrame parentFrame);
	public JFrame getParentFrame();
	
	public NodeComponent addNodeComponent(Point p) throws DuplicateNodeException;
	public void renameNode(NodeComponent n, String name) throws DuplicateNodeException, NoSuchNodeException;
	public void removeNode(NodeComponent n) throws NoSuchNodeException;
	public void moveNode(NodeComponent n, Point p) throws NoSuchNodeException;
	
	public EffectComponent addPartialEffectComponent(NodeComponent n) throws NoSuchNodeException;
	public EffectComponent addEffectComponent(NodeComponent n1, Effect e, Point p) throws NoSuchNodeException;
	public void removeEffectComponent(EffectComponent e) throws NoSuchEffectException;
	public void moveEffect(EffectComponent e, Point p) throws NoSuchEffectException;
	
	/**
	 * EffectComponent passes null here to clear the selection, both when a selected effect is
	 * clicked again and when it is removed.
	 */
	public void setSelectedComponent(DigraphComponent d);
	public DigraphComponent getSelectedComponent();
}
