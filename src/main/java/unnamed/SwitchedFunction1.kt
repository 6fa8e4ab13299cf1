package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * Runs one of several small callbacks around [function], chosen by [kind].
 */
public class SwitchedFunction1(public val kind: Int, public val function: () -> Any?) : (Any?) -> Any? {
  /**
   * Kinds 0 to 7 end in Unit unless they return early. Kinds 8, 9 and 10, and any unlisted kind,
   * return the callback's result.
   */
  public override fun invoke(input: Any?): Any? {
    when(kind) {
      0->{
        (input as GraphicsLayer2).updateValue((function() as Number).toFloat())
      }

      1->{
        // Only the input's type is checked here. Its value is never read.
        input as Boolean
        function()
      }

      2->{
        (input as DrawScope).drawRect(Color((function() as ColorSpec).value.toULong()))
      }

      3->{
        val event = input as ResultKind
        if(event == ResultKind.SUCCESS) {
          function()
        } else {
          // Any result other than SUCCESS skips the callback and yields null instead of Unit.
          ErrorReporter.fail()
          return null
        }
      }

      4->{
        // The nullable cast lets a null input through.
        input as Throwable?
        function()
      }

      5->{
        function()
      }

      6->{
        val receiver = input as SemanticsReceiver
        val progressFloatValue = function()
        // A NaN progress becomes 0.0, so the range info never gets a null value. The span pins the
        // range to 0..1.
        var progress = if(!(progressFloatValue as Number).toFloat().isNaN()) progressFloatValue as Float? else  null
        progress = progress ?:  0.0f
        val progressRangeInfo = ProgressRangeInfo(progress, 0, FloatSpan(0.0f, 1.0f))
        SemanticsUtils.setRangeInfo(receiver, progressRangeInfo)
      }
      // Same steps as kind 6.
      7-> {
        val receiver = input as SemanticsReceiver
        val progressFloatValue = function()
        var progress = if(!(progressFloatValue as Number).toFloat().isNaN()) progressFloatValue as Float? else  null
        progress = progress ?:  0.0f
        val progressRangeInfo = ProgressRangeInfo(progress, 0, FloatSpan(0.0f, 1.0f))
        SemanticsUtils.setRangeInfo(receiver, progressRangeInfo)
      }
      8-> {
        return function()
      }
      9-> {
        return function()
      }
      10-> {
        input as Float
        // Whatever Number the callback returns comes back as a Float. The Float input itself is
        // unused.
        return (function() as Number).toFloat()
      }
      else -> {
        return function()
      }
    }
    return Unit
  }
}
