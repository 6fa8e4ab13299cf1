package unnamed

/** Told which item of a radio group (DrawableRadioGroup) the user picked, by its position. */
fun interface OnItemSelectedListener {
    fun onItemSelected(position: Int)
}
