package unnamed

import android.content.res.Resources
import com.solvirel.app.reader0.R
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

// Flow collector shared by several screens; [kind] selects what an emitted value does.
class StateFlowEmitter : FlowCollector<Any?> {

    @JvmField
    val kind: Int

    @JvmField
    val target: Any?

    @JvmField
    val owner: Any?

    @JvmField
    val payload: Any?

    /**
     * Construction does not check the fields against [kind]. A mismatched target, owner or payload
     * only fails with a ClassCastException at the first emit.
     */
    constructor(target: Any?, owner: Any?, payload: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.owner = owner
        this.payload = payload
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // The kinds built EventSink2 cases build (7, 8, 14) each have a branch; 7 and 8 (the
        // download-progress and end-of-reading views of StopAlternateSampleCase kinds 18 and 19)
        // stand in StateFlowEmitterUnbuiltCases, as no file sends those cases their requests. The kinds no file
        // builds (0, 1, 2, 6 and the onboarding web view's else branch), and kinds 3, 4, 5, 9, 10 (built
        // only by EventSink2 cases 0, 1, 2, 5, 6, which no file builds: decision 41) stand in
        // StateFlowEmitterUnbuiltCases; the kotlinx flow operator copies (11, 12, 13, 15) in
        // StateFlowEmitterLibraryCases.
        when (kind) {
            // Kind 14 (the document list item's reading time, built only by EventSink2's kind 10, which
            // only ReaderDocumentViewModel builds and no file constructs that) stands in
            // StateFlowEmitterUnbuiltCases too.
        }
    }
}
