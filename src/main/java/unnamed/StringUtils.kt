package unnamed

import android.content.Context

/**
 * Small string helpers shared by the app code: resource strings, message concatenation and
 * builder tails.
 */
object StringUtils {
    /** The string resource [resId] in the language of [context]. */
    @JvmStatic
    fun getString(resId: Int, context: Context): String = context.getString(resId)

    /** An empty list sized for the elements of [source], to be filled by the caller. */
    @JvmStatic
    fun newArrayList(source: Iterable<*>): ArrayList<Any?> =
        ArrayList(if (source is Collection<*>) source.size else 10)

    @JvmStatic
    fun concat(prefix: String, value: String?): String = prefix + value

    /** The message [prefix] followed by the number, e.g. "type=" and 3 give "type=3". */
    @JvmStatic
    fun concat(value: Int, prefix: String): String = prefix + value

    /** Appends [value] and then [tail] to [builder] and returns the whole text. */
    @JvmStatic
    fun appendTail(builder: StringBuilder, value: Any?, tail: String): String =
        builder.append(value).append(tail).toString()

    @JvmStatic
    fun build(builder: StringBuilder, value: Int, tail: String): String =
        builder.append(value).append(tail).toString()

    @JvmStatic
    fun isNullOrEmpty(value: String?): Boolean = value == null || value.isEmpty()

    /** [length] random letters and digits (used to fill test text). */
    @JvmStatic
    fun randomString(length: Int): String {
        val chars = ('a'..'z') + ('A'..'Z') + ('0'..'9')
        return (1..length).map { chars.random() }.joinToString("")
    }
}
