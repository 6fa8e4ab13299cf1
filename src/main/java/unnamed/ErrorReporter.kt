/*
 * Funnels every report into one private write that logs at ERROR under a single tag, so the public
 * members differ only in how they build the message text: a fixed phrase, an argument's toString,
 * a concatenation, or a source appended in parentheses. When a caller passes no cause, a new
 * IllegalStateException holding the message is logged, so the stack trace points at the reporting
 * call; a cause that is passed is logged as it is. The members that throw never reach write, so
 * nothing they raise is logged here.
 */
package unnamed

import android.util.Log

/**
 * Reports errors that should not happen (missing views, unknown branches, unparsable json) by
 * writing them to android.util.Log at ERROR level with a stack trace of the reporting call, then
 * returning, so callers go on with their fallback. Only the throw* and raise* members and rethrow throw.
 */
object ErrorReporter {
    /**
     * Every entry, whichever member made it, is logged under this one tag, so filtering the log by
     * it shows all the reports together.
     */
    private const val TAG = "ErrorReporter"

    // The stack trace of a new exception shows where the report came from.
    private fun write(message: String?, cause: Throwable? = null) {
        // A null message is logged as the text null, because toString on a null String gives that;
        // when a cause is given, its own trace is shown, and that trace points to where the cause
        // was created rather than to this report.
        Log.e(TAG, message.toString(), cause ?: IllegalStateException(message))
    }

    /**
     * The zero-argument members here and below take no input and log only their fixed phrase, so
     * several of them produce identical entries.
     */
    @JvmStatic fun fail() = write("Unexpected state")
    /**
     * A null message stays null through the safe call and reaches write, which logs it as the text
     * null.
     */
    @JvmStatic fun fail(message: Any?) = write(message?.toString())

    @JvmStatic fun report() = write("Unexpected state")
    @JvmStatic fun report(message: Any?) = write(message?.toString())
    /**
     * The source goes last, in parentheses: report("Parser", "bad token") logs bad token (Parser).
     */
    @JvmStatic fun report(source: Any?, message: String?) = write("$message ($source)")
    @JvmStatic fun reportError(message: Any?) = write(message?.toString())
    /**
     * The name sits between the two fixed pieces: ("id", "Missing ", " field") logs Missing id
     * field, and a null name is joined in as null.
     */
    @JvmStatic fun reportError(name: String?, prefix: String, suffix: String) = write(prefix + name + suffix)

    @JvmStatic fun logError(message: String?, cause: Throwable?) = write(message, cause)
    @JvmStatic fun logParseError(message: String?, cause: Throwable?) = write(message, cause)
    @JvmStatic fun reportParseError(message: String?, cause: Throwable?) = write(message, cause)
    @JvmStatic fun reportParseFailure(message: String?, cause: Throwable?) = write(message, cause)

    @JvmStatic fun unreachable() = write("Unreachable code reached")
    @JvmStatic fun noWhenBranchMatched() = write("No when branch matched")
    @JvmStatic fun unexpectedBranch() = write("Unexpected branch")
    @JvmStatic fun unmatchedBranch() = write("No when branch matched")
    @JvmStatic fun reportUnmatchedBranch() = write("No when branch matched")
    @JvmStatic fun unexpectedCase() = write("Unexpected case")
    @JvmStatic fun unexpectedState() = write("Unexpected state")
    @JvmStatic fun reportUnexpectedState() = write("Unexpected state")
    @JvmStatic fun reportUnexpected() = write("Unexpected value")
    @JvmStatic fun unexpectedValue() = write("Unexpected value")
    @JvmStatic fun reportUnexpectedValue() = write("Unexpected value")
    @JvmStatic fun reportNullItem() = write("Unexpected null item")

    /**
     * The name is interpolated into the text, so a null name logs Missing required value: null.
     */
    @JvmStatic fun reportMissing(name: String?) = write("Missing required value: $name")
    @JvmStatic fun reportMissingView(message: String?) = write(message)
    @JvmStatic fun reportMissingViews(message: String?) = write(message)
    @JvmStatic fun reportNullArgument(name: String?) = write("Argument '$name' must not be null")

    /**
     * Because these are typed Nothing, a caller can put them after an elvis operator or use them
     * as a when branch, and the compiler treats what follows as unreachable.
     */
    @JvmStatic fun throwNull(message: String?): Nothing = throw NullPointerException(message)
    @JvmStatic fun throwNullPointer(message: String?): Nothing = throw NullPointerException(message)

    @JvmStatic fun report(message: String?, cause: Throwable?) = write(message, cause)
    @JvmStatic fun log(message: Any?) = write(message?.toString())
    @JvmStatic fun log(message: String?, cause: Throwable?) = write(message, cause)
    @JvmStatic fun parseError(message: String?, cause: Throwable?) = write(message, cause)
    @JvmStatic fun logError(message: String?) = write(message)
    /**
     * With a null cause, both the message and the cause are null, so write builds its own
     * exception and the entry reads null.
     */
    @JvmStatic fun logException(cause: Throwable?) = write(cause?.message, cause)
    @JvmStatic fun logMessage(message: String?) = write(message)
    @JvmStatic fun logWarning(message: Any?) = write(message?.toString())
    @JvmStatic fun warn(message: String?) = write(message)
    @JvmStatic fun warn(message: String?, cause: Throwable?) = write(message, cause)
    @JvmStatic fun reportWarning(message: String?) = write(message)
    @JvmStatic fun error(message: String?) = write(message)
    @JvmStatic fun fatal(message: String?) = write(message)
    @JvmStatic fun reportException(message: String?) = write(message)
    @JvmStatic fun reportWithCause(message: String?, cause: Throwable?) = write(message, cause)
    @JvmStatic fun failWithCause(message: String?, cause: Throwable?) = write(message, cause)
    /**
     * Prefix and type are joined with no separator, and the given cause supplies the logged trace.
     */
    @JvmStatic fun fail(prefix: String?, type: Any?, cause: Throwable?) = write(prefix + type, cause)

    @JvmStatic fun fail(message: String?, cause: Throwable?) = write(message, cause)
    /**
     * The arguments are joined in reverse order, message first: failWith(42, "bad value ") logs
     * bad value 42.
     */
    @JvmStatic fun failWith(value: Any?, message: String?) = write(message + value)
    @JvmStatic fun error(message: String?, cause: Throwable?) = write(message, cause)
    @JvmStatic fun log(cause: Throwable?) = write(cause?.message, cause)
    @JvmStatic fun unsupported(source: Any?, message: String?) = write("$message ($source)")

    @JvmStatic fun failArgument(message: Any?) = write(message?.toString())
    @JvmStatic fun failState(message: String?) = write(message)
    @JvmStatic fun failEvent(message: String?) = write(message)
    @JvmStatic fun failRequirement(message: String?) = write(message)
    @JvmStatic fun failUnsupported(message: String?) = write(message)
    /**
     * These three throw like the throw members but are typed Unit, so the compiler does not treat
     * code after a call as unreachable, and nothing is logged before the throw.
     */
    @JvmStatic fun raise(message: String?): Unit = throw IllegalStateException(message)
    @JvmStatic fun raiseIllegalArgument(message: Any?): Unit = throw IllegalArgumentException(message?.toString())
    @JvmStatic fun raiseIllegalState(message: String?): Unit = throw IllegalStateException(message)
    @JvmStatic fun illegalArgument(message: String?) = write(message)
    @JvmStatic fun illegalState(message: String?) = write(message)
    @JvmStatic fun invalidArgument(message: String?) = write(message)
    @JvmStatic fun reportIllegalArgument(message: Any?) = write(message?.toString())
    @JvmStatic fun reportIllegalState(message: String?) = write(message)
    @JvmStatic fun reportInvalidArgument(message: String?) = write(message)
    @JvmStatic fun reportInvalidState(message: String?) = write(message)
    @JvmStatic fun reportUnsupported(message: String?) = write(message)
    @JvmStatic fun invalidValue(value: Any?, message: String?) = write(message + value)

    // The last argument is a char code (34 is '"', 93 is ']') that closes the message.
    @JvmStatic fun failWith(first: String?, second: String?, third: String?, fourth: String?, closing: Int) =
        write(first + second + third + fourth + closing.toChar())
    /**
     * The text is joined the same way as in the five-argument failWith: ("a", "b", "c", "d", 93)
     * logs abcd].
     */
    @JvmStatic fun logIllegalValue(first: String?, second: String?, third: String?, fourth: String?, closing: Int) =
        write(first + second + third + fourth + closing.toChar())

    @JvmStatic fun reject() = write("Operation not allowed")
    @JvmStatic fun reportUnreachable() = write("Unreachable code reached")
    @JvmStatic fun noBranchMatched() = write("No when branch matched")
    @JvmStatic fun failUnmatchedBranch() = write("No when branch matched")
    @JvmStatic fun failUnexpected() = write("Unexpected case")
    @JvmStatic fun failUnexpectedType() = write("Unexpected type")
    @JvmStatic fun failUnexpectedValue() = write("Unexpected value")
    @JvmStatic fun reportUnhandledAction() = write("Unhandled action")
    @JvmStatic fun reportConcurrentModification() = write("Concurrent modification")

    @JvmStatic fun throwIllegalArgument(message: Any?): Nothing = throw IllegalArgumentException(message?.toString())
    @JvmStatic fun throwWrongType(message: String?): Nothing = throw IllegalArgumentException(message)
    @JvmStatic fun throwIllegalState(message: String?): Nothing = throw IllegalStateException(message)
    @JvmStatic fun throwIndexOutOfBounds(message: String?): Nothing = throw IndexOutOfBoundsException(message)
    /**
     * These three throw with no message at all.
     */
    @JvmStatic fun throwConcurrentModification(): Nothing = throw ConcurrentModificationException()
    @JvmStatic fun throwNoSuchElement(): Nothing = throw NoSuchElementException()
    @JvmStatic fun throwUnsupported(): Nothing = throw UnsupportedOperationException()
    /**
     * Message and type are joined message first, so (type "Date", message "cannot parse ") throws
     * with cannot parse Date.
     */
    @JvmStatic fun throwUnsupported(type: Any?, message: String?): Nothing = throw UnsupportedOperationException(message + type)
    /**
     * The given throwable leaves unchanged, neither wrapped nor logged, so its own type and trace
     * reach the caller.
     */
    @JvmStatic fun rethrow(cause: Throwable): Nothing = throw cause
}
