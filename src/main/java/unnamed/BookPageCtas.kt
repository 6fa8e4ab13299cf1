package unnamed

/** The two call-to-action buttons of the book page header: the primary one and the secondary one. */
data class BookPageCtas(
    val primary: BookPageCta,
    val secondary: BookPageCta,
)
