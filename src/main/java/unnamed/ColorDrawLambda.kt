package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * A draw block painting [color], by [kind]. Kind 5 (GeneralUtils.coloredColumn): the theme's
 * background colour fills the whole area behind the column's content.
 */
class ColorDrawLambda(val color: Color, val kind: Int) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        when (kind) {
            5 -> scope.drawRect(color)
            else -> ErrorReporter.unreachable()
        }
    }
}
