/*
 * Lottie stroke content whose color is animated from keyframes and which can take a color filter
 * animation through a value callback. The constructor maps the shape's cap and join types to
 * Android paint styles, hands the stroke geometry to StrokeContentBase, and registers the color
 * animation on the layer with this object as listener. On each draw, unless hidden, the current
 * color is evaluated and set on the inherited paint, the filter is applied when present, and the
 * base class does the stroking.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.BaseLayer;

public final class StrokeContent extends StrokeContentBase {
    public final BaseLayer layer;
    public final String name;
    public final boolean hidden;
    public final KeyframeValueEvaluator colorAnimation;
    public ConstantFloatAnimation colorFilterAnimation;

    public StrokeContent(LottieDrawable lottieDrawable, BaseLayer baseLayer, StrokeShape stroke) {
        // Cap ordinal 0 maps to BUTT, 1 to ROUND and any other to SQUARE; join ordinal 0 maps to
        // MITER, 1 to ROUND, 2 to BEVEL and any other to null.
        super(lottieDrawable, baseLayer, EnumOrdinals.ordinal(stroke.capType) != 0 ? (EnumOrdinals.ordinal(stroke.capType) != 1 ? Paint.Cap.SQUARE : Paint.Cap.ROUND) : Paint.Cap.BUTT, EnumOrdinals.ordinal(stroke.joinType) != 0 ? (EnumOrdinals.ordinal(stroke.joinType) != 1 ? (EnumOrdinals.ordinal(stroke.joinType) != 2 ? null : Paint.Join.BEVEL) : Paint.Join.ROUND) : Paint.Join.MITER, stroke.miterLimit, stroke.opacity, stroke.width, stroke.dashPattern, stroke.dashOffset);
        layer = baseLayer;
        name = stroke.name;
        hidden = stroke.hidden;
        KeyframeValueEvaluator animation = (KeyframeValueEvaluator) stroke.color.createAnimation();
        colorAnimation = animation;
        // The animation is tied to this content as listener and also added to the layer, which
        // then holds it among its own animations.
        animation.addListener(this);
        baseLayer.addAnimation(animation);
    }

    @Override
    public final void addValueCallback(ApiHelper callback, Object obj) {
        super.addValueCallback(callback, obj);
        // property key 2 selects the stroke color
        if (obj == (Integer) 2) {
            colorAnimation.setValueCallback(callback);
        } else if (obj == AnimationProperties.COLOR_FILTER) {
            // An earlier filter animation is removed from the layer first, so at most one set
            // through this method stays attached.
            if (colorFilterAnimation != null) {
                layer.removeAnimation(colorFilterAnimation);
            }
            ConstantFloatAnimation constantFloatAnimation = new ConstantFloatAnimation(callback, null);
            colorFilterAnimation = constantFloatAnimation;
            constantFloatAnimation.addListener(this);
            layer.addAnimation(colorFilterAnimation);
        }
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final void draw(Canvas canvas, Matrix matrix, int i, DrawContext drawContext) {
        // A hidden stroke draws nothing, including the base class's stroking.
        if (!hidden) {
            KeyframeValueEvaluator animation = colorAnimation;
            // The color is recomputed on every draw from the current keyframe and interpolated
            // progress, not cached.
            int evaluateInteger = animation.evaluateInteger(animation.keyframes.getCurrentKeyframe(), animation.getInterpolatedProgress());
            Paint paint = this.paint;
            paint.setColor(evaluateInteger);
            if (colorFilterAnimation != null) {
                paint.setColorFilter((ColorFilter) colorFilterAnimation.getValue());
            }
            super.draw(canvas, matrix, i, drawContext);
        }
    }
}
