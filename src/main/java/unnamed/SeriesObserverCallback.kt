package unnamed

import com.solvirel.api.models.Document
import kotlin.jvm.internal.Ref

/**
 * Keeps the latest documents of a podcast series (the book page's document updates) in the
 * holder the header's buttons callback reads. [kind] only tells apart the places that create one.
 */
class SeriesObserverCallback(
    private val kind: Int,
    private val documents: Ref.ObjectRef<Array<Document>>,
) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        documents.element = value as Array<Document>
    }
}
