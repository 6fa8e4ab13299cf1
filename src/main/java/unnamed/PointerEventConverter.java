/*
 * Turns Android MotionEvents into per-pointer input records for a Compose view. convert is the
 * entry point. It first resets tracking when the input device changes, then gives each new
 * platform pointer id a stable long id. Next it builds one record per pointer through
 * createPointer, and finally it drops the ids of pointers that have left. pointerIds,
 * stylusPointerIds, the id counter, and the button and swipe state persist across calls, so events
 * must be fed in the order the platform delivers them.
 */
package unnamed;

import android.os.Build;
import android.util.SparseBooleanArray;
import android.util.SparseLongArray;
import android.view.MotionEvent;

import androidx.compose.ui.platform.AndroidComposeView;

import java.util.ArrayList;

public final class PointerEventConverter {
    /**
     * Next stable id to hand out. It only grows, so a platform pointer id reused after a lift gets
     * a fresh stable id.
     */
    public long nextStableId;
    /**
     * Set by a touchpad gesture or buttonless mouse DOWN, and cleared on UP or cancel;
     * createPointer uses it to classify finger tool types.
     */
    public boolean buttonPressed;
    /**
     * True while the current event has classification 3 (two-finger swipe), when only one pointer
     * at a fixed position is reported.
     */
    public boolean stylusSource;
    public OffsetCalculator downPosition;
    /**
     * Platform pointer id to stable id.
     */
    public final SparseLongArray pointerIds = new SparseLongArray();
    /**
     * Ids of mouse-tool pointers and of hovering pointers. They are reported as hovering and keep
     * their stable id after a lift.
     */
    public final SparseBooleanArray stylusPointerIds = new SparseBooleanArray();
    /**
     * Reused by every convert call: it is cleared at the start of each call and then handed to the
     * returned RegistryBuilder.
     */
    public final ArrayList pendingPointers = new ArrayList<>();
    public final PointerState pointerState = new PointerState(null);
    /**
     * Both fields start at -1, outside the platform's tool-type values, so the first
     * single-pointer event is treated as a device change.
     */
    public int lastToolType = -1;
    public int lastSource = -1;

    /**
     * Gives a stable id to the pointer that just went down (ACTION_DOWN 0 or ACTION_POINTER_DOWN
     * 5), or to pointer 0 on HOVER_ENTER 9, skipping ids already mapped. Every other action is
     * left alone, and createPointer allocates any id still missing.
     */
    public final void assignPointerIds(MotionEvent event) {
        int actionMasked = event.getActionMasked();
        SparseLongArray pointerIds = this.pointerIds;
        if (actionMasked != 0 && actionMasked != 5) {
            if (actionMasked == 9) {
                int pointerId = event.getPointerId(0);
                if (pointerIds.indexOfKey(pointerId) < 0) {
                    pointerIds.put(pointerId, nextStableId++);
                    return;
                }
            }
        } else {
            int actionIndex = event.getActionIndex();
            int pointerId = event.getPointerId(actionIndex);
            if (pointerIds.indexOfKey(pointerId) < 0) {
                pointerIds.put(pointerId, nextStableId++);
                // Tool type 3 is TOOL_TYPE_MOUSE; the pointer is flagged so that
                // removeReleasedPointers keeps its id when the button lifts.
                if (event.getToolType(actionIndex) == 3) {
                    stylusPointerIds.put(pointerId, true);
                }
            }
        }
    }

    /**
     * Looks only at single-pointer events. A change of tool type or source from the previous such
     * event clears both maps, while nextStableId keeps counting, so the old device's ids never
     * match the new device's pointers.
     */
    public final void resetOnDeviceChange(MotionEvent event) {
        if (event.getPointerCount() == 1) {
            int toolType = event.getToolType(0);
            int source = event.getSource();
            if (toolType != lastToolType || source != lastSource) {
                lastToolType = toolType;
                lastSource = source;
                stylusPointerIds.clear();
                pointerIds.clear();
                return;
            }
        }
    }

    /**
     * ACTION_CANCEL (3) and ACTION_OUTSIDE (4) skip the branch, wipe all tracking state and return
     * null; any other action yields a RegistryBuilder.
     */
    public final RegistryBuilder convert(MotionEvent event, AndroidComposeView view) {
        int actionMasked = event.getActionMasked();
        SparseBooleanArray stylusPointerIds = this.stylusPointerIds;
        if (actionMasked != 3 && actionMasked != 4) {
            resetOnDeviceChange(event);
            assignPointerIds(event);
            // HOVER_ENTER 9, HOVER_MOVE 7 and HOVER_EXIT 10 count as hover; ACTION_SCROLL 8 counts
            // as scroll.
            boolean hover = actionMasked == 9 || actionMasked == 7 || actionMasked == 10;
            boolean scroll = actionMasked == 8;
            if (hover) {
                stylusPointerIds.put(event.getPointerId(event.getActionIndex()), true);
            }
            // Index of the pointer being lifted: 0 for ACTION_UP, the action index for
            // ACTION_POINTER_UP, and otherwise -1, which matches no pointer. Example: a POINTER_UP
            // with action index 1 reports pointer 0 down and pointer 1 up.
            int upIndex = actionMasked != 1 ? actionMasked != 6 ? -1 : event.getActionIndex() : 0;
            ArrayList pointers = this.pendingPointers;
            pointers.clear();
            if (event.getActionMasked() == 0) {
                // On API 34 and later, classification 3 (two-finger swipe) or 5 (pinch) marks a
                // touchpad gesture. Sources 8194 and 1048584 are SOURCE_MOUSE and SOURCE_TOUCHPAD.
                boolean gesture = Build.VERSION.SDK_INT >= 34
                        && (event.getClassification() == 3 || event.getClassification() == 5);
                boolean mouseWithoutButtons = event.getButtonState() == 0
                        && (event.isFromSource(8194) || event.isFromSource(1048584));
                if (gesture || mouseWithoutButtons) {
                    buttonPressed = true;
                }
            }
            // A two-finger swipe becomes one pointer, not down, pinned at the raw position
            // captured on its DOWN, however many fingers the event carries. If no DOWN was seen,
            // downPosition is null and live raw coordinates are used.
            if (Build.VERSION.SDK_INT >= 34 && event.getClassification() == 3) {
                this.stylusSource = true;
                if (event.getActionMasked() == 0) {
                    float x = MotionEventHelper.getRawX(event);
                    float y = MotionEventHelper.getRawY(event);
                    // x in the high 32 bits, y in the low 32 bits
                    long packed = (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL;
                    downPosition = new OffsetCalculator(packed);
                }
                pointers.add(createPointer(view, event, downPosition, 0, false));
            } else {
                this.stylusSource = false;
                int pointerCount = event.getPointerCount();
                for (int index = 0; index < pointerCount; index++) {
                    // A pointer counts as down unless the event hovers, the pointer is the one
                    // being lifted, or the event is a scroll with no button held.
                    pointers.add(createPointer(view, event, null, index,
                            !hover && index != upIndex && (!scroll || event.getButtonState() != 0)));
                }
            }
            // Runs after the records are built, so the final UP event still uses the gesture state
            // before it is cleared.
            if (event.getActionMasked() == 1) {
                buttonPressed = false;
                this.stylusSource = false;
                downPosition = null;
            }
            // Runs after the records are built, so the lifted pointer still carries its stable id
            // in this event's output.
            removeReleasedPointers(event);
            event.getEventTime();
            return new RegistryBuilder(8, pointers, event);
        }
        pointerIds.clear();
        stylusPointerIds.clear();
        buttonPressed = false;
        this.stylusSource = false;
        downPosition = null;
        return null;
    }

    /**
     * Builds one pointer record. It looks up or allocates the stable id and packs coordinates as
     * two float bit patterns in a long. It then picks a type code from the tool type and source,
     * collects finite historical samples, and adds scroll, pinch-scale and swipe values from the
     * event's axes.
     */
    public final PointerInputEventData createPointer(AndroidComposeView view, MotionEvent event, OffsetCalculator fixedPosition, int index, boolean down) {
        int pointerId = event.getPointerId(index);
        SparseLongArray pointerIds = this.pointerIds;
        int keyIndex = pointerIds.indexOfKey(pointerId);
        long stableId;
        if (keyIndex >= 0) {
            stableId = pointerIds.valueAt(keyIndex);
        } else {
            stableId = this.nextStableId;
            this.nextStableId = 1L + stableId;
            pointerIds.put(pointerId, stableId);
        }
        float pressure = event.getPressure(index);
        float x = event.getX(index);
        float y = event.getY(index);
        long xBits = Float.floatToRawIntBits(x);
        long localPosition = Float.floatToRawIntBits(y) & 0xffffffffL | xBits << 32;
        long rawPosition;
        long position;
        // Pointer 0 uses the no-argument getRawX and getRawY. Other pointers need getRawX(int),
        // which exists only from API 29, so older platforms take rawPosition from view.c and keep
        // the local position as position. A non-null fixedPosition replaces the raw coordinates
        // for index 0 and on API 29 and later.
        if (index == 0) {
            if (fixedPosition != null) {
                rawPosition = fixedPosition.packedOffset;
            } else {
                float rawX = event.getRawX();
                float rawY = event.getRawY();
                rawPosition = (long) Float.floatToRawIntBits(rawX) << 32 | Float.floatToRawIntBits(rawY) & 0xffffffffL;
            }
            position = view.e(rawPosition);
        } else if (Build.VERSION.SDK_INT >= 29) {
            if (fixedPosition != null) {
                rawPosition = fixedPosition.packedOffset;
            } else {
                float rawX = event.getRawX(index);
                float rawY = event.getRawY(index);
                rawPosition = (long) Float.floatToRawIntBits(rawX) << 32 | Float.floatToRawIntBits(rawY) & 0xffffffffL;
            }
            position = view.e(rawPosition);
        } else {
            rawPosition = view.c(localPosition);
            position = localPosition;
        }
        // Tool type mapping: 0 (unknown) gives 0; 2 (stylus) gives 3; 3 (mouse) gives 2; 4
        // (eraser) gives 4; anything else gives 0. 1 (finger) gives 1, except that it gives 2 from
        // a mouse or touchpad source unless buttonPressed is set and stylusSource is not.
        int toolType = event.getToolType(index);
        int type;
        if (toolType != 0) {
            type = 2;
            if (toolType != 1) {
                if (toolType == 2) {
                    type = 3;
                } else if (toolType != 3) {
                    type = 4;
                    if (toolType != 4) {
                        type = 0;
                    }
                }
            } else if (!event.isFromSource(8194) && !event.isFromSource(1048584) || buttonPressed && !this.stylusSource) {
                type = 1;
            }
        } else {
            type = 0;
        }
        ArrayList historical = new ArrayList<>(event.getHistorySize());
        int historySize = event.getHistorySize();
        for (int pos = 0; pos < historySize; pos++) {
            float historicalX = event.getHistoricalX(index, pos);
            float historicalY = event.getHistoricalY(index, pos);
            // skip samples with NaN or infinite coordinates
            if ((Float.floatToRawIntBits(historicalX) & 0x7fffffff) < 2139095040
                    && (Float.floatToRawIntBits(historicalY) & 0x7fffffff) < 2139095040) {
                long historicalPosition = (long) Float.floatToRawIntBits(historicalX) << 32
                        | Float.floatToRawIntBits(historicalY) & 0xffffffffL;
                long historicalEventTime = event.getHistoricalEventTime(pos);
                // Axis 52 is the gesture pinch scale factor, which falls back to 1 when not
                // positive. Swipe distances from axes 50 and 51 are packed only under
                // classification 3; otherwise the delta stays 0.
                float historicalScale = event.getHistoricalAxisValue(52, index, pos);
                float scaleFactor = historicalScale > 0.0F ? historicalScale : 1.0F;
                long scrollDelta = 0L;
                if (Build.VERSION.SDK_INT >= 29 && event.getClassification() == 3) {
                    float scrollX = event.getHistoricalAxisValue(50, index, pos);
                    float scrollY = event.getHistoricalAxisValue(51, index, pos);
                    scrollDelta = (long) Float.floatToRawIntBits(scrollX) << 32
                            | Float.floatToRawIntBits(scrollY) & 0xffffffffL;
                }
                historical.add(new HistoricalChange(historicalEventTime, historicalPosition, scaleFactor, scrollDelta, historicalPosition));
            }
        }
        long scrollOffset;
        // Only ACTION_SCROLL carries a wheel offset: AXIS_HSCROLL (10) as x and the negated
        // AXIS_VSCROLL (9) as y. Adding 0.0F turns -0.0 into 0.0, so an idle axis packs to zero
        // bits. Example: a vscroll of 1.0 packs y as -1.0.
        if (event.getActionMasked() == 8) {
            float horizontal = event.getAxisValue(10);
            float vertical = -event.getAxisValue(9) + 0.0F;
            scrollOffset = (long) Float.floatToRawIntBits(horizontal) << 32 | Float.floatToRawIntBits(vertical) & 0xffffffffL;
        } else {
            scrollOffset = 0L;
        }
        float scaleFactor = 1.0F;
        long scrollDelta = 0L;
        int sdkInt = Build.VERSION.SDK_INT;
        // The pinch scale applies only under classification 5 and only when positive; otherwise it
        // stays 1.
        if (sdkInt >= 29 && event.getClassification() == 5) {
            float scale = event.getAxisValue(52, index);
            if (scale > 0.0F) {
                scaleFactor = scale;
            }
        }
        if (sdkInt >= 29 && event.getClassification() == 3) {
            float scrollX = event.getAxisValue(50, index);
            float scrollY = event.getAxisValue(51, index);
            scrollDelta = (long) Float.floatToRawIntBits(scrollX) << 32 | Float.floatToRawIntBits(scrollY) & 0xffffffffL;
        }
        // Pointers flagged in stylusPointerIds (a mouse tool or a hover event) are marked as
        // hovering.
        boolean hovering = stylusPointerIds.get(event.getPointerId(index), false);
        return new PointerInputEventData(stableId, event.getEventTime(), rawPosition, position, down, pressure, type, hovering,
                historical, scrollOffset, scaleFactor, scrollDelta, localPosition);
    }

    /**
     * On ACTION_UP or ACTION_POINTER_UP, the lifted pointer's id is forgotten unless it is
     * flagged, so a mouse keeps its id into the hover that follows. Then, if more ids are tracked
     * than the event has pointers, every id absent from the event is dropped from both maps.
     */
    public final void removeReleasedPointers(MotionEvent event) {
        int actionMasked = event.getActionMasked();
        SparseBooleanArray stylusPointerIds = this.stylusPointerIds;
        SparseLongArray pointerIds = this.pointerIds;
        if (actionMasked == 1 || actionMasked == 6) {
            int pointerId = event.getPointerId(event.getActionIndex());
            if (!stylusPointerIds.get(pointerId, false)) {
                pointerIds.delete(pointerId);
                stylusPointerIds.delete(pointerId);
            }
        }
        if (pointerIds.size() > event.getPointerCount()) {
            // Walks backwards so that removeAt(i) only shifts entries already checked. Example:
            // with 3 entries, removing index 2 leaves indexes 0 and 1 in place.
            for (int i = pointerIds.size() - 1; -1 < i; i--) {
                int pointerId = pointerIds.keyAt(i);
                int pointerCount = event.getPointerCount();
                boolean present = false;
                for (int p = 0; p < pointerCount; p++) {
                    if (event.getPointerId(p) == pointerId) {
                        present = true;
                        break;
                    }
                }
                if (!present) {
                    pointerIds.removeAt(i);
                    stylusPointerIds.delete(pointerId);
                }
            }
        }
    }
}
