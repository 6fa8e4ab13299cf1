/*
 * Keeps a volatile snapshot of the system screen brightness as a value from 0 to 1. It is seeded
 * from the current setting, and a content observer is registered on a main-looper handler to watch
 * the setting. getState returns the current snapshot, and release unregisters the observer.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

public final class BrightnessState implements StateProvider {
    public final DeviceSettings holder;
    public final ContentResolver resolver;
    /**
     * Starts as a ValueState holding null and keeps that value when the brightness cannot be read.
     * volatile makes each new assignment visible to readers on other threads.
     */
    public volatile ValueState state;
    public final BrightnessObserver observer;

    public BrightnessState(Context context, SettingsContext settings) {
        DeviceSettings holderInstance = new DeviceSettings(context, settings);
        ContentResolver contentResolver = context.getContentResolver();
        Handler handler = new Handler(Looper.getMainLooper());
        this.holder = holderInstance;
        this.resolver = contentResolver;
        this.state = new ValueState(null);
        this.observer = new BrightnessObserver(this, handler, 0);
        Uri uri = Settings.System.getUriFor("screen_brightness");
        // getUriFor can return null, and then no observer is registered.
        if (uri != null) {
            this.resolver.registerContentObserver(uri, false, this.observer);
        }
        int value = this.holder.getScreenBrightness();
        // Integer.MIN_VALUE means the setting could not be read, so the state stays null. Example:
        // 128 gives 128/255*10 ≈ 5.02, which rounds to 5 and gives 0.5.
        if (value != Integer.MIN_VALUE) {
            // Scale the 0..255 brightness to 0..1, rounded to one decimal place.
            float v = MathUtils.round(((float) value) / 255.0f * 10.0f) / 10.0f;
            this.state = new ValueState(v);
        }
    }

    @Override
    public final SettingsState getState() {
        return this.state;
    }

    @Override
    public final void release() {
        this.resolver.unregisterContentObserver(this.observer);
    }
}
