/*
 * Walks the text of an SVG text element in one of two modes, fixed by the constructor used. The
 * four-argument form appends glyph outlines to a given Path, and the three-argument form grows a
 * new RectF around the text. addText places each string at the current x, y and then advances
 * xOffset by its measured width, so runs sit one after another. checkTextPathNode returns false
 * for textPath nodes in both modes and true for every other node.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import com.fullstory.FS;

/**
 * Mode 0 collects text outlines into a {@link Path}; mode 1 accumulates text bounds into a {@link RectF}.
 */
public final class TextRenderer extends DescriptorBuilder {
    public final int mode;
    public final CodecInfo textLayout;
    /**
     * Holds a RectF in mode 1 and a Path in mode 0; the casts below rely on the mode matching it.
     */
    public final Object pathBounds;
    /**
     * Not final because addText advances it after each string; yOffset stays fixed.
     */
    public float xOffset;
    public final float yOffset;

    public TextRenderer(final CodecInfo textLayout, final float x, final float y) {
        super();
        this.mode = 1;
        this.textLayout = textLayout;
        this.pathBounds = new RectF();
        this.xOffset = x;
        this.yOffset = y;
    }

    public TextRenderer(final CodecInfo textLayout, final float x, final float y, final Path path) {
        super();
        this.mode = 0;
        this.textLayout = textLayout;
        this.xOffset = x;
        this.yOffset = y;
        this.pathBounds = path;
    }

    @Override
    public final boolean checkTextPathNode(final SvgNode obj) {
        final int mode = this.mode;
        switch (mode) {
            // default covers mode 1, the only other value the constructors set.
            default: {
                if (obj instanceof TextPathNode) {
                    final TextPathNode textPath = (TextPathNode) obj;
                    // The href is resolved in the node's document; a missing target is logged and
                    // adds nothing to the bounds.
                    final SvgElement element = obj.document.resolveReference(textPath.href);
                    if (element == null) {
                        CodecInfo.logError("TextPath path reference '%s' not found", textPath.href);
                    } else {
                        // The target must be a PathElement, or the cast throws.
                        final PathElement pathElement = (PathElement) element;
                        final Path path = (Path) new PathBuilder3(pathElement.pathData).path;
                        final Matrix transform = pathElement.transform;
                        if (transform != null) {
                            // Applying the element's own transform makes the added bounds include
                            // it.
                            path.transform(transform);
                        }
                        final RectF rectF = new RectF();
                        path.computeBounds(rectF, true);
                        ((RectF) this.pathBounds).union(rectF);
                    }
                    return false;
                }
                return true;
            }
            case 0: {
                if (obj instanceof TextPathNode) {
                    // In mode 0 a textPath is only warned about, and its outline is not added to
                    // the path.
                    FS.log_w("SVGAndroidRenderer", "Using <textPath> elements in a clip path is not supported.");
                    return false;
                }
                return true;
            }
        }
    }

    @Override
    public final void addText(final String s) {
        final int mode = this.mode;
        final Object pathBounds = this.pathBounds;
        final CodecInfo textLayout = this.textLayout;
        switch (mode) {
            default: {
                // Invisible text adds nothing to the bounds but still advances xOffset, so later
                // text keeps its position.
                if (textLayout.isVisible()) {
                    final Rect rect = new Rect();
                    ((StyleData) textLayout.state).paint.getTextBounds(s, 0, s.length(), rect);
                    // getTextBounds gives integer bounds around the origin, and the offset moves
                    // them to the pen. For example, (0,-10,30,2) at x 5, y 20 becomes
                    // (5,10,35,22).
                    final RectF rectF = new RectF(rect);
                    rectF.offset(this.xOffset, this.yOffset);
                    ((RectF) pathBounds).union(rectF);
                }
                // measureText gives the advance width, which can differ from the width of the
                // bounds.
                this.xOffset += ((StyleData) textLayout.state).paint.measureText(s);
                break;
            }
            case 0: {
                // Invisible text adds no outline, yet the pen still advances below.
                if (textLayout.isVisible()) {
                    final Path path = new Path();
                    ((StyleData) textLayout.state).paint.getTextPath(s, 0, s.length(), this.xOffset, this.yOffset, path);
                    ((Path) pathBounds).addPath(path);
                }
                this.xOffset += ((StyleData) textLayout.state).paint.measureText(s);
                break;
            }
        }
    }
}
