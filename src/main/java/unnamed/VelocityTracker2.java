/*
 * Tracks pointer drags along the owner's orientation and reports velocities back to the owner.
 * prepareTracker, resetMeasurement and startTracking each point currentState at a state object
 * that is created on first use and reused after that. addPointerMovement adds up elapsed frame
 * time, records movement and averages recent velocities before calling owner.onVelocity. onFling
 * records the final movement, asks the owner whether to report a fling and clears the history.
 * requireVelocityTracker reports an error until onFling has created the dispatcher, so
 * addPointerMovement relies on an earlier onFling once a movement passes its threshold.
 */
package unnamed;

public final class VelocityTracker2 {
    public final LayoutOwner owner;
    public long lastTimestamp;
    public final HistoryRing horizontalHistory;
    public final HistoryRing verticalHistory;
    /**
     * Sum of the frame-clock deltas since the last onFling, which resets it to 0; it is passed to
     * recordMovement.
     */
    public long accumulatedOffset;
    /**
     * Points at whichever reused state object the last call to prepareTracker, resetMeasurement or
     * startTracking set.
     */
    public TrackerState currentState;
    public TaskDispatcher2 velocityTracker;
    public MeasureTracker measureState;
    public ProgressRecord2 pointerState;
    public FlingState flingState;
    public ExpiringEntry dragState;
    public ScrollPhase scrollState;

    public VelocityTracker2(LayoutOwner owner) {
        this.owner = owner;
        // Packed pair of NaN floats: no previous value yet
        this.lastTimestamp = 0x7fc000007fc00000L;
        HistoryRing horizontal = new HistoryRing(13, false, (byte) 0);
        horizontal.history = new HorizontalHistory();
        this.horizontalHistory = horizontal;
        HistoryRing vertical = new HistoryRing(20, false, (byte) 0);
        vertical.history = new VerticalHistory();
        this.verticalHistory = vertical;
        this.accumulatedOffset = 0;
    }

    public static void prepareTracker(VelocityTracker2 tracker, PointerPosition position, long timestamp, long offset, int flags) {
        // The bit with value 4 in flags drops the offset; flags 4 stores 0 whatever offset was
        // passed.
        long effectiveOffset = (flags & 4) != 0 ? 0L : offset;
        LayoutOwner owner = tracker.owner;

        // The drag state is created once and then reused; only its source and timestamp change on
        // each call.
        ExpiringEntry dragState = tracker.dragState;
        if (dragState == null) {
            dragState = new ExpiringEntry();
            dragState.source = null;
            dragState.timestamp = Long.MAX_VALUE;
            dragState.expired = false;
            tracker.dragState = dragState;
        }
        dragState.source = position;
        dragState.timestamp = timestamp;

        MeasureTracker measureTracker = tracker.measureState;
        Orientation4 orientation = owner.orientation;
        // The measure tracker is likewise created on first use and afterwards updated in place
        // with the owner's current orientation.
        if (measureTracker == null) {
            tracker.measureState = new MeasureTracker(orientation);
            tracker.measureState.offset = effectiveOffset;
        } else {
            measureTracker.orientation = orientation;
            measureTracker.offset = effectiveOffset;
        }

        dragState.expired = false;
        tracker.currentState = dragState;
    }

    /**
     * Sets the fling state back to NotInitialized and invalid on every call, whether the state was
     * just created or reused.
     */
    public final void resetMeasurement() {
        TrackingState initialState;
        FlingState flingState = this.flingState;
        if (flingState == null) {
            initialState = TrackingState.NotInitialized;
            flingState = new FlingState();
            flingState.state = initialState;
            flingState.valid = false;
            this.flingState = flingState;
        }
        flingState.state = TrackingState.NotInitialized;
        flingState.valid = false;
        this.currentState = flingState;
    }

    public final void startTracking(
            PointerPosition pointerState,
            long timestamp,
            MeasureTracker measureTracker
    ) {
        ProgressRecord2 pointerState2 = this.pointerState;
        if (pointerState2 == null) {
            pointerState2 = new ProgressRecord2();
            pointerState2.state = null;
            pointerState2.timestamp = Long.MAX_VALUE;
            this.pointerState = pointerState2;
        }
        pointerState2.state = pointerState;
        pointerState2.timestamp = timestamp;

        // Zeroes the offset of the measure tracker that was passed in, which is this object's
        // measureState only if the caller passes that one.
        long offset = 0;
        measureTracker.offset = offset;

        this.currentState = pointerState2;
    }

    /**
     * Reports an error and returns null while onFling has not yet created the dispatcher.
     */
    public final TaskDispatcher2 requireVelocityTracker() {
        TaskDispatcher2 tracker = this.velocityTracker;
        if (tracker == null) {
            PlateEngineUtils.reportError("Velocity Tracker not initialized.");
            return null;
        }
        return tracker;
    }

    public final void addPointerMovement(PointerPosition position, PointerEventData event, long velocity) {
        LayoutOwner owner = this.owner;
        long now = ArrayUtils2.getFrameClock(owner).now(0L);
        // The delta from now back to lastTimestamp is added only when both isUnspecified checks
        // fail; lastTimestamp is overwritten with now either way.
        if (!OffsetCalculator.isUnspecified(this.lastTimestamp, 9205357640488583168L) && !OffsetCalculator.isUnspecified(now, this.lastTimestamp)) {
            long delta = OffsetCalculator.minus(now, this.lastTimestamp);
            this.accumulatedOffset = OffsetCalculator.plus(this.accumulatedOffset, delta);
        }
        this.lastTimestamp = now;

        ScrollConfig mouseConfig = ModifierDefaults2.SmallSpacing;
        Orientation4 orientation = owner.orientation;
        // Picks the component along the orientation from the packed pair, reading it as float
        // bits: the low 32 bits for vertical, the high 32 bits otherwise.
        float velocity2 = Float.intBitsToFloat((int) (orientation == Orientation4.Vertical ? velocity & 0xFFFFFFFFL : velocity >> 32));
        // A component of 2.0 or less returns early and changes no history; NaN also fails the
        // comparison and returns.
        if (!(Math.abs(velocity2) > 2.0f)) {
            return;
        }
        AnnotationMapper.recordMovement(this.requireVelocityTracker(), position, owner.orientation, event, this.horizontalHistory, this.accumulatedOffset);
        HistoryRing history = this.verticalHistory;
        VerticalHistory verticalHistory = (VerticalHistory) history.history;
        // The vertical history holds at most 3 packed velocities. v1, v2 and v3 fill slots 0 to 2
        // while the index stays 0. Then v4 replaces slot 0, v5 slot 1 and v6 slot 2, and the index
        // wraps back to 0.
        int historySize = 3;
        int count = verticalHistory.count;
        if (count == historySize) {
            // Ring is full: overwrite the slot at the current index
            int historyIndex = history.index;
            history.index = historyIndex + 1;
            if (historyIndex < 0 || historyIndex >= count) {
                CollectionErrors.throwIndexOutOfBounds("Index must be between 0 and size");
                return;
            }
            long[] values = verticalHistory.values;
            long old = values[historyIndex];
            values[historyIndex] = velocity;
        } else {
            verticalHistory.add(velocity);
        }
        if (history.index == historySize) {
            history.index = 0;
        }

        VerticalHistory source = verticalHistory;

        long[] velocities = source.values;
        int size = source.count;
        float totalVx = 0.0f;
        float totalVy = 0.0f;

        // Averages the stored pairs, reading the low 32 bits as x and the high 32 bits as y; x
        // values 3.0, 6.0 and 9.0 give 6.0.
        for (int i = 0; i < size; i++) {
            totalVx += Float.intBitsToFloat((int) (velocities[i] & 0xFFFFFFFFL));
            totalVy += Float.intBitsToFloat((int) (velocities[i] >> 32));
        }

        float avgVx = totalVx / source.count;
        float avgVy = totalVy / source.count;

        // Repacks the averages with y in the high half and x in the low half, the same layout the
        // loop read.
        velocity = ((long) Float.floatToRawIntBits(avgVy) << 32) | (Float.floatToRawIntBits(avgVx) & 0xFFFFFFFFL);
        owner.onVelocity(new TimedValue(velocity, true));
    }

    public final void onFling(PointerPosition position, PointerPosition pointerPosition, PointerEventData pointerEventData, long startVelocity) {
        if (this.velocityTracker == null) {
            this.velocityTracker = new TaskDispatcher2(16, (byte) 0);
        }
        // Resets the accumulated time so the final movement is recorded with 0.
        this.accumulatedOffset = 0;

        AnnotationMapper.recordMovement(this.requireVelocityTracker(), position, this.owner.orientation, pointerEventData, this.horizontalHistory, this.accumulatedOffset);

        long velocity2 = AnnotationMapper.computeOffset(pointerPosition, this.owner.orientation, pointerEventData);

        // The fling velocity is the offset computed for the second position minus startVelocity,
        // both packed values.
        velocity2 = OffsetCalculator.minus(velocity2, startVelocity);

        ProgressState filterState = new ProgressState(1);
        LayoutOwner owner = this.owner;
        Boolean shouldFling = (Boolean) owner.shouldFling.invoke(filterState);

        if (shouldFling) {
            // lastTimestamp is refreshed only when a fling is reported.
            this.lastTimestamp = ArrayUtils2.getFrameClock(owner).now(0L);
            owner.onVelocity(new TimedFling(velocity2));
        }

        // The history is cleared whatever the owner decided, so the next drag averages only its
        // own velocities.
        HistoryRing history = this.verticalHistory;
        history.index = 0;
        ((VerticalHistory) history.history).count = 0;
    }
}
