/*
 * Interest record labelled by its analyticsId, which may be null; toString prints it under the
 * name Interest.
 */
package unnamed

data class Interest3(val id: Int,
                     val title: String,
                     val shortTitle: String,
                     val isGroup: Boolean,
                     val analyticsId: String?) : Labeled {
    override fun label(): String? = analyticsId

    override fun toString(): String =
        "Interest(id=$id, title=$title, shortTitle=$shortTitle, isGroup=$isGroup, analyticsId=$analyticsId)"
}
