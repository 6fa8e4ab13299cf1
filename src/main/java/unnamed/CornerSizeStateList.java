/*
 * Maps view state sets to corner sizes. Entries are appended in order by addState, either through
 * forDefault or while inflate walks the item children of an XML resource. getValueForState returns
 * the value paired with the earliest matching entry. The parallel arrays stateSets and values
 * share one index and the size count, and they grow together.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.StateSet;

import com.solvirel.app.reader0.R;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public final class CornerSizeStateList {
    public int size;
    /**
     * Set by the first entry added and by every entry with an empty state set, so a later empty
     * set overwrites an earlier default.
     */
    public CornerSizeValue defaultValue;
    /**
     * Index k pairs stateSets[k] with values[k]; only the first size slots are in use.
     */
    public int[][] stateSets = new int[10][];
    public CornerSizeValue[] values = new CornerSizeValue[10];

    public static CornerSizeStateList forDefault(CornerSizeValue cornerSize) {
        CornerSizeStateList cornerSizeStateList = new CornerSizeStateList();
        cornerSizeStateList.addState(StateSet.WILD_CARD, cornerSize);
        return cornerSizeStateList;
    }

    public final void addState(int[] stateSet, CornerSizeValue cornerSize) {
        int i = this.size;
        if (i == 0 || stateSet.length == 0) {
            this.defaultValue = cornerSize;
        }
        int[][] currentStateSets = this.stateSets;
        // When both arrays are full they grow by ten slots, copying the first size entries. E.g.
        // adding an 11th entry at size 10 grows them to 20.
        if (i >= currentStateSets.length) {
            int i2 = i + 10;
            int[][] grownStateSets = new int[i2][];
            System.arraycopy(currentStateSets, 0, grownStateSets, 0, i);
            this.stateSets = grownStateSets;
            CornerSizeValue[] grownValues = new CornerSizeValue[i2];
            System.arraycopy(this.values, 0, grownValues, 0, i);
            this.values = grownValues;
        }
        int[][] targetStateSets = this.stateSets;
        int i3 = this.size;
        targetStateSets[i3] = stateSet;
        this.values[i3] = cornerSize;
        // Duplicate state sets are kept, but lookup stops at the earliest one, so a later
        // duplicate is never chosen.
        this.size = i3 + 1;
    }

    // Uses the first matching state set, then a wildcard entry, then the default value.
    public final CornerSizeValue getValueForState(int[] state) {
        int i = 0;
        int i2 = 0;
        int i3 = -1;
        while (true) {
            int i4 = this.size;
            // A result of -1 means no stored set matched the given state. E.g. with entries
            // {pressed}->A and {}->B, state {pressed, enabled} gives A, state {enabled} gives B,
            // since an empty set matches any state.
            if (i2 >= i4) {
                i2 = -1;
                break;
            }
            if (StateSet.stateSetMatches(this.stateSets[i2], state)) {
                break;
            }
            i2++;
        }
        if (i2 < 0) {
            int[] wildCard = StateSet.WILD_CARD;
            while (true) {
                if (i >= this.size) {
                    break;
                }
                if (StateSet.stateSetMatches(this.stateSets[i], wildCard)) {
                    i3 = i;
                    break;
                }
                i++;
            }
            i2 = i3;
        }
        // After both passes fail this returns defaultValue, which is null when nothing was ever
        // added.
        return i2 < 0 ? this.defaultValue : this.values[i2];
    }

    public final void inflate(Context context, XmlResourceParser xmlResourceParser, AttributeSet attributeSet, Resources.Theme theme) throws IOException, XmlPullParserException {
        // depth is one below the element the parser starts on, so only its direct item children
        // are read and deeper tags are skipped.
        int depth = xmlResourceParser.getDepth() + 1;
        while (true) {
            int next = xmlResourceParser.next();
            // The values 1, 3 and 2 are XmlPullParser's END_DOCUMENT, END_TAG and START_TAG.
            if (next == 1) {
                return;
            }
            int depth2 = xmlResourceParser.getDepth();
            // An END_TAG above the children's depth is the close of the starting element, which
            // ends inflation.
            if (depth2 < depth && next == 3) {
                return;
            }
            if (next == 2 && depth2 <= depth && xmlResourceParser.getName().equals("item")) {
                Resources resources = context.getResources();
                int[] styleable = StyleableAttrs.cornerSizeItem;
                // Without a theme the attributes are resolved from resources alone; with one,
                // theme attributes can be resolved too.
                TypedArray obtainStyledAttributes = theme == null ? resources.obtainAttributes(attributeSet, styleable) : theme.obtainStyledAttributes(attributeSet, styleable, 0, 0);
                // Reads index 5 of the cornerSizeItem styleable, with FixedCornerSize(0) passed as
                // the fallback.
                CornerSizeValue readCornerSize = CornerSizeAttributes.readCornerSize(obtainStyledAttributes, 5, new FixedCornerSize(0.0f));
                // The TypedArray is recycled as soon as the size is read and must not be used
                // afterwards.
                obtainStyledAttributes.recycle();
                int attributeCount = attributeSet.getAttributeCount();
                int[] states = new int[attributeCount];
                int i = 0;
                // Every attribute except cornerSize becomes one state entry, holding its resource
                // id. i counts the entries kept, so the unused slots at the end of states are
                // trimmed off later.
                for (int i2 = 0; i2 < attributeCount; i2++) {
                    int attributeNameResource = attributeSet.getAttributeNameResource(i2);
                    if (attributeNameResource != R.attr.cornerSize) {
                        int i3 = i + 1;
                        // States set to false are stored negated.
                        if (!attributeSet.getAttributeBooleanValue(i2, false)) {
                            attributeNameResource = -attributeNameResource;
                        }
                        states[i] = attributeNameResource;
                        i = i3;
                    }
                }
                // E.g. attributes cornerSize, state_pressed=true and state_enabled=false give the
                // set [pressed, -enabled].
                addState(StateSet.trimStateSet(states, i), readCornerSize);
            }
        }
    }
}
