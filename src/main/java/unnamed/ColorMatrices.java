package unnamed;

import android.graphics.Color;
import android.graphics.ColorMatrix;

/**
 * The colour matrix that maps a black-on-white page onto a theme: white becomes the background
 * colour and black the text colour, greys in between.
 */
public final class ColorMatrices {
    private ColorMatrices() {
    }

    public static ColorMatrix forColors(int backgroundColor, int textColor) {
        float[] m = new float[20];
        int[] bg = {Color.red(backgroundColor), Color.green(backgroundColor), Color.blue(backgroundColor)};
        int[] fg = {Color.red(textColor), Color.green(textColor), Color.blue(textColor)};
        for (int channel = 0; channel < 3; channel++) {
            // out = text + (background - text) * luminance-of-input-channel
            m[channel * 5 + channel] = (bg[channel] - fg[channel]) / 255f;
            m[channel * 5 + 4] = fg[channel];
        }
        m[18] = 1f;
        return new ColorMatrix(m);
    }
}
