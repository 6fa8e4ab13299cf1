/*
 * Applies messages from a media session to a controller, with the message kind fixed at
 * construction and target cast to the type that kind expects. Kind 9 installs a connection result,
 * copying the session's binder, commands and button layout into the controller, linking to binder
 * death and then telling the host it is connected. Kind 10 updates the playback position, kind 11
 * forwards a session update to the host's listener, and any other kind takes a Bundle of new
 * session extras and rebuilds the buttons. Kind 11 and the extras path both assert that they run
 * on the host application handler's looper.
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

/** Library twin, androidx.media3.session MediaControllerImplBase connection callbacks: members moved word for word out of MultiCallbackDispatcher.kt; kept out of the build. */
class MediaControllerImplBase(val kind: Int, val target: Any) : ConnectionResultListener {
    override fun onConnectionResult(controller: SessionController) {
        when (this.kind) {
            9 -> {
                val connectionInfo = this.target as ConnectionInfo
                val binder = connectionInfo.sessionBinder
                val token = controller.token
                // A controller that already holds a binder has been connected once, so a second
                // result is not applied and the host is released instead.
                if (controller.sessionBinder != null) {
                    Logger.warn("MCImplBase", "Cannot be notified about the connection result many times. Probably a bug or malicious app.")
                    controller.getHost().release()
                } else {
                    val itemButtons = connectionInfo.itemButtons
                    val sessionExtras = connectionInfo.sessionExtras
                    controller.sessionBinder = binder
                    controller.playerInfo = connectionInfo.playerInfo
                    controller.sessionActivity = connectionInfo.sessionActivity
                    controller.sessionCommands = connectionInfo.sessionCommands
                    controller.sessionPlayerCommands = connectionInfo.sessionPlayerCommands
                    controller.playerCommands = connectionInfo.playerCommands
                    // Available commands are combined before buttons are resolved, and resolved
                    // buttons are set before the visible layout is built from them, so these
                    // assignments must keep this order.
                    val availableCommands = controller.combineCommands(connectionInfo.sessionPlayerCommands, connectionInfo.playerCommands)
                    controller.availableCommands = availableCommands
                    val customLayout = connectionInfo.customLayout
                    controller.customLayout = customLayout
                    controller.buttonPreferences = connectionInfo.buttonPreferences
                    controller.resolvedButtons = SessionController.resolveButtons(connectionInfo.buttonPreferences, customLayout, controller.sessionCommands, availableCommands, sessionExtras)
                    controller.visibleLayout = SessionController.buildLayout(controller.resolvedButtons, controller.customLayout, connectionInfo.sessionExtras, controller.sessionCommands, controller.availableCommands, connectionInfo.interfaceVersion)
                    val buttonsBuilder = ButtonMapBuilder(4)

                    var i = 0
                    while (i < itemButtons.size) {
                        val entry = itemButtons.get(i) as CommandButtonEntry
                        val command = entry.sessionCommand
                        // Only entries whose session command exists and has command code 0 are
                        // added, keyed by their custom action; all others are skipped.
                        if (command != null && command.commandCode == 0) {
                            buttonsBuilder.put(command.customAction, entry)
                        }
                        i++
                    }

                    buttonsBuilder.build(true)
                    val platformToken: MediaSession.Token? = connectionInfo.platformToken
                    // The token in the connection info is preferred, the controller's own token is
                    // asked only when it is null, and with no token from either no platform
                    // MediaController is made.
                    val sessionToken: MediaSession.Token? = if (platformToken == null) token.impl.getPlatformToken() else platformToken

                    if (sessionToken != null) {
                        controller.platformController = MediaController(controller.context, sessionToken)
                    }

                    // If linking fails with RemoteException the host is released and the method
                    // returns, so connectedToken, sessionExtras and onConnected are skipped while
                    // the fields assigned above stay set.
                    try {
                        binder.asBinder().linkToDeath(controller.deathRecipient, 0)
                    } catch (e: RemoteException) {
                        controller.getHost().release()
                        return
                    }
                    controller.connectedToken = SessionInfo(token.impl.getUid(), connectionInfo.libraryVersion, connectionInfo.interfaceVersion, token.impl.getPackageName(), connectionInfo.sessionBinder, connectionInfo.tokenExtras, sessionToken)
                    controller.sessionExtras = sessionExtras
                    // onConnected comes last, so the host sees every field, the connected token
                    // included, already set.
                    controller.getHost().onConnected()
                }
            }
            10 -> {
                val positionInfo = this.target as PlaybackPositionInfo
                // Position updates are ignored while the controller is not connected or while
                // requests are still pending.
                if (controller.isConnected() && controller.pendingRequests.isEmpty()) {
                    val current = controller.playerInfo.positionInfo
                    // A position is taken only when it is strictly newer and compatible with the
                    // current one; with a current event time of 1000, an update also at 1000 is
                    // dropped.
                    if (current.eventTimeMs < positionInfo.eventTimeMs && PositionUpdates.isCompatible(positionInfo, current)) {
                        controller.playerInfo = controller.playerInfo.withPositionInfo(positionInfo)
                    }
                }
            }
            11 -> {
                val update = this.target as SessionUpdate
                if (controller.isConnected()) {
                    val host = controller.getHost()
                    // checkState throws IllegalStateException when this runs off the application
                    // handler's looper.
                    androidx.media3.common.util.Assertions.checkState(Looper.myLooper() == host.applicationHandler.looper)
                    host.listener.onSessionUpdate(controller.getHost(), update)
                }
            }
            else -> {
                val bundle = this.target as Bundle
                if (controller.isConnected()) {
                    // The old buttons and layout are kept so they can be compared after the
                    // rebuild.
                    val oldResolvedButtons = controller.resolvedButtons
                    val oldVisibleLayout = controller.visibleLayout
                    // sessionExtras is replaced before the layout is rebuilt, because buildLayout
                    // reads it from the controller rather than from the bundle.
                    controller.sessionExtras = bundle
                    controller.resolvedButtons = SessionController.resolveButtons(controller.buttonPreferences, controller.customLayout, controller.sessionCommands, controller.availableCommands, bundle)
                    controller.visibleLayout = SessionController.buildLayout(controller.resolvedButtons, controller.customLayout, controller.sessionExtras, controller.sessionCommands, controller.availableCommands, controller.getSessionInterfaceVersion())
                    val buttonsUnchanged = controller.resolvedButtons.equals(oldResolvedButtons)
                    val layoutUnchanged = controller.visibleLayout.equals(oldVisibleLayout)
                    val host = controller.getHost()
                    androidx.media3.common.util.Assertions.checkState(Looper.myLooper() == host.applicationHandler.looper)
                    val listener = host.listener
                    // Listeners hear of a layout change only when the resolved buttons or the
                    // visible layout differ from before.
                    if (!buttonsUnchanged || !layoutUnchanged) {
                        listener.onLayoutChanged()
                    }
                }
            }
        }
    }
}
