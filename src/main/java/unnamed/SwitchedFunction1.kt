/*
 * Adapts a no-argument function to a one-argument callable whose use of the input depends on kind.
 */
package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * Runs one of several small callbacks around [function], chosen by [kind].
 */
public class SwitchedFunction1(public val kind: Int, public val function: () -> Any?) : (Any?) -> Any? {
  public override fun invoke(input: Any?): Any? {
    when(kind) {
      1->{
        // Kinds 1 and 4 only cast the input, then call function and return Unit, as kind 5 does.
        input as Boolean
        function()
      }

      2->{
        (input as DrawScope).drawRect(Color((function() as Color).value))
      }


      4->{
        input as Throwable?
        function()
      }

      5->{
        function()
      }

      8-> {
        return function()
      }
      9-> {
        return function()
      }
      10-> {
        input as Float
        // The result becomes a Float whatever number type function returns.
        return (function() as Number).toFloat()
      }
      else -> {
        return function()
      }
    }
    return Unit
  }
}
