package unnamed

data class ErrorResult4(
	override val painter: BasePainter?,
	val result: ErrorResult2
) : ImageState {

	/**
	 * Prints under the label Error, not the class name.
	 */
	override fun toString(): String = "Error(painter=$painter, result=$result)"
}
