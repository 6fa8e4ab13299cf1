/*
 * Builds the platform VolumeProvider once, on first request, and caches it for later calls. The
 * build uses the volume control mode, the maximum, the current volume and this object as the
 * owner. Later changes to currentVolume do not reach a provider that already exists through this
 * code.
 */
package unnamed;

import android.media.VolumeProvider;
import android.os.Build;
import android.os.Handler;

public final class RemoteVolumeProvider {
   public final int volumeControl;
   public final int maxVolume;
   public int currentVolume;
   public final String controlId;
   public final Handler handler;
   public final PlayerControls callback;
   public VolumeProvider volumeProvider;

   public RemoteVolumeProvider(int volumeControl, int maxVolume, int currentVolume, String controlId, Handler handler, PlayerControls callback) {
      this.handler = handler;
      this.callback = callback;
      this.volumeControl = volumeControl;
      this.maxVolume = maxVolume;
      this.currentVolume = currentVolume;
      this.controlId = controlId;
   }

   public final VolumeProvider getVolumeProvider() {
      if (this.volumeProvider == null) {
         VolumeProvider provider;
         // From API 30 the provider also receives controlId. Older versions use a provider built
         // without it.
         if (Build.VERSION.SDK_INT >= 30) {
            provider = new VolumeProviderApi30(this, this.volumeControl, this.maxVolume, this.currentVolume, this.controlId);
         } else {
            provider = new LegacyVolumeProvider(this, this.volumeControl, this.maxVolume, this.currentVolume);
         }

         this.volumeProvider = provider;
      }

      return this.volumeProvider;
   }
}
