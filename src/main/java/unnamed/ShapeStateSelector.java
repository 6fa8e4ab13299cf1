/*
 * Selects a shape model by view state, in the manner of an Android state list. Ordered state sets
 * are paired with shapes in parallel arrays, and up to four optional CornerSizeStateList overrides
 * are applied on top of the selected shape. inflate reads a "selector" XML resource into a
 * ShapeStateBuilder via inflateItems, and the builder then produces the selector. toBuilder goes
 * the other way for edits. Lookups take the first state set that matches.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.Xml;

import com.solvirel.app.reader0.R;

import java.io.IOException;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParserException;

public final class ShapeStateSelector implements StateModel {
    /**
     * Returned by the default getters when no corner override is present.
     */
    public final ubf defaultDrawable;
    public final ubf[] drawables;
    public final CornerSizeStateList fillTint;
    public final CornerSizeStateList iconTint;
    /**
     * The number of valid slots in stateSets and drawables. The arrays may be longer than this.
     */
    public final int stateCount;
    /**
     * Parallel to drawables. Index i holds the state spec that selects drawables[i].
     */
    public final int[][] stateSets;
    public final CornerSizeStateList strokeTint;
    public final CornerSizeStateList textTint;

    /**
     * Reads the children of the current element. It stops at END_DOCUMENT (1) or at an END_TAG (3)
     * above the child depth. For example, with the parser on a selector at depth 1, the target
     * depth is 2: each item at depth 2 is added, tags nested deeper are skipped, and the
     * selector's end tag at depth 1 ends the loop.
     */
    public static void inflateItems(ShapeStateBuilder builder, Context context, XmlResourceParser xmlResourceParser, AttributeSet attributeSet, Resources.Theme theme) throws IOException, XmlPullParserException {
        int depth = xmlResourceParser.getDepth() + 1;
        while (true) {
            int next = xmlResourceParser.next();
            if (next != 1) {
                int depth2 = xmlResourceParser.getDepth();
                if (depth2 >= depth || next != 3) {
                    if (next == 2 && depth2 <= depth && xmlResourceParser.getName().equals("item")) {
                        // Attributes are resolved through the theme when one is given, so theme
                        // attribute references work. Otherwise they are read from plain resources.
                        TypedArray obtainAttributes = theme == null ? context.getResources().obtainAttributes(attributeSet, StyleableAttrs.SHAPE_APPEARANCE_ITEM) : theme.obtainStyledAttributes(attributeSet, StyleableAttrs.SHAPE_APPEARANCE_ITEM, 0, 0);
                        // Attribute indices 0 and 1 are the two resource ids used to build the
                        // shape. Both default to 0 when absent.
                        ubf shape = ubf.g(obtainAttributes.getResourceId(0, 0), context, obtainAttributes.getResourceId(1, 0)).toState();
                        // TypedArray must be recycled once the values are read.
                        obtainAttributes.recycle();
                        int attributeCount = attributeSet.getAttributeCount();
                        int[] iArr = new int[attributeCount];
                        int i = 0;
                        // Every attribute other than the two shape-appearance ones becomes a state
                        // entry. A true value adds the attribute id, and a false value adds its
                        // negation, meaning "state must be absent". For example, pressed=true and
                        // checked=false give {+pressed, -checked}.
                        for (int i2 = 0; i2 < attributeCount; i2++) {
                            int attributeNameResource = attributeSet.getAttributeNameResource(i2);
                            if (!(attributeNameResource == R.attr.shapeAppearance || attributeNameResource == R.attr.shapeAppearanceOverlay)) {
                                int i3 = i + 1;
                                if (!attributeSet.getAttributeBooleanValue(i2, false)) {
                                    attributeNameResource = -attributeNameResource;
                                }
                                iArr[i] = attributeNameResource;
                                i = i3;
                            }
                        }
                        // Only the first i entries are used, which drops the slots reserved for
                        // the skipped shape attributes.
                        builder.addState(StateSet.trimStateSet(iArr, i), shape);
                    }
                } else {
                    return;
                }
            } else {
                return;
            }
        }
    }

    public final ubf getDefaultDrawable() {
        ubf shapeAppearanceModel = this.defaultDrawable;
        CornerSizeStateList cornerSizeStateList = this.textTint;
        CornerSizeStateList cornerSizeStateList2 = this.strokeTint;
        CornerSizeStateList cornerSizeStateList3 = this.iconTint;
        CornerSizeStateList cornerSizeStateList4 = this.fillTint;
        // With no overrides, the stored shape is returned as is. Otherwise a copy is made through
        // m(), so the stored shape is never mutated.
        if (cornerSizeStateList4 == null && cornerSizeStateList3 == null && cornerSizeStateList2 == null && cornerSizeStateList == null) {
            return shapeAppearanceModel;
        }
        SubscriptionPlanViewHolder builder = shapeAppearanceModel.m();
        if (cornerSizeStateList4 != null) {
            // Each override writes its defaultValue into a fixed builder field: fillTint into
            // cancelAnytimeText, iconTint into planNameText, strokeTint into proratedPriceLabel,
            // and textTint into promoBadge.
            builder.cancelAnytimeText = cornerSizeStateList4.defaultValue;
        }
        if (cornerSizeStateList3 != null) {
            builder.planNameText = cornerSizeStateList3.defaultValue;
        }
        if (cornerSizeStateList2 != null) {
            builder.proratedPriceLabel = cornerSizeStateList2.defaultValue;
        }
        if (cornerSizeStateList != null) {
            builder.promoBadge = cornerSizeStateList.defaultValue;
        }
        return builder.toState();
    }

    @Override
    public final ubf getDefaultShape() {
        return getDefaultDrawable();
    }

    @Override
    public final ubf getDrawableForSize(PercentOfMinSide percentOfMinSide) {
        return getDefaultDrawable().e(percentOfMinSide);
    }

    @Override
    public final ubf getDrawableForState(int[] iArr) {
        // Earlier entries win, so the order set in the XML matters.
        int[][] iArr2 = this.stateSets;
        int i = this.stateCount;
        int i2 = -1;
        int i3 = 0;
        while (true) {
            if (i3 >= i) {
                break;
            } else if (StateSet.stateSetMatches(iArr2[i3], iArr)) {
                i2 = i3;
                break;
            } else {
                i3++;
            }
        }
        // If no entry matches the given states, this falls back to the first entry that matches
        // StateSet.WILD_CARD.
        if (i2 < 0) {
            int[] iArr3 = StateSet.WILD_CARD;
            int i4 = 0;
            while (true) {
                if (i4 >= i) {
                    break;
                } else if (StateSet.stateSetMatches(iArr2[i4], iArr3)) {
                    i2 = i4;
                    break;
                } else {
                    i4++;
                }
            }
        }
        ubf[] shapeAppearanceModelArr = this.drawables;
        CornerSizeStateList cornerSizeStateList = this.textTint;
        CornerSizeStateList cornerSizeStateList2 = this.strokeTint;
        CornerSizeStateList cornerSizeStateList3 = this.iconTint;
        CornerSizeStateList cornerSizeStateList4 = this.fillTint;
        if (cornerSizeStateList4 == null && cornerSizeStateList3 == null && cornerSizeStateList2 == null && cornerSizeStateList == null) {
            return shapeAppearanceModelArr[i2];
        }
        // The overrides use getValueForState with the same state array, so the corners can vary by
        // state independently of which shape was picked.
        SubscriptionPlanViewHolder builder = shapeAppearanceModelArr[i2].m();
        if (cornerSizeStateList4 != null) {
            builder.cancelAnytimeText = cornerSizeStateList4.getValueForState(iArr);
        }
        if (cornerSizeStateList3 != null) {
            builder.planNameText = cornerSizeStateList3.getValueForState(iArr);
        }
        if (cornerSizeStateList2 != null) {
            builder.proratedPriceLabel = cornerSizeStateList2.getValueForState(iArr);
        }
        if (cornerSizeStateList != null) {
            builder.promoBadge = cornerSizeStateList.getValueForState(iArr);
        }
        return builder.toState();
    }

    @Override
    public final ubf[] getDrawables() {
        return this.drawables;
    }

    @Override
    public final ubf getStateDrawable(float f) {
        return getDefaultDrawable().a(f);
    }

    @Override
    public final boolean isStateful() {
        // Returns true when there is more than one shape entry, or when any present override list
        // has more than one entry.
        if (this.stateCount <= 1) {
            CornerSizeStateList cornerSizeStateList = this.fillTint;
            if (cornerSizeStateList == null || cornerSizeStateList.size <= 1) {
                CornerSizeStateList cornerSizeStateList2 = this.iconTint;
                if (cornerSizeStateList2 == null || cornerSizeStateList2.size <= 1) {
                    CornerSizeStateList cornerSizeStateList3 = this.strokeTint;
                    if (cornerSizeStateList3 == null || cornerSizeStateList3.size <= 1) {
                        CornerSizeStateList cornerSizeStateList4 = this.textTint;
                        if (cornerSizeStateList4 == null || cornerSizeStateList4.size <= 1) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    public final ShapeStateBuilder toBuilder() {
        ShapeStateBuilder builder = new ShapeStateBuilder();
        int i = this.stateCount;
        builder.stateCount = i;
        builder.defaultDrawable = this.defaultDrawable;
        // The new arrays have the full capacity of the originals, but only the first stateCount
        // entries are copied.
        builder.stateSets = new int[this.stateSets.length][];
        builder.drawables = new ubf[this.drawables.length];
        System.arraycopy(this.stateSets, 0, (int[][]) builder.stateSets, 0, i);
        System.arraycopy(this.drawables, 0, (ubf[]) builder.drawables, 0, builder.stateCount);
        // The override lists are shared with the builder, not copied.
        builder.fillTint = this.fillTint;
        builder.iconTint = this.iconTint;
        builder.strokeTint = this.strokeTint;
        builder.textTint = this.textTint;
        return builder;
    }

    public ShapeStateSelector(ShapeStateBuilder builder) {
        this.stateCount = builder.stateCount;
        this.defaultDrawable = (ubf) builder.defaultDrawable;
        // The builder's arrays are taken by reference, not copied.
        this.stateSets = (int[][]) builder.stateSets;
        this.drawables = (ubf[]) builder.drawables;
        this.fillTint = (CornerSizeStateList) builder.fillTint;
        this.iconTint = (CornerSizeStateList) builder.iconTint;
        this.strokeTint = (CornerSizeStateList) builder.strokeTint;
        this.textTint = (CornerSizeStateList) builder.textTint;
    }

    public static ShapeStateSelector inflate(Context context, TypedArray typedArray, int i) {
        int resourceId = typedArray.getResourceId(i, 0);
        // Returns null unless the attribute names a resource of type "xml".
        if (resourceId != 0 && Objects.equals(context.getResources().getResourceTypeName(resourceId), "xml")) {
            ShapeStateBuilder builder = new ShapeStateBuilder();
            builder.reset();
            try {
                XmlResourceParser xml = context.getResources().getXml(resourceId);
                try {
                    AttributeSet asAttributeSet = Xml.asAttributeSet(xml);
                    while (true) {
                        int next = xml.next();
                        // Skips everything up to the first START_TAG (2). Hitting END_DOCUMENT (1)
                        // first throws, which the outer catch turns into an empty builder.
                        if (next == 2 || next == 1) {
                            if (next != 2) {
                                throw new XmlPullParserException("No start tag found");
                            } else if (xml.getName().equals("selector")) {
                                inflateItems(builder, context, xml, asAttributeSet, context.getTheme());
                            }
                            break;
                        }
                    }
                } catch (Throwable th) {
                    // On any failure, the parser is closed before the exception is rethrown. A
                    // failure to close is attached as a suppressed exception.
                    if (xml != null) {
                        try {
                            xml.close();
                        } catch (Throwable th2) {
                            th.addSuppressed(th2);
                        }
                    }
                    throw th;
                }
                xml.close();
            } catch (XmlPullParserException | IOException | Resources.NotFoundException unused) {
                // Parse, IO and not-found errors all reset the builder, so a builder is still
                // returned, holding whatever state reset leaves.
                builder.reset();
            }
            return builder.build();
        }
        return null;
    }
}
