/*
 * Holds the label of a left-aligned tab as a TabAlignment value, so two instances with the same
 * tabLabel count as equal and share a hash code.
 */
package unnamed

public class AlignLeft constructor(public val tabLabel: String) : TabAlignment() {
    public override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj !is AlignLeft) {
            return false
        }
        // Equality depends only on tabLabel; no other state is compared.
        return this.tabLabel == obj.tabLabel
    }

    public override fun hashCode(): Int {
        return this.tabLabel.hashCode()
    }

    public override fun toString(): String {
        return StringFormatter.concat("AlignLeft(tabLabel=", this.tabLabel, ")")
    }
}
