package unnamed

import android.os.Bundle

/**
 * Library twin, kept out of the build: the members of the union class
 * CallbackForwarder (unnamed/CallbackForwarder.kt) that copy library code, moved here word for
 * word with the interfaces it implemented only for them: timeUsToIndex (a media extractor's
 * sample-table seek map) and onFragmentResult (fragment-ktx's setFragmentResultListener adapter,
 * which hands a (String, Bundle) lambda the request key and bundle). No app file builds them.
 */
class CallbackForwarderLibraryRest(
    val kind: Int,
    val target: Any?,
) : TimeToIndexMapper,
    FragmentResultCallback {

    override fun timeUsToIndex(timeUs: Long): Long {
        val table = target as SampleTable
        // Multiplying before dividing keeps sub-second precision, so the product must fit in a
        // Long. With a rate of 44100 and timeUs 500000, this gives 22050. The bounds passed are 0
        // and sampleCount - 1.
        return (timeUs * table.sampleRate / 1000000L).coerceIn(0L, table.sampleCount - 1L)
    }

    /**
     * The callback takes the request key first and the bundle second, the reverse of this method's
     * parameters.
     */
    override fun onFragmentResult(bundle: Bundle, requestKey: String) {
        (target as (String, Bundle) -> Unit).invoke(requestKey, bundle)
    }
}
