/*
 * Provider of a fixed short. create() makes a new xah around the value on each call, and equality
 * and hash depend on that value alone.
 */
package unnamed;

public final class ShortProvider extends ValueProvider {
  public final short value;

  public ShortProvider(short value) {
    this.value = value;
  }

  @Override
  public final Object create() {
    return new xah(this.value);
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof ShortProvider)) {
      return false;
    }
    ShortProvider that = (ShortProvider) other;
    return this.value == that.value;
  }

  @Override
  public final int hashCode() {
    wah companion = xah.e;
    return Short.hashCode(this.value);
  }
}
