/*
 * Shows a list of queue entries, plus an optional placeholder entry after them, as a timeline with
 * one window and one period per entry. Windows and periods both look up their entry through
 * getItem, which serves the placeholder at the index just past the list. insertItems returns a new
 * timeline that keeps the same placeholder. Lookups by uid throw.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

public final class PlaylistTimeline extends MediaTimeline {
    public static final PlaylistTimeline EMPTY;
    public static final Object UID;
    public final ControllerInfoList items;
    public final QueueEntry placeholder;

    static {
        ControllerInfoListIterator emptyIterator = ControllerInfoList.EMPTY_ITERATOR;
        // EMPTY has no items and no placeholder, so it has zero windows.
        EMPTY = new PlaylistTimeline(ImmutableObjectArrayList.EMPTY, null);
        UID = new Object();
    }

    public PlaylistTimeline(ControllerInfoList items, QueueEntry metadata) {
        this.items = items;
        this.placeholder = metadata;
    }

    @Override
    public final int indexOf(Object object) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final int getWindowCount() {
        // A placeholder, when present, adds one: three items plus a placeholder give four windows.
        return this.items.size() + (this.placeholder == null ? 0 : 1);
    }

    @Override
    public final int getPeriodCount() {
        return getWindowCount();
    }

    @Override
    public final Object getUid(int index) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Window2 getWindow(int index, Window2 window, long defaultPositionProjectedMs) {
        QueueEntry metadata = getItem(index);
        MediaItem2 mediaItem = metadata.mediaItem;
        // The window and its single period both take their duration from the entry's durationMs
        // converted to microseconds, and window i spans only period i.
        long durationUs = BundleUtils.toMicros(metadata.durationMs);
        window.set(
                UID,
                mediaItem,
                null,
                -9223372036854775807L,
                -9223372036854775807L,
                -9223372036854775807L,
                true,
                false,
                null,
                0L,
                durationUs,
                index,
                index,
                0L);
        return window;
    }

    @Override
    public final Period2 getPeriod(int index, Period2 period, boolean setIds) {
        QueueEntry metadata = getItem(index);
        Long id = metadata.id;
        long durationUs = BundleUtils.toMicros(metadata.durationMs);
        // The period uid is the entry's id.
        period.set(
                id,
                null,
                index,
                durationUs,
                0L,
                AdState.NONE,
                false);
        return period;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(items, placeholder);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PlaylistTimeline)) return false;
        PlaylistTimeline other = (PlaylistTimeline) o;
        return Objects.equals(items, other.items) && Objects.equals(placeholder, other.placeholder);
    }

    public final PlaylistTimeline insertItems(int fromIndex, List toList) {
        ControllerInfoListBuilder b = new ControllerInfoListBuilder(4);

        // The result is the items before fromIndex, then toList, then the rest. Items A, B, C with
        // fromIndex 1 and toList X give A, X, B, C.
        b.addAll(items.subList(0, fromIndex));
        for (int i = 0; i < toList.size(); i++) {
            MediaItem2 mediaItem = (MediaItem2) toList.get(i);
            QueueEntry entry = new QueueEntry(mediaItem, -1L, -9223372036854775807L);
            b.add(entry);
        }
        b.addAll(items.subList(fromIndex, items.size()));
        return new PlaylistTimeline(
                b.build(),
                this.placeholder);
    }

    /**
     * Returns the id of item i, or -1 when i is outside the item list. The placeholder is not
     * consulted, so i equal to the item count gives -1 even when one exists.
     */
    public final long getStartPositionUs(int i) {
        if (i < 0 || i >= this.items.size()) {
            return -1L;
        }
        return ((QueueEntry) this.items.get(i)).id;
    }

    public final QueueEntry getItem(int index) {
        QueueEntry metadata;
        // An index equal to the item count returns the placeholder when one is set; every other
        // index goes to the item list.
        if (index == this.items.size() && (metadata = this.placeholder) != null) {
            return metadata;
        }
        return (QueueEntry) this.items.get(index);
    }
}
