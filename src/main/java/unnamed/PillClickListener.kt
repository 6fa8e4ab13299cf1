package unnamed

/**
 * Told the id of a pill when the user taps it, in a pill scroll view or an options toolbar; null
 * when the toolbar's show-all button is tapped (all filters).
 */
fun interface PillClickListener {
    fun onPillClicked(id: String?)
}
