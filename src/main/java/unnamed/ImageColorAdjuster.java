/*
 * Builds one Android ColorMatrix from four adjustments and applies it to an ImageView as a colour
 * filter. The steps run as saturation, then contrast, then temperature, then brightness, each
 * chained after the previous one. A value of exactly 1.0 means neutral and skips that step. If
 * every value is neutral, any existing filter is cleared instead.
 */
package unnamed;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

public final class ImageColorAdjuster {
    /**
     * A scratch array of the 4x5 matrix, row by row. It is overwritten by each step before being
     * copied into a ColorMatrix, so later steps may reuse it.
     */
    public final float[] matrixValues = new float[20];
    /**
     * Accumulates the combined transform. It is reset at the start of every applyTo call.
     */
    public final ColorMatrix colorMatrix = new ColorMatrix();
    /**
     * Holds the single-step matrix for contrast, temperature and brightness before it is
     * post-concatenated onto colorMatrix.
     */
    public final ColorMatrix tempMatrix = new ColorMatrix();
    public float brightness = 1.0f;
    public float saturation = 1.0f;
    public float contrast = 1.0f;
    public float temperature = 1.0f;

    /**
     * Not thread-safe, because all calls share the same scratch array and matrices.
     */
    public final void applyTo(ImageView imageView) {
        // Without this reset, the effects of earlier calls would compound.
        this.colorMatrix.reset();
        boolean changed = false;
        // Blends each channel toward luminance-weighted gray. With saturation 0, every row becomes
        // the gray weights (0.2999, 0.587, 0.114), which gives greyscale. Values above 1 push the
        // colours apart.
        if (this.saturation != 1.0f) {
            float f = 1.0f - this.saturation;
            float redGray = 0.2999f * f;
            float greenGray = 0.587f * f;
            float blueGray = 0.114f * f;
            float[] fArr = this.matrixValues;
            fArr[0] = this.saturation + redGray;
            fArr[1] = greenGray;
            fArr[2] = blueGray;
            fArr[3] = 0.0f;
            fArr[4] = 0.0f;
            fArr[5] = redGray;
            fArr[6] = this.saturation + greenGray;
            fArr[7] = blueGray;
            fArr[8] = 0.0f;
            fArr[9] = 0.0f;
            fArr[10] = redGray;
            fArr[11] = greenGray;
            fArr[12] = blueGray + this.saturation;
            fArr[13] = 0.0f;
            fArr[14] = 0.0f;
            fArr[15] = 0.0f;
            fArr[16] = 0.0f;
            fArr[17] = 0.0f;
            // Alpha passes through unchanged.
            fArr[18] = 1.0f;
            fArr[19] = 0.0f;
            // Here set is used instead of concat because colorMatrix is still the identity after
            // the reset.
            this.colorMatrix.set(fArr);
            changed = true;
        }
        if (this.contrast != 1.0f) {
            ColorMatrix colorMatrix2 = this.tempMatrix;
            float scale = this.contrast;
            // This scales R, G and B by the same factor with no offset, so it multiplies the
            // channels rather than pivoting around mid-gray. Alpha stays at 1.
            colorMatrix2.setScale(scale, scale, scale, 1.0f);
            this.colorMatrix.postConcat(this.tempMatrix);
            changed = true;
        }
        if (this.temperature != 1.0f) {
            // Zero or negative temperature is clamped to 0.01 so the division stays finite. hundredsOfKelvin =
            // 50 / temperature: 1.0 gives 50, 0.5 gives 100.
            float max = this.temperature <= 0.0f ? 0.01f : this.temperature;
            float hundredsOfKelvin = (5000.0f / max) / 100.0f;
            float green;
            float red;
            // Above 66, meaning temperature below about 0.76, red and green follow power curves
            // and blue stays at 255. For temperature 0.5 (100): d is 40, red is about 202, green
            // about 218, blue 255. Dividing by the reference values gives about 0.79, 0.96 and
            // 1.24, a cooler tint.
            if (hundredsOfKelvin > 66.0f) {
                double d = hundredsOfKelvin - 60.0f;
                red = ((float) Math.pow(d, -0.13320475816726685d)) * 329.69873f;
                green = ((float) Math.pow(d, -0.07551485300064087d)) * 288.12216f;
            } else {
                // At 66 or below, red is fixed at 255 and green follows a log curve. For
                // temperature 2.0 (25): green is about 159, blue about 70. The final scales are
                // about 1.0, 0.70 and 0.34, a warmer tint.
                green = (((float) Math.log((double) hundredsOfKelvin)) * 99.4708f) - 161.11957f;
                red = 255.0f;
            }
            // Blue is 255 at hundredsOfKelvin of 66 and above, 0 at 19 and below, and follows a log curve in
            // between.
            float blue = hundredsOfKelvin < 66.0f ? hundredsOfKelvin > 19.0f ? (((float) Math.log((double) (hundredsOfKelvin - 10.0f))) * 138.51773f) - 305.0448f : 0.0f : 255.0f;
            // Each curve result is clamped to 0..255 before the division, so an out-of-range value
            // cannot produce a negative or oversized scale.
            float clampedRed = Math.min(255.0f, Math.max(red, 0.0f));
            float clampedGreen = Math.min(255.0f, Math.max(green, 0.0f));
            float clampedBlue = Math.min(255.0f, Math.max(blue, 0.0f));
            // These are the channel values at hundredsOfKelvin = 50, which is temperature 1.0: red 255, green
            // about 228, blue about 206. Dividing by them keeps that point near identity.
            float log22 = (((float) Math.log(50.0d)) * 99.4708f) - 161.11957f;
            float log32 = (((float) Math.log(40.0d)) * 138.51773f) - 305.0448f;
            float min22 = Math.min(255.0f, Math.max(255.0f, 0.0f));
            float min32 = Math.min(255.0f, Math.max(log22, 0.0f));
            float min42 = clampedBlue / Math.min(255.0f, Math.max(log32, 0.0f));
            float[] fArr22 = this.matrixValues;
            // The matrix is purely diagonal, so each channel is scaled independently with no
            // cross-channel mixing.
            fArr22[0] = clampedRed / min22;
            fArr22[1] = 0.0f;
            fArr22[2] = 0.0f;
            fArr22[3] = 0.0f;
            fArr22[4] = 0.0f;
            fArr22[5] = 0.0f;
            fArr22[6] = clampedGreen / min32;
            fArr22[7] = 0.0f;
            fArr22[8] = 0.0f;
            fArr22[9] = 0.0f;
            fArr22[10] = 0.0f;
            fArr22[11] = 0.0f;
            fArr22[12] = min42;
            fArr22[13] = 0.0f;
            fArr22[14] = 0.0f;
            fArr22[15] = 0.0f;
            fArr22[16] = 0.0f;
            fArr22[17] = 0.0f;
            fArr22[18] = 1.0f;
            fArr22[19] = 0.0f;
            this.tempMatrix.set(fArr22);
            this.colorMatrix.postConcat(this.tempMatrix);
            changed = true;
        }
        // This is a plain uniform scale of R, G and B. For example, 1.5 multiplies each channel by
        // 1.5. Alpha is kept at 1.
        if (this.brightness != 1.0f) {
            ColorMatrix colorMatrix3 = this.tempMatrix;
            float[] fArr3 = this.matrixValues;
            float scale = this.brightness;
            fArr3[0] = scale;
            fArr3[1] = 0.0f;
            fArr3[2] = 0.0f;
            fArr3[3] = 0.0f;
            fArr3[4] = 0.0f;
            fArr3[5] = 0.0f;
            fArr3[6] = scale;
            fArr3[7] = 0.0f;
            fArr3[8] = 0.0f;
            fArr3[9] = 0.0f;
            fArr3[10] = 0.0f;
            fArr3[11] = 0.0f;
            fArr3[12] = scale;
            fArr3[13] = 0.0f;
            fArr3[14] = 0.0f;
            fArr3[15] = 0.0f;
            fArr3[16] = 0.0f;
            fArr3[17] = 0.0f;
            fArr3[18] = 1.0f;
            fArr3[19] = 0.0f;
            colorMatrix3.set(fArr3);
            this.colorMatrix.postConcat(this.tempMatrix);
            changed = true;
        }
        // changed is true when at least one of the four values differs from 1.0.
        if (changed) {
            imageView.setColorFilter(new ColorMatrixColorFilter(this.colorMatrix));
        } else {
            imageView.clearColorFilter();
        }
    }
}
