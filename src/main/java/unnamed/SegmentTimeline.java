/*
 * Keeps sync points sorted by start time and answers time queries over them: which items are
 * current, the next and previous start or end around a time, and which leading points can be
 * dropped. An end of -9223372036854775807 marks an open-ended point. add keeps the ordering that
 * every search method relies on. The same list also feeds keyframe animation creation through its
 * first entry.
 */
package unnamed;

import com.google.common.base.Preconditions;
import java.util.ArrayList;
import java.util.List;

public final class SegmentTimeline implements SegmentIndex, SegmentView {

    public final ArrayList entries;

    public SegmentTimeline() {
        this.entries = new ArrayList<>();
    }

    /**
     * The given list is kept, not copied, and must already be sorted by startTime for the searches
     * to hold.
     */
    public SegmentTimeline(ArrayList entries) {
        this.entries = entries;
    }

    @Override
    public long nextBoundary(long time) {
        ArrayList list = this.entries;
        if (list.isEmpty()) {
            return Long.MIN_VALUE;
        }
        if (time < ((SyncPoint) list.get(0)).startTime) {
            return ((SyncPoint) list.get(0)).startTime;
        }
        for (int i = 1; i < list.size(); i++) {
            long start = ((SyncPoint) list.get(i)).startTime;
            if (time < start) {
                long previousEnd = ((SyncPoint) list.get(i - 1)).endTime;
                // With entries [0,5) and [10,open), time 3 returns the end 5 and time 7 returns
                // the start 10.
                return (previousEnd == -9223372036854775807L || previousEnd <= time || previousEnd >= start) ? start : previousEnd;
            }
        }
        long lastEnd = ((SyncPoint) ImageUrlBuilder.last(list)).endTime;
        // Past the last start, only a pending end counts; with none, Long.MIN_VALUE signals that
        // no later boundary exists.
        return (lastEnd == -9223372036854775807L || time >= lastEnd) ? Long.MIN_VALUE : lastEnd;
    }

    @Override
    public boolean add(SyncPoint point, long time) {
        long start = point.startTime;
        Preconditions.checkArgument(start != -9223372036854775807L);
        long end = point.endTime;
        boolean activeNow = start <= time && (end == -9223372036854775807L || time < end);
        ArrayList list = this.entries;
        int index = list.size() - 1;
        while (true) {
            if (index < 0) {
                list.add(0, point);
                break;
            } else if (start >= ((SyncPoint) list.get(index)).startTime) {
                list.add(index + 1, point);
                break;
            } else {
                // A point already listed that starts later but has begun by time takes precedence,
                // so the new point is not reported as current.
                if (((SyncPoint) list.get(index)).startTime <= time) {
                    activeNow = false;
                }
                index--;
            }
        }
        return activeNow;
    }

    @Override
    public ControllerInfoList itemsAt(long time) {
        // countUpTo gives how many points start at or before time, and the last of them is the
        // only candidate.
        int index = countUpTo(time);
        if (index == 0) {
            ControllerInfoMarker marker = ControllerInfoList.MARKER;
            return ImmutableObjectArrayList.EMPTY;
        }
        index--;
        SyncPoint point = (SyncPoint) this.entries.get(index);
        long end = point.endTime;
        if (end != -9223372036854775807L && time >= end) {
            ControllerInfoMarker marker = ControllerInfoList.MARKER;
            return ImmutableObjectArrayList.EMPTY;
        }
        return point.items;
    }

    @Override
    public void clear() {
        this.entries.clear();
    }

    @Override
    public long previousBoundary(long time) {
        ArrayList list = this.entries;
        if (!list.isEmpty() && time >= ((SyncPoint) list.get(0)).startTime) {
            for (int i = 1; i < list.size(); i++) {
                long start = ((SyncPoint) list.get(i)).startTime;
                if (time == start) {
                    return start;
                }
                if (time < start) {
                    SyncPoint previous = (SyncPoint) list.get(i - 1);
                    long previousEnd = previous.endTime;
                    // With the same entries, time 7 gives 5, time 3 gives 0, and a time equal to a
                    // start returns that start.
                    return (previousEnd == -9223372036854775807L || previousEnd > time) ? previous.startTime : previousEnd;
                }
            }
            SyncPoint last = (SyncPoint) ImageUrlBuilder.last(list);
            long lastEnd = last.endTime;
            return (lastEnd == -9223372036854775807L || time < lastEnd) ? last.startTime : lastEnd;
        }
        return -9223372036854775807L;
    }

    @Override
    public void discardBefore(long time) {
        int index = countUpTo(time);
        if (index != 0) {
            ArrayList list = this.entries;
            long end = ((SyncPoint) list.get(index - 1)).endTime;
            // The last point starting by time survives if it has no end or ends at or after time.
            // At time 7, [0,5),[10,open) loses [0,5); at time 3 nothing changes.
            list.subList(0, end == -9223372036854775807L || end >= time ? index - 1 : index).clear();
        }
    }

    public int countUpTo(long time) {
        for (int i = 0; i < this.entries.size(); i++) {
            if (time < ((SyncPoint) this.entries.get(i)).startTime) {
                return i;
            }
        }
        return this.entries.size();
    }

    @Override
    public KeyframeAnimationBase createAnimation() {
        ArrayList list = this.entries;
        // At least one entry is needed. A fixed first entry selects the discrete animation;
        // otherwise the list animation is used.
        if (((KeyframeEntry) list.get(0)).isFixed()) {
            return new DiscreteKeyframeAnimation(1, list);
        }
        return new ListKeyframeAnimation(list);
    }

    @Override
    public List getEntries() {
        return this.entries;
    }

    @Override
    public boolean isStatic() {
        ArrayList list = this.entries;
        // The timeline counts as static only with exactly one entry, and that entry is fixed.
        return list.size() == 1 && ((KeyframeEntry) list.get(0)).isFixed();
    }
}
