/*
 * Shared splitters: one on "\n", one on "\r\n", and a LimitedStringSplitter on "\n" built with 4.
 */
package unnamed;

public abstract class LineSeparators {
  public static final StringSplitter newlineSplitter = StringSplitter.ofString("\n");
  public static final StringSplitter crlfSplitter = StringSplitter.ofString("\r\n");
  public static final LimitedStringSplitter lineSplitter = new LimitedStringSplitter("\n", 4);
}
