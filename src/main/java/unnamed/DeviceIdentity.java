/*
 * Supplies device identifiers from the platform Android ID and from random UUIDs kept in
 * preferences. getMachineUuid returns the Android ID, or a stored fake id while the
 * FakeMachineUUID dev feature is on, and logs an INVALID_MACHINE_UUID analytics event when the id
 * fails the checks below, yet still returns it. getAnalyticsUuid keeps a separate id in the
 * private scranalytics preferences, independent of the machine id.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.solvirel.app.SolvirelApp;
import com.solvirel.app.features.DevSettings;

import java.util.HashMap;
import java.util.UUID;
import java.util.regex.Pattern;

public abstract class DeviceIdentity {
    public static String getMachineUuid() {
        Context context = SolvirelApp.instance;
        if (DevSettings.Features.INSTANCE.getFakeMachineUUID().isOn()) {
            return getFakeMachineUuid();
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
        // Missing ids and ids known to be shared by many devices are reported as invalid
        boolean assertValidString = false;
        boolean isAndroidIdValid = androidId != null && !androidId.isEmpty();
        if (isAndroidIdValid) {
            String[] invalidEmulatorImeis = {"352005048247251", "004999010640000", "unknown", "0*123456789.*", "XD0+", "0+", "1+", " +", "CI0NACI0NA", "88808880888080", "88508850885050", "352558067456427", "359092050091226", "352608060137555", "352607060137557"};
            // Must stay equal to the array length; a pattern placed beyond this count is never
            // tested.
            int imeiCount = 15;
            assertValidString = true;
            int i = 0;
            while (true) {
                if (i < imeiCount) {
                    // matches() needs the whole id to fit the pattern, so entries without
                    // wildcards only catch that exact id.
                    if (!Pattern.compile(invalidEmulatorImeis[i]).matcher(androidId).matches()) {
                        i++;
                    } else {
                        assertValidString = false;
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        // Reached with false for a null or empty id as well as for a pattern match; the possibly
        // null id is still returned below.
        if (!assertValidString) {
            HashMap params = AppHelpers3.createParamsMap("device_id", androidId, "source", "ANDROID_ID");
            AnalyticsEventHub.logEventWithParams("INVALID_MACHINE_UUID", params);
        }
        Logger.logDebugWithTag("MyEnvironment", "machineUuid = " + androidId);
        return androidId;
    }

    public static String getFakeMachineUuid() {
        // An empty stored value means no id exists yet; the UUID generated then is written back
        // with apply, so later calls return the same id.
        String fakeMachineId = PreferenceStore.get("solvirel_preferences").getString("fake_machine_id", "");
        if (fakeMachineId.length() == 0) {
            fakeMachineId = UUID.randomUUID().toString();
            PreferenceStore.get("solvirel_preferences").edit().putString("fake_machine_id", fakeMachineId).apply();
        }
        Logger.logDebugWithTag("ReaderApp", "fakeMachineId=" + fakeMachineId);
        return fakeMachineId;
    }

    public static String getAnalyticsUuid(SolvirelApp app) {
        SharedPreferences preferences = app.getSharedPreferences("scranalytics", Context.MODE_PRIVATE);
        String uuid = preferences.getString("UUID", "");
        if (uuid.equals("")) {
            SharedPreferences.Editor edit = preferences.edit();
            UUID generatedUuid = UUID.randomUUID();
            edit.putString("UUID", generatedUuid.toString());
            edit.apply();
            return generatedUuid.toString();
        }
        return uuid;
    }
}
