package unnamed

/**
 * Placeholder words for the design-system gallery's samples (the menu items' texts, the dialogs'
 * bodies): the classic lorem ipsum passage, one word an entry.
 */
object SampleData {

    @JvmField
    val items: List<String> = (
        "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut " +
            "labore et dolore magna aliqua. Ut enim ad minim veniam, quis nostrud exercitation ullamco " +
            "laboris nisi ut aliquip ex ea commodo consequat. Duis aute irure dolor in reprehenderit in " +
            "voluptate velit esse cillum dolore eu fugiat nulla pariatur. Excepteur sint occaecat " +
            "cupidatat non proident, sunt in culpa qui officia deserunt mollit anim id est laborum."
        ).split(" ")

    /** The first [count] words, starting over at the first word when the list runs out. */
    fun words(count: Int): String {
        var index = 0
        return generateSequence { items[index++ % items.size] }.take(count).joinToString(" ")
    }
}
