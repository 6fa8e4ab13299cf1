/*
 * An immutable download option that holds one wifi-only flag and compares by value: two instances
 * are equal exactly when their flags match, and hashCode and toString come from that flag alone.
 */
package unnamed;

public final class DownloadOnWifiOnly extends DownloadOption {
   public final boolean wifiOnly;

   public DownloadOnWifiOnly(boolean wifiOnly) {
      this.wifiOnly = wifiOnly;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof DownloadOnWifiOnly)) {
         return false;
      } else {
         DownloadOnWifiOnly that = (DownloadOnWifiOnly)other;
         boolean mine = this.wifiOnly;
         boolean theirs = that.wifiOnly;
         return mine == theirs;
      }
   }

   @Override
   public final int hashCode() {
      return Boolean.hashCode(this.wifiOnly);
   }

   @Override
   public final String toString() {
      return "DownloadOnWifiOnly(wifiOnly=" + this.wifiOnly + ")";
   }
}
