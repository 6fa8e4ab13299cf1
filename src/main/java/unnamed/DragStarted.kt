package unnamed

/** A downward drag on the carousel passed the threshold; [dy] is how far it has moved, in pixels. */
data class DragStarted(val dy: Float) : DensityConverter()
