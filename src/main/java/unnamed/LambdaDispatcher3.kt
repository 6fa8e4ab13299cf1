package unnamed

import kotlinx.coroutines.cancel

import android.view.View
import android.widget.Toast
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.solvirel.api.models.Document
import com.solvirel.app.features.DevFeature
import com.solvirel.app.features.DevFeatureManager
import com.solvirel.presentation.account.DeleteAccountFragment
import com.solvirel.presentation.dictionary.DictionaryFragment
import com.solvirel.presentation.modules.DiscoverFragment
import component.SolvirelImageView
import java.io.IOException
import okhttp3.internal.cache.DiskLruCache

/** A function whose behaviour is picked by [kind] and which works on the captured [target].
 * Kinds 10-12, 22-23 and 24 (library code: OkHttp DiskLruCache, Compose gestures, Compose EditProcessor)
 * were moved to the library twins DiskLruCacheKt.kt, DragGestureDetectorKt.kt and EditProcessor.kt.
 * The kinds no file builds (1, 2, 3, 4, 5, 6, 7, 8, 9, 13, 16, 17, 18, 19, 20, 21, 25, 26, 27, 28) stand in LambdaDispatcher3UnbuiltCases;
 * CuratedDocumentModuleHandler builds kind 0, MultiViewTypeAdapter kinds 14 and 15.
 */
class LambdaDispatcher3(val kind: Int, val target: Any?) : Function1<Any?, Any?> {

    /**
     * Each branch casts target and input to the types its kind expects, and a mismatch throws
     * ClassCastException.
     */
    override fun invoke(input: Any?): Any? = when (kind) {
        0 -> {
            val holder = target as DocumentViewHolder
            val model = input as ThumbnailModel?
            holder.thumbnail.thumbnailModel = model
            Unit
        }
        14 -> {
            // The document carousel card (MultiViewTypeAdapter): its save icon is the card's image view.
            val binding = target as DisappearingItemsAnimator
            val visible = input as Boolean
            val view = binding.sixthView as SolvirelImageView
            ViewUtils.setVisible(view, visible)
            Unit
        }
        15 -> {
            // The article carousel card: its save button is the card's image view.
            val binding = target as DisappearingItemsAnimator
            val visible = input as Boolean
            val view = binding.eighthView as SolvirelImageView
            ViewUtils.setVisible(view, visible)
            Unit
        }
        // The else branch (a DetailViewModel factory, built by no file) stands in
        // LambdaDispatcher3UnbuiltCases.
        else -> ErrorReporter.unreachable()
    }
}
