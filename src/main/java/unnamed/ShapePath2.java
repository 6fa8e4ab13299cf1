/*
 * Describes a named, indexed shape path with a fill rule and a closed flag. createContent gives
 * the drawable, the parent layer and this model to a new Lottie ShapeContent. toString shows only
 * name and index.
 */
package unnamed;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.content.ShapeContent;

public final class ShapePath2 implements ContentModifier {
    public final String name;
    public final int index;
    public final FillRule fillRule;
    public final boolean closed;

    public ShapePath2(String name, int index, FillRule fillRule, boolean closed) {
        this.name = name;
        this.index = index;
        this.fillRule = fillRule;
        this.closed = closed;
    }

    @Override
    public final NamedChangeListener createContent(LottieDrawable drawable, LottieComposition composition, LayerContext parentLayer) {
        return new ShapeContent(drawable, parentLayer, this);
    }

    public final String toString() {
        return StringBuilders.finish(new StringBuilder("ShapePath{name=").append(this.name).append(", index="), this.index, '}');
    }
}
