package unnamed

/** A touch went down on the carousel. */
object TouchStarted : DensityConverter()
