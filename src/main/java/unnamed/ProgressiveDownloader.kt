/*
 * Relays byte-caching progress to the listener of the CachingDataSource held in target. Each
 * update reads that listener, drops the update when there is none, and otherwise passes on the
 * request length, the bytes cached so far and a percentage, or -1 when the length is unknown or
 * zero.
 */
package unnamed

import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import android.media.session.MediaController
import android.media.session.MediaSession
import android.os.Bundle
import android.os.Looper
import android.os.RemoteException
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import com.solvirel.api.models.Document
import com.solvirel.app.discover_modules.ModulesFragment
import com.solvirel.presentation.document.NotesBookmarksFragment
import com.solvirel.presentation.document.ReaderToolbarView
import com.solvirel.presentation.modules.ModuleListFragment
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.presentation.numerical.micro.MicroSurveyPointNumericalContentView
import com.talsano.surveys.presentation.shape.micro.MicroSurveyPointShapeContentView
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import org.json.JSONArray
import org.json.JSONObject

/** Library twin, androidx.media3 ProgressiveDownloader progress listener (CachingDataSource.java, itself a copy of ProgressiveDownloader, builds it as MultiCallbackDispatcher(27)): members moved word for word out of MultiCallbackDispatcher.kt; kept out of the build. */
class ProgressiveDownloader(val kind: Int, val target: Any) : ByteProgressListener {
    /**
     * Called with the total length requested and the bytes cached so far; newBytesCached is not
     * forwarded.
     */
    override fun onProgressUpdate(requestLength: Long, bytesCached: Long, newBytesCached: Long) {
        val cachingDataSource = this.target as CachingDataSource
        // Without a listener the update is dropped silently, and NumberUtils.percentOf is not
        // called.
        val clVar = cachingDataSource.listener ?: return
        // percentOf is called only with a length that is neither -1 (length not known) nor 0. For
        // example, requestLength -1 and bytesCached 4096 reach the listener as (-1, 4096, -1.0f).
        clVar.onProgress(requestLength, bytesCached, if (requestLength != -1L && requestLength != 0L) NumberUtils.percentOf(bytesCached, requestLength) else -1.0f)
    }
}
