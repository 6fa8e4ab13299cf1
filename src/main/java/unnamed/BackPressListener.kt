package unnamed

/**
 * A fragment that handles the system Back press itself (the audio player, its settings screen,
 * the notes and bookmarks screen, ...): [onBackPressed] returns true when it took the press.
 */
interface BackPressListener {
    fun onBackPressed(): Boolean
}
