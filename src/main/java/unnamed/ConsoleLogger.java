/*
 * Prints each entry to standard output as the level, a colon, the tag in parentheses when it is
 * non-empty, and the message, then prints any error's stack trace.
 */
package unnamed;

public final class ConsoleLogger extends LogSink {
   @Override
   public final void log(LogLevel level, String message, String tag, Throwable error) {
      // A null tag throws NullPointerException here before anything is printed.
      tag.getClass();
      StringBuilder builder = new StringBuilder();
      StringBuilder part = new StringBuilder();
      part.append(level);
      part.append(':');
      builder.append(part.toString());
      builder.append(" ");
      if (tag.length() > 0) {
         part = new StringBuilder("(");
         part.append(tag);
         part.append(')');
         builder.append(part.toString());
         builder.append(' ');
      }

      builder.append(message);
      message = builder.toString();
      System.out.println(message);
      if (error != null) {
         error.printStackTrace();
      }

   }
}
