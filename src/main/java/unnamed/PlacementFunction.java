/*
 * A single Function1 in which the constructor used sets kind, and kind selects one of four
 * routines and fixes how the four shared fields are cast. Kind 0 places rows of items with gaps
 * against the available width. Kind 1 records how deep each state object is read during a
 * derived-state calculation. Kind 2 updates a horizontal scroller from the caret rectangle and
 * draws the content shifted by the scroll offset. Kind 3 places a row's items at precomputed
 * main-axis positions with cross-axis alignment. Invoke takes the placement scope or the object
 * read and returns Unit, or null on a self-read.
 */
package unnamed;

import androidx.compose.ui.geometry.Rect;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.unit.LayoutDirection;

public final class PlacementFunction implements Function1 {
    public final int kind;
    public final Object source;
    public final Object context;
    public final Object target;
    public final int offset;

    /**
     * Kind 0: row i of rows is placed at the vertical position rowPositions[i], so both lists need
     * matching indexes.
     */
    public PlacementFunction(ArrayList rows, LayoutScope layoutScope, int availableWidth, ArrayList rowPositions) {
        this.kind = 0;
        this.source = rows;
        this.context = layoutScope;
        this.offset = availableWidth;
        this.target = rowPositions;
    }

    /**
     * Kind 3: the fields cross over here, with target holding the policy and context holding the
     * positions; mainAxisPositions needs one entry per measured size.
     */
    public PlacementFunction(MeasuredSize[] measuredSizes, RowMeasurePolicy rowMeasurePolicy, int crossAxisSize, int[] mainAxisPositions) {
        this.kind = 3;
        this.source = measuredSizes;
        this.target = rowMeasurePolicy;
        this.offset = crossAxisSize;
        this.context = mainAxisPositions;
    }

    /**
     * Kind 1: offset holds the base level that the current calculation level is measured against.
     */
    public PlacementFunction(DerivedStateNode derivedState, IntHolder calculationLevel, ObjectIntTable dependencies, int baseLevel) {
        this.kind = 1;
        this.source = derivedState;
        this.target = calculationLevel;
        this.context = dependencies;
        this.offset = baseLevel;
    }

    /**
     * Kind 2: offset holds the viewport width and target holds the measured content.
     */
    public PlacementFunction(ScrollLayoutNode scrollNode, LayoutScope layoutScope, MeasuredSize measuredSize, int viewportWidth) {
        this.kind = 2;
        this.source = scrollNode;
        this.context = layoutScope;
        this.target = measuredSize;
        this.offset = viewportWidth;
    }

    @Override
    public final Object invoke(Object argument) {
        Object result;
        boolean isRtl;
        AlignmentRule alignment;
        switch (this.kind) {
            case 0:
                TextDrawingNode placementScope = (TextDrawingNode) argument;
                List<List<MeasuredSize>> rows = (List) this.source;
                LayoutScope layoutScope = (LayoutScope) this.context;
                int availableWidth = this.offset;
                List<Integer> rowPositions = (List) this.target;
                int rowCount = rows.size();
                for (int row = 0; row < rowCount; row++) {
                    List<MeasuredSize> items = rows.get(row);
                    int itemCount = items.size();
                    int[] sizes = new int[itemCount];
                    // Every item but the last one is followed by an 8dp gap.
                    for (int item = 0; item < itemCount; item++) {
                        // For example, widths 40, 60 and 30 with an 8 px gap give sizes 48, 68 and
                        // 30.
                        sizes[item] = items.get(item).width + (item < items.size() - 1 ? layoutScope.roundToPx(8.0f) : 0);
                    }
                    int[] positions = new int[itemCount];
                    if (layoutScope.getLayoutDirection() == LayoutDirection.Ltr) {
                        int totalWidth = 0;
                        for (int item = 0; item < itemCount; item++) {
                            totalWidth += sizes[item];
                        }
                        // Left to right, the row ends flush with availableWidth. For example,
                        // width 200 and sizes 48, 68, 30 (total 146) give positions 54, 102, 170;
                        // a row wider than availableWidth starts at a negative x.
                        int x = availableWidth - totalWidth;
                        int readIndex = 0;
                        int writeIndex = 0;
                        while (readIndex < itemCount) {
                            int size = sizes[readIndex];
                            positions[writeIndex] = x;
                            x += size;
                            readIndex++;
                            writeIndex++;
                        }
                    } else {
                        // Otherwise the last item starts at 0 and earlier items follow it; sizes
                        // 48, 68, 30 give positions 98, 30, 0.
                        int reverseIndex = itemCount - 1;
                        int x = 0;
                        while (reverseIndex > -1) {
                            int size = sizes[reverseIndex];
                            positions[reverseIndex] = x;
                            x += size;
                            reverseIndex--;
                        }
                    }
                    int placeCount = items.size();
                    for (int item = 0; item < placeCount; item++) {
                        // Each item gets its computed x and this row's y from rowPositions.
                        TextDrawingNode.drawAtOffset(placementScope, items.get(item), positions[item], rowPositions.get(row).intValue());
                    }
                }
                return Unit.INSTANCE;
            case 1:
                DerivedStateNode derivedState = (DerivedStateNode) this.source;
                IntHolder calculationLevel = (IntHolder) this.target;
                ObjectIntTable dependencies = (ObjectIntTable) this.context;
                // Reading the derived state itself during its own calculation returns null, which
                // is reported below.
                if (argument != derivedState) {
                    // Only state objects are recorded; any other argument is ignored but still
                    // returns Unit.
                    if (argument instanceof StateObjectNode) {
                        int level = calculationLevel.value;
                        int baseLevel = this.offset;
                        int index = dependencies.indexOf(argument);
                        // Keeps the smaller of the current depth, level minus baseLevel, and the
                        // depth already recorded; an object not yet recorded counts as
                        // Integer.MAX_VALUE, so the new depth wins. For example, level 5, base 2
                        // and stored 4 store 3.
                        dependencies.put(Math.min(level - baseLevel, index >= 0 ? dependencies.values[index] : Integer.MAX_VALUE), argument);
                    }
                    result = Unit.INSTANCE;
                } else {
                    result = null;
                }
                if (result == null) {
                    ErrorReporter.error("A derived state calculation cannot read itself");
                }
                return result;
            case 2:
                TextDrawingNode scrollPlacementScope = (TextDrawingNode) argument;
                ScrollLayoutNode scrollNode = (ScrollLayoutNode) this.source;
                LayoutScope scrollLayoutScope = (LayoutScope) this.context;
                MeasuredSize measuredSize = (MeasuredSize) this.target;
                int viewportWidth = this.offset;
                int cursorOffset = scrollNode.cursorOffset;
                AxisLayout axisLayout = scrollNode.scroller;
                TransformedTextValue transformedTextValue = scrollNode.transformedText;
                Indicator indicator = (Indicator) scrollNode.layoutResultProvider.invoke();
                DocumentRange3 layoutResult = indicator != null ? indicator.layoutResult : null;
                if (scrollLayoutScope.getLayoutDirection() == LayoutDirection.Rtl) {
                    isRtl = true;
                } else {
                    isRtl = false;
                }
                Rect caretRect = ErrorReporting.computeCaretRect(scrollPlacementScope, cursorOffset, transformedTextValue, layoutResult, isRtl, measuredSize.width);
                // The scroller is updated with the caret rectangle, the viewport width and the
                // content width before its offset is read on the next line, so drawing uses the
                // new offset.
                axisLayout.update(Orientation4.Horizontal, caretRect, viewportWidth, measuredSize.width);
                // Content is drawn at the negated, rounded scroll offset; for example, an offset
                // of 12.6 draws it at x = -13.
                TextDrawingNode.drawMirroredForRtl(scrollPlacementScope, measuredSize, Math.round(-axisLayout.offsetState.getFloatValue()), 0);
                return Unit.INSTANCE;
            default:
                MeasuredSize[] measuredSizes = (MeasuredSize[]) this.source;
                RowMeasurePolicy rowMeasurePolicy = (RowMeasurePolicy) this.target;
                int[] mainAxisPositions = (int[]) this.context;
                TextDrawingNode rowPlacementScope = (TextDrawingNode) argument;
                int length = measuredSizes.length;
                int itemIndex = 0;
                int slot = 0;
                // slot and itemIndex always advance together, so item i goes to
                // mainAxisPositions[i].
                while (itemIndex < length) {
                    MeasuredSize placeable = measuredSizes[itemIndex];
                    int nextSlot = slot + 1;
                    // Throws NullPointerException on a null entry in measuredSizes.
                    placeable.getClass();
                    Object parentData = placeable.getParentData();
                    // Parent data of any other type, or none, falls back to the row policy's
                    // vertical alignment.
                    RowColumnParentData rowColumnParentData = parentData instanceof RowColumnParentData ? (RowColumnParentData) parentData : null;
                    if (rowColumnParentData != null) {
                        alignment = rowColumnParentData.alignment;
                    } else {
                        alignment = null;
                    }
                    // The two calls take their arguments in opposite order: the child's own
                    // alignment gets crossAxisSize, then the height, with the direction fixed to
                    // Ltr; the policy gets the height, then crossAxisSize.
                    int crossAxisPosition = alignment != null
                            ? alignment.measure(this.offset, placeable.height, LayoutDirection.Ltr)
                            : rowMeasurePolicy.verticalAlignment.align(placeable.height, this.offset);
                    TextDrawingNode.drawAtOffset(rowPlacementScope, placeable, mainAxisPositions[slot], crossAxisPosition);
                    itemIndex++;
                    slot = nextSlot;
                }
                return Unit.INSTANCE;
        }
    }
}
