/*
 * Keeps the string passed to the superclass and returns it from toString.
 */
package unnamed;

public abstract class NamedEntry extends NamedItem {
  public final String value;

  public NamedEntry(String value) {
    super(value);
    this.value = value;
  }

  @Override
  public String toString() {
    return value;
  }
}
