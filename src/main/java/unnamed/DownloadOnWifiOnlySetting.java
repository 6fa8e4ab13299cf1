/*
 * Stateless setting value: any two instances are equal, all share the hash of Boolean true, and
 * each prints with isEnabled=true.
 */
package unnamed;

public final class DownloadOnWifiOnlySetting extends avc {
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof DownloadOnWifiOnlySetting)) {
         return false;
      } else {
         return true;
      }
   }

   public final int hashCode() {
      return Boolean.hashCode(true);
   }

   public final String toString() {
      return "DownloadOnWifiOnly(isEnabled=true)";
   }
}
