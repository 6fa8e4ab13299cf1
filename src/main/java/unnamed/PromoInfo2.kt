/*
 * Holds one promotion's id, type and optional link; toString labels it "In".
 */
package unnamed

public data class PromoInfo2(
  public val promoId: Int,
  public val promoType: String,
  public val link: String?
) {
  override fun toString(): String = "In(promoId=$promoId, promoType=$promoType, link=$link)"
}
