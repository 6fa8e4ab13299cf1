/*
 * Adapter that runs one Runnable whenever the Spatializer reports a change in availability or in
 * its enabled state, ignoring which change occurred and its new value.
 */
package unnamed;

import android.media.Spatializer;

public final class SpatializerStateListener implements Spatializer.OnSpatializerStateChangedListener
{
    public final Runnable callback;
    
    public SpatializerStateListener(final Runnable callback) {
        this.callback = callback;
    }
    
    public void onSpatializerAvailableChanged(final Spatializer spatializer, final boolean available) {
        this.callback.run();
    }
    
    public void onSpatializerEnabledChanged(final Spatializer spatializer, final boolean enabled) {
        this.callback.run();
    }
}
