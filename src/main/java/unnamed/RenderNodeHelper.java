/*
 * Static wrappers over android.graphics.RenderNode that create a node and set its position,
 * rotation, scale, shadows, pivot, outline, clipping and compositing. Each helper forwards one
 * call to the node unchanged. RenderNode is a platform class from API 29, so callers need at least
 * that level.
 */
package unnamed;

import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.RenderNode;

/**
 * Static helpers that set {@link RenderNode} properties.
 */
public abstract class RenderNodeHelper {

    public static RenderNode createRenderNode() {
        // The name "graphicsLayer" only labels the node for debugging.
        return new RenderNode("graphicsLayer");
    }

    public static void setPosition(RenderNode node, int left, int top, int right, int bottom) {
        // RenderNode setters return a boolean telling whether the value changed, and every helper
        // here drops it.
        node.setPosition(left, top, right, bottom);
    }

    public static void setTranslationX(RenderNode node, float value) {
        node.setTranslationX(value);
    }

    public static void setElevation(RenderNode node, float value) {
        node.setElevation(value);
    }

    public static void setAmbientShadowColor(RenderNode node, int color) {
        node.setAmbientShadowColor(color);
    }

    public static void setSpotShadowColor(RenderNode node, int color) {
        node.setSpotShadowColor(color);
    }

    public static void setRotationZ(RenderNode node, float value) {
        node.setRotationZ(value);
    }

    public static void setRotationX(RenderNode node, float value) {
        node.setRotationX(value);
    }

    public static void setRotationY(RenderNode node, float value) {
        node.setRotationY(value);
    }

    public static void setCameraDistance(RenderNode node, float value) {
        node.setCameraDistance(value);
    }

    public static void disableClipToBounds(RenderNode node) {
        // Clipping to bounds can only be switched off through these helpers; none turns it back
        // on.
        node.setClipToBounds(false);
    }

    public static void enableCompositingLayer(RenderNode node, Paint paint) {
        // With a compositing layer, the node draws offscreen first and then applies the paint's
        // alpha and blending when the layer is composited; the paint may be null.
        node.setUseCompositingLayer(true, paint);
    }

    public static void disableCompositingLayer(RenderNode node, Paint paint) {
        node.setUseCompositingLayer(false, paint);
    }

    public static void enableOverlappingRendering(RenderNode node) {
        // True tells the renderer the content may overlap, so alpha needs an offscreen pass; false
        // lets alpha be applied to each draw separately.
        node.setHasOverlappingRendering(true);
    }

    public static void disableOverlappingRendering(RenderNode node) {
        node.setHasOverlappingRendering(false);
    }

    public static void setPivotX(RenderNode node, float value) {
        node.setPivotX(value);
    }

    public static void resetPivot(RenderNode node) {
        // Clears any explicit pivot, so the node pivots around the centre of its bounds.
        node.resetPivot();
    }

    public static void setPivotY(RenderNode node, float value) {
        node.setPivotY(value);
    }

    public static void setOutline(RenderNode node, Outline outline) {
        node.setOutline(outline);
    }

    public static void setScaleX(RenderNode node, float value) {
        node.setScaleX(value);
    }
}
