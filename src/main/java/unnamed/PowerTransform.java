/*
 * Clamps negative inputs to zero. Mode 0 then takes the exponent-th root and any other mode raises
 * to exponent; for exponent 2, value 9 gives 3 or 81.
 */
package unnamed;

public final class PowerTransform implements DoubleMapper {

  public final double exponent;

  public final int mode;

  public PowerTransform(double exponent, int mode) {
    this.mode = mode;
    this.exponent = exponent;
  }

  @Override
  public double apply(double value) {
    switch (mode) {
      case 0:
        return Math.pow(value < 0.0 ? 0.0 : value, 1.0 / exponent);
      default:
        return Math.pow(value < 0.0 ? 0.0 : value, exponent);
    }
  }
}
