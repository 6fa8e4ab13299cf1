/*
 * Immutable key built from a non-empty name, two non-null AudioTrackInfo values and two int
 * limits, with equals and hashCode based on all five fields.
 */
package unnamed;

import com.google.common.base.Preconditions;
import android.text.TextUtils;

public final class TraceKey {
    public final String name;
    public final AudioTrackInfo firstValue;
    public final AudioTrackInfo secondValue;
    public final int firstLimit;
    public final int secondLimit;

    public TraceKey(String name, AudioTrackInfo firstValue, AudioTrackInfo secondValue, int firstLimit, int secondLimit) {
        // At most one limit may be non-zero. For example, limits 0 and 5 pass, while 3 and 5 throw
        // IllegalArgumentException.
        Preconditions.checkArgument(firstLimit == 0 || secondLimit == 0);
        Preconditions.checkArgument(!TextUtils.isEmpty(name));
        this.name = name;
        // getClass() makes a null value throw NullPointerException.
        firstValue.getClass();
        this.firstValue = firstValue;
        secondValue.getClass();
        this.secondValue = secondValue;
        this.firstLimit = firstLimit;
        this.secondLimit = secondLimit;
    }

    @Override
    public final boolean equals(Object object) {
        boolean b;
        if (this == object) {
            b = true;
        } else if (object != null && TraceKey.class == object.getClass()) {
            TraceKey traceKey = (TraceKey) object;
            b = firstLimit == traceKey.firstLimit && secondLimit == traceKey.secondLimit && name.equals(traceKey.name) && firstValue.equals(traceKey.firstValue) && secondValue.equals(traceKey.secondValue);
        } else {
            b = false;
        }
        return b;
    }

    @Override
    public final int hashCode() {
        // Starts from 527 + firstLimit. For example, limits 0 and 5 give (527 * 31 + 5) * 31 =
        // 506602 before name, firstValue and secondValue are folded in.
        return secondValue.hashCode() + (firstValue.hashCode() + HashUtils.addStringHash(((firstLimit + 527) * 31 + secondLimit) * 31, 31, name)) * 31;
    }
}
