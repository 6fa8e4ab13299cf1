/*
 * Packs several unrelated zero-argument actions into one function object: the kind code picks the
 * branch, and the two untyped fields are cast to whatever that branch needs. The branches read
 * shared preferences, call a function, create a single service instance on demand, update
 * composition state holders, fire a text-classification intent, launch a coroutine, compute a
 * magnifier position from a text drag, handle a link click, or run a task on a dispatcher's
 * runner. Kinds 0, 5 and 8 return a value and the rest return Unit. A receiver or argument of the
 * wrong type fails with a cast error only when invoke runs.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

import android.app.ActivityOptions
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.textclassifier.TextClassification
import com.fullstory.FS
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class ActionDispatcher : () -> Any? {
    /**
     * Selects the branch in invoke; any value other than 0 to 9 runs the task branch.
     */
    @JvmField
    val kind: Int
    @JvmField
    val receiver: Any?
    @JvmField
    val argument: Any?

    constructor(scope: LinkScope, range: TaggedRange, uriHandler: ActivityUriHandler) {
        // The link constructor ignores its scope parameter; kind 9 casts receiver to the range and
        // argument to the URI handler.
        this.kind = 9
        this.receiver = range
        this.argument = uriHandler
    }

    constructor(kind: Int, receiver: Any?, argument: Any?) {
        this.kind = kind
        this.receiver = receiver
        this.argument = argument
    }

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // Returns the shared preferences named by argument from the receiver context.
                return (receiver as Context).getSharedPreferences(argument as String, 0)
            }

            1 -> {
                (receiver as Function1<Int?, Any?>).invoke(argument as Int?)
                return Unit
            }

            2 -> {
                val lazySingleton = receiver as SamplingLazySingleton<Any?>
                val host = argument as MixedServiceHost
                // Creates an instance only while the singleton holds none; later calls return Unit
                // without touching the factory, and callers read the result from the singleton.
                if (lazySingleton.instance == null) {
                    val newInstance: Any?
                    if (lazySingleton.instance == null) {
                        host.logger as ServiceLogger
                        val instanceFactory = lazySingleton.factory
                        instanceFactory.toString()
                        LogLevel.NONE.compareTo(LogLevel.DEBUG)
                        newInstance = try {
                            // Missing host parameters are replaced by a freshly constructed
                            // ServiceDefinition before the factory runs.
                            val parameters = host.parameters as ServiceDefinition?
                            instanceFactory.create.invoke(
                                host.scope as ServiceGraph, parameters
                                    ?: ServiceDefinition()
                            )
                        } catch (cause: Exception) {
                            val trace = StringBuilder().append(cause).append("\n\t")
                            val stackTrace = cause.stackTrace
                            // Keep the frames up to the first reflection frame.
                            var count = 0
                            while (count < stackTrace.size) {
                                if (stackTrace[count].className.contains("sun.reflect")) {
                                    break
                                }
                                count++
                            }
                            trace.append(
                                when (count) {
                                    0 -> emptyList()
                                    1 -> listOf(stackTrace[0])
                                    else -> stackTrace.copyOfRange(0, count).toList()
                                }.joinToString("\n\t")
                            )
                            host.logger as ServiceLogger
                            instanceFactory.toString()
                            LogLevel.NONE.compareTo(LogLevel.ERROR)
                            // An exception from the factory leaves the instance null and is
                            // rethrown as CallByException naming the factory, with the original as
                            // cause, so a later call tries creation again.
                            throw CallByException(
                                "Could not create instance for '$instanceFactory'",
                                5,
                                cause
                            )
                        }
                    } else {
                        newInstance = lazySingleton.instance
                            ?: error("Single instance created couldn't return value")
                    }
                    lazySingleton.instance = newInstance
                }
                return Unit
            }

            3 -> {
                val holder = receiver as ComposeState3<*>
                val holder2 = argument as Holder
                // Runs only when the receiver is not the holder's current state: an update tagged
                // 2 is applied to the states list, then the controller, if present, is removed
                // from its owner, if it has one.
                if (holder != holder2.current) {
                    ListUtils.updateWith(
                        holder2.states,
                        TaggedFunction(2, holder)
                    )
                    val firstController = holder2.controller
                    firstController?.owner?.remove(firstController, null)
                }
                return Unit
            }

            4 -> {
                val state = receiver as ComposeState3<*>
                val callback = argument as () -> Any?
                state.clear()
                // The state is cleared before the callback runs, so the callback sees it already
                // cleared.
                callback.invoke()
                return Unit
            }

            5 -> {
                // Builds a new binding on every call; nothing is cached.
                return JavadocBinding(receiver as Javadoc, argument as Function1<Any?, Any?>)
            }

            6 -> {
                val context = receiver as Context
                val classification = argument as TextClassification
                // The request code is the text's hash, or 0 when there is no text, so equal texts
                // share a request code.
                val activity = PendingIntent.getActivity(
                    context,
                    classification.text?.hashCode() ?: 0,
                    classification.intent,
                    201326592
                )
                // From API 34 the send carries options that allow a background activity start.
                // On every level a cancelled PendingIntent is logged instead of thrown.
                try {
                    if (Build.VERSION.SDK_INT >= 34) {
                        activity.send(
                            BroadcastSender.allowBackgroundActivityStart(
                                ActivityOptions.makeBasic()
                            ).toBundle()
                        )
                    } else {
                        activity.send()
                    }
                } catch (error: PendingIntent.CanceledException) {
                    FS.log_e("TextClassification", "error sending pendingIntent: $activity error: $error")
                }
                return Unit
            }

            7 -> {
                // Starts the coroutine and returns Unit at once without waiting for it.
                CoroutineLauncher.launch(
                    receiver as CoroutineScope,
                    null,
                    LaunchMode.UNDISPATCHED,
                    CoroutineActionLambda(
                        argument as Function1<Any?, Any?>,
                        null,
                        5
                    ),
                    1
                )
                return Unit
            }

            8 -> {
                val controller = receiver as SelectionController
                // The magnifier width is read from the upper 32 bits of this packed size as an
                // integer.
                val magnifierSize: Long = ((argument as ValueState).getValue() as PackedSize).packedValue
                val dragPosition = controller.dragPosition()
                // Any missing piece, such as no drag, absent or empty text, no dragged handle, no
                // layout or no text, ends in the no-position result below.
                if (dragPosition != null) {
                    val position = dragPosition.packedValue
                    val displayText = controller.displayText()
                    if (displayText != null && displayText.text.length != 0) {
                        val handle = controller.draggingHandle.getValue() as TextHandle?
                        if (handle != null) {
                            // The selection packs its start in the upper 32 bits and its end in
                            // the lower 32; the cursor and start handles both use the start.
                            val offset = when (handle) {
                                TextHandle.Cursor, TextHandle.SelectionStart -> {
                                    (controller.currentValue().selection shr 32).toInt()
                                }

                                TextHandle.SelectionEnd -> {
                                    (controller.currentValue().selection and 0xffffffffL).toInt()
                                }
                            }
                            val layoutState = controller.state
                            if (layoutState != null) {
                                val layoutResult = layoutState.layoutResult()
                                if (layoutResult != null) {
                                    val currentState = controller.state
                                    if (currentState != null) {
                                        val annotatedText = currentState.textDelegate.text
                                        if (annotatedText != null) {
                                            // The offset is mapped into transformed text and
                                            // clamped to its length, so it always names a valid
                                            // line.
                                            val offsetInText = TextRangeUtils.clampInt(
                                                controller.offsetMapping.originalToTransformed(offset),
                                                0,
                                                annotatedText.text.length
                                            )
                                            // The drag x is the float whose bits sit in the upper
                                            // 32 bits of the translated position.
                                            val dragX = java.lang.Float.intBitsToFloat(
                                                (layoutResult.translatePosition(position) shr 32).toInt()
                                            )
                                            val layout = layoutResult.result
                                            val paragraphs = layout.paragraphs
                                            val line = paragraphs.lineForOffset(offsetInText)
                                            val lineLeft = layout.lineLeft(line)
                                            val lineRight = layout.lineRight(line)
                                            // x is pinned inside the line; taking min and max
                                            // makes this work whichever of left and right is
                                            // larger.
                                            val x = TextRangeUtils.clampFloat(
                                                dragX,
                                                min(lineLeft, lineRight),
                                                max(lineLeft, lineRight)
                                            )
                                            // A position is returned when the magnifier has zero
                                            // size or the drag lies at most half its width outside
                                            // the line. Example: width 100, line from 10 to 200, a
                                            // drag at 240 gives x 200 and distance 40, within 50,
                                            // so it is returned; a drag at 260 gives 60 and no
                                            // position.
                                            if (PackedSize.equalsPacked(magnifierSize, 0L) ||
                                                !(abs(dragX - x) > (magnifierSize shr 32).toInt() / 2)
                                            ) {
                                                val top = paragraphs.lineTop(line)
                                                // y is the vertical middle of the line.
                                                val y = (paragraphs.lineBottom(line) - top) / 2.0f + top
                                                // Packs the raw float bits of x high and y low, the
                                                // same layout the drag position is read from.
                                                return PackedOffset(
                                                    (java.lang.Float.floatToRawIntBits(x).toLong() shl 32) or
                                                        (java.lang.Float.floatToRawIntBits(y).toLong() and 0xffffffffL)
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Packed (NaN, NaN): no position.
                return PackedOffset(9205357640488583168L)
            }

            9 -> {
                val taggedRange = receiver as TaggedRange
                val annotation = taggedRange.item as ProviderBase
                val uriHandler = argument as ActivityUriHandler
                // Only URL and clickable annotations react; any other annotation type does
                // nothing.
                if (annotation is UrlAnnotation) {
                    val accessibility = annotation.accessibility
                    // An accessibility click handler, when set, is called instead of opening the
                    // URL.
                    if (accessibility != null) {
                        accessibility.onClick(annotation)
                    } else {
                        try {
                            val urlString = annotation.url
                            try {
                                uriHandler.context.startActivity(
                                    Intent(
                                        "android.intent.action.VIEW",
                                        Uri.parse(
                                            urlString
                                        )
                                    )
                                )
                            } catch (notFound: ActivityNotFoundException) {
                                // When no app can view the URL, the not-found error is rewrapped
                                // and then dropped by the outer catch, so the click ends silently.
                                throw IllegalArgumentException(
                                    HashUtil.joinWithSuffix(
                                        '.',
                                        "Can't open ",
                                        urlString
                                    ),
                                    notFound
                                )
                            }
                        } catch (ignored: IllegalArgumentException) {
                        }
                    }
                } else if (annotation is ClickableAnnotation) {
                    // A clickable annotation with no listener does nothing.
                    annotation.listener?.onClick(annotation)
                }
                return Unit
            }

            else -> {
                // Casts the dispatcher's runner to TaskRunner and has it execute the consumer.
                val dispatcher = receiver as TaskDispatcher2
                val consumer = argument as ActivityConsumer
                (dispatcher.runner as TaskRunner).execute(consumer)
                return Unit
            }
        }
    }
}
