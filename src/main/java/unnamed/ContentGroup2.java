/*
 * Groups Lottie animation contents so they can be drawn, measured and turned into a path as one
 * unit under an optional transform. The constructor builds children from a shape group's items,
 * takes the first transform model found there, and connects merge paths to the content list.
 * Changes in the transform call onAnimationUpdate, which invalidates the drawable. draw,
 * computeBounds and getPath all reuse one matrix field and walk the children from last to first.
 * draw may redirect the whole group into an off-screen layer so that group alpha or a color filter
 * is applied to the combined result. notifyChildren resolves key paths through the group's name
 * down into its children.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import com.airbnb.lottie.model.content.ContentModel;
import com.airbnb.lottie.model.content.ShapeGroup;
import java.util.ArrayList;
import java.util.List;

public final class ContentGroup2 implements DrawingContent, PathContent, AnimationListener, NodeListener {
    public final ArrayList contents;
    public final String name;
    public final LottieDrawable drawable;
    public final boolean hidden;
    /**
     * Paint-like holder used only when drawing to a layer; its alpha and color filter are reset on
     * every layered draw.
     */
    public final ScrollHost layerPaint = new ScrollHost(19, false, false);
    public final RectF contentBounds = new RectF();
    public final LayerHelper layerHelper = new LayerHelper();
    /**
     * Scratch matrix shared by computeBounds, getPath and draw. Each call overwrites it, so none
     * of them may depend on a value left by another.
     */
    public final Matrix transformMatrix = new Matrix();
    public final Path path = new Path();
    public final RectF tempBounds = new RectF();

    public AnimatableTransform transform;
    /**
     * Null until getPathContents first builds it.
     */
    public ArrayList pathContents;

    public ContentGroup2(LottieDrawable drawable, AnimationContext layer, String name, boolean hidden, ArrayList contents, TransformModel transform) {
        this.name = name;
        this.drawable = drawable;
        this.hidden = hidden;
        this.contents = contents;
        // With no transform model, transform stays null, no listener is registered, and every
        // method below skips the transform step.
        if (transform != null) {
            AnimatableTransform clone = new AnimatableTransform(transform);
            this.transform = clone;
            clone.setAnimationContext(layer);
            this.transform.addListener(this);
        }
        // Merge paths are collected from last to first and then visited from the end of that list,
        // which processes them in their original order. For contents [A, M1, B, M2], M1 is
        // attached before M2.
        ArrayList<MergePath> mergePaths = new ArrayList();
        for (int i = contents.size() - 1; i >= 0; i--) {
            NamedChangeListener content = (NamedChangeListener) contents.get(i);
            if (content instanceof MergePath) {
                mergePaths.add((MergePath) content);
            }
        }
        // Each merge path gets a list iterator positioned at the end of the full contents list.
        for (int i = mergePaths.size() - 1; i >= 0; i--) {
            ((MergePath) mergePaths.get(i)).attachContents(contents.listIterator(contents.size()));
        }
    }

    public ContentGroup2(LottieDrawable lottieDrawable, AnimationContext layer, ShapeGroup shapeGroup, LottieComposition composition) {
        this(lottieDrawable, layer, shapeGroup.name, shapeGroup.hidden, createContents(lottieDrawable, layer, shapeGroup.items, composition), findTransformModel(shapeGroup.items));
    }

    @Override
    public final void onAnimationUpdate() {
        this.drawable.invalidateSelf();
    }

    @Override
    public final void computeBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        // Bounds start from the parent matrix with the group transform concatenated in front, so
        // children are measured in the combined space.
        this.transformMatrix.set(parentMatrix);
        if (this.transform != null) {
            this.transformMatrix.preConcat(this.transform.getMatrix());
        }
        // tempBounds is cleared once rather than per child. Each child's result is unioned into
        // outBounds, and outBounds itself is never reset here.
        this.tempBounds.set(0.0f, 0.0f, 0.0f, 0.0f);
        for (int i = this.contents.size() - 1; i >= 0; i--) {
            NamedChangeListener content = (NamedChangeListener) this.contents.get(i);
            if (content instanceof DrawingContent) {
                ((DrawingContent) content).computeBounds(this.tempBounds, this.transformMatrix, applyParents);
                outBounds.union(this.tempBounds);
            }
        }
    }

    @Override
    public final void onItemsChanged(List items, List after) {
        // For children [A, B, C] and items [X], the calls are C with ([X], [A, B]), then B with
        // ([X, C], [A]), then A with ([X, C, B], []). The same allItems list grows after each
        // call, so a child that keeps a reference to it sees the later additions.
        int size = this.contents.size() + items.size();
        List allItems = new ArrayList(size);
        allItems.addAll(items);
        for (int i = this.contents.size() - 1; i >= 0; i--) {
            NamedChangeListener content = (NamedChangeListener) this.contents.get(i);
            content.onItemsChanged(allItems, this.contents.subList(0, i));
            allItems.add(content);
        }
    }

    @Override
    public final Path getPath() {
        AnimatableTransform animatableTransform = this.transform;
        Matrix matrix = this.transformMatrix;
        // getPath uses only the group transform, not any parent matrix, and resets both the matrix
        // and the path on every call.
        matrix.reset();
        if (animatableTransform != null) {
            matrix.set(animatableTransform.getMatrix());
        }
        Path groupPath = this.path;
        groupPath.reset();
        // A hidden group returns the reset, empty path.
        if (this.hidden) {
            return groupPath;
        }
        for (int i = this.contents.size() - 1; i >= 0; i--) {
            NamedChangeListener content = (NamedChangeListener) this.contents.get(i);
            if (content instanceof PathContent) {
                groupPath.addPath(((PathContent) content).getPath(), matrix);
            }
        }
        return groupPath;
    }

    @Override
    public final void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha, ColorFilterState colorFilter) {
        int childAlpha;
        if (!this.hidden) {
            boolean drawingToLayer;
            Matrix matrix = this.transformMatrix;
            matrix.set(parentMatrix);
            int alpha = parentAlpha;
            if (this.transform != null) {
                matrix.preConcat(this.transform.getMatrix());
                // With opacity 50 and parentAlpha 200, the result is 0.5 × 200 / 255 × 255 = 100,
                // truncated to an int. A missing opacity counts as 100.
                alpha = (int) ((this.transform.opacity == null ? 100 : ((Integer) this.transform.opacity.getValue()).intValue()) / 100.0F * parentAlpha / 255.0F * 255.0F);
            }
            // A layer is used only when at least two drawing children would overlap and either the
            // alpha is not 255 or a filter must apply, and the drawable enables that kind of
            // layer. Children then draw at 255, and the layer paint applies the alpha once to the
            // combined result.
            boolean alphaLayer = this.drawable.isAlphaLayerEnabled && hasMultipleDrawingContents() && alpha != 255;
            if (alphaLayer || (colorFilter != null && this.drawable.isFilterLayerEnabled && hasMultipleDrawingContents())) {
                drawingToLayer = true;
            } else {
                drawingToLayer = false;
            }
            if (!drawingToLayer) {
                childAlpha = alpha;
            } else {
                childAlpha = 255;
            }
            LayerHelper helper = this.layerHelper;
            if (drawingToLayer) {
                RectF rect = this.contentBounds;
                rect.set(0.0f, 0.0f, 0.0f, 0.0f);
                // The layer extent is the union of the children's bounds under the parent matrix.
                computeBounds(rect, parentMatrix, true);
                ScrollHost paint = this.layerPaint;
                paint.alpha = alpha;
                if (colorFilter != null) {
                    // A filter whose color has zero alpha is dropped from the layer paint. In both
                    // cases colorFilter is nulled so the children do not apply it a second time.
                    if (Color.alpha(colorFilter.color) > 0) {
                        paint.colorFilter = colorFilter;
                    } else {
                        paint.colorFilter = null;
                    }
                    colorFilter = null;
                } else {
                    paint.colorFilter = null;
                }
                // From here on the children draw into the layer canvas, and endLayer below must be
                // paired with this call.
                canvas = helper.beginLayer(canvas, rect, paint);
            } else if (colorFilter != null) {
                // Without a layer, the children receive a new ColorFilterState built from the
                // incoming one, with its alpha set to the child alpha.
                ColorFilterState filter = new ColorFilterState(colorFilter);
                filter.setAlpha(childAlpha);
                colorFilter = filter;
            }
            ArrayList arrayList = this.contents;
            for (int i = arrayList.size() - 1; i >= 0; i--) {
                Object obj = arrayList.get(i);
                if (obj instanceof DrawingContent) {
                    ((DrawingContent) obj).draw(canvas, matrix, childAlpha, colorFilter);
                }
            }
            if (drawingToLayer) {
                helper.endLayer();
            }
        }
    }

    /**
     * Counts drawing children and stops at the second one: [shape, path-only, shape] returns true
     * at index 2. With fewer than two it returns false.
     */
    public final boolean hasMultipleDrawingContents() {
        int count = 0;
        int i = 0;
        while (true) {
            ArrayList arrayList = this.contents;
            if (i >= arrayList.size()) {
                return false;
            }
            if ((arrayList.get(i) instanceof DrawingContent) && (count = count + 1) >= 2) {
                return true;
            }
            i++;
        }
    }

    @Override
    public final String getName() {
        throw null;
    }

    @Override
    public final void bindValue(ApiHelper property, Object value) {
        // Values can only be bound when a transform exists; otherwise the call does nothing.
        AnimatableTransform animatableTransform = this.transform;
        if (animatableTransform != null) {
            animatableTransform.bindValue(property, value);
        }
    }

    public final List getPathContents() {
        // Built once, in forward order, from the contents at the time of the first call, and
        // cached for later calls.
        if (this.pathContents == null) {
            this.pathContents = new ArrayList();
            int i = 0;
            while (true) {
                ArrayList arrayList = this.contents;
                if (i >= arrayList.size()) {
                    break;
                }
                NamedChangeListener content = (NamedChangeListener) arrayList.get(i);
                if (content instanceof PathContent) {
                    List list = this.pathContents;
                    PathContent pathContent = (PathContent) content;
                    list.add(pathContent);
                }
                i++;
            }
        }
        return this.pathContents;
    }

    @Override
    public final void notifyChildren(KeyPath keyPath, int depth, ArrayList accumulator, KeyPath parentKeyPath) {
        KeyPath childKeyPath;
        String currentPartialKeyPath = this.name;
        // A group named "__container" matches at any depth and adds no key of its own, so its
        // children receive the parent key path unchanged.
        if (keyPath.matchesKey(depth, currentPartialKeyPath) || "__container".equals(currentPartialKeyPath)) {
            if (!"__container".equals(currentPartialKeyPath)) {
                KeyPath byAddingKey = new KeyPath(parentKeyPath);
                byAddingKey.keys.add(currentPartialKeyPath);
                // A terminal match records a copy of the extended key path that resolves to this
                // group.
                if (keyPath.isTerminal(depth, currentPartialKeyPath)) {
                    KeyPath resolvedElementKeyPath = new KeyPath(byAddingKey);
                    resolvedElementKeyPath.resolvedContent = this;
                    accumulator.add(resolvedElementKeyPath);
                }
                childKeyPath = byAddingKey;
            } else {
                childKeyPath = parentKeyPath;
            }
            if (keyPath.hasMatchingChildren(depth, currentPartialKeyPath)) {
                // The children's depth is the current depth plus the amount incrementDepth reports
                // for this group's name.
                int currentPartialKeyPathDepth = keyPath.incrementDepth(depth, currentPartialKeyPath) + depth;
                for (int i = 0; i < this.contents.size(); i++) {
                    NamedChangeListener content = (NamedChangeListener) this.contents.get(i);
                    if (content instanceof NodeListener) {
                        ((NodeListener) content).notifyChildren(keyPath, currentPartialKeyPathDepth, accumulator, childKeyPath);
                    }
                }
            }
        }
    }

    private static ArrayList createContents(LottieDrawable drawable, AnimationContext layer, List shapes, LottieComposition composition) {
        ArrayList arrayList = new ArrayList(shapes.size());
        for (int i = 0; i < shapes.size(); i++) {
            // Models whose toContent returns null are dropped, so the contents list can be shorter
            // than the items list.
            NamedChangeListener content = ((ContentModel) shapes.get(i)).toContent(drawable, composition, layer);
            if (content != null) {
                arrayList.add(content);
            }
        }
        return arrayList;
    }

    /**
     * The first TransformModel in the items wins. Null means the group has no transform.
     */
    private static TransformModel findTransformModel(List list) {
        for (int i = 0; i < list.size(); i++) {
            ContentModel contentModel = (ContentModel) list.get(i);
            if (contentModel instanceof TransformModel) {
                return (TransformModel) contentModel;
            }
        }
        return null;
    }
}
