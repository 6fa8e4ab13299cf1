/*
 * Abstract base that stores a kind code and a bitmask of flags, with helpers to add and test flag
 * bits. For kind 5, toString shows the flags as a four-character code. Subclasses supply the
 * rectangle-transform, sizing, measuring and child-layout methods.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

public abstract class LayoutBoundsCalculator {
    public final int kind;
    public int flags;

    public abstract void applyTransform(RectF matrix, RectF outRect, RectF inRect);

    public abstract RectF computeRect(float scale, float hSkew, float hTrans, float vTrans);

    public abstract Throwable getError();

    public abstract int getMaxSize();

    public abstract int getMinSize();

    public abstract int getOffset();

    public abstract int getPriority();

    // Renders the four bytes of the value as characters, most significant first.
    public static String intToFourCc(int code) {
        char[] chars = new char[4];
        // Each shift brings one byte to the bottom and the mask of 255 keeps only that byte; for
        // example 0x41424344 becomes the characters A, B, C, D.
        chars[0] = (char) ((code >> 24) & 255);
        chars[1] = (char) ((code >> 16) & 255);
        chars[2] = (char) ((code >> 8) & 255);
        chars[3] = (char) (code & 255);
        return String.valueOf(chars);
    }

    public LayoutBoundsCalculator() {
        // The no-argument form uses kind 1 and leaves flags at 0.
        this.kind = 1;
    }

    public LayoutBoundsCalculator(int flags, int kind) {
        this.kind = kind;
        this.flags = flags;
    }

    public void addFlags(int mask) {
        this.flags |= mask;
    }

    public int getFlags() {
        return this.flags;
    }

    public boolean hasFlags(int mask) {
        // True only when every bit of mask is set. For example, flags 0b0110 with mask 0b0100
        // gives true and with mask 0b0101 gives false; a mask of 0 always gives true.
        return (this.flags & mask) == mask;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 5:
                // Only kind 5 reads the flags as a four-character code; every other kind falls
                // back to Object's default text.
                return intToFourCc(this.flags);
            default:
                return super.toString();
        }
    }

    public abstract int getCount();

    public abstract void layoutChild(View view, int offset, int width);

    public abstract void measureChild(float estimatedItemSize, float columnWidth, Rect output, View view);

    public abstract void transformRect(RectF matrix, RectF outRect, RectF inRect);
}
