package unnamed

/**
 * Library twin, kept out of the build: the cases of the merged switch class
 * SwitchedFunction1 (unnamed/SwitchedFunction1.kt) that copy library code, moved here word for word:
 * 0 (Compose graphics-layer scope value update, on the library copy GraphicsLayer2) and 6 and 7
 * (Material3 progress indicator semantics: progressBarRangeInfo in 0..1). No file of the tree
 * constructs these kinds.
 */
public class SwitchedFunction1LibraryCases(public val kind: Int, public val function: () -> Any?) : (Any?) -> Any? {
  public override fun invoke(input: Any?): Any? {
    when(kind) {
      0->{
        (input as GraphicsLayer2).updateValue((function() as Number).toFloat())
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
    }
    return Unit
  }
}
