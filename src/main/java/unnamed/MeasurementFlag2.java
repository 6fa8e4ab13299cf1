/*
 * Implements two unrelated interfaces on one class. As a FlagSupplier, each of the five shared
 * instances reads one measurement flag with a built-in default: 0 the upload retry max wait
 * (21600000), 1 the config URL scheme ("https"), 2 the attribution cache TTL (604800000), 3
 * notify-trigger-URIs-on-backgrounded (true), and any other index trigger redaction (true). As a
 * FontLoader, createFont asks the supplied interface for a local and a remote version of a name
 * and records which one is newer.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public final class MeasurementFlag2 implements FlagSupplier, FontLoader {
    public static final MeasurementFlag2 DEFAULT_FLAG = new MeasurementFlag2(0);
    public static final MeasurementFlag2 FLAG_ONE = new MeasurementFlag2(1);
    public static final MeasurementFlag2 FLAG_TWO = new MeasurementFlag2(2);
    public static final MeasurementFlag2 FLAG_THREE = new MeasurementFlag2(3);
    public static final MeasurementFlag2 FLAG_FOUR = new MeasurementFlag2(4);
    public final int flagIndex;

    public MeasurementFlag2(int i) {
        this.flagIndex = i;
    }

    @Override // unnamed.FlagSupplier
    public Object get() {
        int i = this.flagIndex;
        if (i == 0) {
            List flags = MeasurementFlags.FLAGS;
            // The holder's result is discarded; only the call happens before the flag lookup.
            ConfigFlagHolder.INSTANCE.get();
            return (Long) ScrollConfig.DEFAULT_CONFIG.getLong(52, "measurement.sgtm.upload.retry_max_wait", 21600000L).get();
        } else if (i == 1) {
            List flags2 = MeasurementFlags.FLAGS;
            ConfigFlagHolder.INSTANCE.get();
            return (String) ScrollConfig.DEFAULT_CONFIG.getString(8, "measurement.config.url_scheme", "https").get();
        } else if (i != 2) {
            if (i != 3) {
                List flags3 = MeasurementFlags.FLAGS;
                // Unlike the other indexes, this one reads through AttributionFlagHolder and
                // SerializerHolder3.serializer.
                AttributionFlagHolder.INSTANCE.get();
                return (Boolean) SerializerHolder3.serializer.getBoolean("measurement.rb.attribution.enable_trigger_redaction", 7, true).get();
            }
            List flags4 = MeasurementFlags.FLAGS;
            ConfigFlagHolder.INSTANCE.get();
            return (Boolean) ScrollConfig.DEFAULT_CONFIG.getBoolean("measurement.config.notify_trigger_uris_on_backgrounded", 31, true).get();
        } else {
            List flags5 = MeasurementFlags.FLAGS;
            ConfigFlagHolder.INSTANCE.get();
            return (Long) ScrollConfig.DEFAULT_CONFIG.getLong(61, "measurement.sdk.attribution.cache.ttl", 604800000L).get();
        }
    }

    @Override // unnamed.FontLoader
    public FontLoadResult createFont(Context context, String str, ValueSupplierInterface valueSupplierInterface) {
        FontLoadResult fontLoadResult = new FontLoadResult();
        fontLoadResult.localVersion = valueSupplierInterface.getLocalVersion(context, str);
        // The remote lookup is told true only when there is no local version (0).
        if (fontLoadResult.localVersion != 0) {
            fontLoadResult.remoteVersion = valueSupplierInterface.getRemoteVersion(context, str, false);
        } else {
            fontLoadResult.remoteVersion = valueSupplierInterface.getRemoteVersion(context, str, true);
        }
        int i = fontLoadResult.localVersion;
        int remote = fontLoadResult.remoteVersion;
        // 0: neither available, -1: local is at least as new, 1: remote is newer
        if (i == 0 && remote == 0) {
            fontLoadResult.comparison = 0;
        } else if (i >= remote) {
            fontLoadResult.comparison = -1;
        } else {
            fontLoadResult.comparison = 1;
        }
        return fontLoadResult;
    }
}
