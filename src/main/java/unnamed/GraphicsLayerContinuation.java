/*
 * Continuation frame for graphicsLayer.h: when resumed, it keeps the result and sets the top bit
 * of label to mark a resumed call. It then calls graphicsLayer.h again with itself, so that call
 * can continue from its saved label.
 */
package unnamed;

import androidx.compose.ui.graphics.layer.GraphicsLayer;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GraphicsLayerContinuation extends ContinuationImpl {
    public final GraphicsLayer graphicsLayer;
    public int label;
    public Object result;

    public GraphicsLayerContinuation(GraphicsLayer graphicsLayer, Continuation continuation) {
        super(continuation);
        this.graphicsLayer = graphicsLayer;
    }

    @Override // unnamed.SuspendContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.graphicsLayer.h(this);
    }
}
