/*
 * A length given as a float and an int unit code. Codes 1 to 9 print as px through percent.
 * toPixels and resolve first map the unit through AnalyticsTracker3.classify and convert at 96 per
 * unit for case 3. resolve also scales by the paint text size in context's StyleData, or by
 * viewport width. resolveHeight and resolveDiagonal treat unit 9 against the viewport height or a
 * scaled diagonal. resolvePercentOf treats unit 9 against a base the caller gives. The viewport is
 * viewportSize, or else fallbackSize; if neither is set, the raw value is returned.
 */
package unnamed;

public final class CssLength implements Cloneable {
    public final float value;
    public final int unit;

    public CssLength(int unit, float value) {
        this.value = value;
        this.unit = unit;
    }

    /**
     * Defaults to unit 1, which toString prints as px.
     */
    public CssLength(float value) {
        this.value = value;
        this.unit = 1;
    }

    public final float resolveDiagonal(CodecInfo context) {
        if (this.unit == 9) {
            StyleData current = (StyleData) context.style;
            Size2 vp = current.viewportSize;
            if (vp == null) {
                vp = current.fallbackSize;
            }
            float pct = this.value;
            if (vp == null) {
                return pct;
            }
            float width = vp.width;
            float height = vp.height;
            // Divides the diagonal by the square root of 2. For a 300 by 400 viewport the diagonal
            // is 500 and the dimension is about 353.55, so 10 gives about 35.36. When width equals
            // height, the width is used directly.
            float dimension = width != height ? (float) (Math.sqrt((height * height) + (width * width)) / 1.414213562373095) : width;
            return (pct * dimension) / 100.0f;
        }
        return resolve(context);
    }

    public final float resolvePercentOf(CodecInfo context, float base) {
        // Only unit 9 uses base, so 50 with base 200 gives 100; any other unit ignores base and
        // goes through resolve.
        return this.unit == 9 ? (this.value * base) / 100.0f : resolve(context);
    }

    public final float toPixels() {
        // The cases match classify's result, not the raw unit code.
        int classify = AnalyticsTracker3.classify(this.unit);
        float value = this.value;
        switch (classify) {
            case 3:
                // Each conversion starts from 96 per unit. Case 4 divides by 2.54, so 2.54 gives
                // 96. Case 5 divides by 25.4, so 1 gives about 3.78. Cases 6 and 7 divide by 72
                // and by 6.
                return value * 96.0f;
            case 0:
            case 1:
            case 2:
            case 8:
            default:
                // Results 0, 1, 2 and 8, and any unknown result, come back unconverted.
                return value;
            case 4:
                return (value * 96.0f) / 2.54f;
            case 5:
                return (value * 96.0f) / 25.4f;
            case 6:
                return (value * 96.0f) / 72.0f;
            case 7:
                return (value * 96.0f) / 6.0f;
        }
    }

    public final float resolve(CodecInfo context) {
        int classify = AnalyticsTracker3.classify(this.unit);
        float value = this.value;
        switch (classify) {
            case 1:
                // Multiplies by the paint text size; with a size of 16, a value of 2 gives 32, and
                // case 2 below gives 16.
                return ((StyleData) context.style).paint.getTextSize() * value;
            case 2:
                return (((StyleData) context.style).paint.getTextSize() / 2.0f) * value;
            case 3:
                // Throws NullPointerException for a null context, even though the result does not
                // depend on it.
                context.getClass();
                return 96.0f * value;
            case 4:
                context.getClass();
                return (96.0f * value) / 2.54f;
            case 5:
                context.getClass();
                return (96.0f * value) / 25.4f;
            case 6:
                context.getClass();
                return (96.0f * value) / 72.0f;
            case 7:
                context.getClass();
                return (96.0f * value) / 6.0f;
            case 8:
                StyleData styleData = (StyleData) context.style;
                Size2 intrinsics = styleData.viewportSize;
                if (intrinsics == null) {
                    intrinsics = styleData.fallbackSize;
                }
                if (intrinsics == null) {
                    return value;
                }
                // A share of viewport width; 50 with a width of 800 gives 400.
                return (value * intrinsics.width) / 100.0f;
            default:
                return value;
        }
    }

    public final float resolveHeight(CodecInfo context) {
        if (this.unit == 9) {
            StyleData current = (StyleData) context.style;
            Size2 vp = current.viewportSize;
            if (vp == null) {
                vp = current.fallbackSize;
            }
            float pct = this.value;
            // A share of viewport height; 25 with a height of 600 gives 150.
            return vp == null ? pct : (pct * vp.height) / 100.0f;
        }
        return resolve(context);
    }

    public final boolean isNegative() {
        return this.value < 0.0f;
    }

    public final boolean isZero() {
        return this.value == 0.0f;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // Value then unit name with no space, for example 1.5em; an unknown code gives 1.5null.
        sb.append(String.valueOf(this.value));
        String unitStr;
        switch (this.unit) {
            case 1:
                unitStr = "px";
                break;
            case 2:
                unitStr = "em";
                break;
            case 3:
                unitStr = "ex";
                break;
            case 4:
                unitStr = "in";
                break;
            case 5:
                unitStr = "cm";
                break;
            case 6:
                unitStr = "mm";
                break;
            case 7:
                unitStr = "pt";
                break;
            case 8:
                unitStr = "pc";
                break;
            case 9:
                unitStr = "percent";
                break;
            default:
                unitStr = "null";
                break;
        }
        sb.append(unitStr);
        return sb.toString();
    }

}
