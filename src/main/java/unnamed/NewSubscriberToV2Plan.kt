/*
 * EntryListProvider holding entries; toString labels them as pages.
 */
package unnamed

internal data class NewSubscriberToV2Plan(
    override val entries: List<EntryList>
) : EntryListProvider() {
    override fun toString(): String = "NewSubscriberToV2Plan(pages=$entries)"
}
