/*
 * Runs one of many unrelated small jobs, chosen by an integer kind fixed at construction, with up
 * to three arguments held in untyped slots. The constructors fill the kind and the slots, and
 * run() switches on the kind, casts the slots to the types that branch expects and does its work.
 * The branches cover media-session commands, playback-period events, analytics logging, crash
 * attributes, reading and writing an identifier file, survey answer reporting, reflective listener
 * registration and surface sync. Branches share no state through this object. Some branches use
 * shared static state, such as the audio release counter, the reflection failure set and the
 * personalization cache. Any kind without its own case falls through to the surface-sync branch.
 */
package unnamed

import com.datadog.android.api.InternalLogger
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.AudioTrack
import android.os.Bundle
import android.os.Handler
import android.view.ActionMode
import android.view.AttachedSurfaceControl
import android.view.KeyEvent
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.window.SurfaceSyncGroup
import androidx.media3.session.SessionCommands
import com.fullstory.FS
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.analytics.connector.AnalyticsConnector
import com.google.firebase.analytics.connector.AnalyticsConnectorImpl
import com.talsano.surveys.entities.survey.Survey
import com.talsano.surveys.entities.Workspace
import com.talsano.surveys.entities.survey.questions.SurveyPoint
import com.talsano.surveys.entities.survey.questions.cta.SurveyCtaSurveyPoint
import com.talsano.surveys.entities.survey.questions.form.SurveyFormSurveyPoint
import com.talsano.surveys.entities.survey.questions.nps.SurveyNpsSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import java.io.File
import java.io.IOException
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.ThreadPoolExecutor
import kotlin.jvm.internal.Intrinsics
import kotlin.text.Charsets
import org.json.JSONObject

/**
 * Holds a kind code and three argument slots, and nothing else. The object can be posted to a
 * Handler or an executor, and each call to run performs the single branch chosen by the kind.
 */
class DispatchRunnable3 : Runnable {
    /**
     * Chooses the branch in run. Kinds 0 through 28 have their own cases, and any other value, for
     * example 29 or -1, reaches the final surface-sync branch.
     */
    val taskKind: Int
    /**
     * The slots are untyped and each branch casts them to the types it expects. A slot holding the
     * wrong type therefore fails with a ClassCastException when run executes, not when the task is
     * built.
     */
    val firstArg: Any?
    val secondArg: Any?
    val thirdArg: Any?

    constructor(firstArg: BoundedCounter, secondArg: String, extra: String, thirdArg: AnswerDetails) {
        // Kind 16 is the survey-answer branch. It reads the counter, the response identifier
        // string and the answer details from the slots in that order.
        taskKind = 16
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.thirdArg = thirdArg
    }

    constructor(firstArg: SessionStub, secondArg: ControllerInfo, thirdArg: ResultCompleter, extra: String) {
        // Kind 20 is the session-command branch. The slot order here matches its casts to
        // SessionStub, ControllerInfo and ResultCompleter.
        taskKind = 20
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.thirdArg = thirdArg
    }

    constructor(firstArg: PlaybackHolder, secondArg: ConnectionState, thirdArg: String, bundle: Bundle) {
        // Kind 23 stores the connection state, the action string and the bundle, not the playback
        // holder. This lines the slots up with case 23's casts to ConnectionState, String and
        // Bundle.
        taskKind = 23
        this.firstArg = secondArg
        this.secondArg = thirdArg
        this.thirdArg = bundle
    }

    constructor(firstArg: Any?, secondArg: Any?, thirdArg: Any?, taskKind: Int) {
        // General form: the caller picks the kind and must pass the arguments in the order that
        // branch casts them. For example, kind 2 takes an AudioTrack, a Handler and an
        // AudioReleaseListener.
        this.taskKind = taskKind
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.thirdArg = thirdArg
    }

    override fun run() {
        // The slots are copied into locals once. Every branch returns after its work, so exactly
        // one branch runs per call.
        val thirdArgRun = this.thirdArg
        val secondArgRun = this.secondArg
        val firstArgRun = this.firstArg
        when (taskKind) {
            0 -> {
                val toolbarHost = firstArgRun as TextToolbarHost
                val toolbarCallback = secondArgRun as TextToolbarCallback
                val toolbarSession = thirdArgRun as TextToolbarSession
                // Type 1 requests a floating action mode. startActionMode returns null when no
                // mode could be started.
                val startedActionMode: ActionMode? = toolbarHost.anchorView.startActionMode(ActionModeCallbackWrapper(toolbarCallback), 1)
                Intrinsics.b(toolbarHost.currentActionMode, startedActionMode)
                // A null result means no action mode appeared, so the toolbar session is closed
                // right away.
                if (startedActionMode == null) {
                    toolbarSession.close()
                }
                return
            }
            1 -> {
                val binding = firstArgRun as ListenerBinding
                val subject = secondArgRun as EventSubject
                val payload = thirdArgRun as EventPayload
                // The binding's listener is cast to PlaybackEventListener and receives the subject
                // and payload unchanged.
                val listener = binding.listener as PlaybackEventListener
                val tag = BundleUtils.tag
                listener.onEvent(subject, payload)
                return
            }
            2 -> {
                val audioTrackInstance = firstArgRun as AudioTrack
                val handlerCallback = secondArgRun as Handler
                val releaseListener = thirdArgRun as AudioReleaseListener
                try {
                    // Flush comes before release. Because the rest sits in finally, the listener
                    // is notified and the pending count is decremented even if flush or release
                    // throws.
                    audioTrackInstance.flush()
                    audioTrackInstance.release()
                } finally {
                    // The listener task is posted only while the handler's looper thread is alive,
                    // since a handler whose looper has quit does not run posted tasks.
                    if (handlerCallback.looper.thread.isAlive) {
                        handlerCallback.post(ListenerTask(12, releaseListener))
                    }
                    // The counter and the executor are shared by all release tasks, so both change
                    // under releaseLock. With two pending releases, the first leaves the count at
                    // 1; the second reaches 0, shuts the executor down and clears the reference.
                    synchronized(AudioTrackReleaser.releaseLock) {
                        val remaining = --AudioTrackReleaser.pendingReleaseCount
                        if (remaining == 0) {
                            val executorRef: ExecutorService = AudioTrackReleaser.releaseExecutor!!
                            executorRef.shutdown()
                            AudioTrackReleaser.releaseExecutor = null
                        }
                    }
                }
                return
            }
            3 -> {
                val personalizationListener = firstArgRun as PersonalizationListener
                val experimentId = secondArgRun as String
                val configContainer = thirdArgRun as ConfigContainer
                val internalDispatchHelper = personalizationListener.personalization
                // The connector comes from a lazy provider and may be null. Nothing is logged
                // unless it exists and both the personalization metadata and the configs hold at
                // least one entry.
                val dispatchMessenger = (internalDispatchHelper.analyticsConnector as LazyProvider).get() as AnalyticsConnector?
                if (dispatchMessenger != null && configContainer.personalizationMetadata.length() >= 1 && configContainer.configs.length() >= 1) {
                    // Only experiments with a metadata entry are logged. optString returns an
                    // empty string for a missing choiceId, and that ends the task with no events.
                    val eventMap: JSONObject? = configContainer.personalizationMetadata.optJSONObject(experimentId)
                    if (eventMap != null) {
                        val variantId = eventMap.optString("choiceId")
                        if (variantId.isEmpty()) return
                        // armsCache keeps the last logged choice per experiment key. The lookup
                        // and the update happen under one lock, so concurrent tasks for the same
                        // key log a given choice once. Logging choice A and then A again sends
                        // events only the first time, while A then B sends them twice.
                        synchronized(internalDispatchHelper.armsCache as MutableMap<String, String>) {
                            val cached = (internalDispatchHelper.armsCache as MutableMap<String, String>)[experimentId]
                            if (variantId == cached) {
                                return
                            }
                            (internalDispatchHelper.armsCache as MutableMap<String, String>)[experimentId] = variantId
                        }
                        // The assignment event carries the key, the config value for that key, the
                        // personalization id, the group and armIndex. armIndex falls back to -1
                        // when absent.
                        val assignmentPayload = Bundle()
                        assignmentPayload.putString("arm_key", experimentId)
                        assignmentPayload.putString("arm_value", configContainer.configs.optString(experimentId))
                        assignmentPayload.putString("personalization_id", eventMap.optString("personalizationId"))
                        assignmentPayload.putInt("arm_index", eventMap.optInt("armIndex", -1))
                        assignmentPayload.putString("group", eventMap.optString("group"))
                        val connector = dispatchMessenger as AnalyticsConnectorImpl
                        connector.logEvent("fp", "personalization_assignment", assignmentPayload)
                        // A second event records the choice id under _fpid. Both events are logged
                        // with origin fp.
                        val idPayload = Bundle()
                        idPayload.putString("_fpid", variantId)
                        connector.logEvent("fp", "_fpc", idPayload)
                    }
                }
                return
            }
            4 -> {
                val crashlytics = firstArgRun as CrashlyticsFacade
                val attrKey = secondArgRun as String
                val attrValue = thirdArgRun as String
                // Storing the attribute can throw IllegalArgumentException. Outside debuggable
                // builds the error is logged and swallowed, so the task ends normally.
                val crashApi = crashlytics.controller
                try {
                    (crashApi.userMetadata.customAttributes as KeyValueStore).setKey(attrKey, attrValue)
                } catch (ex: IllegalArgumentException) {
                    val sysContext: Context? = crashApi.context
                    // Rethrow only in debuggable builds
                    if (sysContext != null && (sysContext.applicationInfo.flags and 2) != 0) {
                        throw ex
                    }
                    FS.log_e("FirebaseCrashlytics", "Attempting to set custom attribute with null key, ignoring.", null)
                }
                return
            }
            5 -> {
                val multiHolder = firstArgRun as MultiHolder
                val targetBufferedWriter = secondArgRun!!
                val jsonSerializer = thirdArgRun as Serializer
                // Writes the identifier file from two blocks: a fixed 4-byte zero int first, then
                // the serialized value. The file is written only if both blocks were built.
                val clientOrchestrator = multiHolder.writer as FlexLayoutHelper
                val logTag = InternalLogger.Target.MAINTAINER
                // The file path comes from the root directory, the feature name and the fixed name
                // anonymous_id_key. Case 6 resolves and reads the same path.
                val storageDir = (clientOrchestrator.fileLocator as FileLocator).resolveFile(clientOrchestrator.rootDir as File, clientOrchestrator.featureName as String, "anonymous_id_key")
                val zeroInt = 0
                val intBuffer = ByteBuffer.allocate(4).putInt(zeroInt).array()
                val blockTypes = BlockType.byCode
                val loggerInstance = clientOrchestrator.logger as InternalLogger
                // Each block is a 2-byte type, a 4-byte length and the payload.
                var serializedInt: ByteArray? = null
                // Example: the 4-byte prefix gives totalSize 10. The block is type 0 as a
                // big-endian short, length 4 as a big-endian int, then the four zero bytes.
                if (intBuffer.isNotEmpty()) {
                    val prefixLen = intBuffer.size
                    val totalSize = 6 + prefixLen
                    val maxPayloadSize = 10485760
                    // A block whose size, including its 6-byte header, exceeds 10485760 bytes is
                    // skipped with a warning and left null, which then prevents the write.
                    if (totalSize > maxPayloadSize) {
                        loggerInstance.log(InternalLogger.Level.WARN, logTag, SizeMismatchMessage(maxPayloadSize, totalSize, 1))
                    } else {
                        serializedInt = ByteBuffer.allocate(totalSize).putShort(0.toShort()).putInt(prefixLen).put(intBuffer).array()
                    }
                }
                // The value is serialized to a string and encoded as UTF-8. An empty result leaves
                // payloadBytes null, and nothing is written.
                val bytesContent = jsonSerializer.serialize(targetBufferedWriter).toByteArray(Charsets.UTF_8)
                var payloadBytes: ByteArray? = null
                if (bytesContent.isNotEmpty()) {
                    val bodyLen = bytesContent.size
                    val totalBodyLen = 6 + bodyLen
                    val maxBodySize = 10485760
                    if (totalBodyLen > maxBodySize) {
                        loggerInstance.log(InternalLogger.Level.WARN, logTag, SizeMismatchMessage(maxBodySize, totalBodyLen, 1))
                    } else {
                        // Example: a 36-byte serialized string gives a 42-byte block holding type
                        // 1, length 36 and the string bytes.
                        payloadBytes = ByteBuffer.allocate(totalBodyLen).putShort(1.toShort()).putInt(bodyLen).put(bytesContent).array()
                    }
                }
                if (serializedInt != null && payloadBytes != null) {
                    val listOfBytes = ListFactory.of(arrayOf(serializedInt, payloadBytes))
                    // The two blocks are joined with the helper's separator and passed to the file
                    // handler with false as the final argument.
                    val flattened = ByteJoiner.join(listOfBytes, FlexLayoutHelper.SEPARATOR, loggerInstance)
                    (clientOrchestrator.fileHandler as FileReaderWriter).writeData(storageDir, flattened, false)
                }
                return
            }
            6 -> {
                val defaultAnonId = BufferMessages.notEnoughBytes
                val defaultLog = InternalLogger.Target.MAINTAINER
                val multiHolder = firstArgRun as MultiHolder
                val encoder = secondArgRun as Deserializer
                val trigger = thirdArgRun as CallbackHolder
                val completeCallback = trigger.callback as IdCallback
                // Reads the file at the path case 5 writes and reports the stored UUID to the
                // callback. The callback gets null when the file is missing, malformed or holds
                // unexpected blocks.
                val clientOrchestrator = multiHolder.reader as FlexLayoutHelper
                val storagePath = (clientOrchestrator.fileLocator as FileLocator).resolveFile(clientOrchestrator.rootDir as File, clientOrchestrator.featureName as String, "anonymous_id_key")
                // If existsSafe reports no file, the callback gets null before any read.
                val fileResponse = FileUtils.existsSafe(storagePath, clientOrchestrator.logger as InternalLogger)
                if (!fileResponse) {
                    completeCallback.invoke(null)
                    return
                }
                val reporterClient = clientOrchestrator.fileHandler as Dispatcher
                val byteContent = (reporterClient.fileHandler as FileReaderWriter).readData(storagePath) as ByteArray
                val parsedChunkList = ArrayList<Block>()
                // Example: the bytes 00 00, 00 00 00 04 and four payload bytes give type code 0 at
                // offsets 0 to 2, length 4 at 2 to 6 and the payload at 6 to 10; the next pass
                // starts at 10.
                var parseOffset = 0
                // Reads type-length-value blocks until the data ends or a block is malformed
                while (parseOffset < byteContent.size) {
                    val headerSize = parseOffset + 2
                    // Fewer than two bytes left for the type logs the not-enough-bytes warning and
                    // stops parsing.
                    val headerResult: ParseResult? = if (headerSize > byteContent.size) {
                        (reporterClient.logger as InternalLogger).log(InternalLogger.Level.WARN, defaultLog, defaultAnonId)
                        null
                    } else {
                        // A failed copy yields an empty array instead of an exception.
                        val rawHeader = try {
                            ArrayUtils.copyRange(parseOffset, byteContent, headerSize)
                        } catch (e: IndexOutOfBoundsException) {
                            ByteArray(0)
                        } catch (e: IllegalArgumentException) {
                            ByteArray(0)
                        }
                        val headerShort = ByteBuffer.wrap(rawHeader).short
                        val blockTypes = BlockType.byCode
                        val codeCompanion: BlockCodeCompanion = BlockCode.companion
                        // ByteBuffer reads the short big-endian, and the code is looked up in
                        // BlockType.byCode. An unknown code is logged with its value and ends
                        // parsing.
                        val matchedType = BlockType.byCode.get(BlockCode(headerShort)) as BlockType?
                        if (matchedType != null) {
                            ParseResult(headerSize, matchedType)
                        } else {
                            (reporterClient.logger as InternalLogger).log(InternalLogger.Level.WARN, defaultLog, UnknownBlockMessage(headerShort))
                            null
                        }
                    }
                    val chunkObj: ParseResult? = if (headerResult == null) {
                        null
                    } else {
                        val intHeaderStart = headerResult.nextOffset
                        val wholeIntOffset = intHeaderStart + 4
                        // Fewer than four bytes left for the length also logs the not-enough-bytes
                        // warning and ends parsing.
                        val step3Offset: ParseResult? = if (wholeIntOffset > byteContent.size) {
                            (reporterClient.logger as InternalLogger).log(InternalLogger.Level.WARN, defaultLog, defaultAnonId)
                            null
                        } else {
                            val rawIntHeader = try {
                                ArrayUtils.copyRange(intHeaderStart, byteContent, wholeIntOffset)
                            } catch (e: IndexOutOfBoundsException) {
                                ByteArray(0)
                            } catch (e: IllegalArgumentException) {
                                ByteArray(0)
                            }
                            val sizeVal = ByteBuffer.wrap(rawIntHeader).int
                            // The payload starts after the length field and runs for sizeVal
                            // bytes. If that range cannot be copied the payload becomes empty,
                            // while the next offset still advances by sizeVal.
                            val postSizeOffset = sizeVal + wholeIntOffset
                            val sliceBytes = try {
                                ArrayUtils.copyRange(wholeIntOffset, byteContent, postSizeOffset)
                            } catch (e: IndexOutOfBoundsException) {
                                ByteArray(0)
                            } catch (e: IllegalArgumentException) {
                                ByteArray(0)
                            }
                            ParseResult(postSizeOffset, sliceBytes)
                        }
                        if (step3Offset == null) {
                            null
                        } else {
                            val firstTag = headerResult.value as BlockType
                            val firstPayload = step3Offset.value as ByteArray
                            val p2Report = reporterClient.logger as InternalLogger
                            // Each parsed block pairs its type and payload with the reporter's
                            // logger.
                            val nggObj = Block(firstTag, firstPayload, p2Report)
                            ParseResult(step3Offset.nextOffset, nggObj)
                        }
                    }
                    // Any failed step ends the loop and keeps the blocks parsed so far.
                    if (chunkObj == null) {
                        break
                    }
                    parsedChunkList.add(chunkObj.value as Block)
                    parseOffset = chunkObj.nextOffset
                }
                val numChunksFound = parsedChunkList.size
                // The file must hold exactly one block per BlockType value. If BlockType has two
                // values, a file yielding one or three blocks is rejected with an error and a null
                // callback.
                val expectedCount = BlockType.values().size
                if (numChunksFound != expectedCount) {
                    (clientOrchestrator.logger as InternalLogger).log(InternalLogger.Level.ERROR, defaultLog, SizeMismatchMessage(numChunksFound, expectedCount, 0))
                    completeCallback.invoke(null)
                    return
                }
                // Order matters: the first block must be VERSION_CODE and the second DATA. The
                // version block is read as an int, and the data block is decoded as UTF-8 and
                // passed to the deserializer.
                val meso = if (parsedChunkList[0].type == BlockType.VERSION_CODE && parsedChunkList[1].type == BlockType.DATA) {
                    val c1 = parsedChunkList[0]
                    val c2 = parsedChunkList[1]
                    val intDataRaw = c1.data
                    val intVersion = ByteBuffer.wrap(intDataRaw).int
                    val strBytes = c2.data
                    val charsetUtf: Charset = Charsets.UTF_8
                    val uuidString = encoder.deserialize(String(strBytes, charsetUtf))
                    VersionedData(intVersion, uuidString)
                } else {
                    (clientOrchestrator.logger as InternalLogger).log(InternalLogger.Level.ERROR, defaultLog, FileMessages.unexpectedBlocks)
                    null
                }
                if (meso == null) {
                    completeCallback.invoke(null)
                } else {
                    // The deserialized value is cast to UUID, so a deserializer returning another
                    // type fails with ClassCastException here.
                    completeCallback.invoke(meso.data as UUID)
                }
                return
            }
            7 -> {
                val svcRef = firstArgRun as FeatureHost
                val handlerLabel = secondArgRun as String
                val envConfig = thirdArgRun as Map<*, *>
                // Sends the label and the map through the feature scope's event receiver.
                val dataService = svcRef.getFeatureScope().eventReceiver
                dataService.send(handlerLabel, envConfig)
                return
            }
            8 -> {
                val callRef = firstArgRun as DelegatingCallback
                val responseListener = secondArgRun as ResponseCallback
                val responseData = thirdArgRun as HttpResponse
                val activeCall = callRef.call as CallbackCall
                // A canceled delegate turns even a received response into onFailure with an
                // IOException("Canceled"). A canceled call therefore never reaches onResponse in
                // this branch.
                if (activeCall.delegate.isCanceled()) {
                    responseListener.onFailure(activeCall, IOException("Canceled"))
                } else {
                    responseListener.onResponse(activeCall, responseData)
                }
                return
            }
            9 -> {
                val dispatchRun = firstArgRun as DelegatingCallback
                val errorListener = secondArgRun as ResponseCallback
                val exceptionData = thirdArgRun as Throwable
                // Forwards the failure with the wrapped call, not the delegating callback.
                errorListener.onFailure(dispatchRun.call as CallbackCall, exceptionData)
                return
            }
            10 -> {
                val viewParent = firstArgRun as ViewGroup
                val eventChild = secondArgRun as View
                val controller = thirdArgRun as androidx.fragment.app.c
                // The child's view transition on the parent ends before the controller call that
                // follows.
                viewParent.endViewTransition(eventChild)
                controller.c.a.c(controller)
                return
            }
            11 -> {
                val leafFrag = firstArgRun as androidx.fragment.app.b0
                val rootFrag = secondArgRun as androidx.fragment.app.b0
                val containerRef = thirdArgRun as androidx.fragment.app.g
                SharedElementCallbacks.notifySharedElements(leafFrag.c, rootFrag.c, containerRef.o, containerRef.n, false)
                return
            }
            12 -> {
                val eventTarget = firstArgRun as PeriodEventTarget
                val registry = secondArgRun as PeriodEventListener
                val errorTrace = thirdArgRun as Exception
                // Forwards the error with the target's window index and period id.
                registry.onPeriodError(eventTarget.windowIndex, eventTarget.periodId, errorTrace)
                return
            }
            13 -> {
                val eventTarget = firstArgRun as PeriodEventTarget
                val configFuture = secondArgRun as PeriodEventListener
                val payloadValue = thirdArgRun as EventInfo
                // Forwards the event with the target's window index and period id.
                configFuture.onPeriodEvent(eventTarget.windowIndex, eventTarget.periodId, payloadValue)
                return
            }
            14 -> {
                val configLoader = firstArgRun as EmojiConfigLoader
                val handlerAction = secondArgRun as LoadCallback
                val outBoundExecutor = thirdArgRun as ThreadPoolExecutor
                try {
                    // A missing font provider becomes a RuntimeException, which the catch below
                    // handles like any other load failure.
                    val activeProvider = FontProviderLookup.findProvider(configLoader.context)
                    if (activeProvider != null) {
                        val targetParams = activeProvider.metadataLoader as FontMetadataLoader
                        // The executor is set under the loader's lock before load starts, so it is
                        // in place when load runs.
                        synchronized(targetParams.lock) {
                            targetParams.executor = outBoundExecutor
                        }
                        (activeProvider.metadataLoader as MetadataLoader).load(LoaderCallbackWrapper(handlerAction, outBoundExecutor))
                    } else throw RuntimeException("EmojiCompat font provider not available on this device.")
                } catch (e: Throwable) {
                    // On any failure the callback is told and the executor passed to this task is
                    // shut down. On success the executor stays open and goes to the loader through
                    // the callback wrapper.
                    handlerAction.onFailed(e)
                    outBoundExecutor.shutdown()
                }
                return
            }
            15 -> {
                val serviceInt = firstArgRun as IntentHandlingService
                val replyInt = secondArgRun as Intent
                val signalWrap = thirdArgRun as CompletionSignal
                // complete(null) runs in finally, so the signal is released whether or not
                // handleIntent throws.
                try {
                    serviceInt.handleIntent(replyInt)
                } finally {
                    signalWrap.complete(null)
                }
                return
            }
            16 -> {
                val boundedCounter = firstArgRun as BoundedCounter
                val respUUID = secondArgRun as String
                val detail = thirdArgRun as AnswerDetails
                // Each listener gets its own summary. The answers are checked inside the loop, so
                // with no listeners nothing is checked or logged.
                val targetSubs = boundedCounter.getListeners() as ArrayList<SurveyEventListener>
                for (sub in targetSubs) {
                    val switchKey: SurveyPoint = detail.point
                    val containerRef: Survey = detail.survey
                    val answersRef: List<SurveyAnswer> = detail.response.answers
                    // An empty answer list is reported and stops the loop for all remaining
                    // listeners.
                    if (answersRef.isEmpty()) {
                        ErrorReporter.illegalArgument("The answers list must contain at least one item, even if it's an empty fallback answer.")
                        break
                    }
                    // The summary depends on the point's class and, for question points, on the
                    // answer type. It holds the answer type, an answer id, a set of ids and a
                    // text, with the parts a type does not use left null.
                    val bdgInstance: AnswerSummary = if (switchKey is SurveyCtaSurveyPoint) {
                        AnswerSummary(switchKey.getAnswerType(), null, null, null)
                    } else if (switchKey is SurveyFormSurveyPoint) {
                        // Form answers keep only those with non-blank content. Three answers, one
                        // of them blank, give two parts formatted by AnswerFormatter.CONTENT and
                        // joined with " | ". An empty join becomes null.
                        val formsFiltered = ArrayList<SurveyAnswer>()
                        var f1ElemIdx = 0
                        while (f1ElemIdx < answersRef.size) {
                            val res = answersRef[f1ElemIdx]
                            val contRes = res.getContent()
                            if (contRes != null && !contRes.isBlank()) {
                                formsFiltered.add(res)
                            }
                            f1ElemIdx++
                        }
                        var strFormAns: String? = formsFiltered.joinToString(" | ", transform = AnswerFormatter.CONTENT)
                        if (strFormAns!!.isEmpty()) strFormAns = null
                        AnswerSummary(switchKey.getAnswerType(), null, null, strFormAns)
                    } else if (switchKey is SurveyNpsSurveyPoint) {
                        AnswerSummaries.buildPointAnswer(switchKey, answersRef)
                    } else if (switchKey is SurveyQuestionSurveyPoint) {
                        when (switchKey.getAnswerType()) {
                            "numerical_scale", "rating", "single", "csat", "smiley_scale" -> {
                                val elemAt0 = answersRef[0]
                                val strCommentary = elemAt0.getComment()
                                var opt1Extracted: String? = elemAt0.getAnswer()
                                opt1Extracted = opt1Extracted ?: ""
                                val addCmt = if (strCommentary != null) ": $strCommentary" else ""
                                opt1Extracted += addCmt
                                if (opt1Extracted.isEmpty()) opt1Extracted = null
                                AnswerSummary(switchKey.getAnswerType(), answersRef[0].getQuestionAnswerId(), null, opt1Extracted)
                            }
                            "matrix" -> {
                                // Matrix answers are kept only when their column name is
                                // non-blank, then formatted and joined with " | ".
                                val targetCol = ArrayList<SurveyAnswer>()
                                for (colMatrix in answersRef) {
                                    val idMatrix = colMatrix.getMatrixColumnName()
                                    if (idMatrix != null && !idMatrix.isBlank()) {
                                        targetCol.add(colMatrix)
                                    }
                                }
                                var matAns: String? = targetCol.joinToString(" | ", transform = AnswerFormatter(1, 19))
                                if (matAns!!.isEmpty()) matAns = null
                                AnswerSummary(switchKey.getAnswerType(), null, null, matAns)
                            }
                            "date" -> {
                                AnswerSummaries.buildPointAnswer(switchKey, answersRef)
                            }
                            "text" -> {
                                val txtAns: String? = answersRef[0].getAnswer()
                                AnswerSummary(switchKey.getAnswerType(), null, null, txtAns)
                            }
                            "multiple" -> {
                                // Multiple choice collects the distinct non-null answer ids. The
                                // joined text covers every answer, including those without an id.
                                val idsCols = ArrayList<Long>()
                                for (multP in answersRef) {
                                    val pik = multP.getQuestionAnswerId()
                                    if (pik != null) {
                                        idsCols.add(pik)
                                    }
                                }
                                val distincts = idsCols.toSet()
                                var mltResp: String? = answersRef.joinToString(" | ", transform = AnswerFormatter(1, 18))
                                if (mltResp!!.isEmpty()) mltResp = null
                                AnswerSummary(switchKey.getAnswerType(), null, distincts, mltResp)
                            }
                            else -> {
                                AnswerSummary(switchKey.getAnswerType(), null, null, null)
                            }
                        }
                    } else {
                        AnswerSummary(switchKey.getAnswerType(), null, null, null)
                    }
                    // The workspace value must be set. Otherwise an illegal-state report ends the
                    // loop.
                    val hostParams = boundedCounter.store as TalsanoStore
                    val extShared = hostParams.workspace.value
                    if (extShared != null) {
                        val readyValue = extShared as Workspace
                        val answerTemplate = readyValue.getPanelAnswerUrlTemplate()
                        val endpointUrl = containerRef.getId()
                        val replSurveyId = answerTemplate.replace("{survey_id}", endpointUrl)
                        val filledUrl = replSurveyId.replace("{response_uuid}", respUUID)
                        val sIdLong = containerRef.getId()
                        val titleBlock = containerRef.getName()
                        val questIdUnw: Long = switchKey.getId()
                        var strQuest = switchKey.getContent()
                        strQuest = strQuest ?: ""
                        val nameStr = "seamless_sync"
                        // Only surveys named seamless_sync, in any letter case, are logged. The
                        // event holds the survey id and name, the question id and text (empty when
                        // the content is null) and the summary's string form.
                        if (titleBlock.equals(nameStr, ignoreCase = true)) {
                            val fpApi = sub.tracker.client
                            val mapEntries = PairMaps.of(
                                arrayOf(
                                    Pair("survey_id", sIdLong),
                                    Pair("survey_name", titleBlock),
                                    Pair("question_id", questIdUnw),
                                    Pair("question_text", strQuest),
                                    Pair("answer", bdgInstance.toString())
                                )
                            )
                            (fpApi as Analytics).log("SEAMLESS_SYNC_SURVEY_RESPONSE", mapEntries as Map<String, String>, false)
                        }
                    } else {
                        ErrorReporter.illegalState("Required value was null.")
                        break
                    }
                }
                return
            }
            17 -> {
                val registrar = firstArgRun as ReflectiveListenerRegistrar
                val invokerArg = secondArgRun as ListenerRegistration
                val callbackArg = thirdArgRun as Runnable
                // Registers a proxy listener through reflection unless an earlier attempt failed
                if (!ReflectionFailures.failedClasses.contains(ReflectiveListenerRegistrar::class.java)) {
                    try {
                        // The registration method receives the registration key and the proxy. The
                        // proxy's handler is built from the registrar, the registration and the
                        // runnable.
                        val proxyParams = arrayOfNulls<Any>(2)
                        val interfBox = arrayOfNulls<Class<*>>(1)
                        interfBox[0] = registrar.listenerInterface
                        val implInstance = Proxy.newProxyInstance(interfBox[0]!!.classLoader, interfBox, ListenerInvocationHandler(registrar, invokerArg, callbackArg))
                        val invokePointer = registrar.targetClass
                        val fnMethod: Method = registrar.registerMethod
                        val objectScope = registrar.getTarget()
                        proxyParams[0] = invokerArg.key
                        proxyParams[1] = implInstance
                        ReflectionUtils.invokeMethod(invokePointer, objectScope, fnMethod, proxyParams)
                    } catch (e: Throwable) {
                        // Any throwable marks this registrar class as failed, so every later
                        // kind-17 task skips registration.
                        ReflectionFailures.record(ReflectiveListenerRegistrar::class.java, e)
                    }
                }
                return
            }
            18 -> {
                val registrar = firstArgRun as ReflectiveCallbackRegistrar
                val invokerArg = secondArgRun as ListenerRegistration
                val callbackArg = thirdArgRun as Runnable
                // Works like kind 17, with these differences: it uses the callback interface, a
                // handler over a two-element state array, and the key produced by toArgument.
                // Failures are recorded under this registrar class, separately from kind 17.
                if (!ReflectionFailures.failedClasses.contains(ReflectiveCallbackRegistrar::class.java)) {
                    try {
                        val proxyParams = arrayOfNulls<Any>(2)
                        val interfBox = arrayOfNulls<Class<*>>(1)
                        interfBox[0] = registrar.callbackInterface
                        val stateArray = arrayOf<Any?>(invokerArg, callbackArg)
                        val implInstance = Proxy.newProxyInstance(registrar.callbackInterface.classLoader, interfBox, ProxyInvocationHandler(registrar, stateArray, 2))
                        val invokePointer = registrar.targetClass
                        val fnMethod: Method = registrar.registerMethod
                        val objectScope = registrar.getTarget()
                        proxyParams[0] = registrar.toArgument(invokerArg)
                        proxyParams[1] = implInstance
                        ReflectionUtils.invokeMethod(invokePointer, objectScope, fnMethod, proxyParams)
                    } catch (e: Throwable) {
                        ReflectionFailures.record(ReflectiveCallbackRegistrar::class.java, e)
                    }
                }
                return
            }
            19 -> {
                val rawUri = firstArgRun as ListenableFuture<*>
                val streamTarget = secondArgRun as SettableResultFuture
                val legacyExtractor = thirdArgRun as MediaItemRequest
                var rawBitmap: Bitmap? = null
                try {
                    // getDone reads the finished future. Cancellation or a failed computation is
                    // logged and leaves the bitmap null.
                    rawBitmap = FutureHelpers.getDone(rawUri) as Bitmap?
                } catch (ex1: CancellationException) {
                    LogHelper.log("MLSLegacyStub", "failed to get bitmap", ex1)
                } catch (ex2: ExecutionException) {
                    LogHelper.log("MLSLegacyStub", "failed to get bitmap", ex2)
                }
                // After a cancellation or failed computation the result future is still set, with
                // a null bitmap.
                streamTarget.set(BitmapResults.of(legacyExtractor, rawBitmap))
                return
            }
            20 -> {
                val sessionStub = firstArgRun as SessionStub
                val sessionIdNorm = secondArgRun as ControllerInfo
                val completer = thirdArgRun as ResultCompleter
                val guideDatasource = sessionStub.connectedControllers
                val callingUid = 50004
                // The command check uses code 50004. When the controller lacks it, the completer
                // gets null and nothing else runs.
                if (guideDatasource.isCommandAvailable(sessionIdNorm, callingUid)) {
                    val sapEngine = sessionStub.sessionImpl
                    val initSelectionId = sapEngine.sessionCallback
                    // After preparing for the command, an already completed future holding result
                    // code -6 is built. Its listener runs on the session executor, and the async
                    // transform's outcome goes to the completer on the direct executor.
                    sapEngine.prepareForCommand(sessionIdNorm)
                    val channelParams = -6
                    val deferredJ = FutureHelpers.immediateFuture(SessionResults.ofCode(channelParams))
                    val resultListener = ResultListener(sapEngine, deferredJ, sessionIdNorm, 0)
                    val sessionExecutor = SessionExecutor(sapEngine, 0)
                    deferredJ.addListener(resultListener, sessionExecutor)
                    val transformedFuture = BundleUtils.transformAsync(deferredJ, ResultTransformer(sessionStub, 0))
                    val completionForwarder = CompletionForwarder(transformedFuture, completer, 0)
                    val dExt = DirectExecutor.INSTANCE
                    transformedFuture.addListener(completionForwarder, dExt)
                } else {
                    completer.complete(null)
                }
                return
            }
            21 -> {
                val sessionStub = firstArgRun as SessionStub
                val targetController = secondArgRun as ControllerInfo
                val varSql = thirdArgRun as String
                val guideModule = sessionStub.connectedControllers
                val intentSuit = 50002
                // The custom action is sent only when code 50002 is available to this controller.
                // Otherwise the task does nothing.
                if (guideModule.isCommandAvailable(targetController, intentSuit)) {
                    val guideDriver = sessionStub.sessionImpl
                    val dbRef = varSql
                    guideDriver.sendCustomAction(targetController, dbRef)
                    return
                }
                return
            }
            22 -> {
                val modPre = firstArgRun as SessionImpl
                val bandChange = secondArgRun as ControllerInfo
                val compressAuth = thirdArgRun as String
                // Passes the controller and the action straight to the session.
                modPre.onCustomAction(bandChange, compressAuth)
                return
            }
            23 -> {
                val playbackHost = firstArgRun as ConnectionState
                val clientAct = secondArgRun as String
                val bundleUid = thirdArgRun as Bundle
                // verifyThread runs before any controller state is read.
                playbackHost.verifyThread()
                val mediaDeviceParams = playbackHost.impl
                // A disconnected controller sees an empty command set, so only actions accepted by
                // isSupportedAction can still be sent.
                val searchResultParams = if (!mediaDeviceParams.isConnected()) SessionCommands.EMPTY else mediaDeviceParams.getAvailableCommands()
                var searchIdRes: SessionCommand? = null
                for (iterItem in searchResultParams.commands.iterator()) {
                    val mediaIterItem = iterItem as SessionCommand
                    // Matches custom commands with command code 0 whose action equals the
                    // requested one; the first match wins.
                    if (mediaIterItem.commandCode == 0 && mediaIterItem.customAction == clientAct) {
                        searchIdRes = mediaIterItem
                        break
                    }
                }
                if (searchIdRes != null || CommandUtils.isSupportedAction(clientAct)) {
                    val bundleRef = bundleUid
                    val sessionCommand = SessionCommand(bundleRef, clientAct)
                    // The command is sent with the bundle. Its outcome goes to a ResultLogger
                    // tagged with the action, on the direct executor.
                    val futureCall: ListenableFuture<*> = playbackHost.sendCustomCommand(sessionCommand, bundleRef)
                    val idCb = ResultLogger(clientAct, 4)
                    val nullD = DirectExecutor.INSTANCE
                    futureCall.addListener(FutureCallbackRunnable(0, futureCall, idCb), nullD)
                }
                return
            }
            24 -> {
                val dataBuilder = firstArgRun as PlayerListenerBridge
                val transportEvent = secondArgRun as PeriodQueueSource
                val dataCtx = thirdArgRun as PeriodId
                val ctController = dataBuilder.collector
                val dataList = transportEvent.getPeriods()
                val dataDealer = ctController.periodQueueTracker
                val iMultiplexed = ctController.player
                // The queue is replaced by a copy of the source's periods. An empty list leaves
                // the reading and playing periods unchanged.
                dataDealer.queue = ImmutablePeriodList.copyOf(dataList)
                if (!dataList.isEmpty()) {
                    dataDealer.readingPeriod = dataList.get(0) as PeriodId
                    dataDealer.playingPeriod = dataCtx
                }
                // The current period is computed only when none is set yet, from the player, the
                // new queue, the reading period and the stored timeline. The tracker then takes
                // the player's current timeline.
                if (dataDealer.currentPeriod as PeriodId? == null) {
                    dataDealer.currentPeriod = PeriodQueueTracker.findCurrentPeriod(iMultiplexed, dataDealer.queue as ImmutablePeriodList, dataDealer.readingPeriod as PeriodId, dataDealer.timeline as TimelineSnapshot)
                }
                val payloadSz = iMultiplexed.getCurrentTimeline()
                dataDealer.updateTimeline(payloadSz)
                return
            }
            25 -> {
                val rootDispatcher = firstArgRun as MediaButtonDispatcher
                val connHooks = secondArgRun as ControllerInfo
                val payloadUid = thirdArgRun as KeyEvent
                val hookModule = rootDispatcher.session as SessionImpl
                // Controllers allowed direct dispatch get the key event itself. Others get command
                // 1 through the controller stub, with their user info.
                if (hookModule.shouldDispatchDirectly(connHooks)) {
                    hookModule.dispatchMediaButton(payloadUid, false, false)
                } else {
                    val uidBase = hookModule.controllerStub
                    val prefBase = connHooks.userInfo
                    uidBase.dispatchCommand(1, ControllerCommand(uidBase, 1), prefBase, true)
                }
                // pendingEvent is cleared on both paths.
                rootDispatcher.pendingEvent = null
                return
            }
            26 -> {
                val authHost = firstArgRun as SessionImpl
                val thirdDisp = thirdArgRun as ConnectionTask
                // The connection task is posted to the callback handler only while the session is
                // not released.
                if (!authHost.isReleased()) {
                    val eventCode = authHost.callbackHandler
                    SessionTasks.post(eventCode, thirdDisp)
                }
                return
            }
            27 -> {
                val outerProbe = firstArgRun as PeriodEventRelay
                val argImpl = secondArgRun as android.util.Pair<*, *>
                val targIgn = thirdArgRun as EventInfo
                val bundleOut = outerProbe.owner.collector
                // The pair holds the window index first and the period id second. A pair of other
                // types fails these casts.
                val realInteger = argImpl.first as Int
                val objRef = argImpl.second as PeriodId
                (bundleOut as PlaybackAnalyticsCollector).onPeriodEvent(realInteger, objRef, targIgn)
                return
            }
            28 -> {
                val failProbe = firstArgRun as PeriodEventRelay
                val pairHolder = secondArgRun as android.util.Pair<*, *>
                val exceptRef = thirdArgRun as Exception
                val failService = failProbe.owner.collector
                // Same layout as kind 27: window index first, period id second, forwarded with the
                // exception.
                val goodInt = pairHolder.first as Int
                val badPtr = pairHolder.second as PeriodId
                (failService as PlaybackAnalyticsCollector).onPeriodError(goodInt, badPtr, exceptRef)
                return
            }
            else -> {
                val embedSys = firstArgRun as SurfaceSyncer
                val sysSurface = secondArgRun as SurfaceView
                val actCb = thirdArgRun as SyncCallback
                // Without a root surface control, for example for a view not attached to a window,
                // the task does nothing and the callback does not run.
                val rootSurfaceControl: AttachedSurfaceControl? = sysSurface.rootSurfaceControl
                if (rootSurfaceControl != null) {
                    val baseSynch: SurfaceSyncGroup = SurfaceSyncGroups.create()
                    embedSys.syncGroup = baseSynch
                    // The root surface is added to a fresh sync group stored on the syncer, and
                    // check throws IllegalStateException if add returns false. The callback then
                    // runs, and a new transaction is applied on the next draw.
                    check(baseSynch.add(rootSurfaceControl, IndexedRunnable(18)))
                    actCb.run()
                    val sysTransform = Transactions.create()
                    SurfaceControls.applyTransactionOnDraw(rootSurfaceControl, sysTransform)
                }
                return
            }
        }
    }
}
