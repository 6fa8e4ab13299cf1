/*
 * Maps a descendant view's bounds into an ancestor's coordinate space. A transform matrix is
 * composed by walking the parent chain, then applied to the rectangle. The Matrix and RectF are
 * reused per thread through ThreadLocal caches, so repeated calls allocate nothing after the first
 * on each thread.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public abstract class DescendantRectUtils {

    public static final ThreadLocal matrixCache = new ThreadLocal();
    public static final ThreadLocal rectFCache = new ThreadLocal();

    /**
     * Starts from the view's own bounds at origin (0, 0, width, height).
     */
    public static void getDescendantRect(ViewGroup viewGroup, View view, Rect outRect) {
        outRect.set(0, 0, view.getWidth(), view.getHeight());
        mapRectToAncestor(viewGroup, view, outRect);
    }

    /**
     * Recurses up to the ancestor first, so the outermost translation is composed first; each
     * pre-operation then applies before the ones already in the matrix, which means a point is
     * transformed by the descendant's own matrix, then its offset, then each parent's scroll and
     * offset in turn.
     */
    public static void transformMatrixToAncestor(ViewParent ancestor, View descendant, Matrix outMatrix) {
        ViewParent parent = descendant.getParent();
        // Stops when the parent is the ancestor or is not a View.
        if ((parent instanceof View) && parent != ancestor) {
            View parentView = (View) parent;
            transformMatrixToAncestor(ancestor, parentView, outMatrix);
            outMatrix.preTranslate(-parentView.getScrollX(), -parentView.getScrollY());
        }
        outMatrix.preTranslate(descendant.getLeft(), descendant.getTop());
        if (!descendant.getMatrix().isIdentity()) {
            outMatrix.preConcat(descendant.getMatrix());
        }
    }

    /**
     * Maps from the view given second into the space of the group given first.
     */
    public static void mapRectToAncestor(ViewGroup descendant, View ancestor, Rect outRect) {
        ThreadLocal threadLocal = matrixCache;
        Matrix matrix = (Matrix) threadLocal.get();
        if (matrix == null) {
            matrix = new Matrix();
            threadLocal.set(matrix);
        } else {
            // A reused matrix must be reset, or the previous call's transform would be compounded
            // into this one.
            matrix.reset();
        }

        transformMatrixToAncestor(descendant, ancestor, matrix);

        ThreadLocal threadLocal2 = rectFCache;
        RectF rectF = (RectF) threadLocal2.get();
        if (rectF == null) {
            rectF = new RectF();
            threadLocal2.set(rectF);
        }
        rectF.set(outRect);
        matrix.mapRect(rectF);
        // Adds 0.5 before the int cast, so for example a mapped left of 3.6 becomes 4.
        outRect.set((int) (rectF.left + 0.5f), (int) (rectF.top + 0.5f), (int) (rectF.right + 0.5f), (int) (rectF.bottom + 0.5f));
    }
}
