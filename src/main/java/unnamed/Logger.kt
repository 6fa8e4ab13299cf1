/*
 * Every public member funnels into the private write(priority, tag, message, throwable), so the
 * level, tag fallback and message layout are decided in one place. The members differ only in the
 * fixed level they pass, whether they take a tag or a throwable, and argument order
 * (throwable-first or tag-first). Each returns Unit and none throws from its own code, so an error
 * or fatal call logs and the caller carries on. Overloads that share a name may fix different
 * levels, so the overload that resolves decides the level.
 */
package unnamed

import android.util.Log

/**
 * The app's logger: every call writes one line to android.util.Log under the given tag (or
 * [DEFAULT_TAG] when the caller gives none), at the level the member's name says. A throwable,
 * when given, is written with its stack trace. Fatal lines are written at the ASSERT level.
 * Callers use it both statically and as the injected logger instance.
 */
object Logger {
    /**
     * Used whenever the tag is null, which includes every overload without a tag parameter, such
     * as e(message) and warn(message).
     */
    const val DEFAULT_TAG = "Solvirel"

    // Log.println rejects a null message, so a null one is written as "null".
    private fun write(priority: Int, tag: String?, message: String?, throwable: Throwable? = null) {
        // With a throwable the message is joined by string concatenation, which also turns a null
        // message into "null": message "boom" with an IOException gives "boom", a newline, then
        // the trace Log.getStackTraceString builds.
        val text = if (throwable == null) message.toString() else message + "\n" + Log.getStackTraceString(throwable)
        // Log.println's returned count is dropped, since write's block body makes it return Unit.
        Log.println(priority, tag ?: DEFAULT_TAG, text)
    }

    /**
     * The single-letter group writes at DEBUG, INFO, VERBOSE, WARN and ERROR, matching
     * android.util.Log's own method names.
     */
    @JvmStatic fun d(tag: String?, message: String?) = write(Log.DEBUG, tag, message)
    @JvmStatic fun i(tag: String?, message: String?) = write(Log.INFO, tag, message)
    @JvmStatic fun v(tag: String?, message: String?) = write(Log.VERBOSE, tag, message)
    @JvmStatic fun w(tag: String?, message: String?) = write(Log.WARN, tag, message)
    @JvmStatic fun e(message: String?) = write(Log.ERROR, null, message)
    @JvmStatic fun e(tag: String?, message: String?) = write(Log.ERROR, tag, message)
    @JvmStatic fun e(tag: String?, message: String?, throwable: Throwable?) = write(Log.ERROR, tag, message, throwable)

    @JvmStatic fun verbose(tag: String?, message: String?) = write(Log.VERBOSE, tag, message)

    @JvmStatic fun debug(tag: String?, message: String?) = write(Log.DEBUG, tag, message)
    @JvmStatic fun debug(tag: String?, message: String?, throwable: Throwable?) = write(Log.DEBUG, tag, message, throwable)
    @JvmStatic fun logDebug(tag: String?, message: String?) = write(Log.DEBUG, tag, message)
    /**
     * logDebug, logDebugWithTag and debug(tag, message) are interchangeable: same level, same tag
     * handling.
     */
    @JvmStatic fun logDebugWithTag(tag: String?, message: String?) = write(Log.DEBUG, tag, message)

    @JvmStatic fun info(tag: String?, message: String?) = write(Log.INFO, tag, message)
    @JvmStatic fun logInfo(tag: String?, message: String?) = write(Log.INFO, tag, message)
    @JvmStatic fun logInfoWithTag(tag: String?, message: String?) = write(Log.INFO, tag, message)

    @JvmStatic fun warn(message: String?) = write(Log.WARN, null, message)
    @JvmStatic fun warn(tag: String?, message: String?) = write(Log.WARN, tag, message)
    /**
     * Takes the throwable first; the tag-first form with a throwable is logWarning(tag, message,
     * throwable) further down.
     */
    @JvmStatic fun warn(throwable: Throwable?, tag: String?, message: String?) = write(Log.WARN, tag, message, throwable)
    @JvmStatic fun warning(tag: String?, message: String?) = write(Log.WARN, tag, message)
    @JvmStatic fun logWarning(tag: String?, message: String?) = write(Log.WARN, tag, message)
    @JvmStatic fun logWarningWithTag(tag: String?, message: String?) = write(Log.WARN, tag, message)
    @JvmStatic fun reportWarning(message: String?) = write(Log.WARN, null, message)

    @JvmStatic fun error(message: String?) = write(Log.ERROR, null, message)
    @JvmStatic fun error(tag: String?, message: String?) = write(Log.ERROR, tag, message)
    /**
     * The throwable's own message becomes the text; a null throwable leaves both null, so the line
     * is just "null" with no trace. A Java or Kotlin call passing a bare null as the second
     * argument matches both this and error(tag, message) and does not compile without a cast.
     */
    @JvmStatic fun error(tag: String?, throwable: Throwable?) = write(Log.ERROR, tag, throwable?.message, throwable)
    @JvmStatic fun error(tag: String?, message: String?, throwable: Throwable?) = write(Log.ERROR, tag, message, throwable)
    /**
     * Same output as error(tag, message, throwable); only the argument order differs.
     */
    @JvmStatic fun error(throwable: Throwable?, tag: String?, message: String?) = write(Log.ERROR, tag, message, throwable)
    @JvmStatic fun errorWithException(throwable: Throwable?, tag: String?, message: String?) = write(Log.ERROR, tag, message, throwable)
    @JvmStatic fun exception(message: String?, throwable: Throwable?) = write(Log.ERROR, null, message, throwable)
    @JvmStatic fun exception(tag: String?, message: String?, throwable: Throwable?) = write(Log.ERROR, tag, message, throwable)
    @JvmStatic fun logException(message: String?, throwable: Throwable?) = write(Log.ERROR, null, message, throwable)

    @JvmStatic fun logError(message: String?) = write(Log.ERROR, null, message)
    /**
     * As error(tag, throwable) but without a tag, so the line goes under DEFAULT_TAG.
     */
    @JvmStatic fun logError(throwable: Throwable?) = write(Log.ERROR, null, throwable?.message, throwable)
    @JvmStatic fun logError(tag: String?, message: String?) = write(Log.ERROR, tag, message)
    @JvmStatic fun logError(tag: String?, throwable: Throwable?) = write(Log.ERROR, tag, throwable?.message, throwable)
    @JvmStatic fun logError(tag: String?, message: String?, throwable: Throwable?) = write(Log.ERROR, tag, message, throwable)
    @JvmStatic fun logError(throwable: Throwable?, tag: String?, message: String?) = write(Log.ERROR, tag, message, throwable)
    @JvmStatic fun logErrorMessage(tag: String?, message: String?) = write(Log.ERROR, tag, message)
    @JvmStatic fun logErrorReport(throwable: Throwable?, tag: String?, message: String?) = write(Log.ERROR, tag, message, throwable)
    @JvmStatic fun logFailure(message: String?) = write(Log.ERROR, null, message)
    @JvmStatic fun logFailure(tag: String?, message: String?) = write(Log.ERROR, tag, message)
    /**
     * The report family writes at ERROR, not at a level of its own.
     */
    @JvmStatic fun report(message: String?) = write(Log.ERROR, null, message)
    @JvmStatic fun report(tag: String?, message: String?) = write(Log.ERROR, tag, message)
    @JvmStatic fun reportError(message: String?) = write(Log.ERROR, null, message)
    @JvmStatic fun reportError(throwable: Throwable?, tag: String?, message: String?) = write(Log.ERROR, tag, message, throwable)

    /**
     * ASSERT is Log's highest priority, but the line is only written and the process keeps running
     * (LogStoreFactory goes on after its fatal calls).
     */
    @JvmStatic fun fatal(tag: String?, message: String?) = write(Log.ASSERT, tag, message)
    @JvmStatic fun logFatalMessage(message: String?) = write(Log.ASSERT, null, message)
    @JvmStatic fun logFatalTagged(tag: String?, message: String?) = write(Log.ASSERT, tag, message)
    @JvmStatic fun wtf(tag: String?, message: String?) = write(Log.ASSERT, tag, message)
    @JvmStatic fun wtf(throwable: Throwable?, tag: String?, message: String?) = write(Log.ASSERT, tag, message, throwable)

    /**
     * The log family defaults to DEBUG; only the two priority-taking overloads below choose
     * another level.
     */
    @JvmStatic fun log(message: String?) = write(Log.DEBUG, null, message)
    @JvmStatic fun log(tag: String?, message: String?) = write(Log.DEBUG, tag, message)
    @JvmStatic fun log(throwable: Throwable?, tag: String?, message: String?) = write(Log.DEBUG, tag, message, throwable)
    /**
     * The priority reaches Log.println unchanged, so it should be one of android.util.Log's level
     * constants, VERBOSE (2) to ASSERT (7).
     */
    @JvmStatic fun log(priority: Int, tag: String?, message: String?) = write(priority, tag, message)
    @JvmStatic fun log(priority: Int, tag: String?, message: String?, throwable: Throwable?) = write(priority, tag, message, throwable)
    @JvmStatic fun logWithTag(tag: String?, message: String?) = write(Log.DEBUG, tag, message)
    /**
     * A public overload of the private write's name: two String arguments resolve here and log at
     * DEBUG, while the calls inside this object pass an Int priority first and resolve to the
     * private one.
     */
    @JvmStatic fun write(tag: String?, message: String?) = write(Log.DEBUG, tag, message)

    /**
     * trace and logVerbose both write at VERBOSE, like v and verbose.
     */
    @JvmStatic fun trace(tag: String?, message: String?) = write(Log.VERBOSE, tag, message)
    @JvmStatic fun logVerbose(tag: String?, message: String?) = write(Log.VERBOSE, tag, message)
    @JvmStatic fun logDebugTagged(tag: String?, message: String?) = write(Log.DEBUG, tag, message)
    /**
     * No tag, so the line is written at INFO under DEFAULT_TAG.
     */
    @JvmStatic fun logInfo(message: String?) = write(Log.INFO, null, message)
    @JvmStatic fun e(throwable: Throwable?, tag: String?, message: String?) = write(Log.ERROR, tag, message, throwable)

    @JvmStatic fun logWarning(message: String?) = write(Log.WARN, null, message)
    @JvmStatic fun logWarningDefault(message: String?) = write(Log.WARN, null, message)
    @JvmStatic fun logWarningWithError(tag: String?, message: String?, throwable: Throwable?) = write(Log.WARN, tag, message, throwable)
    @JvmStatic fun warnWithCause(tag: String?, message: String?, throwable: Throwable?) = write(Log.WARN, tag, message, throwable)

    /**
     * Unlike logMessage(tag, message) further down, which writes at INFO, this one-argument form
     * writes at ERROR under the default tag.
     */
    @JvmStatic fun logMessage(message: String?) = write(Log.ERROR, null, message)
    @JvmStatic fun logErrorWithTag(tag: String?, message: String?) = write(Log.ERROR, tag, message)
    @JvmStatic fun logErrorThrowable(tag: String?, throwable: Throwable?) = write(Log.ERROR, tag, throwable?.message, throwable)
    @JvmStatic fun logException(throwable: Throwable?) = write(Log.ERROR, null, throwable?.message, throwable)
    @JvmStatic fun logException(throwable: Throwable?, tag: String?, message: String?) = write(Log.ERROR, tag, message, throwable)
    @JvmStatic fun logExceptionReport(tag: String?, message: String?, throwable: Throwable?) = write(Log.ERROR, tag, message, throwable)

    @JvmStatic fun fatal(message: String?) = write(Log.ASSERT, null, message)
    @JvmStatic fun reportFatal(throwable: Throwable?, tag: String?, message: String?) = write(Log.ASSERT, tag, message, throwable)
    /**
     * The throwable's message is the text, as in error(tag, throwable), but at ASSERT.
     */
    @JvmStatic fun logFatalThrowable(tag: String?, throwable: Throwable?) = write(Log.ASSERT, tag, throwable?.message, throwable)

    @JvmStatic fun log(tag: String?, message: String?, throwable: Throwable?) = write(Log.DEBUG, tag, message, throwable)
    @JvmStatic fun report(throwable: Throwable?, tag: String?, message: String?) = write(Log.ERROR, tag, message, throwable)
    @JvmStatic fun reportFailure(throwable: Throwable?, tag: String?, message: String?) = write(Log.ERROR, tag, message, throwable)
    /**
     * logEvent only writes a log line at INFO; it records nothing elsewhere.
     */
    @JvmStatic fun logEvent(tag: String?, message: String?) = write(Log.INFO, tag, message)
    @JvmStatic fun reportDebug(tag: String?, message: String?) = write(Log.DEBUG, tag, message)
    @JvmStatic fun logWarningWithCause(throwable: Throwable?, tag: String?, message: String?) = write(Log.WARN, tag, message, throwable)
    @JvmStatic fun logErrorWithCause(throwable: Throwable?, tag: String?, message: String?) = write(Log.ERROR, tag, message, throwable)
    /**
     * Throwable-first, like the recordError and logUnexpected overloads around it; all of them
     * write at ERROR with the stack trace.
     */
    @JvmStatic fun logFailure(throwable: Throwable?, tag: String?, message: String?) = write(Log.ERROR, tag, message, throwable)
    @JvmStatic fun logUnexpected(throwable: Throwable?, tag: String?, message: String?) = write(Log.ERROR, tag, message, throwable)
    @JvmStatic fun recordError(throwable: Throwable?, tag: String?, message: String?) = write(Log.ERROR, tag, message, throwable)
    @JvmStatic fun recordFailure(throwable: Throwable?, tag: String?, message: String?) = write(Log.ERROR, tag, message, throwable)

    // In the three below, callers pass a constant int between the tag and the message (1 or 2,
    // the compiled default-argument mask); it does not change what is written.
    @JvmStatic fun log(tag: String?, flags: Int, message: String?, throwable: Throwable?) = write(Log.DEBUG, tag, message, throwable)
    @JvmStatic fun logErrorWithCause(tag: String?, flags: Int, message: String?, throwable: Throwable?) = write(Log.ERROR, tag, message, throwable)
    @JvmStatic fun logFatalWithCause(tag: String?, flags: Int, message: String?, throwable: Throwable?) = write(Log.ASSERT, tag, message, throwable)

    @JvmStatic fun logWarning(tag: String?, message: String?, throwable: Throwable?) = write(Log.WARN, tag, message, throwable)
    @JvmStatic fun logWarningTagged(tag: String?, message: String?) = write(Log.WARN, tag, message)
    @JvmStatic fun logMessage(tag: String?, message: String?) = write(Log.INFO, tag, message)
    @JvmStatic fun logThrowableWithTag(throwable: Throwable?, tag: String?, message: String?) = write(Log.ERROR, tag, message, throwable)
    /**
     * Uses the throwable's message as the text at ASSERT under the default tag; a null throwable
     * writes "null" with no trace.
     */
    @JvmStatic fun logFatalError(throwable: Throwable?) = write(Log.ASSERT, null, throwable?.message, throwable)
}
