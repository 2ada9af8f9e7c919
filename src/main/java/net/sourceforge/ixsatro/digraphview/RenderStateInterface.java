package net.sourceforge.ixsatro.digraphview;

import java.awt.Color;

/**
 * Interface For saving the Render state of Graphics on a Graphical JPanel
 * object
 */
public interface RenderStateInterface{


    /**
     * getter method for the zoom feature.  This is how much the object is
     * bigger or smaller when drawn on the screen
     * @return the zoom value
     */
    public double getZoom();

    /**
     * setter method for the zoom feature.  This is how much the object is
     * bigger or smaller when drawn on the screen
     */
    public void setZoom(double newZoom);

    /**
     * Is graphics Anti Aliasing on.
     * This means that the Child object or graphic that uses this Graphic's
     * Renderer uses Grpahics Anti Aliasing
     */
    public boolean isGraphicAntiAliasing();

    /**
     * Is Font Anti Aliasing on.
     * This means that the Child object or graphic that uses this Graphic's
     * Renderer uses Font Anti Aliasing
     */
    public boolean isFontAntiAliasing();


    /**
     * Whether text is laid out with fractional font metrics rather than whole-pixel advances.
     */
    public boolean isFontFractionalMetrics();

    /**
     * These are the colors for painting. NodeComponent fills with the node background and outlines
     * with the node foreground, or with the selected node color when selected.
     */
    public void setBGColor(Color c);
    public void setNodeBGColor(Color c) ;
    public void setNodeFGColor(Color c) ;
    public void setEffectFGColor(Color c) ;
    public void setSelectedNodeColor(Color c) ;
    public void setSelectedEffectColor(Color c) ;
    public Color getBGColor();
    public Color getNodeBGColor() ;
    public Color getNodeFGColor();
    public Color getEffectFGColor();
    public Color getSelectedNodeColor();
    public Color getSelectedEffectColor();

    /**
     * These set the rendering options read by the matching is methods above.
     */
    public void setGraphicAntiAliasing(boolean on);
    public void setFontAntiAliasing(boolean on);
    public void setFontFractionalMetrics(boolean on);

}
