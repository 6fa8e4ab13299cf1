/*
 * Mutable pair of a long time and a float value, compared by value.
 */
package unnamed;

public final class DataPointAtTime {
   public long time;
   public float dataPoint;

   @Override
   public final boolean equals(Object obj) {
      if (this != obj) {
         if (!(obj instanceof DataPointAtTime)) {
            return false;
         }

         DataPointAtTime other = (DataPointAtTime)obj;
         // Float.compare makes NaN equal to NaN and tells 0.0 apart from -0.0, which keeps equals
         // consistent with Float.hashCode.
         if (this.time != other.time || Float.compare(this.dataPoint, other.dataPoint) != 0) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final int hashCode() {
      // Example: time 2 gives 2 * 31 plus the float's hash; both fields are mutable, so changing
      // one changes the hash of an object already stored in a hash set.
      return Long.hashCode(this.time) * 31 + Float.hashCode(this.dataPoint);
   }

   @Override
   public final String toString() {
      return TextFormat.appendAndFinish(new StringBuilder("DataPointAtTime(time=").append(this.time).append(", dataPoint="), this.dataPoint, ')');
   }
}
