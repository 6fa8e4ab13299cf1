/*
 * Provides double tests (tolerance equality, whole-number and exact power-of-two checks) and a
 * base-2 logarithm whose rounding relies on the power-of-two check. Both checks first require a
 * finite value.
 */
package unnamed;

import java.math.RoundingMode;

public abstract class DoubleMathUtils {
   public static final int ZERO;

   static {
      ZERO = 0;
      Math.log(2.0);
   }

   public static boolean fuzzyEquals(double a, double b, double tolerance) {
      // The test is written as a negated >= so that a NaN tolerance, which fails every comparison,
      // is rejected along with negative ones.
      if (!(tolerance >= 0.0)) {
         throw new IllegalArgumentException("tolerance (" + tolerance + ") must be >= 0");
      }
      // copySign with 1.0 gives the absolute difference. The a == b test lets equal infinities
      // match, since their difference is NaN, and two NaNs also count as equal.
      return Math.copySign(a - b, 1.0) <= tolerance || a == b || Double.isNaN(a) && Double.isNaN(b);
   }

   public static boolean isMathematicalInteger(double x) {
      // Zero needs its own test because Math.getExponent(0.0) is -1023, which would fail the
      // exponent comparison.
      return MetadataLogUtils.isFinite(x)
            && (x == 0.0 || 52 - Long.numberOfTrailingZeros(MetadataLogUtils.extractMantissa(x)) <= Math.getExponent(x));
   }

   public static boolean isPowerOfTwo(double x) {
      if (x > 0.0 && MetadataLogUtils.isFinite(x)) {
         long mantissa = MetadataLogUtils.extractMantissa(x);
         if ((mantissa & mantissa - 1L) == 0L) {
            return true;
         }
      }
      return false;
   }

   // Base-2 logarithm of x, rounded towards positive infinity.
   public static int log2(double x) {
      RoundingMode mode = RoundingMode.CEILING;
      boolean increment = false;
      ArgumentChecks.checkArgument("x must be positive and finite", x > 0.0 && MetadataLogUtils.isFinite(x));
      int exponent = Math.getExponent(x);
      if (Math.getExponent(x) >= -1022) {
         boolean powerOfTwo;
         switch (mode) {
            case UNNECESSARY:
               RoundingChecks.checkRoundingUnnecessary(isPowerOfTwo(x));
               break;
            case FLOOR:
               break;
            case CEILING:
               // Example: x = 5.0 has exponent 2 and is not a power of two, so the result is 3; x
               // = 8.0 has exponent 3 and stays at 3.
               increment = !isPowerOfTwo(x);
               break;
            case DOWN:
               if (exponent < 0) {
                  increment = true;
               }
               powerOfTwo = isPowerOfTwo(x);
               increment &= !powerOfTwo;
               break;
            case UP:
               if (exponent >= 0) {
                  increment = true;
               }
               powerOfTwo = isPowerOfTwo(x);
               increment &= !powerOfTwo;
               break;
            case HALF_EVEN:
            case HALF_UP:
            case HALF_DOWN:
               {
                  // mantissa scaled into [1, 2)
                  double normalized = Double.longBitsToDouble(Double.doubleToRawLongBits(x)
                        & 0xfffffffffffffL | 0x3ff0000000000000L);
                  // Squaring compares the scaled value with the square root of 2, the midpoint
                  // between two powers of two on a log scale.
                  if (normalized * normalized > 2.0) {
                     increment = true;
                  }
                  break;
               }
            default:
               throw new AssertionError();
         }
         return increment ? exponent + 1 : exponent;
      }
      // subnormal: scale up by 2^52 first
      return log2(x * 4.503599627370496E15) - 52;
   }
}
