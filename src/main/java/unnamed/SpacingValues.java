/*
 * Value type for a fixed scale of ten dp spacings: 2, 4, 8, 12, 16, 24, 32, 40, 48 and 56. These
 * are constants in the code, not fields.
 */
package unnamed;

public final class SpacingValues {
  @Override
  public final boolean equals(Object obj) {
    if (this != obj) {
      // The only inputs are the type check and calls with identical constant arguments, so the
      // result is the same for every instance of this class.
      return (obj instanceof SpacingValues) &&
        DpValues.areEqual(2.0f, 2.0f) &&
        DpValues.areEqual(4.0f, 4.0f) &&
        DpValues.areEqual(8.0f, 8.0f) &&
        DpValues.areEqual(12.0f, 12.0f) &&
        DpValues.areEqual(16.0f, 16.0f) &&
        DpValues.areEqual(24.0f, 24.0f) &&
        DpValues.areEqual(32.0f, 32.0f) &&
        DpValues.areEqual(40.0f, 40.0f) &&
        DpValues.areEqual(48.0f, 48.0f) &&
        DpValues.areEqual(56.0f, 56.0f);
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // The hash is built only from the constants, so every instance gets the same hash, which keeps
    // it consistent with equals.
    return Float.hashCode(56.0f) + HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(Float.hashCode(2.0f) * 31, 31, 4.0f), 31, 8.0f), 31, 12.0f), 31, 16.0f), 31, 24.0f), 31, 32.0f), 31, 40.0f), 31, 48.0f);
  }

  @Override
  public final String toString() {
    String space1 = DpValues.format(2.0f);
    String space2 = DpValues.format(4.0f);
    String space3 = DpValues.format(8.0f);
    String space4 = DpValues.format(12.0f);
    String space5 = DpValues.format(16.0f);
    String space6 = DpValues.format(24.0f);
    String space7 = DpValues.format(32.0f);
    String space8 = DpValues.format(40.0f);
    String space9 = DpValues.format(48.0f);
    String space10 = DpValues.format(56.0f);
    // Builds the text Spacing(space1=..., space10=...), with each value formatted through
    // DpValues.format.
    StringBuilder sb = StringBuilders.start("Spacing(space1=", space1, ", space2=", space2, ", space3=");
    StringConcat.appendAll(sb, space3, ", space4=", space4, ", space5=");
    StringConcat.appendAll(sb, space5, ", space6=", space6, ", space7=");
    StringConcat.appendAll(sb, space7, ", space8=", space8, ", space9=");
    return StringConcat.appendAll(sb, space9, ", space10=", space10, ")");
  }
}
