/*
 * OutlineStyle subclass with a shared LARGE instance built from 24, 40 and 40.
 */
package unnamed;

public final class StandardOutlineLarge extends OutlineStyle {
    public static final StandardOutlineLarge LARGE = new StandardOutlineLarge(24.0f, 40.0f, 40.0f);

    public StandardOutlineLarge(float f, float f2, float f3) {
        super(f, f2, f3);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any StandardOutlineLarge equals any other whatever floats reached the base, which keeps
        // equals consistent with the constant hash code.
        if (obj instanceof StandardOutlineLarge) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return -1133507799;
    }

    @Override
    public final String toString() {
        return "StandardOutlineLarge";
    }
}
