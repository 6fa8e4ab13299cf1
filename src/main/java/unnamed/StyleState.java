/*
 * Collects style properties in one mutable object, along with a sequence id, a factory that fills
 * in a default set, and a clone. defaults() gives most fields a value and sets several object
 * fields to null explicitly.
 */
package unnamed;

import java.util.ArrayList;

public final class StyleState implements Cloneable {
    /**
     * A plain new instance starts at 0, while defaults() sets it to -1.
     */
    public long sequenceId = 0L;

    public int gravity;
    public StyleValue alpha;
    public Float scale;
    public StyleValue paint;
    public Float tint;
    public StyleValue foreground;
    public StyleValue border;
    public Float opacity;
    public Float radius;
    public Float elevation;
    public CssLength borderWidth;
    public int paddingStart;
    public int paddingEnd;
    public Float cornerRadius;
    public CssLength shadow;
    public CssLength strokeWidth;
    public Float boundaryWidth;
    public int marginStart;
    public int marginEnd;
    public ArgbColor fillColor;
    public Integer fontWeight;
    public String fontFace;
    public String description;
    public Boolean visible;
    public MixedServiceHost brush;
    public int maxLines;
    public int minLines;
    public int textAlign;
    public String hint;
    public Boolean enabled;
    public Boolean checked;
    public StyleValue selected;
    public String badge;
    public int lineSpacing;
    public String alignItems;
    public ArrayList dashPattern;
    public CssLength[] gradientStops;
    public int letterSpacing;

    /**
     * Each call builds a new instance, so a caller can change the result without affecting other
     * callers.
     */
    public static StyleState defaults() {
        StyleState s = new StyleState();
        s.sequenceId = -1L;
        ArgbColor black = ArgbColor.BLACK;
        s.paint = black;
        s.gravity = 1;
        // One boxed 1.0f is shared by opacity, radius, boundaryWidth, scale, tint and elevation;
        // Float is immutable, so the sharing does not link these fields.
        Float one = 1.0f;
        s.opacity = one;
        s.border = null;
        s.radius = one;
        s.borderWidth = new CssLength(1.0f);
        s.paddingStart = 1;
        s.paddingEnd = 1;
        s.cornerRadius = 4.0f;
        s.gradientStops = null;
        s.strokeWidth = new CssLength(0.0f);
        s.boundaryWidth = one;
        s.fillColor = black;
        s.dashPattern = null;
        s.shadow = new CssLength(7, 12.0f);
        s.fontWeight = 400;
        s.marginStart = 1;
        s.marginEnd = 1;
        s.maxLines = 1;
        s.minLines = 1;
        // visible, enabled and checked all start as true.
        Boolean trueVal = Boolean.TRUE;
        s.visible = trueVal;
        s.brush = null;
        s.fontFace = null;
        s.description = null;
        s.hint = null;
        s.enabled = trueVal;
        s.checked = trueVal;
        // selected, paint and fillColor all refer to the same ArgbColor.BLACK.
        s.selected = black;
        s.scale = one;
        s.alignItems = null;
        s.lineSpacing = 1;
        s.badge = null;
        s.alpha = null;
        s.tint = one;
        s.foreground = null;
        s.elevation = one;
        s.letterSpacing = 1;
        s.textAlign = 1;
        return s;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // super.clone copies every field shallowly, so the copy shares its CssLength, StyleValue
        // and dashPattern objects with the original. Only gradientStops gets a new array, and its
        // elements are still shared; a null array stays null.
        StyleState c = (StyleState) super.clone();
        if (gradientStops != null)
            c.gradientStops = gradientStops.clone();
        return c;
    }
}
