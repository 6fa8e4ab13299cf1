/*
 * Immutable view state for a manage-subscription screen, compared, hashed and printed by all six
 * of its properties.
 */
package unnamed

import java.util.ArrayList

class ManageSubscriptionViewState2(
  val isTrialer: Boolean,
  val title: String,
  val subtitle: String,
  val additionalText: String,
  val clickableLinks: ArrayList<*>,
  val showGraphic: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ManageSubscriptionViewState2) return false

        if (isTrialer != other.isTrialer) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (additionalText != other.additionalText) return false
        // ArrayList equality goes element by element, so two states whose links are equal and in
        // the same order match even when the lists are different instances.
        if (clickableLinks != other.clickableLinks) return false
        if (showGraphic != other.showGraphic) return false

        return true
    }

    /**
     * Folds the six fields in declaration order with a 31 multiplier, matching the fields that
     * equals compares.
     */
    override fun hashCode(): Int {
        var result = isTrialer.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + additionalText.hashCode()
        result = 31 * result + clickableLinks.hashCode()
        result = 31 * result + showGraphic.hashCode()
        return result
    }

    override fun toString(): String {
        return "ManageSubscriptionViewState(isTrialer=$isTrialer, title=$title, subtitle=$subtitle, additionalText=$additionalText, clickableLinks=$clickableLinks, showGraphic=$showGraphic)"
    }
}
