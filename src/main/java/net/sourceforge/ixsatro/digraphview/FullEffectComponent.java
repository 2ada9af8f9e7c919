/*
 * Draws one directed effect between two node components as a Swing component sized to the box
 * around its two ends. update reads both node positions and the effect's optional position and
 * scales them by the view zoom. It then rebuilds the stroke, the line or curve, the rotated
 * arrowhead at the child and the square gripper, and sets the component's size and location.
 * paintComponent and contains only read those cached shapes, so update must run again after any
 * node, effect or zoom change. The nested mouse handler turns clicks, drags and releases into
 * selection, deletion, zoom and gripper moves, and getCurveXVals with evalQuadratic finds the x
 * values where the curve reaches a given height.
 */
package net.sourceforge.ixsatro.digraphview;

import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.awt.geom.AffineTransform;
import java.awt.geom.Line2D;
import java.awt.geom.QuadCurve2D;

import javax.swing.JOptionPane;

import net.sourceforge.ixsatro.digraph.DigraphException;
import net.sourceforge.ixsatro.digraph.Effect;
import net.sourceforge.ixsatro.digraph.NoSuchEffectException;
import net.sourceforge.ixsatro.digraph.PositionEffect;

/**
 * Draws an effect with a movable bend point. When the effect carries a usable position, the edge
 * becomes a quadratic curve with its control point there; otherwise it is a straight line.
 */
public class FullEffectComponent extends EffectComponent {
    /**
     * Set by update, and true only when a usable effect position lies off the straight line. It
     * chooses curve or line and decides whether the gripper widens the bounds.
     */
    boolean hasPosition = false;

    /**
     * Creates a new FullEffectComponent. Most of the creation is delegated to the superclass
     * EffectComponent constructor.
     * 
     * @see EffectComponent
     */
    public FullEffectComponent(DigraphView parentView, NodeComponent parent, NodeComponent child)
            throws NoSuchEffectException {
        super(parentView, parent, child);
        // Registers the superclass EffectComponent.MouseHandler, not the nested class below, for
        // both click and motion events.
        EffectComponent.MouseHandler handler = new EffectComponent.MouseHandler(this);
        addMouseListener(handler);
        addMouseMotionListener(handler);
        try {
            Effect effect = getEffect();
            // The tooltip shows the effect's value. When the lookup fails, only a console message
            // is printed and construction goes on.
            setToolTipText("" + effect.getValue());
        } catch (NoSuchEffectException e) {
            System.out.println("Error Getting Effect for ToolTip");
        }
        // Builds all shapes and bounds now, since paintComponent and contains read the fields that
        // update fills.
        update();
    }

    public void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setStroke(stroke);
        // The gripper is filled only while selected; the line and the pointer share the selected
        // or the normal color.
        if (selected) {
            g2.setColor(parentView.getSelectedEffectColor());
            if (gripper != null) g2.fill(gripper);
        } else g2.setColor(parentView.getEffectFGColor());
        g2.draw(line);
        g2.fill(pointer);
    }

    public void update() {
        double zoom = parentView.getZoom();
        // Stroke width is twice the zoom, truncated and kept at least 1, so zoom 0.3 gives 1 and
        // zoom 2.5 gives 5.
        int strokeWidth = (int) (2.0 * zoom);
        if (strokeWidth < 1) strokeWidth = 1;
        stroke = new BasicStroke(strokeWidth);
        int gripperSize = (int) (GRIPPER_SIZE * zoom);
        int lineWidth = 0, lineHeight = 0;
        int compWidth = 0, compHeight = 0;
        // The nodes' positions are copied before scaling, so they stay unchanged. left, right, top
        // and bottom below only alias these two Points.
        Point parentPos = new Point(parent.getNode().getPosition());
        Point childPos = new Point(child.getNode().getPosition());
        parentPos.x = (int) (parentPos.x * zoom);
        parentPos.y = (int) (parentPos.y * zoom);
        childPos.x = (int) (childPos.x * zoom);
        childPos.y = (int) (childPos.y * zoom);
        Point left = parentPos, right = childPos;
        Point top = parentPos, bottom = childPos;
        if (parentPos.x > childPos.x) {
            left = childPos;
            right = parentPos;
        }
        if (parentPos.y > childPos.y) {
            top = childPos;
            bottom = parentPos;
        }
        lineWidth = right.x - left.x;
        lineHeight = bottom.y - top.y;
        compWidth = lineWidth;
        compHeight = lineHeight;
        double slope, angle;
        // A vertical edge gets slope -100, so abs(slope) exceeds 1 and a steep branch below is
        // picked, with angle pi/2. Otherwise slope and angle come from absolute differences, so
        // the angle lies from 0 to pi/2 and the branches fold it into its quadrant.
        if (lineWidth == 0) {
            slope = -100.0;
            angle = Math.PI / 2;
        } else {
            slope = (double) lineHeight / lineWidth;
            angle = Math.atan((double) lineHeight / lineWidth);
        }
        Effect effect;
        try {
            effect = getEffect();
        } catch (NoSuchEffectException ex) {
            // On a failed lookup the error is shown and update stops, keeping the previous shapes,
            // size and location.
            JOptionPane.showMessageDialog(parentView.getParentFrame(), ex.getMessage(), "Effect Update Error",
                    JOptionPane.ERROR_MESSAGE);
            return;
        }
        Point effectPos = null;
        if (effect instanceof PositionEffect) effectPos = ((PositionEffect) effect).getPosition();
        Point gripperPos;
        // A missing position, or either coordinate equal to UNKNOWN_POSITION or NO_POSITION, puts
        // the gripper at the midpoint; e.g. ends (100,100) and (200,150) give (150,125).
        if (effectPos == null || effectPos.x == PositionEffect.UNKNOWN_POSITION
                || effectPos.y == PositionEffect.UNKNOWN_POSITION || effectPos.x == PositionEffect.NO_POSITION
                || effectPos.y == PositionEffect.NO_POSITION) {
            hasPosition = false;
            gripperPos = new Point(left.x + lineWidth / 2, top.y + lineHeight / 2);
        } else {
            hasPosition = true;
            gripperPos = new Point((int) (effectPos.x * zoom), (int) (effectPos.y * zoom));
            // A gripper lying on the straight line counts as having no position
            Line2D tempLine = new Line2D.Double(left.x, left.y, right.x, right.y);
            double dist = tempLine.ptLineDist(gripperPos.x, gripperPos.y);
            double width = strokeWidth;
            // A point counts as on the line when it is within one stroke width of the infinite
            // line and inside the endpoints' box widened by that width.
            if ((dist <= width) && 
                    (gripperPos.x - width <= Math.max(tempLine.getX1(), tempLine.getX2())) &&
                    (gripperPos.x + width >= Math.min(tempLine.getX1(), tempLine.getX2())) &&
                    (gripperPos.y - width <= Math.max(tempLine.getY1(), tempLine.getY2())) &&
                    (gripperPos.y + width >= Math.min(tempLine.getY1(), tempLine.getY2()))) {
                hasPosition = false;
                // Passes NO_POSITION to move, and hasPosition is false, so the edge is drawn
                // straight.
                this.move(new Point(PositionEffect.NO_POSITION, PositionEffect.NO_POSITION));
            }
        }
        // From here gripperPos is the gripper's upper-left corner. That corner, not its center, is
        // the curve control point and the start point for the arrowhead angle.
        gripperPos.translate(-gripperSize / 2, -gripperSize / 2);
        Point curPos = new Point(); // Holds the point of this Component
        // (our relative coordinates)
        Point parentPosHolder = null;
        // With a bend, the arrowhead angle is measured from the gripper to the child, since a
        // quadratic curve meets its end along the line from its control point. parentPos is
        // swapped back after the branch chain.
        if (hasPosition) {
            parentPosHolder = parentPos;
            parentPos = gripperPos; // Use the midpoint to get the correct
            // angle with which to draw the arrowhead
            int distX = Math.abs(parentPos.x - childPos.x);
            int distY = Math.abs(parentPos.y - childPos.y);
            if (distX == 0) {
                slope = -100.0;
                angle = Math.PI / 2;
            } else {
                slope = (double) distY / distX;
                angle = Math.atan((double) distY / distX);
            }
        }
        Point pointerPos = new Point(); // Holds the point of the upper-left of
        // the pointer
        int pointerSize = (int) (POINTER_SIZE * zoom);
        // The distance from the child center to the pointer center is half the sum of the scaled
        // CIRCLE_WIDTH and the pointer size. For a scaled width of 20 and a pointer of 10 it is
        // 15, split into x and y by cos and sin of the angle.
        int pointerDist = (int) ((NodeComponent.CIRCLE_WIDTH * zoom + pointerSize) / 2.0);
        int pointerDistX = (int) (pointerDist * Math.cos(angle));
        int pointerDistY = (int) (pointerDist * Math.sin(angle));
        int bumpAmt = (int) (effectOffset * zoom);
        // There are four cases, tested in order: parent x less than child x on a shallow edge,
        // parent y greater on a steep edge, parent x greater on a shallow edge, then everything
        // else. Each puts the pointer toward the parent side of the child and turns the folded
        // angle into the pointer rotation. Each also offsets the location by effectOffset: +y, +x,
        // -y and -x respectively. E.g. parent (100,100) and child (200,150) take the first case
        // with pointer y = 150 - dy and the angle negated.
        if (parentPos.x < childPos.x && Math.abs(slope) <= 1) { // From
            // left
            pointerPos.x = childPos.x - pointerDistX; // Left
            if (parentPos.y >= childPos.y) // Upper
            pointerPos.y = childPos.y + pointerDistY; // Left
            else {
                pointerPos.y = childPos.y - pointerDistY; // Lower
                // Left
                angle = -angle; // Lower Left
            }
            curPos.translate(0, bumpAmt); // Left
        } else if (parentPos.y > childPos.y && Math.abs(slope) > 1) {
            // From
            // top
            pointerPos.y = childPos.y + pointerDistY; // Upper
            if (parentPos.x >= childPos.x) { // Right
                pointerPos.x = childPos.x + pointerDistX; // Upper
                // Right
                angle = Math.PI - angle; // Upper Right
            } else pointerPos.x = childPos.x - pointerDistX; // Upper
            // Left
            curPos.translate(bumpAmt, 0); // Upper
        } else if (parentPos.x > childPos.x && Math.abs(slope) <= 1) {
            // From
            // Right
            pointerPos.x = childPos.x + pointerDistX; // Right
            if (parentPos.y >= childPos.y) { // Upper
                pointerPos.y = childPos.y + pointerDistY; // Right
                angle = Math.PI - angle; // Right
            } else {
                pointerPos.y = childPos.y - pointerDistY; // Lower
                // Right
                angle = Math.PI + angle; // Lower Right
            }
            curPos.translate(0, -bumpAmt); // Right
        } else { // From
            // Lower
            pointerPos.y = childPos.y - pointerDistY; // Lower
            if (parentPos.x >= childPos.x) { // Right
                pointerPos.x = childPos.x + pointerDistX; // Lower
                // Right
                angle = Math.PI + angle;
            } else {
                pointerPos.x = childPos.x - pointerDistX; // Lower
                // Left
                angle = -angle;
            }
            curPos.translate(-bumpAmt, 0); // Lower
        }
        // Restores the real parent end, which the line or curve needs; gripperPos keeps the bend.
        if (hasPosition) parentPos = parentPosHolder;
        // Moves from the pointer's center to the upper-left of its square.
        pointerPos.x -= pointerSize / 2;
        pointerPos.y -= pointerSize / 2;
        Point normalize = new Point(); // Used to keep pointer, etc.
        // visible after normalization
        int leftPt = left.x;
        int topPt = top.y;
        int normXPt = left.x - pointerSize;
        int normYPt = top.y - pointerSize;
        if (hasPosition) {
            if (gripperPos.x < left.x) {
                leftPt = gripperPos.x;
                normXPt = gripperPos.x - pointerSize;
                compWidth += (left.x - gripperPos.x);
            } else if (gripperPos.x > right.x) compWidth += (gripperPos.x - right.x);
            if (gripperPos.y < top.y) {
                topPt = gripperPos.y;
                normYPt = gripperPos.y - pointerSize;
                compHeight += (top.y - gripperPos.y);
            } else if (gripperPos.y > bottom.y) compHeight += (gripperPos.y - bottom.y);
        }
        curPos.translate(leftPt, topPt); // Center
        normalize.x = normXPt;
        normalize.y = normYPt;
        // This adds a margin of one pointer size on each side. E.g. ends (100,100) and (200,150)
        // with pointer 10 give size 120 by 70 at location (90,90) before the offset.
        compWidth += 2 * pointerSize;
        compHeight += 2 * pointerSize;
        curPos.translate(-pointerSize, -pointerSize);
        // Moves the shape points into the component's own coordinates. top and bottom need no call
        // because they are the same Points as left and right.
        pointerPos.translate(-normalize.x, -normalize.y);
        left.translate(-normalize.x, -normalize.y);
        right.translate(-normalize.x, -normalize.y);
        gripperPos.translate(-normalize.x, -normalize.y);
        AffineTransform tx = new AffineTransform();
        tx.translate(pointerPos.x, pointerPos.y);
        // Rotates the getPointer shape about the center of its pointerSize square by minus the
        // angle chosen above.
        tx.rotate(-angle, pointerSize / 2, pointerSize / 2);
        pointer = tx.createTransformedShape(getPointer());

        if (!hasPosition) {
            line = new Line2D.Double(left.x, left.y, right.x, right.y);
        } else {
            line = new QuadCurve2D.Double(left.x, left.y, gripperPos.x, gripperPos.y, right.x, right.y);
        }

        gripper = new Rectangle(gripperPos.x, gripperPos.y, gripperSize, gripperSize);
        setSize(compWidth, compHeight);
        // The location is the bounds corner plus the effectOffset shift, in zoomed view
        // coordinates.
        this.setLocation(curPos);
    }

    
    /**
     * Determines if point (x,y) is contained by this component. This method does not
     * define (x,y) in terms of the relative or absolute coordinates system. (x,y) is simply
     * the distance from the upper left corner of the graph's relative coordinates.
     */
    public boolean contains(int x, int y) {
        // Hit tolerance equals the stroke width, which update keeps at 1 or more.
        double width = stroke.getLineWidth();
        if (line instanceof Line2D.Double) {
            Line2D realLine = (Line2D.Double) line;
            double dist = realLine.ptLineDist(x, y);
            // This is the same near-the-segment test that update applies to the gripper.
            if ((dist <= width) && (x - width <= Math.max(realLine.getX1(), realLine.getX2()))
                    && (x + width >= Math.min(realLine.getX1(), realLine.getX2()))
                    && (y - width <= Math.max(realLine.getY1(), realLine.getY2()))
                    && (y + width >= Math.min(realLine.getY1(), realLine.getY2()))) {
                return true;
            }
        } else if (line instanceof QuadCurve2D.Double) {
            // Painfully gross. However, I don't know if there's any reasonable way to do this much better?
            QuadCurve2D.Double curve = (QuadCurve2D.Double) line;
            double[] roots = new double[3];
            // For the point's y, finds each x where the curve reaches that height. The point hits
            // when it lies within ten stroke widths of one of these x values and also inside
            // curve.contains, the area bounded by the curve and its chord.
            int numRoot = getCurveXVals(curve, y, roots);
            while (numRoot-- > 0) {
                if ((Math.abs(x - roots[numRoot]) <= (width * 10)) && curve.contains(x, y)) {
                    return true;
                }
            }

        }

        // The arrowhead always counts as a hit; the gripper counts only while selected.
        if (this.pointer.contains(x, y)) return true;
        if (this.isSelected() && this.gripper != null && this.gripper.contains(x, y)) return true;

        return false;
    }

    /**
     * Handler that lets a selected effect's gripper be dragged. movingEffect is set by a press on
     * the gripper and cleared on click and release.
     */
    static class MouseHandler extends MouseAdapter implements MouseMotionListener {
        boolean movingEffect;
        private final FullEffectComponent component;

        MouseHandler(FullEffectComponent component) {
            this.component = component;
            movingEffect = false;
        }

        public void mouseClicked(MouseEvent e) {
            // The zoom tools leave the effect alone, the delete tool removes it
            if (component.parentView.getToolSelected() != DigraphView.TOOL_ZOOM_IN
                    && component.parentView.getToolSelected() != DigraphView.TOOL_ZOOM_OUT) {
                if (component.parentView.getToolSelected() == DigraphView.TOOL_DELETE) {
                    try {
                        component.parentView.removeEffectComponent(component);
                    } catch (DigraphException ex) {
                        System.out.println("Unable to remove effect with tool");
                    }
                    return;
                }
                // With any other tool, a click toggles selection through the view. A failed delete
                // is only printed.
                if (component.selected) component.parentView.setSelectedComponent(null);
                else component.parentView.setSelectedComponent(component);
            }
            movingEffect = false;
        }

        public void mousePressed(MouseEvent e) {
            // Focus goes to the view on every press. A drag starts only with a non-zoom,
            // non-delete tool, on a selected component whose gripper holds the press point.
            component.parentView.grabFocus();
            if ((component.parentView.getToolSelected() == DigraphView.TOOL_ZOOM_IN)
                    || (component.parentView.getToolSelected() == DigraphView.TOOL_ZOOM_OUT)
                    || (component.parentView.getToolSelected() == DigraphView.TOOL_DELETE)
                    || (!component.isSelected()) || component.gripper == null) return;
            if (component.gripper.contains(e.getX(), e.getY())) {
                movingEffect = true;
            }
        }

        public void mouseDragged(MouseEvent e) {
            if (movingEffect) {
                double zoom = component.parentView.getZoom();
                // Event points are relative to the component, so adding its location gives view
                // coordinates; dividing by zoom gives graph coordinates, clamped at 0. E.g.
                // location (90,90), drag point (40,30) and zoom 2 give (65,60).
                Point newPos = component.getLocation();
                newPos.translate(e.getX(), e.getY());
                newPos.x = (int) (newPos.x / zoom);
                newPos.y = (int) (newPos.y / zoom);
                if (newPos.x < 0) newPos.x = 0;
                if (newPos.y < 0) newPos.y = 0;
                component.move(newPos);
            }
        }

        public void mouseMoved(MouseEvent mouseEvent) {
        }

        public void mouseReleased(MouseEvent e) {
            Point clickPosition = e.getPoint();
            Point compPosition = component.getLocation();
            Point absolutePosition = new Point();
            double zoom = component.parentView.getZoom();

            if (component.parentView.getToolSelected() == DigraphView.TOOL_ZOOM_IN) {
                // Converts the click the same way to find the zoom center; location (300,200),
                // click (10,20) and zoom 2 give (155,110).
                absolutePosition.x = (int) ((compPosition.x + clickPosition.x) / zoom);
                absolutePosition.y = (int) ((compPosition.y + clickPosition.y) / zoom);
                component.parentView.zoomIn(absolutePosition);
            } else if (component.parentView.getToolSelected() == DigraphView.TOOL_ZOOM_OUT) {
                absolutePosition.x = (int) ((compPosition.x + clickPosition.x) / zoom);
                absolutePosition.y = (int) ((compPosition.y + clickPosition.y) / zoom);
                component.parentView.zoomOut(absolutePosition);
            }
            // The popup menu opens only when the release is the platform's popup trigger.
            if (e.isPopupTrigger()) {
                component.popupMenu.show(component, e.getX(), e.getY());
            }
            movingEffect = false;
        }
    }

    /**
     * Solves y(t) = val for the curve, writes the matching x values into roots and returns how
     * many there are, from 0 to 2.
     */
    protected static int getCurveXVals(QuadCurve2D curve, double val, double[] roots) {
        double[] eqn = new double[3];
        double[] res = new double[3];
        double c1, cp, c2;
        double x1, x2;
        double ctrlx;
        c1 = curve.getY1();
        cp = curve.getCtrlY();
        c2 = curve.getY2();
        x1 = curve.getX1();
        x2 = curve.getX2();
        ctrlx = curve.getCtrlX();

        // Expands c1·(1-t)² + 2·cp·t(1-t) + c2·t² - val into eqn, lowest power first. E.g. curve
        // (0,0), control (50,100), end (100,0) at val 25 gives -25, 200, -200, with roots t ≈
        // 0.146 and 0.854 and x ≈ 14.6 and 85.4.
        eqn[0] = c1 - val;
        eqn[1] = (cp + cp) - c1 - c1;
        eqn[2] = (c1 - cp - cp + c2);

        // solveQuadratic overwrites its array with the roots, so eqn is copied and kept for the
        // slope check. A constant equation makes it return -1, and evalQuadratic then returns 0.
        roots[0] = eqn[0];
        roots[1] = eqn[1];
        roots[2] = eqn[2];
        int numRoots = QuadCurve2D.solveQuadratic(roots);

        return evalQuadratic(roots, numRoots, false, false, eqn, x1, ctrlx, x2);
    }

    /**
     * Filters the t values in place, packing kept ones to the front, and returns how many are
     * kept. The include flags let t of exactly 0 or 1 pass, and a null inflect skips the slope
     * check.
     */
    private static int evalQuadratic(double vals[], int num, boolean include0, boolean include1, double inflect[],
            double c1, double ctrl, double c2) {
        int j = 0;
        for (int i = 0; i < num; i++) {
            double t = vals[i];
            // Keeps only roots with 0 < t < 1, and skips those where dy/dt = eqn[1] + 2·eqn[2]·t is
            // zero, where the curve only touches the height.
            if ((include0 ? t >= 0.0 : t > 0.0) & (include1 ? t <= 1.0 : t < 1.0)
                    & (inflect == null || inflect[1] + 2.0 * inflect[2] * t != 0.0)) {
                double u = 1.0 - t;
                // Replaces t by the coordinate at t, from the quadratic Bézier form over c1, ctrl
                // and c2.
                vals[j++] = c1 * u * u + 2.0 * ctrl * t * u + c2 * t * t;
            }
        }
        return j;
    }

}
