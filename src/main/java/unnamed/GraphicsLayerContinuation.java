package unnamed;

import androidx.compose.ui.graphics.layer.GraphicsLayer;

public final class GraphicsLayerContinuation extends SuspendContinuation {
    public final GraphicsLayer graphicsLayer;
    public int label;
    public Object result;

    public GraphicsLayerContinuation(GraphicsLayer graphicsLayer, SuspendContinuation continuation) {
        super(continuation);
        this.graphicsLayer = graphicsLayer;
    }

    @Override // unnamed.SuspendContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks a resumed call, so h() continues from its saved state rather
        // than starting anew.
        this.label |= Integer.MIN_VALUE;
        return this.graphicsLayer.h(this);
    }
}
