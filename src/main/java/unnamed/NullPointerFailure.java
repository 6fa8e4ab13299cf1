/*
 * NullPointerException subtype whose int constructor ignores its argument and sets no message.
 */
package unnamed;

public class NullPointerFailure extends NullPointerException {
  public NullPointerFailure() {}

  public NullPointerFailure(int ignored) {}

  public NullPointerFailure(String s) {
    super(s);
  }
}
