/*
 * Image state for a failed load, carrying an optional painter and the error result.
 */
package unnamed

import androidx.compose.ui.graphics.painter.Painter

data class ErrorResult4(
	override val painter: Painter?,
	val result: ErrorResult2
) : ImageState {

	override fun toString(): String = "Error(painter=$painter, result=$result)"
}
