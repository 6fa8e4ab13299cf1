/*
 * Sets ApiUtils.retryCount from the "client_version" entry of the "config" preferences, using a
 * default chosen by the API-version dev feature.
 */
package unnamed;

import android.content.SharedPreferences;

import com.solvirel.app.features.DevFeatureChoice;
import com.solvirel.app.features.DevSettings;

public abstract class ClientVersionConfig {

    /**
     * The default is computed before getInt runs, even when a value is stored. With the feature
     * on, a non-numeric choice throws NumberFormatException either way. Example: nothing stored
     * and the feature off gives 92.
     */
    public static void loadClientVersion() {
        SharedPreferences sharedPreferences = PreferenceStore.get("config");
        DevSettings.Features features = DevSettings.Features.INSTANCE;
        DevFeatureChoice choice = features.getChangeApiVersion();
        // A stored value wins; the dev setting only changes the default
        ApiUtils.retryCount = sharedPreferences.getInt("client_version",
                features.getChangeApiVersion().isOn() ? Integer.parseInt(choice.getChoice()) : 92);
    }
}
