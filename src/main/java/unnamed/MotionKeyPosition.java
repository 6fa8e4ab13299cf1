/*
 * Reads a set of swipe attributes from a MotionLayout XML element into mutable fields and resolves
 * anchor and direction pairs from two static lookup tables. The constructor sets defaults, then
 * walks the styled attributes by index, overwriting only those present. A position type picks a
 * pair from PERCENT_POSITIONS; a transition type picks an offset pair from PATH_OFFSETS or, at 6
 * or above, NaN offsets with useCustomOffset set. mirror rewrites rows of both tables in place
 * according to its flag and recomputes both pairs; since the tables are static, the rewrite is
 * seen by every instance. getStartRect and getEndRect copy a referenced view's bounds into a
 * caller-supplied rectangle.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.RectF;
import android.util.Xml;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.motion.widget.MotionLayout;

public final class MotionKeyPosition
{
    /**
     * Indexed by transitionType below 6; each row is read as {offsetX, offsetY}, e.g. type 2 gives
     * (-1, 0). Rows 4 and 5 are replaced by mirror.
     */
    public static final float[][] PATH_OFFSETS;
    /**
     * Indexed by positionType; each row is read as {percentY, percentX}, e.g. type 1 gives
     * percentY 0 and percentX 0.5. Rows 5 and 6 are replaced by mirror.
     */
    public static final float[][] PERCENT_POSITIONS;
    public float maxDistance;
    public final MotionLayout motionLayout;
    public float offsetX;
    public float offsetY;
    public float pathScale;
    public float pathTolerance;
    public float perpendicularOffset;
    public float perpendicularScale;
    public float pathStiffness;
    public float percentX;
    public float percentY;
    public int positionType;
    public int targetId;
    /**
     * Set only when transitionType is 6 or more, alongside NaN offsets.
     */
    public boolean useCustomOffset;
    /**
     * NaN until the XML supplies a start point.
     */
    public float pathStartX;
    public float pathStartY;
    public float rawPercentX;
    public float rawPercentY;
    public int relativeToId;
    public int positionViewId;
    public boolean pathSmooth;
    public boolean hasPercentTarget;
    public int keyType;
    public int keyPositionType;
    public int pathMode;
    public int keyframeMode;
    public int transitionType;
    public int transitionEaseId;
    public final float[] offsetPoints;
    public final int[] locationBuffer;
    
    static {
        PERCENT_POSITIONS = new float[][] { { 0.5f, 0.0f }, { 0.0f, 0.5f }, { 1.0f, 0.5f }, { 0.5f, 1.0f }, { 0.5f, 0.5f }, { 0.0f, 0.5f }, { 1.0f, 0.5f } };
        PATH_OFFSETS = new float[][] { { 0.0f, -1.0f }, { 0.0f, 1.0f }, { -1.0f, 0.0f }, { 1.0f, 0.0f }, { -1.0f, 0.0f }, { 1.0f, 0.0f } };
    }
    
    /**
     * Defaults set before parsing act as fallbacks for each attribute read below that passes the
     * current field value.
     */
    public MotionKeyPosition(final Context context, final MotionLayout motionLayout, final XmlResourceParser xmlResourceParser) {
        this.positionType = 0;
        this.transitionType = 0;
        this.pathMode = 0;
        this.targetId = -1;
        this.relativeToId = -1;
        this.positionViewId = -1;
        this.percentX = 0.5f;
        this.percentY = 0.5f;
        this.transitionEaseId = -1;
        this.useCustomOffset = false;
        this.offsetX = 0.0f;
        this.offsetY = 1.0f;
        this.hasPercentTarget = false;
        this.offsetPoints = new float[2];
        this.locationBuffer = new int[2];
        this.pathStiffness = 4.0f;
        this.pathTolerance = 1.2f;
        this.pathSmooth = true;
        this.pathScale = 1.0f;
        this.keyframeMode = 0;
        this.maxDistance = 10.0f;
        this.perpendicularOffset = 10.0f;
        this.perpendicularScale = 1.0f;
        this.pathStartX = Float.NaN;
        this.pathStartY = Float.NaN;
        this.keyType = 0;
        this.keyPositionType = 0;
        this.motionLayout = motionLayout;
        // The indices compared below are positions within the AttrIds.onSwipe styleable array, as
        // TypedArray.getIndex returns, not resource ids.
        final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(Xml.asAttributeSet(xmlResourceParser), AttrIds.onSwipe);
        // Only attributes present in the XML are visited, so every other field keeps its default;
        // an index matching no branch is skipped.
        for (int indexCount = obtainStyledAttributes.getIndexCount(), i = 0; i < indexCount; ++i) {
            final int index = obtainStyledAttributes.getIndex(i);
            if (index == 16) {
                this.targetId = obtainStyledAttributes.getResourceId(index, this.targetId);
            }
            else if (index == 17) {
                this.positionType = obtainStyledAttributes.getInt(index, this.positionType);
                // The pair is stored Y first; a positionType outside 0 to 6 throws
                // ArrayIndexOutOfBoundsException.
                final float[] array = MotionKeyPosition.PERCENT_POSITIONS[this.positionType];
                this.percentY = array[0];
                this.percentX = array[1];
            }
            else if (index == 1) {
                this.transitionType = obtainStyledAttributes.getInt(index, this.transitionType);
                final int transitionType = this.transitionType;
                // Example: type 3 gives offsetX 1 and offsetY 0; type 6 or more leaves NaN
                // offsets, which toString reports as rotation. A negative type throws.
                if (transitionType < 6) {
                    final float[] array2 = MotionKeyPosition.PATH_OFFSETS[transitionType];
                    this.offsetX = array2[0];
                    this.offsetY = array2[1];
                }
                else {
                    this.offsetY = Float.NaN;
                    this.offsetX = Float.NaN;
                    this.useCustomOffset = true;
                }
            }
            else if (index == 6) {
                this.pathStiffness = obtainStyledAttributes.getFloat(index, this.pathStiffness);
            }
            else if (index == 5) {
                this.pathTolerance = obtainStyledAttributes.getFloat(index, this.pathTolerance);
            }
            else if (index == 7) {
                this.pathSmooth = obtainStyledAttributes.getBoolean(index, this.pathSmooth);
            }
            else if (index == 2) {
                this.pathScale = obtainStyledAttributes.getFloat(index, this.pathScale);
            }
            else if (index == 3) {
                this.maxDistance = obtainStyledAttributes.getFloat(index, this.maxDistance);
            }
            else if (index == 18) {
                this.relativeToId = obtainStyledAttributes.getResourceId(index, this.relativeToId);
            }
            else if (index == 9) {
                this.pathMode = obtainStyledAttributes.getInt(index, this.pathMode);
            }
            else if (index == 8) {
                // Unlike most attributes here, the fallback is 0 rather than the current field
                // value.
                this.keyframeMode = obtainStyledAttributes.getInteger(index, 0);
            }
            else if (index == 4) {
                // Falls back to 0, not the -1 that getStartRect treats as unset.
                this.positionViewId = obtainStyledAttributes.getResourceId(index, 0);
            }
            else if (index == 10) {
                this.transitionEaseId = obtainStyledAttributes.getResourceId(index, this.transitionEaseId);
            }
            else if (index == 12) {
                this.perpendicularOffset = obtainStyledAttributes.getFloat(index, this.perpendicularOffset);
            }
            else if (index == 13) {
                this.perpendicularScale = obtainStyledAttributes.getFloat(index, this.perpendicularScale);
            }
            else if (index == 14) {
                this.pathStartX = obtainStyledAttributes.getFloat(index, this.pathStartX);
            }
            else if (index == 15) {
                this.pathStartY = obtainStyledAttributes.getFloat(index, this.pathStartY);
            }
            else if (index == 11) {
                this.keyType = obtainStyledAttributes.getInt(index, this.keyType);
            }
            else if (index == 0) {
                this.keyPositionType = obtainStyledAttributes.getInt(index, this.keyPositionType);
            }
        }
        // Returns the TypedArray to the framework; it must not be read after this.
        obtainStyledAttributes.recycle();
    }
    
    /**
     * Copies the bounds of the positionViewId view, in its parent's coordinates, into rectF and
     * returns it; returns null if the id is -1 or no such view is in viewGroup.
     */
    public final RectF getStartRect(final ViewGroup viewGroup, final RectF rectF) {
        final int positionViewId = this.positionViewId;
        if (positionViewId == -1) {
            return null;
        }
        final View viewById = viewGroup.findViewById(positionViewId);
        if (viewById == null) {
            return null;
        }
        rectF.set((float)viewById.getLeft(), (float)viewById.getTop(), (float)viewById.getRight(), (float)viewById.getBottom());
        return rectF;
    }
    
    /**
     * Same as getStartRect but for the relativeToId view.
     */
    public final RectF getEndRect(final ViewGroup viewGroup, final RectF rectF) {
        final int relativeToId = this.relativeToId;
        if (relativeToId == -1) {
            return null;
        }
        final View viewById = viewGroup.findViewById(relativeToId);
        if (viewById == null) {
            return null;
        }
        rectF.set((float)viewById.getLeft(), (float)viewById.getTop(), (float)viewById.getRight(), (float)viewById.getBottom());
        return rectF;
    }
    
    /**
     * true points rows 4 and 5 of PATH_OFFSETS at rows 3 and 2, and rows 5 and 6 of
     * PERCENT_POSITIONS at rows 2 and 1; false uses the opposite pairing. Rows become shared
     * references, and no row's contents change.
     */
    public final void mirror(final boolean b) {
        final float[][] percent_POSITIONS = MotionKeyPosition.PERCENT_POSITIONS;
        final float[][] path_OFFSETS = MotionKeyPosition.PATH_OFFSETS;
        if (b) {
            path_OFFSETS[4] = path_OFFSETS[3];
            path_OFFSETS[5] = path_OFFSETS[2];
            percent_POSITIONS[5] = percent_POSITIONS[2];
            percent_POSITIONS[6] = percent_POSITIONS[1];
        }
        else {
            path_OFFSETS[4] = path_OFFSETS[2];
            path_OFFSETS[5] = path_OFFSETS[3];
            percent_POSITIONS[5] = percent_POSITIONS[1];
            percent_POSITIONS[6] = percent_POSITIONS[2];
        }
        // Recomputed from the rewritten tables; e.g. after mirror(true), positionType 5 gives
        // percentY 1 and percentX 0.5 instead of percentY 0.
        final float[] array = percent_POSITIONS[this.positionType];
        this.percentY = array[0];
        this.percentX = array[1];
        final int transitionType = this.transitionType;
        // Transition types 6 and above keep their NaN offsets.
        if (transitionType >= 6) {
            return;
        }
        final float[] array2 = path_OFFSETS[transitionType];
        this.offsetX = array2[0];
        this.offsetY = array2[1];
    }
    
    @Override
    public final String toString() {
        // A NaN offsetX prints "rotation"; otherwise e.g. type 0 prints "0.0 , -1.0".
        String s;
        if (Float.isNaN(this.offsetX)) {
            s = "rotation";
        }
        else {
            s = this.offsetX + " , " + this.offsetY;
        }
        return s;
    }
}
