/*
 * Groups a header image, a body and an optional call to action into one row.
 */
package unnamed

data class AccountScreenRow(
    val header: ImageResource,
    val body: AccountRowBody,
    val cta: AccountRowCta?
)
