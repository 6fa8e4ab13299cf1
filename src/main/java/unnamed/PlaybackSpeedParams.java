/*
 * Immutable speed and pitch pair with exact value equality, a derived speed in thousandths, and
 * base-36 field keys.
 */
package unnamed;

import java.util.Locale;

public final class PlaybackSpeedParams
{
    public static final String FIELD_PITCH;
    public static final String FIELD_SPEED;
    public static final PlaybackSpeedParams DEFAULT;
    public final float pitch;
    public final float speed;
    public final int speedMillis;
    
    static {
        String v = dlh.a;
        // Base-36 text of 0 and 1 gives the keys "0" and "1".
        FIELD_SPEED = Integer.toString(0, 36);
        FIELD_PITCH = Integer.toString(1, 36);
        // The default has speed 1 and pitch 1, through the one-argument constructor.
        DEFAULT = new PlaybackSpeedParams(1.0f);
    }
    
    public PlaybackSpeedParams(final float n) {
        this(n, 1.0f);
    }
    
    public PlaybackSpeedParams(final float speed, final float pitch) {
        // Both values must be above zero; each test goes to kzg.w before any field is set.
        kzg.w(speed > 0.0f);
        kzg.w(pitch > 0.0f);
        this.speed = speed;
        this.pitch = pitch;
        // Speed times 1000, rounded, e.g. 1.25 gives 1250 and 0.3333 gives 333.
        this.speedMillis = Math.round(speed * 1000.0f);
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o != null && PlaybackSpeedParams.class == o.getClass()) {
            final PlaybackSpeedParams playbackSpeedParams = (PlaybackSpeedParams)o;
            // Raw floats are compared exactly, so 1.0 and 1.0001 differ; speedMillis derives from
            // speed and is not compared.
            return this.speed == playbackSpeedParams.speed && this.pitch == playbackSpeedParams.pitch;
        }
        return false;
    }
    
    @Override
    public final int hashCode() {
        // 527 is 17 times 31, seeding a multiply-by-31 combination of both fields' raw float bits.
        return (Float.floatToRawIntBits(this.speed) + 527) * 31 + Float.floatToRawIntBits(this.pitch);
    }
    
    @Override
    public final String toString() {
        final String ignored = dlh.a;
        return String.format(Locale.US, "PlaybackParameters(speed=%.2f, pitch=%.2f)", this.speed, this.pitch);
    }
}
