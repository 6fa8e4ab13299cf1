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

/**
 * kind picks the behaviour of each callback, and target must be of the type that kind casts to, or
 * a ClassCastException follows.
 */
class MultiCallbackDispatcher(val kind: Int, val target: Any) : RetryHandler, ViewActionHandler, PopupMenu.OnMenuItemClickListener, StatusListener, ConnectionResultListener, ValueResolver, SessionEventHandler, FileCallback, ByteProgressListener, ListenerEvent, PairFunction, Toolbar.OnMenuItemClickListener {

    constructor(item: DocumentCarouselItem) : this(0, item) {
        // Touches CardLayoutType so its static state is initialized.
        val lookup = CardLayoutType.lookup
    }

    /**
     * The int argument is ignored. This constructor always creates kind 11.
     */
    constructor(i: Int, update: SessionUpdate) : this(11, update)

    override fun onProgressUpdate(requestLength: Long, bytesCached: Long, newBytesCached: Long) {
        val cachingDataSource = this.target as CachingDataSource
        val clVar = cachingDataSource.listener ?: return
        // A request length of -1 or 0 reports -1.0f instead of a percentage, which avoids dividing
        // by zero.
        clVar.onProgress(requestLength, bytesCached, if (requestLength != -1L && requestLength != 0L) NumberUtils.percentOf(bytesCached, requestLength) else -1.0f)
    }

    override fun onConnectionResult(controller: SessionController) {
        when (this.kind) {
            9 -> {
                val connectionInfo = this.target as ConnectionInfo
                val binder = connectionInfo.sessionBinder
                val token = controller.token
                // A binder already set means an earlier connection result was applied, so the host
                // is released instead of overwriting the state.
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
                        // Only entries whose command has code 0 are keyed by their custom action.
                        // Entries without a command are skipped.
                        if (command != null && command.commandCode == 0) {
                            buttonsBuilder.put(command.customAction, entry)
                        }
                        i++
                    }

                    buttonsBuilder.build(true)
                    val platformToken: MediaSession.Token? = connectionInfo.platformToken
                    // This falls back to the token's platform token when the connection info
                    // carries none. If both are null, no platformController is created.
                    val sessionToken: MediaSession.Token? = if (platformToken == null) token.impl.getPlatformToken() else platformToken

                    if (sessionToken != null) {
                        controller.platformController = MediaController(controller.context, sessionToken)
                    }

                    // This fails with RemoteException if the remote binder is already dead. The
                    // host is then released, and connectedToken and onConnected are skipped.
                    try {
                        binder.asBinder().linkToDeath(controller.deathRecipient, 0)
                    } catch (e: RemoteException) {
                        controller.getHost().release()
                        return
                    }
                    // connectedToken is set only after the death link succeeds.
                    controller.connectedToken = SessionInfo(token.impl.getUid(), connectionInfo.libraryVersion, connectionInfo.interfaceVersion, token.impl.getPackageName(), connectionInfo.sessionBinder, connectionInfo.tokenExtras, sessionToken)
                    controller.sessionExtras = sessionExtras
                    controller.getHost().onConnected()
                }
            }
            10 -> {
                val positionInfo = this.target as PlaybackPositionInfo
                // A position update is applied only while connected with no pending requests. It
                // must also be strictly newer than the current one and pass the compatibility
                // check, so updates with equal timestamps are dropped.
                if (controller.isConnected() && controller.pendingRequests.isEmpty()) {
                    val current = controller.playerInfo.positionInfo
                    if (current.eventTimeMs < positionInfo.eventTimeMs && PositionUpdates.isCompatible(positionInfo, current)) {
                        controller.playerInfo = controller.playerInfo.withPositionInfo(positionInfo)
                    }
                }
            }
            11 -> {
                val update = this.target as SessionUpdate
                if (controller.isConnected()) {
                    val host = controller.getHost()
                    // The listener must be called on the application handler's looper. checkState
                    // fails otherwise.
                    androidx.media3.common.util.Assertions.checkState(Looper.myLooper() == host.applicationHandler.looper)
                    host.listener.onSessionUpdate(controller.getHost(), update)
                }
            }
            else -> {
                val bundle = this.target as Bundle
                if (controller.isConnected()) {
                    val oldResolvedButtons = controller.resolvedButtons
                    val oldVisibleLayout = controller.visibleLayout
                    // The new extras are stored before the layout is rebuilt, because buildLayout
                    // reads controller.sessionExtras.
                    controller.sessionExtras = bundle
                    controller.resolvedButtons = SessionController.resolveButtons(controller.buttonPreferences, controller.customLayout, controller.sessionCommands, controller.availableCommands, bundle)
                    controller.visibleLayout = SessionController.buildLayout(controller.resolvedButtons, controller.customLayout, controller.sessionExtras, controller.sessionCommands, controller.availableCommands, controller.getSessionInterfaceVersion())
                    val buttonsUnchanged = controller.resolvedButtons.equals(oldResolvedButtons)
                    controller.visibleLayout.equals(oldVisibleLayout)
                    val host = controller.getHost()
                    androidx.media3.common.util.Assertions.checkState(Looper.myLooper() == host.applicationHandler.looper)
                    val listener = host.listener
                    // Listeners hear of a layout change only when the resolved buttons differ from
                    // before.
                    if (!buttonsUnchanged) {
                        listener.onLayoutChanged()
                    }
                }
            }
        }
    }

    override fun onStatusChanged(id: Int, text: String) {
        val item = this.target as DocumentCarouselItem
        val origin = LaunchOrigin.CAROUSEL_ITEM
        val layoutType = CardLayoutType.AVAILABLE_SOON_CAROUSEL

        (item.launcher.value as DocumentLauncher).launch(id, origin, layoutType, false, null, null)
    }

    override fun onEvent(controls: PlayerControls, controllerRecord: ControllerRecord) {
        (this.target as ValueConsumer).accept(controls)
    }

    override fun onFile(file: File) {
        val assets = this.target as ArrayList<ModelAsset>
        val keyMapping = WeightModel.keyMapping

        // Weights file: 4-byte little-endian header length, a JSON header of tensor shapes, then the float data.
        var weights: HashMap<String, WeightTensor>? = null
        // The weights file holds a 4-byte little-endian header length, a UTF-8 JSON object mapping
        // each tensor name to its shape, then raw little-endian floats. For example, with a header
        // length of 20 the floats start at byte 24. Any failure here leaves weights null, so no
        // model is built and no asset is processed.
        if (!CrashShield.disabledClasses.contains(ModelUtils::class.java)) {
            try {
                val stream: InputStream = FileInputStream(file)
                // available() sets the buffer size, so the whole file is read in one readFully
                // call.
                val available = stream.available()
                val dataStream = DataInputStream(stream)
                val bytes = ByteArray(available)
                dataStream.readFully(bytes)
                dataStream.close()
                if (available >= 4) {
                    val header = ByteBuffer.wrap(bytes, 0, 4)
                    header.order(ByteOrder.LITTLE_ENDIAN)
                    val headerLength = header.getInt()
                    var offset = headerLength + 4
                    if (available >= offset) {
                        val json = JSONObject(String(bytes, 4, headerLength, Charsets.UTF_8))
                        val names: JSONArray = json.names()
                        val length = names.length()
                        val keys = arrayOfNulls<String>(length)
                        for (i in 0 until length) {
                            keys[i] = names.getString(i)
                        }
                        if (length > 1) {
                            // The float blocks are read in sorted key order, not in JSON order, so
                            // the file must store its tensors sorted by name.
                            Arrays.sort(keys)
                        }
                        val parsed = HashMap<String, WeightTensor>()
                        var complete = true
                        for (i in 0 until length) {
                            val key = keys[i]
                            if (key != null) {
                                val shapeArray = json.getJSONArray(key)
                                val rank = shapeArray.length()
                                val shape = IntArray(rank)
                                var count = 1
                                for (j in 0 until rank) {
                                    shape[j] = shapeArray.getInt(j)
                                    count *= shape[j]
                                }
                                // Each element is a 4-byte float. For example, shape [2, 3] gives
                                // 6 floats and 24 bytes, so from offset 24 the next tensor starts
                                // at 48.
                                val byteCount = count * 4
                                val end = offset + byteCount
                                // A truncated tensor drops the whole map rather than returning
                                // only some tensors.
                                if (end > available) {
                                    complete = false
                                    break
                                }
                                val data = ByteBuffer.wrap(bytes, offset, byteCount)
                                data.order(ByteOrder.LITTLE_ENDIAN)
                                val tensor = WeightTensor(shape)
                                data.asFloatBuffer().get(tensor.data, 0, count)
                                parsed[key] = tensor
                                offset = end
                            }
                        }
                        if (complete) {
                            weights = parsed
                        }
                    }
                }
            } catch (e: Exception) {
            } catch (t: Throwable) {
                CrashShield.handle(ModelUtils::class.java, t)
            }
        }

        var renamedWeights: HashMap<String, WeightTensor>? = null
        if (weights != null) {
            val result = HashMap<String, WeightTensor>()
            val mapping: Map<String, String>?
            if (!CrashShield.disabledClasses.contains(WeightModel::class.java)) {
                mapping = try {
                    WeightModel.keyMapping
                } catch (t: Throwable) {
                    CrashShield.handle(WeightModel::class.java, t)
                    null
                }
            } else {
                mapping = null
            }
            var complete = true
            for ((entryKey, value) in weights) {
                var key: String = entryKey
                // Names missing from the mapping keep their own name. A name mapped to null aborts
                // the rename, and renamedWeights stays null.
                if (mapping!!.containsKey(entryKey)) {
                    val mapped = mapping[entryKey]
                    if (mapped == null) {
                        complete = false
                        break
                    }
                    key = mapped
                }
                result[key] = value
            }
            if (complete) {
                renamedWeights = result
            }
        }

        var model: WeightModel? = null
        if (renamedWeights != null) {
            model = try {
                // If the constructor throws, model stays null and the assets are skipped.
                WeightModel(renamedWeights)
            } catch (e: Exception) {
                null
            }
        }

        if (model != null) {
            for (asset in assets) {
                // The rule file name joins the asset name, an underscore, the version and "_rule".
                val fileName = StringUtils.appendTail(StringBuilder().append(asset.name).append('_'), asset.version, "_rule")

                val ruleUrl: String? = asset.ruleUrl
                val callback = DispatchingCallback(8, asset, model)

                val ruleFile = File(ModelUtils.getModelDirectory(), fileName)
                // A download happens only when a URL exists and the rule file is not on disk yet.
                // Otherwise the callback gets the local file right away, whether or not it exists.
                if (ruleUrl != null && !ruleFile.exists()) {
                    ContentFetchTask(ruleUrl, ruleFile, callback).execute()
                    continue
                }
                callback.onFile(ruleFile)
            }
        }
    }

    fun submitNumericalAnswer(answer: QuestionPointAnswer) {
        val view = this.target as MicroSurveyPointNumericalContentView
        val viewType = MicroSurveyPointNumericalContentView.O
        // The coroutine runs only when the view has a lifecycle owner. The answer is submitted
        // below either way.
        if (view.bindingData.hasAddingCommentAnswer()) {
            val lifecycleOwner = view.findViewTreeLifecycleOwner()
            if (lifecycleOwner != null) {
                CoroutineLauncher.launch(lifecycleOwner.lifecycleScope, null, null, ActionSuspendLambda(view, null, 12), 3)
            }
        }
        view.e?.invoke()
        val surveyAnswer: SurveyAnswer = view.c(answer)
        view.i?.invoke(surveyAnswer)
    }

    override fun resolve(session: SessionHandle, controllerRecord: ControllerRecord, seq: Int): Any? {
        when (this.kind) {
            13 -> return session.runForController(controllerRecord, this.target as SessionTask)
            else -> {
                val handler = this.target as SessionEventHandler
                val result = DefaultState.instance
                // Once the session is released, the handler is not run and no result is sent.
                // DefaultState.instance is still returned.
                if (!session.isReleased()) {
                    handler.onEvent(session.playerControls, controllerRecord)
                    SessionRequests.sendResult(session, controllerRecord, seq, CommandResult(0))
                }
                return result
            }
        }
    }

    /**
     * The unsaved event is tracked before the save button click is simulated. true consumes the
     * action.
     */
    override fun onViewAction(view: View): Boolean {
        val documentListItemViewHolder = this.target as DocumentListItemViewHolder
        val events = Analytics.instance
        AnalyticsEventHub.logEvent("ACTIONS_DOCUMENT_UNSAVED")
        documentListItemViewHolder.saveButton.performClick()
        return true
    }

    /**
     * Same flow as submitNumericalAnswer, with lambda id 13 instead of 12.
     */
    fun submitShapeAnswer(answer: QuestionPointAnswer) {
        val view = this.target as MicroSurveyPointShapeContentView
        val viewType = MicroSurveyPointShapeContentView.O
        if (view.bindingData.hasAddingCommentAnswer()) {
            val lifecycleOwner = view.findViewTreeLifecycleOwner()
            if (lifecycleOwner != null) {
                CoroutineLauncher.launch(lifecycleOwner.lifecycleScope, null, null, ActionSuspendLambda(view, null, 13), 3)
            }
        }
        view.e?.invoke()
        val surveyAnswer: SurveyAnswer = view.c(answer)
        view.i?.invoke(surveyAnswer)
    }

    /**
     * Kinds 6 and 7 forward settings objects. Every other kind reads metadata from the holder's
     * current snapshot.
     */
    override fun invoke(o: Any?) {
        when (this.kind) {
            6 -> {
                (o as PlayerEventListener).onPlaybackSettingsChanged(this.target as PlaybackSettings)
            }
            7 -> {
                (o as PlayerEventListener).onAudioSettingsChanged(this.target as AudioSettings)
            }
            else -> {
                val stateHolder = this.target as PlayerStateHolder
                (o as PlayerEventListener).onMetadataChanged((stateHolder.state.value as PlayerSnapshot).metadata)
            }
        }
    }

    override fun applyFunction(obj: Any?, obj2: Any?): Any? {
        val kind = this.kind
        // Kinds 4 and 22 ignore the first argument. The other kinds map the list in obj2 through
        // the provider.
        if (kind == 4 || kind == 22) {
            return (this.target as ValueTransform).apply(obj2)
        }
        val provider = this.target as ItemProvider
        return CollectionUtils.mapAll(ProvidedItemMapper(provider, obj), obj2 as List<*>)
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (this.kind) {
            3 -> {
                val menu = this.target as DocumentOverflowMenu
                val document: Document = menu.document
                val menuConfig = menu.menuConfig
                val activity: FragmentActivity = menu.activity
                val itemId = item.itemId
                // Every menu item id must be present in byItemId. A missing id makes the cast
                // fail.
                val option = OverflowOption.byItemId.get(itemId) as OverflowOption
                val ordinal = option.ordinal
                // Ordinals 0 and 1 open the same dialog, and only 0 sets createNew. Ordinal 2 and
                // any ordinal above 6 return false without reporting.
                if (ordinal == 0) {
                    val builder = DocumentDialogBuilder.from(activity)
                    builder.source = menuConfig.source
                    builder.createNew = true
                    builder.setDocument(document)
                    builder.show()
                } else if (ordinal == 1) {
                    val builder = DocumentDialogBuilder.from(activity)
                    builder.source = menuConfig.source
                    builder.setDocument(document)
                    builder.show()
                } else if (ordinal == 3 || ordinal == 4 || ordinal == 5) {
                    // Only reported below.
                } else if (ordinal == 6) {
                    menu.actionHandler.handleClick()
                } else {
                    return false
                }

                val binding = menu.overflowBinding
                if (binding != null) {
                    val adapter = binding.adapter as DocumentListAdapter
                    val holder = binding.holder as ListItemHolder
                    adapter.overflowListener.notifyOverflowOptionClicked(holder.bindingAdapterPosition, option)
                }
                val params = Maps.singletonHashMap("action", TextFormat.toKey(option.analyticsName))
                val events = Analytics.instance
                AnalyticsEventHub.logEventWithParams("LIST_ITEM_OVERFLOW_ITEM_TAPPED", params)
                return true
            }
            24 -> {
                val viewModel = (this.target as NotesBookmarksFragment).viewModel
                val itemId = item.itemId
                CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(viewModel), null, null, FlowActionContinuation(itemId, viewModel, null, 22), 3)
                // The click is handled on the view model's scope, yet false is still returned.
                return false
            }
            else -> {
                val listener = (this.target as ReaderToolbarView).onMenuItemClickListener
                // With no listener set, the click is reported as not handled.
                return listener?.onMenuItemClick(item) ?: false
            }
        }
    }

    override fun retry() {
        when (this.kind) {
            // Kind 20 reloads the view model. Any other kind refetches the fragment's content.
            20 -> (this.target as ModuleListFragment).viewModel.reload()
            else -> (this.target as ModulesFragment).fetchContent()
        }
    }
}
