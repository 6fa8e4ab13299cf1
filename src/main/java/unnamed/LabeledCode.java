/*
 * Exception that carries an integer code and a label beside its message, built with no cause; both
 * extra values are public and also exposed through getters.
 */
package unnamed;

public class LabeledCode extends ExceptionBase {
   public final Integer code;
   public final String label;

   public LabeledCode(Integer code, String message, String label) {
      super(message, (Throwable)null, (String)null);
      this.code = code;
      this.label = label;
   }

   public final String getLabel() {
      return this.label;
   }

   public final Integer getCode() {
      return this.code;
   }
}
