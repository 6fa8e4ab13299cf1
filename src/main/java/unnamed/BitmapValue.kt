/*
 * Holds a bitmap with its extras map as one value, which equals another only when both fields are
 * equal.
 */
package unnamed

import android.graphics.Bitmap

internal data class BitmapValue(val bitmap: Bitmap, val extras: Map<Any?, Any?>) {
   override fun equals(other: Any?): Boolean {
      if (this === other) {
         return true
      } else if (other !is BitmapValue) {
         return false
      } else if (bitmap != other.bitmap) {
         return false
      } else if (extras != other.extras) {
         return false
      } else {
         return true
      }
   }

   override fun hashCode(): Int {
      // The bitmap hash times 31, plus the extras hash, so values that equals accepts always hash
      // alike.
      return extras.hashCode() + bitmap.hashCode() * 31
   }

   override fun toString(): String {
      return "Value(bitmap=" + bitmap + ", extras=" + extras + ")"
   }
}
