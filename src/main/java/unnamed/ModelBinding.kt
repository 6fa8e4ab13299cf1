/*
 * Compose modifier element that carries a TopInsets value into its node. create builds a node
 * holding it, update swaps in a new value and notifies the node only when the value differs, and
 * equality on the model lets Compose treat elements with equal models as the same.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

internal class ModelBinding(private val model: TopInsets) : ModifierNodeElement<`ModelNode$WindowInsetsAnimationCallback`>() {
    public override fun create(): `ModelNode$WindowInsetsAnimationCallback` {
        val modelNode = `ModelNode$WindowInsetsAnimationCallback`();
        modelNode.interceptor = model;
        return modelNode;
    }

    public override operator fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ModelBinding) return false
        return other.model == model;
    }

    public override fun hashCode(): Int =
        model.hashCode()

    public override fun update(node: `ModelNode$WindowInsetsAnimationCallback`) {
        val model = node.interceptor;
        val modelNode = node;
        // The check uses equals, so an equal but distinct model leaves the node untouched without
        // calling onInterceptorChanged.
        if (this.model != model) {
            modelNode.interceptor = this.model;
            modelNode.onInterceptorChanged();
        }
    }
}
