/*
 * Module action holding an optional name, with value equality on that name.
 */
package unnamed

/**
 * Action that opens a browser.
 */
public class OpenBrowser(public val name: String?) : ModuleHandler(29) {

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is OpenBrowser) {
      return false
    }
    return name == other.name
  }

  /**
   * A null name hashes to 0 through Kotlin's nullable hashCode, which agrees with equals.
   */
  override fun hashCode(): Int = name.hashCode()

  override fun toString(): String = "OpenBrowser(name=$name)"
}
