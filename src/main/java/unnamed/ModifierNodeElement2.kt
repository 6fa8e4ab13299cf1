package unnamed

class ModifierNodeElement2(val target: ModifierProvider) : fib() {
    override fun d(): ModifierNode {
        return ModifierProviderNode(target)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ModifierNodeElement2) return false
        // Identity comparison: elements match only when they hold the very same provider instance,
        // which keeps the hash based on target consistent.
        return target === other.target
    }

    override fun g(node: ModifierNode) {
        (node as ModifierProviderNode).modifierProvider = target
    }

    override fun hashCode(): Int {
        return target.hashCode()
    }
}
