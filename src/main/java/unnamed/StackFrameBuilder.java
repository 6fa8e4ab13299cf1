/*
 * Collects stack frame properties and builds a StackFrame only when pc, offset and importance have
 * been set and a symbol is present; otherwise it reports which of them are missing.
 */
package unnamed;

public final class StackFrameBuilder {
   public long pc;
   public String symbol;
   public String file;
   public long offset;
   public int importance;
   public byte presentFlags;

   public final StackFrame build() {
      // 7 means bits 1, 2 and 4 are all set, marking pc, offset and importance in that order.
      if (this.presentFlags == 7) {
         String symbol = this.symbol;
         if (symbol != null) {
            return new StackFrame(this.pc, symbol, this.file, this.offset, this.importance);
         }
      }

      StringBuilder builder = new StringBuilder();
      if ((this.presentFlags & 1) == 0) {
         builder.append(" pc");
      }

      if (this.symbol == null) {
         builder.append(" symbol");
      }

      if ((this.presentFlags & 2) == 0) {
         builder.append(" offset");
      }

      if ((this.presentFlags & 4) == 0) {
         builder.append(" importance");
      }

      // With only pc set and a null symbol, the message lists symbol, offset and importance; null
      // is returned after the report.
      String message = StringBuilderUtils.concat(builder, "Missing required properties:");
      ErrorReporter.report(message);

      return null;
   }
}
