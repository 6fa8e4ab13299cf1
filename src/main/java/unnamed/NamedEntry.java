package unnamed;

public abstract class NamedEntry implements NamedItem {
  public final String value;

  public NamedEntry(String value) {
    this.value = value;
  }

  @Override
  public String toString() {
    // Returns value itself, which the constructor does not check for null.
    return value;
  }
}
