package unnamed;

/**
 * The streaming counterpart of DownloadOnWifiOnly: whether audio may be streamed on Wi-Fi only
 * (AudioSettingCase.setWifiSettings stores it with setAudioStreamOnWifiOnly).
 */
public final class StreamOnWifiOnly extends DownloadOption {
   public final boolean wifiOnly;

   public StreamOnWifiOnly(boolean wifiOnly) {
      this.wifiOnly = wifiOnly;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof StreamOnWifiOnly)) {
         return false;
      } else {
         return this.wifiOnly == ((StreamOnWifiOnly) other).wifiOnly;
      }
   }

   @Override
   public final int hashCode() {
      return Boolean.hashCode(this.wifiOnly);
   }

   @Override
   public final String toString() {
      return "StreamOnWifiOnly(wifiOnly=" + this.wifiOnly + ")";
   }
}
