package unnamed

/** One name in the quick view's author / narrator line; [bold] names are set in the bold font. */
data class AuthorItem(val name: String, val bold: Boolean)
