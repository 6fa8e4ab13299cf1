package unnamed

/**
 * Application identifier together with its current locale.
 */
public data class Application(
  public val id: String,
  public val currentLocale: String?,
) {
  /**
   * currentLocale prints as null when absent.
   */
  override fun toString(): String = "Application(id=$id, currentLocale=$currentLocale)"
}
