/*
 * Builds a two-color radial gradient shader. The first color comes from colorSource.color and the
 * second from secondColor. The radius is three quarters of the float packed in the size's low 32
 * bits. The center comes from OffsetUtils.range over half the size.
 */
package unnamed;

import android.graphics.RadialGradient;
import android.graphics.Shader;

import java.util.List;

public final class RadialBrush extends GradientShaderBrush {
    public final PlayerParams colorSource;
    public final long secondColor;

    public RadialBrush(PlayerParams playerParams, long color) {
        this.colorSource = playerParams;
        this.secondColor = color;
    }

    @Override
    public final Shader createShader(long size) {
        ColorValue[] colorValues = new ColorValue[2];
        colorValues[0] = new ColorValue(this.colorSource.color);
        colorValues[1] = new ColorValue(this.secondColor);
        List colors = ListUtils.listOf(colorValues);
        // The low 32 bits of the packed size hold a float; a value of 400f gives a radius of 300f.
        int heightBits = (int) (size & 0xffffffffL);
        float radius = Float.intBitsToFloat(heightBits) * 0.75f;
        long halveSize = SizeUtils.halveSize(size);
        long center = OffsetUtils.range(Float.intBitsToFloat(heightBits) * 0.75f, 1, halveSize);
        // The color list is checked first, and its transparent count then shapes both the color
        // array and the stop array.
        GradientColors.validate(colors);
        int transparentCount = GradientColors.countTransparent(colors);
        // The packed center is unpacked as two floats: the high 32 bits give x and the low 32 bits
        // give y.
        return new RadialGradient(Float.intBitsToFloat((int) (center >> 32)), Float.intBitsToFloat((int) (center & 0xffffffffL)),
                radius, GradientColors.toColorArray(transparentCount, colors), GradientColors.toStopArray(transparentCount, colors), DiffCallbackBase.getTileMode(0));
    }
}
