/*
 * Call-to-action carrying a product handle; equality, hashing and the text form all depend on that
 * handle alone.
 */
package unnamed

class PlanItem(val productHandle: String) : CallToAction() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlanItem) return false

        if (productHandle != other.productHandle) return false

        return true
    }

    override fun hashCode(): Int {
        return productHandle.hashCode()
    }

    override fun toString(): String {
        return "PlanItem(productHandle=$productHandle)"
    }
}
