package unnamed

data class PreviousRect(
    val x: Number,
    val y: Number,
    val width: Number,
    val height: Number,
) {
    fun toBundle(): Bundle2 =
        Bundle2().apply {
            // Each value is stored under its own property name as the key.
            putNumber(x, "x")
            putNumber(y, "y")
            putNumber(width, "width")
            putNumber(height, "height")
        }
}
