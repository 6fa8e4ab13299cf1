/*
 * Document load result pairing a document with its DrmDetails error, printed as DRMFailureEvent.
 */
package unnamed

data class DrmFailureEvent(
    val document: Document,
    val error: DrmDetails
) : DocumentLoadResult()
{
    override fun toString(): String {
        return "DRMFailureEvent(document=$document, error=$error)"
    }
}
