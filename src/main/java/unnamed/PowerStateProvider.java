/*
 * Reports battery level and power-save mode, caching both so the system is not queried on every
 * call. getState reads the battery again at most once per minute, under the object's lock. It
 * keeps the last good level when a read fails or returns no value. Power-save mode is read only
 * while its cached value is null. The constructor registers a receiver for power-save change
 * broadcasts and stop unregisters it, so stop belongs at the end of the provider's life.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.PowerManager;
import android.os.SystemClock;

import java.util.concurrent.atomic.AtomicLong;

public final class PowerStateProvider implements PowerStateSource {
    public volatile Float cachedBatteryLevel;
    public volatile Boolean cachedPowerSave;
    public final Context context;
    public final ProviderConfig config;
    public final PowerManager powerManager;
    public final BatteryManager batteryManager;
    public final int cacheTimeoutMillis;
    public final SdkLogger errorReporter;
    public final AtomicLong lastRefreshElapsed;
    public final AudioRouteCallback powerReceiver;

    public PowerStateProvider(final Context context, ProviderConfig config, SdkLogger errorReporter) {
        final Object systemService = context.getSystemService("power");
        // Either service may be missing or of another type. A null manager later makes the
        // matching value null instead of failing.
        final PowerManager powerManager = (PowerManager) (systemService instanceof PowerManager ? systemService : null);
        final Object systemService2 = context.getSystemService("batterymanager");
        final BatteryManager batteryManager = (BatteryManager) (systemService2 instanceof BatteryManager ? systemService2 : null);
        context.getClass();
        config.getClass();
        errorReporter.getClass();
        this.context = context;
        this.config = config;
        this.powerManager = powerManager;
        this.batteryManager = batteryManager;
        this.cacheTimeoutMillis = 60000;
        this.errorReporter = errorReporter;
        // Long.MIN_VALUE makes the first getState refresh, because any elapsedRealtime minus 60000
        // is at least that value.
        this.lastRefreshElapsed = new AtomicLong(Long.MIN_VALUE);
        this.powerReceiver = new AudioRouteCallback(7, this);
        context.registerReceiver(powerReceiver, new IntentFilter("android.os.action.POWER_SAVE_MODE_CHANGED"));
    }

    @Override
    public final PowerState getState() {
        BatteryInfo state;
        synchronized (this) {
            this.config.getClass();
            final long elapsedRealtime = SystemClock.elapsedRealtime();
            // With a last refresh at 100000, a call at 159999 reuses the cache and a call at
            // 160000 reads again. The timestamp is stored before the read, so a failed read also
            // waits a full minute before the next try.
            if (elapsedRealtime - this.cacheTimeoutMillis >= this.lastRefreshElapsed.get()) {
                this.lastRefreshElapsed.set(elapsedRealtime);
                Number batteryMgrPct;
                try {
                    BatteryManager batteryManager = this.batteryManager;
                    batteryMgrPct = batteryManager != null ? batteryManager.getIntProperty(4) : null;
                } catch (RuntimeException itemName3) {
                    // Any RuntimeException from the property read is logged and counts as no
                    // reading.
                    ComposeDirtier.log(this.errorReporter, 5, AccountType.MAINTAINER, PowerMessages.BATTERY_READ_FAILED, itemName3, false, 48);
                    batteryMgrPct = null;
                }
                // The "unsupported" value is Integer.MIN_VALUE from target SDK 28 on, 0 before.
                Number batteryLevel;
                int percent;
                if (batteryMgrPct != null && (percent = batteryMgrPct.intValue())
                        != (this.context.getApplicationInfo().targetSdkVersion >= 28 ? Integer.MIN_VALUE : 0)) {
                    // The percent becomes a fraction, so 57 gives 0.57.
                    batteryLevel = percent / 100.0f;
                } else {
                    batteryLevel = null;
                }
                // A missing or unsupported reading keeps the earlier cached level, which stays
                // null until the first good read.
                if (batteryLevel != null) {
                    this.cachedBatteryLevel = batteryLevel.floatValue();
                }
            }
            if (this.cachedPowerSave == null) {
                PowerManager powerManager = this.powerManager;
                // Without a PowerManager this stays null, so the read is tried again on the next
                // call.
                this.cachedPowerSave = powerManager != null ? Boolean.valueOf(powerManager.isPowerSaveMode()) : null;
            }
            state = new BatteryInfo(this.cachedBatteryLevel, this.cachedPowerSave);
        }
        return state;
    }

    @Override
    public final void stop() {
        AudioRouteCallback receiver = this.powerReceiver;
        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver is no longer
            // registered, as on a second stop, and that case is ignored.
            this.context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException unused) {
        }
    }
}
