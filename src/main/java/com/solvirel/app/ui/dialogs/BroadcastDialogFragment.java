/*
 * Logs analytics for an update broadcast dialog when it is shown and when it is dismissed. The
 * first showing of a code-1 broadcast also marks its message code as seen in preferences.
 * BroadcastDialogListener receives the dialog result together with the same argument keys and
 * routes the positive action: it downloads an update, opens the support screen, or opens the URL.
 * A BROADCAST_CODE of 3 is reported as mandatory.
 */
package com.solvirel.app.ui.dialogs;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.solvirel.app.build.BuildConfig;
import com.solvirel.app.support.SupportActivity;

import java.util.HashMap;

import unnamed.AnalyticsEventHub;
import unnamed.AnnotationMapper;
import unnamed.AppHelpers3;
import unnamed.AppUpdater;
import unnamed.PreferenceStore;
import unnamed.DialogListener;
import unnamed.UiHelpers2;

public class BroadcastDialogFragment extends DefaultFormDialog {

    /**
     * For example, choice "Update" on a mandatory dialog logs choice=Update, is_mandatory=true and
     * the version code as a string.
     */
    public static void trackDialogDismissed(final String option, boolean forced, FragmentActivity activity) {
        HashMap<String, String> params = AppHelpers3.createParamsMap(
                "choice", option,
                "is_mandatory", forced,
                "current_version", Integer.toString(UiHelpers2.getVersionCode(activity)));

        AnalyticsEventHub.logEventWithParams("UPDATE_DIALOG_DISMISSED", params);
    }

    @Override
    public final void onFormShown() {
        super.onFormShown();

        // Defaults to 1 when the key is missing.
        final int code = getArguments().getInt("BROADCAST_CODE", 1);

        // A RECREATED key in the arguments suppresses both the shown event and the preference
        // write, so neither repeats for a recreated dialog.
        if (!getArguments().containsKey("RECREATED")) {
            HashMap<String, String> params = AppHelpers3.createParamsMap(
                    "is_mandatory", requireArguments().getInt("BROADCAST_CODE") == 3,
                    "current_version", Integer.toString(UiHelpers2.getVersionCode(requireActivity())));

            AnalyticsEventHub.logEventWithParams("UPDATE_DIALOG_SHOWN", params);

            // For example, message code "42" stores true under "app_update_message_code_42"; a
            // missing message code gives the suffix "null".
            if (code == 1) {
                SharedPreferences.Editor editor = PreferenceStore.get("app_updates_preferences").edit();
                String codeKey = "app_update_message_code_" + getArguments().getString("BROADCAST_MSG_CODE");
                editor.putBoolean(codeKey, true);
                editor.apply();
            }
        }
    }

    public static class BroadcastDialogListener implements DialogListener {

        @Override
        public final void onDialogResult(int requestCode, Bundle args, FragmentActivity activity) {
            final boolean forced = args.getInt("BROADCAST_CODE") == 3;
            // 801 is the positive result and 802 the negative one; any other code is logged as
            // "cancelled".
            if (requestCode == 801) {

                trackDialogDismissed(args.getString("POSITIVE_MSG_STR"), forced, activity);

                // With no URL, the positive choice is only logged.
                if (!AnnotationMapper.isNullOrEmpty(args.getString("BROADCAST_URL"))) {
                    // The in-app download runs only on non-store builds that have an update; store
                    // builds go on to the URL checks below.
                    if (args.getBoolean("BROADCAST_UPDATE_AVAILABLE", false) && BuildConfig.isNonStore()) {
                        AppUpdater.getInstance().downloadUpdate(args.getString("BROADCAST_URL"), true, null);
                        return;
                    } else if (args.getString("BROADCAST_URL").contains("support.example")) {
                        Intent intent = new Intent(activity, SupportActivity.class);
                        intent.putExtra("DIRECT_ENTRY_URL", args.getString("BROADCAST_URL"));
                        intent.putExtra("PAGE_TITLE", (String) null);
                        activity.startActivity(intent);
                        return;
                    }
                    UiHelpers2.openUrl(activity, args.getString("BROADCAST_URL"));
                }

            } else if (requestCode == 802) {
                trackDialogDismissed(args.getString("NEGATIVE_MSG_STR"), forced, activity);
            } else {
                trackDialogDismissed("cancelled", forced, activity);
            }
        }
    }
}
