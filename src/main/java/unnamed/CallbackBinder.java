/*
 * Adapts a ViewHolderLambda to ModifierNode: invokeWithState passes the callback a LambdaWrapper
 * built around this node, and invokeWithoutState passes it null.
 */
package unnamed;

public final class CallbackBinder extends ModifierNode {
    public ViewHolderLambda callback;
    public final LambdaWrapper wrapper;

    public CallbackBinder(ViewHolderLambda callback) {
        this.callback = callback;
        this.wrapper = new LambdaWrapper(8, this);
    }

    @Override
    public final void invokeWithState() {
        callback.invoke(wrapper);
    }

    @Override
    public final void invokeWithoutState() {
        callback.invoke(null);
    }
}
