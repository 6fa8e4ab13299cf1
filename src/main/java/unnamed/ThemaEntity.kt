/*
 * Holds an id, a name and a checked flag; its Labeled label is the analyticsId, which may be null.
 */
package unnamed

data class ThemaEntity(
    val id: Int,
    val name: String,
    val isChecked: Boolean,
    val analyticsId: String?
) : Labeled {

    override fun label(): String? = analyticsId

}
