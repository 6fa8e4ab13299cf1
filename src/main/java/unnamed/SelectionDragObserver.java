/*
 * Handles a text-selecting drag gesture by driving a shared selection controller from start,
 * through drags, to stop or cancel. onStart either begins a selection from a press inside the text
 * layout or places a collapsed cursor at the pressed offset, then records the start position.
 * onDrag sums the deltas, updates the drag position and reapplies the selection from the focus
 * offset. resetDragState runs on both stop and cancel: it clears the drag mode, restores the
 * default adjustment and shows cursor or selection handles depending on whether the last selection
 * is collapsed.
 */
package unnamed;

public final class SelectionDragObserver implements Gate {

    /**
     * Last selection applied during this gesture, or null before the first one; resetDragState
     * uses it in place of the controller's current selection.
     */
    public TextRange2 lastSelection;

    public final SelectionController state;

    /**
     * Stays true only while the gesture has produced nothing beyond its starting selection. A
     * press outside the layout clears it, and so does a drag that changes the selection. It
     * decides whether resetDragState reports the change.
     */
    public boolean startsNewSelection;

    /**
     * Adjustment passed to applySelection; onStart sets it from its argument, and each reset
     * restores the default.
     */
    public Assertions adjustment;

    public SelectionDragObserver(SelectionController selectionController) {
        this.state = selectionController;
        this.startsNewSelection = true;
        this.adjustment = SelectionAdjustments.DEFAULT;
    }

    public final void resetDragState() {
        SelectionController selectionController = this.state;
        // Clearing the mode reopens onStart, which proceeds only while selectionMode is null.
        selectionController.selectionMode.setValue(null);
        selectionController.dragPosition.setValue(null);
        this.adjustment = SelectionAdjustments.DEFAULT;
        selectionController.setDragging(true);
        TextRange2 textRange2 = this.lastSelection;
        // Falls back to the controller's current selection when no drag step applied one.
        long packedValue = textRange2 != null ? textRange2.packedValue : selectionController.getPackedSize().selection;
        // A collapsed range, with start equal to end, means a cursor; anything else is a
        // selection.
        boolean collapsed = TextRange2.isCollapsed(packedValue);
        selectionController.setSelectionType(collapsed ? SelectionType.Cursor : SelectionType.Selection);
        SelectionState2 selectionState2 = selectionController.selectionState;
        if (selectionState2 != null) {
            // Start and end handles show only for a non-collapsed selection, and only when
            // isPointerInBounds passes for that side; the cursor handle covers the opposite,
            // collapsed case.
            selectionState2.startHandle.setValue(!collapsed && SemanticsUtils.isPointerInBounds(selectionController, true));
        }
        SelectionState2 selectionState22 = selectionController.selectionState;
        if (selectionState22 != null) {
            selectionState22.endHandle.setValue(!collapsed && SemanticsUtils.isPointerInBounds(selectionController, false));
        }
        SelectionState2 selectionState23 = selectionController.selectionState;
        if (selectionState23 != null) {
            selectionState23.cursorHandle.setValue(collapsed && SemanticsUtils.isPointerInBounds(selectionController, true));
        }
        // The drag selection is reported only when the press began inside the layout and no drag
        // step changed it.
        if (this.startsNewSelection) {
            SelectionController.notifySelectionChanged(selectionController, selectionController.dragSelection);
        }
        // Cleared so the next gesture starts without an earlier drag selection, since onDrag tests
        // it for null.
        selectionController.dragSelection = null;
    }

    @Override
    public final void onStart(long position, Assertions assertions) {
        SelectionController selectionController = this.state;
        DirectionFlow directionFlow = selectionController.selectionMode;
        // Proceeds only on an active controller with no drag mode already set; otherwise the call
        // is ignored.
        if (selectionController.isActive() && (HandleType) directionFlow.getValue() == null) {
            // Marks a drag as in progress; resetDragState clears this mode again.
            directionFlow.setValue(HandleType.SelectionEnd);
            selectionController.pendingIndex = -1;
            this.startsNewSelection = true;
            this.adjustment = assertions;
            selectionController.clearHandles();
            SelectionState2 selectionState2 = selectionController.selectionState;
            Indicator layout;
            // For a press inside the text layout, the selection is computed from the pressed
            // position.
            if (selectionState2 != null && (layout = selectionState2.getLayout()) != null && layout.containsOffset(position)) {
                // With empty text, this returns after the mode is set, so selectionType,
                // dragOffset and dragPosition keep their earlier values until the gesture ends.
                if (selectionController.getPackedSize().text.getText().length() == 0) {
                    return;
                }
                selectionController.setHandlesVisible(false);
                // applySelection receives a copy of the field value with EMPTY_RANGE as its range,
                // so the result depends on the pressed position and the adjustment rather than the
                // old selection.
                long appliedSelection = SelectionController.applySelection(selectionController, PackedSize.copyWith$default(selectionController.getPackedSize(), null, TextRange2.EMPTY_RANGE, 5), position, true, false, this.adjustment, true, new SelectionCallback(0));
                // Stored both as the drag's base selection and as the last selection that
                // resetDragState reads.
                selectionController.dragSelection = new TextRange2(appliedSelection);
                this.lastSelection = new TextRange2(appliedSelection);
            } else {
                // For a press outside the layout, a collapsed cursor goes to the offset at that
                // position and is reported through onValueChange.
                SelectionState2 selectionState22 = selectionController.selectionState;
                if (selectionState22 != null) {
                    Indicator layout2 = selectionState22.getLayout();
                    if (layout2 != null) {
                        int offsetForPosition = layout2.getOffsetForPosition(position, true);
                        // The layout offset is mapped through densityHelper, and packRange then
                        // uses it as both start and end; for example, offset 7 gives a 7..7
                        // cursor.
                        int transformed = selectionController.densityHelper.transform(offsetForPosition);
                        PackedSize packedSizeWithSelection = SelectionController.withSelection(selectionController.getPackedSize().text, CommonUtils.packRange(transformed, transformed));
                        selectionController.setHandlesVisible(false);
                        HapticHandle hapticHandle = selectionController.hapticHandle;
                        if (hapticHandle != null) {
                            ((HapticImpl) hapticHandle).perform(0);
                        }
                        selectionController.onValueChange.invoke(packedSizeWithSelection);
                        long selection = packedSizeWithSelection.selection;
                        // dragSelection is not set in this branch, so onDrag later takes its start
                        // offset from the layout.
                        selectionController.pendingSelection = new TextRange2(selection);
                    }
                }
                // No selection was begun, so resetDragState won't report one.
                this.startsNewSelection = false;
            }
            selectionController.setSelectionType(SelectionType.None);
            // onDrag adds the accumulated deltas to this press position to find the current
            // pointer position.
            selectionController.dragOffset = position;
            OffsetCalculator offsetCalculator = new OffsetCalculator(position);
            selectionController.dragPosition.setValue(offsetCalculator);
            // Deltas restart from zero for each gesture.
            selectionController.dragDelta = 0L;
        }
    }

    @Override
    public final void onStop() {
        // Finishing normally and cancelling both restore the idle state in the same way.
        resetDragState();
    }

    @Override
    public final void onCancel() {
        resetDragState();
    }

    /**
     * Press and release need no handling here; the work happens in onStart and onDrag.
     */
    @Override
    public final void onDown() {
    }

    @Override
    public final void onUp() {
    }

    @Override
    public final void onDrag(long delta) {
        SelectionController selectionController = this.state;
        // Ignored when the controller is inactive or the text is empty.
        if (selectionController.isActive() && selectionController.getPackedSize().text.getText().length() != 0) {
            // Deltas accumulate across calls, and the current pointer is always dragOffset plus
            // this running total.
            selectionController.dragDelta = OffsetCalculator.add(selectionController.dragDelta, delta);
            SelectionState2 selectionState2 = selectionController.selectionState;
            if (selectionState2 != null) {
                Indicator indicator = selectionState2.getLayout();
                if (indicator != null) {
                    long position = OffsetCalculator.add(selectionController.dragOffset, selectionController.dragDelta);
                    selectionController.dragPosition.setValue(new OffsetCalculator(position));
                    long appliedSelection;
                    computeSelection:
                    {
                        // Drag moved outside the text: the adjustment depends on whether the offset changed.
                        if (selectionController.dragSelection == null && !indicator.containsOffset(selectionController.getFocusOffset().packedOffset)) {
                            // Both offsets are mapped through densityHelper before they are
                            // compared; for example, press and focus both at offset 4 keep
                            // DEFAULT, while 4 against 6 gives MOVED.
                            int startOffset = selectionController.densityHelper.transform(indicator.getOffsetForPosition(selectionController.dragOffset, true));
                            DensityHelper densityHelper = selectionController.densityHelper;
                            long focusOffset = selectionController.getFocusOffset().packedOffset;
                            Assertions assertions = startOffset == densityHelper.transform(indicator.getOffsetForPosition(focusOffset, true)) ? SelectionAdjustments.DEFAULT : SelectionAdjustments.MOVED;
                            PackedSize packedSize = selectionController.getPackedSize();
                            appliedSelection = SelectionController.applySelection(selectionController, packedSize, selectionController.getFocusOffset().packedOffset, false, false, assertions, true, new SelectionCallback(9));
                            // The labeled break skips the in-layout path, and both paths meet
                            // where lastSelection is recorded.
                            break computeSelection;
                        }
                        TextRange2 textRange2 = selectionController.dragSelection;
                        // The start is the upper 32 bits of the drag selection's packed value when
                        // one exists; otherwise it is the layout offset at the press position.
                        int startOffset = textRange2 != null ? (int) (textRange2.packedValue >> 32) : indicator.getOffsetForPosition(selectionController.dragOffset, false);
                        int currentOffset = indicator.getOffsetForPosition(selectionController.getFocusOffset().packedOffset, false);
                        // Without a drag selection, a drag that hasn't left the press's offset
                        // changes nothing and returns before setDragging is called.
                        if (selectionController.dragSelection == null && startOffset == currentOffset) {
                            return;
                        }
                        // Uses the adjustment chosen in onStart.
                        appliedSelection = SelectionController.applySelection(selectionController, selectionController.getPackedSize(), selectionController.getFocusOffset().packedOffset, false, false, this.adjustment, true, new SelectionCallback(9));
                    }
                    this.lastSelection = new TextRange2(appliedSelection);
                    // Once the applied selection differs from the drag's starting one,
                    // resetDragState no longer reports it.
                    if (!TextRange2.equalsPacked(appliedSelection, selectionController.dragSelection)) {
                        this.startsNewSelection = false;
                    }
                }
            }
            // Also reached when the layout or selection state is missing, but not after the early
            // return above.
            selectionController.setDragging(false);
        }
    }
}
