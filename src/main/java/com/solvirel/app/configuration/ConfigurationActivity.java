/*
 * Builds a configuration screen that shows the device ID, overrides the API login and links to
 * further settings. Submitting the login either stores both values in the "config" preferences and
 * copies them into the static ApiUtils fields, or clears both places. The feedback button starts
 * log sending and then closes the screen. The server and API labels are filled from ApiUtils once,
 * in onCreate, and share one ActivityHelper through their click listeners.
 */
package com.solvirel.app.configuration;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.SolvirelActionBarActivity;
import com.xtralogic.android.logcollector.lib.SendLogActivity;

import component.Button;

import unnamed.ActivityHelper;
import unnamed.ApiInfoClickListener;
import unnamed.ApiUtils;
import unnamed.ConfigurationNavigationGraph;
import unnamed.ContentIndex;
import unnamed.DeviceIdentity;
import unnamed.NavigationClickListener;
import unnamed.NavigationGraphProvider;
import unnamed.PreferenceStore;
import unnamed.StaticToaster;

public class ConfigurationActivity extends SolvirelActionBarActivity implements NavigationGraphProvider {
    private static int currentStep;
    EditText usernameField;
    EditText passwordField;
    TextView authSubmitInfo;
    TextView configurationDeviceId;
    private View submitCredBtn;
    private View sendFeedbackBtn;
    TextView textApiVersion;
    TextView textServer;
    private Button buttonRemoteFeatureFlag;
    private Button buttonDevSetting;
    /**
     * Created in onCreate and returned by getNavigationGraph, so it is null if the graph is asked
     * for before onCreate runs.
     */
    ConfigurationNavigationGraph navGraph;

    @Override
    public ContentIndex getNavigationGraph() {
        return navGraph;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        navGraph = new ConfigurationNavigationGraph();

        setContentView(R.layout.activity_configuration);

        getSupportActionBar().setTitle("Configuration");

        buttonRemoteFeatureFlag = findViewById(R.id.configRemoteFeatureFlag);
        buttonDevSetting = findViewById(R.id.configDevSettings);
        textApiVersion = findViewById(R.id.configApiVersion);
        textServer = findViewById(R.id.configServer);

        usernameField = findViewById(R.id.usernameField);
        passwordField = findViewById(R.id.passwordField);
        authSubmitInfo = findViewById(R.id.authSubmitInfo);
        configurationDeviceId = findViewById(R.id.configurationDeviceId);

        submitCredBtn = findViewById(R.id.submitCredButton);
        sendFeedbackBtn = findViewById(R.id.sendFeedbackButton);

        // Both buttons forward to package-private methods below, so the click handling stays apart
        // from view lookup.
        submitCredBtn.setOnClickListener(v -> onSubmitClicked());
        sendFeedbackBtn.setOnClickListener(v -> onSendFeedbackButtonClicked());

        // One helper instance is shared by the two label listeners below; the constructor argument
        // is passed through as given.
        final ActivityHelper helper = new ActivityHelper(18, this);
        // The ID is read once here; the label and the long-press copy both use this same captured
        // string.
        String uniqueDeviceId = DeviceIdentity.getMachineUuid();
        configurationDeviceId.setText(uniqueDeviceId);
        configurationDeviceId.setOnLongClickListener(v -> {
            ClipboardManager clipboard =
                    (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Device ID", uniqueDeviceId);

            // Replaces whatever the user had on the primary clipboard with the device ID, labelled
            // "Device ID".
            clipboard.setPrimaryClip(clip);

            StaticToaster.showToast(0, "Device ID copied to clipboard");

            // Returning true consumes the long press, so no regular click follows it.
            return true;
        });

        // Both buttons use the same listener class, told apart only by the integer passed with
        // this activity.
        buttonRemoteFeatureFlag.setOnClickListener(new NavigationClickListener(this, 0));
        buttonDevSetting.setOnClickListener(new NavigationClickListener(this, 1));

        // The two labels share one helper and differ only in the trailing integer.
        textServer.setOnClickListener(new ApiInfoClickListener(this, helper, 0));
        textApiVersion.setOnClickListener(new ApiInfoClickListener(this, helper, 1));

        // refreshData is private and called only here, so the labels show the ApiUtils values as
        // they were when the screen was created.
        refreshData();
    }

    void onSendFeedbackButtonClicked() {
        // The activity finishes right after starting the log sender, so pressing back does not
        // return to this screen.
        SendLogActivity.l(this);
        finish();
    }

    void onSubmitClicked() {
        String username = usernameField.getText().toString();
        String pw = passwordField.getText().toString();
        final SharedPreferences sharedPreferences = PreferenceStore.get("config");
        // Both fields must be non-empty to save; for example, username "a" with an empty password
        // clears both overrides instead of saving one.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(pw)) {
            // apply() writes to disk in the background, but the preference object reflects the
            // removal at once.
            sharedPreferences
                    .edit()
                    .remove("username_override")
                    .remove("password_override")
                    .apply();
            // The static fields are cleared directly, so API calls in this process stop using the
            // override without waiting for the preference write.
            ApiUtils.authUsername = null;
            ApiUtils.authPassword = null;

            authSubmitInfo.setText("Both fields must not be empty. Resetting.");
        } else {
            sharedPreferences
                    .edit()
                    .putString("username_override", username)
                    .putString("password_override", pw)
                    .apply();
            // Mirrors the stored values so the new login takes effect in this process immediately.
            ApiUtils.authUsername = username;
            ApiUtils.authPassword = pw;

            authSubmitInfo.setText("Auth Changed");
        }
    }

    private void refreshData() {
        // The text shown after "API client version" comes from ApiUtils.retryCount.
        textApiVersion.setText("API client version: " + ApiUtils.retryCount + " (click to change)");
        textServer.setText("API server: " + ApiUtils.host + " (click to change)");
    }
}
