/*
 * Runs one of several suspend jobs, chosen by kind: DRM setup for audio playback, DRM storage
 * cleanup, note deletion, QA server selection, a scale animation, or extracting a zip stream into
 * a directory with optional encryption. create copies the fields into a fresh instance of the same
 * kind, and invoke runs that copy from its first step. Each run method is a state machine over
 * state. It records the next step before a suspending call, passes COROUTINE_SUSPENDED outward if
 * the callee suspends, and on resume calls throwOnFailure on the result and continues from the
 * recorded step. The unzip job never suspends and reads state as its key index.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import com.solvirel.presentationia.dialogs.settings.QAServerDialogPresenter
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.concurrent.CancellationException
import javax.crypto.Cipher
import javax.crypto.CipherOutputStream
import javax.crypto.spec.SecretKeySpec
import org.apache.commons.compress.archivers.zip.ZipArchiveEntry
import org.apache.commons.compress.archivers.zip.ZipArchiveInputStream
import org.apache.commons.io.IOUtils
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Unbuilt cases, kept out of every build like a twin: the kinds of
 * unnamed.SuspendWorkTask (unnamed/ps0.kt) that no file builds, moved here word for word with the
 * constructors only they use: 0 (playback setup), 2 (DRM download cleanup), 3 (note deletion),
 * 4 (QA server selection, QAServerDialogPresenter's), 5 (animation) and the else branch (unzip). The
 * one file that builds SuspendWorkTask (ItemViewModel) uses kind 1. A kind comes back when the job
 * it holds is worked on and its constructor found.
 */
class SuspendWorkTaskUnbuiltCases : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Chooses the branch in create and invokeSuspend. Any value other than 0, 2, 3, 4 and 5,
     * including the 6 set by the stream constructor, runs unzip.
     */
    val kind: Int
    /**
     * The job's input, cast per kind. Kind 3 also parks its owner here while it is suspended.
     */
    var subject: Any? = null
    /**
     * The object the job acts on: a player, a request, a strategy, a server name, an animation
     * target or the output directory.
     */
    val target: Any?
    val flag: Boolean

    // Coroutine label; the unzip block keeps its key index here instead.
    var state: Int = 0

    /**
     * Builds the unzip job. keyIndex is stored in state, and flag chooses whether extracted files
     * are encrypted.
     */
    constructor(stream: InputStream?, file: File?, encrypt: Boolean, keyIndex: Int, continuation: Continuation<Any?>?) : super(2, continuation) {
        kind = 6
        subject = stream
        target = file
        flag = encrypt
        state = keyIndex
    }

    /**
     * Builds the animation job. selected picks the end scale: 1.0 when true, 0.8 when false.
     */
    constructor(animation: ProgressAnimation?, selected: Boolean, animationTarget: AnimationTarget?, continuation: Continuation<Any?>?) : super(2, continuation) {
        kind = 5
        subject = animation
        flag = selected
        target = animationTarget
    }

    /**
     * create uses this constructor for kinds 0, 2 and 4.
     */
    constructor(kind: Int, continuation: Continuation<Any?>?, subject: Any?, target: Any?, flag: Boolean) : super(2, continuation) {
        this.kind = kind
        this.subject = subject
        this.target = target
        this.flag = flag
    }

    // A copy of SuspendWorkTask's constructor (kind 1 still uses it there); kind 3 is built with it.
    constructor(flag: Boolean, owner: ViewModelBase?, continuation: Continuation<Any?>?, kind: Int) : super(2, continuation) {
        this.kind = kind
        this.flag = flag
        this.target = owner
    }

    /**
     * value is ignored. Only the else branch carries state over, as the key index, so every other
     * copy starts at step 0. Kind 3's copy leaves subject null.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val kind = this.kind
        val flag = this.flag
        val target = this.target
        return when (kind) {
            0 -> {
                SuspendWorkTaskUnbuiltCases(0, completion, subject as DownloadRequest2?, target as AudioPlayerImpl?, this.flag)
            }
            2 -> {
                SuspendWorkTaskUnbuiltCases(2, completion, subject as AudioMediaSourceFactory?, target as DrmDownloadRequest?, this.flag)
            }
            3 -> {
                SuspendWorkTaskUnbuiltCases(flag, target as ReadingStrategy?, completion, 3)
            }
            4 -> {
                SuspendWorkTaskUnbuiltCases(4, completion, subject as QAServerDialogPresenter?, target as String?, this.flag)
            }
            5 -> {
                SuspendWorkTaskUnbuiltCases(subject as ProgressAnimation?, flag, target as AnimationTarget?, completion)
            }
            else -> {
                SuspendWorkTaskUnbuiltCases(subject as InputStream?, target as File?, this.flag, state, completion)
            }
        }
    }

    /**
     * Works on a fresh copy, so this instance's own state never changes.
     */
    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope, completion as Continuation<Any?>) as SuspendWorkTaskUnbuiltCases).invokeSuspend(Result.success(Unit))
    }

    /**
     * A failure from the callee arrives inside resumeResult and is rethrown by the run method's
     * throwOnFailure.
     */
    override fun invokeSuspend(resumeResult: Result<Any?>): Any? {
        val result: Any? = resumeResult.value
        val target = this.target
        return when (kind) {
            0 -> runPlaybackSetup(result, target as AudioPlayerImpl)
            2 -> runDownloadCleanup(result, target as DrmDownloadRequest)
            3 -> runNoteDeletion(result, target as ReadingStrategy)
            4 -> runServerSelection(result, target as String)
            5 -> runAnimation(result, target as AnimationTarget?)
            else -> unzip(result, target as File)
        }
    }

    /**
     * Steps: 0 start, 1 after DRM preparation, 2 after processing, 3 after an error was emitted.
     */
    private fun runPlaybackSetup(result: Any?, player: AudioPlayerImpl): Any? {
        val source = subject as DownloadRequest2
        val suspended = COROUTINE_SUSPENDED
        var current = result
        when (state) {
            // For resume steps 1 and 2 the failure check happens inside the try at 857, so a
            // failed preparation or processing is caught and reported.
            0 -> ResultUtils.throwOnFailure(current)
            1, 2 -> {
            }
            // After the error was emitted, the result is whatever the processor cached for this
            // docId. That may be null.
            3 -> {
                ResultUtils.throwOnFailure(current)
                return player.drmProcessor.results.get(source.docId) as ProcessedMedia?
            }
            else -> {
                ErrorReporter.raiseIllegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        try {
            // Only a DrmDownloadRequest is prepared first. Any other request goes straight to
            // processing.
            if (state == 0) {
                if (source is DrmDownloadRequest) {
                    val docId = source.docId
                    val drmKey = source.drmKey
                    state = 1
                    val prepared = CoroutineBuilders.switchContext(player.dispatcher, DrmPreparationTask(docId, player, null, drmKey), this)
                    if (prepared === suspended) {
                        return suspended
                    }
                }
            } else {
                ResultUtils.throwOnFailure(current)
            }
            // Step 2 means processing resumed us and current already holds its result. Step 1
            // still has to process.
            if (state != 2) {
                val processor = player.drmProcessor
                val settingEnabled = player.settings.isEnabled()
                state = 2
                current = CoroutineBuilders.switchContext(
                    processor.dispatcher,
                    DrmProcessingTask(source, processor, flag, settingEnabled, null),
                    this
                )
                if (current === suspended) {
                    return suspended
                }
            }
            return current as ProcessedMedia?
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.error(e, "AudioPlayerImpl", "DRM processing failed for docId: " + source.docId)
            val error = PlaybackError(e)
            // Set before emitError so that a resume lands in the step 3 branch.
            state = 3
            if (player.emitError(error, this) === suspended) {
                return suspended
            }
            // Reached when emitError did not suspend, and gives the same lookup as step 3.
            return player.drmProcessor.results.get(source.docId) as ProcessedMedia?
        }
    }

    private fun runDownloadCleanup(result: Any?, request: DrmDownloadRequest): Any? {
        val docId = request.docId
        val suspended = COROUTINE_SUSPENDED
        // Only step 0, before clearing, and step 1, after clearing, are valid.
        if (state != 0 && state != 1) {
            ErrorReporter.raiseIllegalState("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        if (state == 0) {
            ResultUtils.throwOnFailure(result)
        }
        try {
            if (state == 0) {
                val storage = (subject as AudioMediaSourceFactory).drmStorage
                state = 1
                if (storage.clear(docId, this) === suspended) {
                    return suspended
                }
            } else {
                // A failure from clear is thrown here and caught below, so the caller still gets
                // Unit.
                ResultUtils.throwOnFailure(result)
            }
            // flag only decides whether success is logged, and that happens only after clear
            // finished without error.
            if (flag) {
                Logger.info(
                    "EverandMediaSourceFactory",
                    "Cleared corrupted DRM data for docId: " + docId + ". Fresh license will be downloaded on retry."
                )
            }
        } catch (e: Exception) {
            Logger.error(e, "EverandMediaSourceFactory", "Failed to cleanup DRM data for docId: " + docId)
        }
        return Unit
    }

    /**
     * Steps: 0 decide and delete, 1 resumed with the delete result.
     */
    private fun runNoteDeletion(result: Any?, strategy: ReadingStrategy): Any? {
        var owner = strategy
        var current = result
        val suspended = COROUTINE_SUSPENDED
        if (state == 0) {
            ResultUtils.throwOnFailure(current)
            // When flag is false, the dismiss event fires without deleting anything. A null noteId
            // does the same.
            if (!flag) {
                owner.dismissEvent.update(true)
                return Unit
            }
            val noteId = owner.noteId
            if (noteId == null) {
                owner.dismissEvent.update(true)
                return Unit
            }
            val id = noteId.toInt()
            val deleteNote = owner.deleteNote
            val params = DeleteNoteParams(id, false, true)
            // The owner is kept in subject because locals do not survive suspension. Step 1 reads
            // it back.
            subject = owner
            state = 1
            current = UseCaseRunner.execute(deleteNote, params, this)
            if (current === suspended) {
                return suspended
            }
        } else {
            if (state != 1) {
                ErrorReporter.raiseIllegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            owner = subject as ReadingStrategy
            ResultUtils.throwOnFailure(current)
        }
        // Only SUCCESS dismisses. Any other result, including null, leaves dismissEvent untouched.
        if ((current as DeleteNoteResult?) == DeleteNoteResult.SUCCESS) {
            owner.dismissEvent.update(true)
        }
        return Unit
    }

    /**
     * Steps: 0 call select, 1 resumed with the PendingResult, 2 resumed with the awaited value,
     * which is returned as is.
     */
    private fun runServerSelection(result: Any?, server: String): Any? {
        var current = result
        val suspended = COROUTINE_SUSPENDED
        if (state != 0) {
            if (state != 1) {
                if (state == 2) {
                    ResultUtils.throwOnFailure(current)
                    return current
                }
                ErrorReporter.raiseIllegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultUtils.throwOnFailure(current)
        } else {
            ResultUtils.throwOnFailure(current)
            val selectNewServer = (subject as QAServerDialogPresenter).selectNewServer
            state = 1
            current = selectNewServer.select(this, server, flag)
            if (current === suspended) {
                return suspended
            }
        }
        // If await suspends, COROUTINE_SUSPENDED goes out. The later resume at step 2 returns the
        // awaited value.
        val pending = current as PendingResult
        state = 2
        return pending.await(this)
    }

    private fun runAnimation(result: Any?, animationTarget: AnimationTarget?): Any? {
        val suspended = COROUTINE_SUSPENDED
        if (state != 0) {
            if (state != 1) {
                ErrorReporter.raiseIllegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultUtils.throwOnFailure(result)
        } else {
            ResultUtils.throwOnFailure(result)
            val animation = subject as ProgressAnimation?
            val f: Float = if (flag) 1.0f else 0.8f
            state = 1
            // Returns Unit once the animation finishes, either here or after a resume at step 1.
            if (ProgressAnimation.animate(animation, f, animationTarget, this, 12) === suspended) {
                return suspended
            }
        }
        return Unit
    }

    private fun unzip(result: Any?, file: File): Any? {
        ResultUtils.throwOnFailure(result)
        val zipArchiveInputStream = ZipArchiveInputStream(subject as InputStream?)
        // The output directory is created before any entry is read, even for an empty archive.
        file.mkdirs()
        try {
            // The trailing separator stops a sibling such as /data/out2 from passing as inside
            // /data/out.
            val rootPath: String = file.canonicalPath + File.separator
            // This counts failures across the whole archive, not in a row. The 100th failed read
            // aborts extraction.
            var failedReads = 0
            while (true) {
                val zipArchiveEntry: ZipArchiveEntry? = try {
                    zipArchiveInputStream.nextEntry
                } catch (e: IOException) {
                    if (++failedReads >= 100) {
                        throw IOException("Failed to read zip entries after 100 attempts", e)
                    }
                    continue
                }
                if (zipArchiveEntry == null) {
                    break
                }
                var name: String = zipArchiveEntry.name
                val separator: String = File.separator
                // The name is split at its first separator. For example, "book/ch1/a.html" gives
                // the folder "book" and the rest "ch1/a.html". "a.html" gives an empty folder, so
                // file2 is the output directory itself.
                val indexOf: Int = name.indexOf(separator)
                val substring: String = if (indexOf == -1) "" else name.substring(0, indexOf)
                if (indexOf != -1) {
                    name = name.substring(indexOf + 1)
                }
                val file2 = File(file.absolutePath + separator + substring)
                // Entries that would land outside the target directory are skipped.
                if (!(file2.canonicalPath + separator).startsWith(rootPath)) {
                    continue
                }
                // A directory entry creates only its top-level folder. Nothing more is written for
                // it.
                file2.mkdirs()
                if (!zipArchiveEntry.isDirectory) {
                    val file3 = File(file2, name)
                    // The full path is checked again, because the rest of the name can itself
                    // leave the directory.
                    if (!file3.canonicalPath.startsWith(rootPath)) {
                        continue
                    }
                    file3.parentFile?.mkdirs()
                    val keyIndex = state
                    var outputStream: OutputStream = FileOutputStream(file3)
                    try {
                    // With flag set, output goes through a cipher. A stored key for keyIndex is
                    // used when there is one, and otherwise a key derived from keyIndex.
                    if (flag) {
                        val keyString = DocumentKeys.storedKeyFor(keyIndex)
                        val cipher: Cipher = if (keyString != null) {
                            val keyBytes = DocumentKeys.decodeKey(keyString)
                            DocumentKeys.encryptCipher(SecretKeySpec(keyBytes, "AES/ECB/PKCS5Padding"))
                        } else {
                            DocumentKeys.encryptCipher(DocumentKeys.deriveKey(keyIndex))
                        }
                        outputStream = CipherOutputStream(outputStream, cipher)
                    }
                    } catch (th: Throwable) {
                        // If building the cipher throws, the file stream is closed before the
                        // error is rethrown.
                        outputStream.close()
                        throw th
                    }
                    // use closes the stream after the copy, and for a CipherOutputStream that
                    // closing writes the final block. IOUtils.copy reads only up to the end of the
                    // current entry.
                    outputStream.use { IOUtils.copy(zipArchiveInputStream, it) }
                }
            }
        } catch (th: Throwable) {
            // On any error the archive stream is closed and the error rethrown. On success it is
            // closed below.
            zipArchiveInputStream.close()
            throw th
        }
        zipArchiveInputStream.close()
        return Unit
    }
}
