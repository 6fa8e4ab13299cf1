/*
 * Turns the exit record of a past ANR into a RUM error event and passes it to the callback. When
 * invoked with the current SDK context, it first skips the record if the stored session matches
 * the current RUM session, or if the exit timestamp equals the stored last ANR timestamp.
 * Otherwise it reads the trace text and scans it line by line into per-thread dumps. A header line
 * with " prio=" and " tid=" opens a thread, "at " or "native: " lines fill its stack, and a blank
 * line closes it. Nothing is sent when no thread is parsed.
 */
package unnamed

import android.app.ApplicationExitInfo
import com.datadog.android.api.context.DatadogContext
import java.io.IOException
import java.io.InputStreamReader
import java.util.Locale
import kotlin.text.Charsets

class AnrTraceParser(
    val session: SuspendTask,
    val collector: RumEventMapper,
    val exitInfo: ApplicationExitInfo,
    val context: Visitor
) : Function2<DatadogContext, Function1<Any, Unit>, Unit> {
    override fun invoke(context: DatadogContext, callback: Function1<Any, Unit>) {
        val sessionId = session.info.sessionId
        val appState = collector.sdkCore
        // A missing "rum" entry becomes an empty map, so contextSessionId is null and the check
        // below only returns when the stored sessionId is also null.
        val rumContext = context.featuresContext["rum"] as Map<*, *>? ?: emptyMap<String, Any>()
        val contextSessionId = rumContext["session_id"] as? String
        if (sessionId == contextSessionId) return
        val lastTimestamp = appState.getLastAnrTimestamp()
        // A null stored timestamp never causes a skip; only an exact match does.
        if (lastTimestamp != null && exitInfo.timestamp == lastTimestamp) {
            return
        }
        // Despite its name, this block yields the parsed thread list, and every failure path
        // yields an empty list, which suppresses the event at the isNotEmpty check.
        val inputStream = run inputStream@{
            val inputStream = try {
                exitInfo.traceInputStream
            } catch (e: IOException) {
                appState.internalLogger.log(5, ErrorSource.USER, { "Unable to open the ANR trace." }, e)
                return@inputStream emptyList<ThreadDump>()
            } catch (e: IllegalArgumentException) {
                appState.internalLogger.log(5, ErrorSource.USER, { "The ANR trace is not available for this exit." }, e)
                return@inputStream emptyList<ThreadDump>()
            } ?: run {
                appState.internalLogger.log(4, ErrorSource.USER, { "Cannot retrieve the ANR trace of the last JVM crash." })
                return@inputStream emptyList<ThreadDump>()
            }
            val tag = collector.dataCache
            val trace = try {
                inputStream.use {
                    InputStreamReader(
                        it,
                        Charsets.UTF_8
                    ).readText()
                }
            } catch (e: IOException) {
                // A read failure falls back to empty text, which then takes the blank-trace exit
                // below.
                tag.internalLogger.log(5, ErrorSource.USER, { "Failed to read the ANR trace." }, e)
                ""
            }
            val isBlank = trace.isBlank()
            if (isBlank) return@inputStream emptyList<ThreadDump>()
            val result = mutableListOf<ThreadDump>()
            // Parser state: true while inside a thread block, from its header until the next blank
            // line.
            var parsingThreadHeader = false
            var threadName: String? = null
            var threadState: String? = null
            var stackTrace = StringBuilder()
            val lines = trace.lines()
            lines.forEach lineLoop@ { line ->
                if (line.isBlank() && parsingThreadHeader) {
                    // A thread is emitted only if a name was matched and at least one frame was
                    // collected; the state maps "TimedWaiting" to "TIMED_WAITING", "Blocked" to
                    // "BLOCKED", and a missing state to "", and only the thread named "main" is
                    // marked crashed.
                    if (stackTrace.length > 0&&threadName!=null) {
                        result.add(
                            ThreadDump(
                                name = threadName!!,
                                state = (threadState?: "").let {
                                    if (it == "TimedWaiting") "Timed_Waiting" else it
                                }.uppercase(Locale.US),
                                stack = stackTrace.toString(),
                                crashed = threadName == "main"
                            )
                        )
                    }
                    parsingThreadHeader = false
                    stackTrace.setLength(0)
                    return@lineLoop
                }
                else if (line.contains(" prio=") && line.contains(" tid=")) {
                    parsingThreadHeader = true
                    // Example of header format:
                    // "main" prio=5 tid=1 Blocked
                    val tokens = line.split(" ")
                    // If the regex does not match, the name stays null and this thread is dropped
                    // when its block closes.
                    threadName = ThreadDumpReader.THREAD_NAME_REGEX.find(line)?.groupValues?.getOrNull(1)
                    // The state is the last space-separated token, e.g. "Blocked" for the example
                    // header.
                    threadState = tokens.last()
                    return@lineLoop
                }

                // Lines outside a thread block, such as the trace preamble, are ignored.
                if (!parsingThreadHeader) return@lineLoop

                val tmpLine = line.trim()
                val stackTraceLine = stackTrace
                // Trimming is only used for this check; the untrimmed line, with its indentation,
                // is what gets appended.
                if (!tmpLine.startsWith("at ") && !tmpLine.startsWith("native: ")) return@lineLoop
                if (stackTraceLine.isNotEmpty()) stackTraceLine.append('\n')
                stackTraceLine.append(line)
            }
            if (result.isEmpty()) {
                tag.internalLogger.log(
                    5,
                    listOf(ErrorSource.MAINTAINER, ErrorSource.TELEMETRY),
                    { "No thread could be parsed from the ANR trace." }
                )
            }
            result
        }
        if(inputStream.isNotEmpty()){
            // The message is built from the exit timestamp, the main thread's stack (or "" if
            // there is no main thread), the AnrException class name, and all parsed threads.
            val rumEvent = collector.mapToRumEvent(
                context,
                1,
                1,
                "Application Not Responding",
                exitInfo.timestamp,
                null,
                inputStream.firstOrNull { it.name == "main" }?.stack ?: "",
                AnrException::class.java.canonicalName ?: "",
                inputStream,
                session
            )
            // this.context is the Visitor property, because the DatadogContext parameter shadows
            // it inside invoke.
            callback(
                RumEventWrapper(
                    collector,
                    exitInfo,
                    this.context,
                    rumEvent,
                    session,
                    1
                )
            )
        }
    }
}
