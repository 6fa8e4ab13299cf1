/*
 * Holds a zero default; loading the class calls sm4.b once.
 */
package unnamed;

public abstract class MediaDefaults {
  public static final int DEFAULT_VALUE =
          0x0;

  static {
    sm4.b(0, 0, 0, 0, 5);
  }
}
