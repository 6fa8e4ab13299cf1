/*
 * A final-field record of one pointer's input event. It offers value equality over all thirteen
 * fields, a hash that mixes them in declaration order and a readable toString. The id and offsets
 * are compared and printed through their helper types rather than as plain longs.
 */
package unnamed;

import java.util.ArrayList;

public final class PointerInputEventData {
    public final long pointerId;
    public final long uptime;
    public final long positionOnScreen;
    public final long position;
    public final boolean down;
    /**
     * Float fields are compared with Float.compare, so NaN equals NaN and 0.0f differs from -0.0f.
     */
    public final float pressure;
    public final int type;
    public final boolean activeHover;
    /**
     * The list is held by reference and compared with ArrayList.equals, so two events match only
     * when their historical lists hold equal elements in the same order.
     */
    public final ArrayList historical;
    public final long scrollDelta;
    public final float scaleGestureFactor;
    public final long panGestureOffset;
    public final long originalEventPosition;

    public PointerInputEventData(long pointerId, long uptime, long positionOnScreen, long position, boolean down, float pressure, int type, boolean activeHover, ArrayList historical, long scrollDelta, float scaleGestureFactor, long panGestureOffset, long originalEventPosition) {
        this.pointerId = pointerId;
        this.uptime = uptime;
        this.positionOnScreen = positionOnScreen;
        this.position = position;
        this.down = down;
        this.pressure = pressure;
        this.type = type;
        this.activeHover = activeHover;
        this.historical = historical;
        this.scrollDelta = scrollDelta;
        this.scaleGestureFactor = scaleGestureFactor;
        this.panGestureOffset = panGestureOffset;
        this.originalEventPosition = originalEventPosition;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof PointerInputEventData) {
            PointerInputEventData pointerInputEventData = (PointerInputEventData) other;
            // Fields are checked in declaration order, and the first mismatch ends the check. The
            // last two offsets are tested in the return.
            if (PointerIds.areEqual(this.pointerId, pointerInputEventData.pointerId) && this.uptime == pointerInputEventData.uptime && OffsetCalculator.areEqual(this.positionOnScreen, pointerInputEventData.positionOnScreen) && OffsetCalculator.areEqual(this.position, pointerInputEventData.position) && this.down == pointerInputEventData.down && Float.compare(this.pressure, pointerInputEventData.pressure) == 0 && this.type == pointerInputEventData.type && this.activeHover == pointerInputEventData.activeHover && this.historical.equals(pointerInputEventData.historical) && OffsetCalculator.areEqual(this.scrollDelta, pointerInputEventData.scrollDelta) && Float.compare(this.scaleGestureFactor, pointerInputEventData.scaleGestureFactor) == 0) {
                return OffsetCalculator.areEqual(this.panGestureOffset, pointerInputEventData.panGestureOffset) && OffsetCalculator.areEqual(this.originalEventPosition, pointerInputEventData.originalEventPosition);
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order through the mix helpers, with 31 as the multiplier
        // argument, starting from Long.hashCode(pointerId) * 31. The hash of originalEventPosition
        // is added at the end with no further multiplier.
        int withPressure = FloatHashing.mixFloat(BooleanHashing.mixBoolean(HashUtils.mixLong(HashUtils.mixLong(HashUtils.mixLong(Long.hashCode(this.pointerId) * 31, 31, this.uptime), 31, this.positionOnScreen), 31, this.position), 31, this.down), this.pressure, 31);
        int withHover = BooleanHashing.mixBoolean(IntHashing.mixInt(this.type, withPressure, 31), 31, this.activeHover);
        int withPan = HashUtils.mixLong(FloatHashing.mixFloat(HashUtils.mixLong(ObjectHashing.mixObject(this.historical, withHover, 31), 31, this.scrollDelta), this.scaleGestureFactor, 31), 31, this.panGestureOffset);
        return Long.hashCode(this.originalEventPosition) + withPan;
    }

    @Override
    public final String toString() {
        // The type is printed through PointerTypes and the id and offsets through their asString
        // helpers, while historical uses the list's own toString.
        return "PointerInputEventData(id=" + PointerIds.asString(this.pointerId) + ", uptime=" + this.uptime + ", positionOnScreen=" + OffsetCalculator.asString(this.positionOnScreen) + ", position=" + OffsetCalculator.asString(this.position) + ", down=" + this.down + ", pressure=" + this.pressure + ", type=" + PointerTypes.asString(this.type) + ", activeHover=" + this.activeHover + ", historical=" + this.historical + ", scrollDelta=" + OffsetCalculator.asString(this.scrollDelta) + ", scaleGestureFactor=" + this.scaleGestureFactor + ", panGestureOffset=" + OffsetCalculator.asString(this.panGestureOffset) + ", originalEventPosition=" + OffsetCalculator.asString(this.originalEventPosition) + ")";
    }
}
