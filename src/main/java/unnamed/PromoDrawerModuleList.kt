/*
 * Wraps a promo's list of modules with its compilation id, campaign and creation time, and exposes
 * the modules as a named item source.
 */
package unnamed

public data class PromoDrawerModuleListEntity(
  override val modules: MutableList<ModuleEntity>,
  override val compilationId: String?,
  public val promoId: Int,
  public val campaign: String,
  public val createdAt: Long = Long.MIN_VALUE
) : ModuleListEntityContract, ItemSource {
  /** As a loaded module list (ItemSource), it is named by its compilation id. */
  public override fun getName(): String? = compilationId

  /**
   * Returns the same mutable list, so later changes to modules show up here.
   */
  public override fun getItems(): List<Any> = modules

  /**
   * Takes promoId first and modules last, and leaves createdAt at Long.MIN_VALUE, the same value
   * as the primary default.
   */
  public constructor(
    promoId: Int,
    compilationId: String?,
    campaign: String,
    modules: MutableList<ModuleEntity>
  ) : this(
      modules = modules,
      compilationId = compilationId,
      promoId = promoId,
      campaign = campaign,
      createdAt = Long.MIN_VALUE
  )

  public override fun toString(): String {
    return "PromoDrawerModuleListEntity(" +
        "modules=" + modules +
        ", compilationId=" + compilationId +
        ", promoId=" + promoId +
        ", campaign=" + campaign +
        ", createdAt=" + createdAt +
        ')'
  }
}
