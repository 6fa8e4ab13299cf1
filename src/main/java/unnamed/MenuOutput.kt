/*
 * Holds a set of menu items and an optional header as a value object, whose equality, hash and
 * text form all depend on both fields.
 */
package unnamed

public class MenuOutput(
    public val menuItems: Set<MenuItem>,
    public val menuHeader: MenuHeader?,
) {
    public override fun equals(
        other: Any?,
    ): Boolean {
        var result: Boolean = true
        if (this !== other) {
            if (other !is MenuOutput) {
                result = false
            } else {
                result = if (this.menuItems != other.menuItems) {
                    false
                } else {
                    this.menuHeader == other.menuHeader
                }
            }
        }
        return result
    }

    public override fun hashCode(
    ): Int {
        // The set's hash times 31 plus the header's hash, with 0 for a null header; a set hash of
        // 5 with no header gives 155.
        return this.menuItems.hashCode() * 31 + if (this.menuHeader == null) {
            0
        } else {
            this.menuHeader.hashCode()
        }
    }

    public override fun toString(
    ): String {
        return "Out(menuItems=" + this.menuItems + ", menuHeader=" + this.menuHeader + ")"
    }
}
