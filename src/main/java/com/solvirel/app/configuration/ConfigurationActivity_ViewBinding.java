/*
 * Wires a ConfigurationActivity to its layout. The constructor looks up six text and edit views by
 * id and writes them straight into the activity's fields. It also attaches click handlers to the
 * submit and feedback buttons that call back into the activity. unbind reverses this: it nulls the
 * activity fields and detaches both listeners so the views no longer refer to the activity. unbind
 * may be called only once after construction.
 */
package com.solvirel.app.configuration;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;

public class ConfigurationActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, so a null value marks that the bindings were already released.
     */
    private ConfigurationActivity target;

    /**
     * Kept only so unbind can reach the button again to remove its listener.
     */
    private View submitButton;
    private View feedbackButton;

    public ConfigurationActivity_ViewBinding(final ConfigurationActivity target, View source) {
        this.target = target;

        target.textApiVersion = Utils.findRequiredViewAsType(source, R.id.configApiVersion, "field 'textApiVersion'", TextView.class);
        target.textServer = Utils.findRequiredViewAsType(source, R.id.configServer, "field 'textServer'", TextView.class);
        target.usernameField = Utils.findRequiredViewAsType(source, R.id.usernameField, "field 'usernameField'", EditText.class);
        target.passwordField = Utils.findRequiredViewAsType(source, R.id.passwordField, "field 'passwordField'", EditText.class);
        target.authSubmitInfo = Utils.findRequiredViewAsType(source, R.id.authSubmitInfo, "field 'authSubmitInfo'", TextView.class);
        target.configurationDeviceId = Utils.findRequiredViewAsType(source, R.id.configurationDeviceId, "field 'configurationDeviceId'", TextView.class);

        submitButton = Utils.findRequiredView(source, R.id.submitCredButton, "method 'onSubmitClicked'");
        // The debouncing listener drops repeat taps that arrive in quick succession, so a double
        // tap does not submit the credentials twice.
        submitButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSubmitClicked();
            }
        });

        feedbackButton = Utils.findRequiredView(source, R.id.sendFeedbackButton, "method 'onSendFeedbackButtonClicked'");
        feedbackButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSendFeedbackButtonClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ConfigurationActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing this first makes any later unbind call fail at the check above.
        this.target = null;

        target.textApiVersion = null;
        target.textServer = null;
        target.usernameField = null;
        target.passwordField = null;
        target.authSubmitInfo = null;
        target.configurationDeviceId = null;

        submitButton.setOnClickListener(null);
        submitButton = null;
        feedbackButton.setOnClickListener(null);
        feedbackButton = null;
    }
}
