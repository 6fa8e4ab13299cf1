/*
 * Attribute-reading builder whose behavior depends on kind. Kind 1 leaves the inherited spec
 * untouched at construction and reads two extra color attributes. Any other kind sets autoStart on
 * the spec and leaves attribute reading entirely to the base class.
 */
package unnamed;

import android.content.res.TypedArray;

public final class ViewAttrParser extends PlayerBase {
    public final int kind;

    public ViewAttrParser(int i) {
        super(9);
        this.kind = i;
        switch (i) {
            case 1:
                return;
            default:
                ((ShimmerSpec) this.state).autoStart = true;
                return;
        }
    }

    @Override
    public final PlayerBase createCopy() {
        int i = this.kind;
        return this;
    }

    @Override
    public PlayerBase applyTypedAttributes(TypedArray typedArray) {
        switch (this.kind) {
            case 1:
                ShimmerSpec shimmerSpec = (ShimmerSpec) this.state;
                // The base class reads first, so the two colors below are written after it.
                super.applyTypedAttributes(typedArray);
                if (typedArray.hasValue(2)) {
                    // Takes RGB from attribute 2 but keeps the existing alpha: base 0x80FFFFFF
                    // with attribute 0xFF112233 becomes 0x80112233.
                    shimmerSpec.baseColor = (typedArray.getColor(2, shimmerSpec.baseColor) & 16777215) | (shimmerSpec.baseColor & -16777216);
                }
                if (typedArray.hasValue(12)) {
                    // Attribute 12 replaces the highlight color including its alpha.
                    shimmerSpec.highlightColor = typedArray.getColor(12, shimmerSpec.highlightColor);
                }
                return this;
            default:
                return super.applyTypedAttributes(typedArray);
        }
    }
}
