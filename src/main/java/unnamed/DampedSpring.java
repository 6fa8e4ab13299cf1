/*
 * Spring parameters live in mutable fields that solve reads on every call. elapsedTime is divided
 * by 1000, so it is taken as milliseconds and the formulas run in seconds.
 */
package unnamed;

/**
 * Closed-form solution of a damped harmonic spring. The result packs the new position (high 32
 * bits) and velocity (low 32 bits) as float bits into a long.
 */
public final class DampedSpring {
  public float restPosition;
  public double angularFrequency;
  public float dampingRatio;

  public final long solve(float initialPosition, float initialVelocity, long elapsedTime) {
    float deltaP = initialPosition - restPosition;
    double t = elapsedTime / 1000.0;
    double dampedPosition;
    double dampedVelocity;
    double k = angularFrequency;
    double z = dampingRatio;

    // Over-damped case: gi and gj are two real negative rates, and the coefficients gij and gji
    // are chosen so that at t = 0 the offset equals deltaP and the velocity equals
    // initialVelocity.
    if (z > 1) {
      double gi = -z * k + Math.sqrt(z * z - 1) * k;
      double gj = -z * k - Math.sqrt(z * z - 1) * k;

      double gij = (gj * deltaP - initialVelocity) / (gj - gi);
      double gji = deltaP - gij;

      double e = Math.exp(gj * t);

      dampedPosition = gij * Math.exp(gi * t) + gji * e;
      dampedVelocity = Math.exp(gi * t) * (gij * gi) + e * (gji * gj);
    } else if (z == 1) {
      double gij = k * deltaP + initialVelocity;
      double e = Math.exp(-k * t);

      dampedPosition = e * (t * gij + deltaP);
      dampedVelocity = e * (t * gij + deltaP) * (-k) + e * gij;
    } else {
      // Under-damped case: u is the damped angular frequency, e.g. k = 10 and z = 0.6 give u = 10
      // * 0.8 = 8.
      double u = k * Math.sqrt(1 - z * z);
      double gij = (1 / u) * (z * k * deltaP + initialVelocity);
      double ek = Math.exp(-z * k * t);

      dampedPosition = ek * (deltaP * Math.cos(u * t) + gij * Math.sin(u * t));
      dampedVelocity =
          -z * k * dampedPosition
              + ek * (-deltaP * u * Math.sin(u * t) + gij * u * Math.cos(u * t));
    }

    // Masking with 0xffffffffL stops a negative velocity's sign extension from overwriting the
    // position half.
    return ((long) Float.floatToRawIntBits((float) (dampedPosition + restPosition)) << 32)
        | (Float.floatToRawIntBits((float) (dampedVelocity)) & 0xffffffffL);
  }
}
