/*
 * Timeline wrapper that hides one window uid and one period uid of the wrapped timeline behind
 * fixed placeholders. Matching windows report Window2.DEFAULT_UID, and matching periods report
 * PLACEHOLDER_UID. Lookups by PLACEHOLDER_UID are mapped back to the real period uid so the
 * wrapped timeline can still resolve them.
 */
package unnamed;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.ForwardingTimeline;
import java.util.Objects;

public final class UidReplacingTimeline extends ForwardingTimeline {
    public final Object windowUid;
    public final Object periodUid;
    public static final Object PLACEHOLDER_UID = new Object();

    public UidReplacingTimeline(Timeline delegate, Object windowUid, Object periodUid) {
        super(delegate);
        this.windowUid = windowUid;
        this.periodUid = periodUid;
    }

    @Override
    public final int getIndexOfPeriod(Object uid) {
        // This is an identity check, not equals; with no stored period uid, the placeholder is
        // passed through unchanged.
        return timeline.getIndexOfPeriod(PLACEHOLDER_UID == uid ? (periodUid != null ? periodUid : uid) : uid);
    }

    @Override
    public final TimelinePeriod getPeriod(int periodIndex, TimelinePeriod period, boolean setIds) {
        timeline.getPeriod(periodIndex, period, setIds);
        // The uid is replaced only when ids were requested; with setIds false, the period is
        // returned as the delegate filled it.
        if (Objects.equals(period.uid, periodUid) && setIds) {
            period.uid = PLACEHOLDER_UID;
        }
        return period;
    }

    @Override
    public final Object getUidOfPeriod(int index) {
        Object uid = timeline.getUidOfPeriod(index);
        return Objects.equals(uid, periodUid) ? PLACEHOLDER_UID : uid;
    }

    @Override
    public final Window2 getWindow(int index, Window2 parent, long defaultPositionMs) {
        timeline.getWindow(index, parent, defaultPositionMs);
        if (Objects.equals(parent.uid, windowUid)) {
            parent.uid = Window2.DEFAULT_UID;
        }
        return parent;
    }
}
