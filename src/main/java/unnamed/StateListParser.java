/*
 * Reads the item children of a state-list XML element and records, for each one, its trimmed state
 * set and an entry holding an optional width value. Items are appended to two parallel arrays that
 * grow by ten slots when full, and stateCount tracks how many slots are used. The first item, or
 * any item with no states, becomes the default entry.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;

import com.solvirel.app.reader0.R;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public final class StateListParser {
    public StateEntry defaultEntry;
    /**
     * entries[i] belongs to stateSpecs[i]. Both arrays must be non-null before inflate runs,
     * because their lengths are read when an item is stored.
     */
    public StateEntry[] entries;
    public int[][] stateSpecs;
    public int stateCount = 0;

    public final void inflate(Context context, XmlResourceParser parser, AttributeSet attrs, Resources.Theme theme) throws XmlPullParserException, IOException {
        DimensionValue widthAttributeForCurrentItem;
        // Only item tags no deeper than one level below the starting element are taken. Reading
        // stops at the end of the document (event 1) or at an end tag (event 3) above that level,
        // and event 2 is a start tag.
        int depth = parser.getDepth() + 1;
        while (true) {
            int next = parser.next();
            if (next == 1) {
                return;
            }
            int currentDepth = parser.getDepth();
            if (currentDepth < depth && next == 3) {
                return;
            }
            if (next == 2 && currentDepth <= depth && parser.getName().equals("item")) {
                int[] stateListItem = StyleableAttrs.StateListItem;
                // With a theme, the attributes are resolved through it; without one, they come
                // straight from the resources.
                TypedArray typedArray = theme == null ? context.getResources().obtainAttributes(attrs, stateListItem) : theme.obtainStyledAttributes(attrs, stateListItem, 0, 0);
                TypedValue widthValue = typedArray.peekValue(0);
                if (widthValue != null) {
                    int valueType = widthValue.type;
                    // Type 5 is a dimension, stored as whole pixels with 2 as the first
                    // DimensionValue argument. Type 6 is a fraction, read with base 1 and stored
                    // with 1. Any other type, or a missing value, leaves the width null.
                    if (valueType == 5) {
                        widthAttributeForCurrentItem = new DimensionValue(2, TypedValue.complexToDimensionPixelSize(widthValue.data, typedArray.getResources().getDisplayMetrics()));
                    } else if (valueType == 6) {
                        widthAttributeForCurrentItem = new DimensionValue(1, widthValue.getFraction(1.0f, 1.0f));
                    } else {
                        widthAttributeForCurrentItem = null;
                    }
                } else {
                    widthAttributeForCurrentItem = null;
                }
                typedArray.recycle();
                // Collect the item's state attributes except the width; false states are stored negated.
                int attributeCount = attrs.getAttributeCount();
                int[] states = new int[attributeCount];
                int stateSize = 0;
                for (int index = 0; index < attributeCount; index++) {
                    int attributeNameResource = attrs.getAttributeNameResource(index);
                    if (attributeNameResource != R.attr.widthChange) {
                        int nextSize = stateSize + 1;
                        if (!attrs.getAttributeBooleanValue(index, false)) {
                            attributeNameResource = -attributeNameResource;
                        }
                        states[stateSize] = attributeNameResource;
                        stateSize = nextSize;
                    }
                }
                // The state array is sized for every attribute, and trimStateSet cuts it down to
                // the stateSize slots actually filled.
                int[] trimmedStates = StateSet.trimStateSet(states, stateSize);
                StateEntry entry = new StateEntry();
                entry.width = widthAttributeForCurrentItem;
                int count = this.stateCount;
                // A later item with an empty state set replaces an earlier default, so the last
                // such item wins.
                if (count == 0 || trimmedStates.length == 0) {
                    this.defaultEntry = entry;
                }
                int[][] specs = this.stateSpecs;
                // With stateCount 10 and arrays of length 10, both arrays are copied into new
                // arrays of length 20 before the eleventh item is stored at index 10.
                if (count >= specs.length) {
                    int newLength = count + 10;
                    int[][] grownSpecs = new int[newLength][];
                    System.arraycopy(specs, 0, grownSpecs, 0, count);
                    this.stateSpecs = grownSpecs;
                    StateEntry[] grownEntries = new StateEntry[newLength];
                    System.arraycopy(this.entries, 0, grownEntries, 0, count);
                    this.entries = grownEntries;
                }
                int[][] currentSpecs = this.stateSpecs;
                int position = this.stateCount;
                currentSpecs[position] = trimmedStates;
                this.entries[position] = entry;
                this.stateCount = position + 1;
            }
        }
    }
}
