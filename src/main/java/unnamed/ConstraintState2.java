/*
 * Holds one state's bounds and optional layout, read from XML attributes. The constructor fills
 * each bound and the layout reference from a styled-attribute array. containsPoint then tests a
 * point against those bounds, and a bound that is NaN leaves that side open.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Xml;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fullstory.FS;

public final class ConstraintState2 {

    public float minX;
    public float minY;
    public float maxX;
    public float maxY;
    public int layoutId;
    public TabConstraintSet constraintSet;

    public ConstraintState2(Context context, XmlResourceParser parser) {
        // NaN means there is no limit on that side until an attribute sets one.
        this.minX = Float.NaN;
        this.minY = Float.NaN;
        this.maxX = Float.NaN;
        this.maxY = Float.NaN;
        // -1 means no layout was given.
        this.layoutId = -1;
        TypedArray typedArray = context.obtainStyledAttributes(Xml.asAttributeSet(parser), AttrIds.STATE_ATTRS);
        int indexCount = typedArray.getIndexCount();
        for (int i = 0; i < indexCount; ++i) {
            int index = typedArray.getIndex(i);
            // In this code, index 0 is the layout reference, 1 is maxY, 2 is minY, 3 is maxX and 4
            // is minX.
            if (index == 0) {
                this.layoutId = typedArray.getResourceId(index, this.layoutId);
                String typeName = context.getResources().getResourceTypeName(this.layoutId);
                context.getResources().getResourceName(this.layoutId);
                int resourceId = this.layoutId;
                // Only a resource of type layout is inflated and copied; any other type leaves
                // constraintSet null.
                if ("layout".equals(typeName)) {
                    this.constraintSet = new TabConstraintSet();
                    // Inflated with no parent and used only as the source that copyFrom reads.
                    ConstraintLayout constraintLayout = (ConstraintLayout) LayoutInflater.from(context).inflate(resourceId, null);
                    TabConstraintSet tabConstraintSet = this.constraintSet;
                    tabConstraintSet.copyFrom(constraintLayout);
                }
            }
            else if (index == 1) {
                this.maxY = typedArray.getDimension(index, this.maxY);
            }
            else if (index == 2) {
                this.minY = typedArray.getDimension(index, this.minY);
            }
            else if (index == 3) {
                this.maxX = typedArray.getDimension(index, this.maxX);
            }
            else if (index == 4) {
                this.minX = typedArray.getDimension(index, this.minX);
            }
            else {
                // An unrecognised attribute is logged and skipped.
                FS.log_v("ConstraintLayoutStates", "Unknown tag");
            }
        }
        // The array is recycled after the loop and must not be read afterwards.
        typedArray.recycle();
    }

    /**
     * Bounds are inclusive. With minX = 10 and every other bound NaN, x = 5 fails, while x = 10
     * passes for any y.
     */
    public final boolean containsPoint(float x, float y) {
        float minX = this.minX;
        if (!Float.isNaN(minX) && x < minX) {
            return false;
        }
        float minY = this.minY;
        if (!Float.isNaN(minY) && y < minY) {
            return false;
        }
        float maxX = this.maxX;
        if (!Float.isNaN(maxX) && x > maxX) {
            return false;
        }
        float maxY = this.maxY;
        return Float.isNaN(maxY) || !(y > maxY);
    }
}
