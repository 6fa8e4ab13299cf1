/*
 * A traversal callback: kind 0 pushes node's ownValue down to each visited node and skips its
 * subtree, while any other kind pulls the visited node's ownValue into node and returns false.
 */
package unnamed

public class ViewVisitorAction(public val node: TraversalNode, public val kind: Int) : (Traversable) -> Any {
  public override fun invoke(it: Traversable): Any {
    when(kind) {
      0-> {
        val currentView : TraversalNode = it as TraversalNode
        val sourceValue = node.ownValue
        if((currentView.appliedValue != sourceValue)) {
          currentView.appliedValue = sourceValue
          currentView.onValueChanged()
        }
        return TraverseAction.SkipSubtreeAndContinueTraversal
      }

      else-> {
        node.appliedValue = (it as TraversalNode).ownValue
        return false 
      }
    }
  }
}
