/*
 * Frame timing record that adds total frame duration and overrun, both in nanoseconds, to the base
 * frame data. It includes both values in equality, hashing and its text form.
 */
package unnamed;

import java.util.ArrayList;

public final class FrameData2 extends BaseFrameData {
    public long frameDurationTotalNanos;
    public long frameOverrunNanos;

    public FrameData2(ArrayList arrayList) {
        super(arrayList);
    }

    @Override
    public final boolean equals(Object obj) {
        // Also requires the base fields to be equal, through super.equals.
        if (obj instanceof FrameData2 && super.equals(obj)) {
            FrameData2 data2 = (FrameData2) obj;
            return this.frameDurationTotalNanos == data2.frameDurationTotalNanos && this.frameOverrunNanos == data2.frameOverrunNanos;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Computes overrun hash + 31 × total hash + 31 × base hash. For hashes 1, 2 and 3 the
        // result is 1 + 62 + 93 = 156.
        return Long.hashCode(this.frameOverrunNanos) + (Long.hashCode(this.frameDurationTotalNanos) * 31 + super.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // The text starts with "FrameData", not "FrameData2", and closes with ')' after the states
        // list.
        StringBuilder builder = new StringBuilder("FrameData(frameStartNanos=");
        builder.append(this.frameStartNanos);
        builder.append(", frameDurationUiNanos=");
        builder.append(this.frameDurationUiNanos);
        builder.append(", frameDurationCpuNanos=");
        builder.append(this.frameDurationCpuNanos);
        builder.append(", frameDurationTotalNanos=");
        builder.append(this.frameDurationTotalNanos);
        builder.append(", frameOverrunNanos=");
        builder.append(this.frameOverrunNanos);
        builder.append(", isJank=");
        builder.append(this.isJank);
        builder.append(", states=");
        return StringHelpers.appendAndClose(builder, this.states, ')');
    }
}
