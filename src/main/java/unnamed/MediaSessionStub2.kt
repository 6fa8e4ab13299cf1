/*
 * Wraps one target object and a kind number, and acts either as a resolver of session requests or
 * as a handler of session events. resolve hands kind 13 to the session to run the target as a
 * task. Every other kind runs the target as an event handler on the session's player controls and
 * then reports success under the request's sequence number. onEvent passes the player controls
 * straight to the target as a value consumer.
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

/** Library twin, androidx.media3.session MediaSessionStub session tasks: members moved word for word out of MultiCallbackDispatcher.kt; kept out of the build. */
class MediaSessionStub2(val kind: Int, val target: Any) : ValueResolver, SessionEventHandler {
    /**
     * The int argument is ignored. This constructor always creates kind 11.
     */
    constructor(i: Int, update: SessionUpdate) : this(11, update)

    /**
     * The controller record is ignored, so the target sees only the controls.
     */
    override fun onEvent(controls: PlayerControls, controllerRecord: ControllerRecord) {
        (this.target as ValueConsumer).accept(controls)
    }

    override fun resolve(session: SessionHandle, controllerRecord: ControllerRecord, seq: Int): Any? {
        when (this.kind) {
            // Whatever the session returns is passed back unchanged, and this branch sends no
            // result of its own.
            13 -> return session.runForController(controllerRecord, this.target as SessionTask)
            else -> {
                val handler = this.target as SessionEventHandler
                val result = DefaultState.instance
                // Once the session is released, the handler is not run and no result is sent.
                // DefaultState.instance is still returned.
                if (!session.isReleased()) {
                    handler.onEvent(session.playerControls, controllerRecord)
                    // Result code 0 is sent for seq only after the handler returns. If the handler
                    // throws, the exception propagates and nothing is sent.
                    SessionRequests.sendResult(session, controllerRecord, seq, CommandResult(0))
                }
                return result
            }
        }
    }
}
