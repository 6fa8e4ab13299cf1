/*
 * Wraps a class name as a value that is compared, hashed and printed by that name alone, so two
 * instances with the same name are equal.
 */
package unnamed

class KClassValue(val className: String): KClassValueBase() {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is KClassValue) return false
    if (className != other.className) return false
    return true
  }

  override fun hashCode(): Int {
    return className.hashCode()
  }

  override fun toString(): String {
    return "KClassValue($className)"
  }
}
