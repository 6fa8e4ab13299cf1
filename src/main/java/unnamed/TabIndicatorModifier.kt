/*
 * Carries the tab indicator inputs, namely the positions source, the selected index, whether to
 * follow content size and the animation spec, into a TabIndicatorNode. d builds a node already
 * holding all four values, and g overwrites all four on a given node, so both paths leave a node
 * in the same state. equals, hashCode and toString all work over these same four properties.
 */
package unnamed

internal class TabIndicatorModifier(
    val tabPositionsState: DirectionFlow,
    val selectedTabIndex: Int,
    val followContentSize: Boolean,
    val animationSpec: AnimationTarget
) : fib<TabIndicatorNode>() {
    override fun d(): TabIndicatorNode = TabIndicatorNode().apply {
        tabPositionsState = this@TabIndicatorModifier.tabPositionsState
        selectedTabIndex = this@TabIndicatorModifier.selectedTabIndex
        followContentSize = this@TabIndicatorModifier.followContentSize
        animationSpec = this@TabIndicatorModifier.animationSpec
    }

    override fun g(node: TabIndicatorNode) {
        node.tabPositionsState = this@TabIndicatorModifier.tabPositionsState
        node.selectedTabIndex = this@TabIndicatorModifier.selectedTabIndex
        node.followContentSize = this@TabIndicatorModifier.followContentSize
        node.animationSpec = this@TabIndicatorModifier.animationSpec
    }

    /**
     * Folds the fields with multiplier 31 in declaration order; for hashes 1, index 2, false
     * (1237) and spec 3 the result is ((1*31+2)*31+1237)*31+3 = 70063.
     */
    override fun hashCode(): Int {
        val result = ((this@TabIndicatorModifier.tabPositionsState.hashCode() * 31 + this@TabIndicatorModifier.selectedTabIndex) * 31 + this@TabIndicatorModifier.followContentSize.hashCode()) * 31

        return result + this@TabIndicatorModifier.animationSpec.hashCode()
    }

    override fun toString(): String {
        return "TabIndicatorModifier(tabPositionsState=${this@TabIndicatorModifier.tabPositionsState}, selectedTabIndex=${this@TabIndicatorModifier.selectedTabIndex}, followContentSize=${this@TabIndicatorModifier.followContentSize}, animationSpec=${this@TabIndicatorModifier.animationSpec})"
    }

    override fun equals(other: Any?): Boolean =
        if (this@TabIndicatorModifier === other) {
            true
        } else if (other !is TabIndicatorModifier) {
            false
        } else {
            // Compares the same four fields that hashCode uses, so equal instances always produce
            // equal hashes.
            if (this@TabIndicatorModifier.tabPositionsState == other.tabPositionsState && this@TabIndicatorModifier.selectedTabIndex == other.selectedTabIndex && this@TabIndicatorModifier.followContentSize == other.followContentSize && this@TabIndicatorModifier.animationSpec == other.animationSpec) {
                true
            } else {
                false
            }
        }
}
