package unnamed

/**
 * Unbuilt cases, kept out of the build like a twin: case 3 of
 * SwitchedFunction1.invoke (unnamed/SwitchedFunction1.kt; the callback run only on a SUCCESS
 * result), moved word for word. Built by no file.
 */
public class SwitchedFunction1UnbuiltCases(public val kind: Int, public val function: () -> Any?) : (Any?) -> Any? {
  public override fun invoke(input: Any?): Any? {
    when(kind) {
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
    }
    return Unit
  }
}
