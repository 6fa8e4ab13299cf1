/*
 * Wraps a second playlist parser factory, held in primary, so that each parser it hands out is a
 * FilteringParser of kind 3 around the parser the wrapped factory made, with the list held in
 * secondary passed along beside it. The casts run on every call rather than at construction, so a
 * primary that is not a PlaylistParserFactory, or a secondary that is null or not a List, fails
 * only when a parser is first asked for. Both fields are vars, so a change to primary or secondary
 * between calls affects the parsers created after it. The kind field is not read here.
 */
package unnamed

import kotlinx.coroutines.launch

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.RatingBar
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.LayoutNode
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.solvirel.api.models.Document
import com.solvirel.app.SolvirelApp
import com.solvirel.app.library.LibraryTabFragment
import com.solvirel.app.reader0.R
import com.solvirel.data.worker.sync.FeatureFlagsSyncWorker
import com.solvirel.presentation.account.subscription_plans.SubscriptionPlanFeatureLine
import com.solvirel.presentation.document.EpubReaderView
import com.solvirel.presentation.document.epub.EpubWebview
import component.Button
import component.SolvirelImageView
import component.TextView
import component.option.OptionsToolbar
import java.util.ArrayList
import java.util.Date
import java.util.LinkedHashMap
import java.util.UUID
import kotlin.coroutines.Continuation
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/** Library twin, androidx.media3 HLS FilteringHlsPlaylistParserFactory: members moved word for word out of TypedHolder.kt; kept out of the build. */
class FilteringHlsPlaylistParserFactory(val kind: Int, var primary: Any?, var secondary: Any?) : PlaylistParserFactory {
    override fun createParser(multivariant: MultivariantPlaylist?, previous: MediaPlaylist?): PlaylistParser {
        // Both playlists go to the wrapped factory unchanged; only its result is wrapped, always
        // with kind 3 and whatever list secondary holds at the time of this call.
        return FilteringParser(3, (primary as PlaylistParserFactory).createParser(multivariant, previous), secondary as List<*>)
    }

    override fun createDefaultParser(): PlaylistParser {
        // The same wrapping as createParser, on the wrapped factory's default parser, which takes
        // no playlists.
        return FilteringParser(3, (primary as PlaylistParserFactory).createDefaultParser(), secondary as List<*>)
    }
}
