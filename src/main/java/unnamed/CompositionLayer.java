/*
 * Layer that draws a nested content group instead of a shape of its own. The constructor builds an
 * empty group named __container under the layer id and, when the layer properties carry a
 * time-remap source, a TimeRemapping that later supplies the drawing context. Bounds, drawing and
 * key-path lookups are all forwarded to that group, and value callbacks for a few property keys
 * are also routed into the remapping's animations.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Collections;

public final class CompositionLayer extends LayerBase {
    public final ContentGroup2 contents;
    public final LayerModel layerModel;
    public TimeRemapping timeRemapping;

    public CompositionLayer(LottieDrawableHost lottieDrawable, LayerParams layerParams, LayerModel layerModel2, CompositionData lottieComposition) {
        super(lottieDrawable, layerParams);
        this.layerModel = layerModel2;
        ContainerLayerModel containerLayerModel = new ContainerLayerModel(false, layerParams.id, "__container");
        this.contents = new ContentGroup2(lottieDrawable, this, containerLayerModel, lottieComposition);
        this.contents.setContents(Collections.EMPTY_LIST, Collections.EMPTY_LIST);
        FlexLayoutHelper timeRemap = this.properties.timeRemap;
        // timeRemapping stays null when there is no time-remap source; both addValueCallback and
        // drawLayer check for null before using it.
        if (timeRemap != null) {
            this.timeRemapping = new TimeRemapping(this, this, timeRemap);
        }
    }

    @Override
    public final void addValueCallback(ApiHelper property, Object value) {
        // The base class registers the callback first; the branches below only add routing into
        // the time remapping, and at most one of them runs for a given key.
        super.addValueCallback(property, value);
        PointF position = PropertyKeys.POSITION;
        Integer propertyKey = 5;
        if (value == propertyKey && this.timeRemapping != null) {
            this.timeRemapping.pointAnimation.setValueCallback(property);
        } else if (value == PropertyKeys.POINT && this.timeRemapping != null) {
            this.timeRemapping.updatePoint(property);
        } else if (value == PropertyKeys.START && this.timeRemapping != null) {
            this.timeRemapping.startAnimation.setValueCallback(property);
        } else if (value == PropertyKeys.END && this.timeRemapping != null) {
            this.timeRemapping.endAnimation.setValueCallback(property);
        } else if (value == PropertyKeys.SCALE && this.timeRemapping != null) {
            this.timeRemapping.scaleAnimation.setValueCallback(property);
        }
    }

    @Override
    public final void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        super.getBounds(outBounds, parentMatrix, applyParents);
        // The group's bounds are measured after the base call, with the layer's boundsMatrix in
        // place of the given parent matrix.
        this.contents.getBounds(outBounds, this.boundsMatrix, applyParents);
    }

    @Override
    public final void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha, LayerContext parentContext) {
        // With a time remapping the context comes from resolving the parent matrix and alpha;
        // without one the parent's context passes through unchanged.
        LayerContext newContext = this.timeRemapping != null ? this.timeRemapping.resolve(parentMatrix, parentAlpha) : parentContext;
        this.contents.draw(canvas, parentMatrix, parentAlpha, newContext);
    }

    @Override
    public final void resolveChildKeyPath(ContentKeyPath keyPath, int depth, ArrayList list, ContentKeyPath currentPartialKeyPath) {
        this.contents.resolveKeyPath(keyPath, depth, list, currentPartialKeyPath);
    }

    @Override
    public final ResourceLoader2 getBlendMode() {
        ResourceLoader2 outBlendMode = this.properties.blendMode;
        // The layer's own blend mode wins; the layer model's blend mode is used only when this one
        // is null.
        return outBlendMode != null ? outBlendMode : this.layerModel.properties.blendMode;
    }
}
