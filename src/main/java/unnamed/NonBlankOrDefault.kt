@file:JvmName("NonBlankOrDefault")

package unnamed

/**
 * This text unless it is null or blank, else [default]: a translated survey text falls back to the
 * original (the same rule as AndroidResourceUtils.nonBlankOrDefault).
 */
infix fun String?.nonBlankOrDefault(default: String?): String? = if (isNullOrBlank()) default else this
