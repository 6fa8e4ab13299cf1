/*
 * A Compose modifier element that carries a semantics property lambda and a merge flag. It creates
 * an AppliedSemanticsNode from them, and update copies both onto an existing node.
 */
package unnamed

import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsModifier

class SemanticsConfigurationModifier(
   val properties: (SemanticsConfiguration) -> Unit,
   val mergeDescendants: Boolean
) : NodeElement<AppliedSemanticsNode>(), SemanticsModifier {
   /**
    * Builds a new configuration on every read, setting the merge flag first and then letting the
    * lambda add properties.
    */
   override val semanticsConfiguration: SemanticsConfiguration
      get() {
         val configuration = SemanticsConfiguration()
         configuration.isMergingSemanticsOfDescendants = mergeDescendants
         properties.invoke(configuration)
         return configuration
      }

   override fun create(): AppliedSemanticsNode {
      return AppliedSemanticsNode(mergeDescendants, false, properties)
   }

   override fun equals(other: Any?): Boolean {
      if (this === other) {
         return true
      } else if (other !is SemanticsConfigurationModifier) {
         return false
      } else if (mergeDescendants != other.mergeDescendants) {
         return false
      } else {
         // Lambdas compare by identity, so a newly created lambda with the same body makes two
         // elements unequal.
         return properties === other.properties
      }
   }

   override fun hashCode(): Int {
      return properties.hashCode() + java.lang.Boolean.hashCode(mergeDescendants) * 31
   }

   override fun update(node: AppliedSemanticsNode) {
      node.mergeDescendants = mergeDescendants
      node.properties = properties
   }
}
