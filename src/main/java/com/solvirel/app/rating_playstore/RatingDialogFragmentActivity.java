/*
 * Decides whether to open the rating prompt and hosts it in a bare activity. maybeLaunch has two
 * paths. With the developer force flag on, it launches unless the user chose not to be asked again
 * or the build is not a Google Play build, in which case it shows a toast instead. Otherwise it
 * needs a network connection, a secondary condition set to "true", no earlier rating, permission
 * to ask, the session flag clear, and canShowPrompt to pass. On that path it also records which
 * primary conditions are now met and logs the initial-shown event before launching. onCreate opens
 * a state-0 RatingDialogFragment on first creation.
 */
package com.solvirel.app.rating_playstore;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.solvirel.app.build.BuildConfig;
import com.solvirel.app.features.DevSettings;
import com.solvirel.app.reader0.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import unnamed.AnalyticsEventHub;
import unnamed.AppContainer;
import unnamed.Logger;
import unnamed.Closeables;
import unnamed.ContentIndex;
import unnamed.UiHelpers2;
import unnamed.LayoutSpec;
import unnamed.NavigationGraphProvider;
import unnamed.NetworkState;
import unnamed.UserManager2;
import unnamed.RatingLogicManager;

public class RatingDialogFragmentActivity extends AppCompatActivity implements NavigationGraphProvider {
    public static void maybeLaunch(final FragmentActivity activity) {
        final RatingLogicManager ratingManager = RatingLogicManager.getInstance();
        if (!DevSettings.Features.INSTANCE.getForceShowRatingNag().isOn()) {
            // An offline device gets no prompt, so a following tap on "rate" would not open a
            // store page without a connection.
            if (!NetworkState.isOnline()) {
                Logger.logInfoWithTag("RatingDialogFragmentActivity", "maybeLaunch: no internet connection");
                return;
            }
            final HashMap secondaryConditions = (HashMap)ratingManager.secondaryConditions;
            final SharedPreferences sharedPreferences = ratingManager.preferences;
            final Iterator iterator = secondaryConditions.keySet().iterator();
            // Only the first satisfied secondary condition is evaluated.
            while (true) {
                if (iterator.hasNext()) {
                    final String key = (String)iterator.next();
                    // Keys whose value is not exactly "true" are skipped. If no key matches, the
                    // loop runs out and the method returns without launching.
                    if (!((String)secondaryConditions.get(key)).equals("true")) {
                        continue;
                    }
                    Logger.logInfoWithTag("RatingLogicManager", "hasSecondaryConditionSatisfied: " + key);
                    final boolean hasRatedApp = sharedPreferences.getBoolean("has_rated_app", false);
                    final boolean isAllowedToAsk = sharedPreferences.getBoolean("allowed_to_ask", true) && BuildConfig.isGooglePlay();
                    final boolean isDisabledForSession = ratingManager.isDisabledForSession;
                    // All three checks must pass. A failing one is logged, and control then
                    // reaches the return below with no launch.
                    if (!hasRatedApp && isAllowedToAsk && !isDisabledForSession) {
                        // If canShowPrompt is false, nothing is logged and the method also returns
                        // without launching.
                        if (ratingManager.canShowPrompt()) {
                            final HashMap params = Closeables.userIdParams(UserManager2.instance.getUserId());
                            // Conditions are only set to true here, never to false. For example,
                            // six days since install leaves any stored "install_length" value
                            // unchanged.
                            final boolean installLengthReached = ratingManager.getDaysSinceInstall() >= 7L;
                            if (installLengthReached) {
                                ratingManager.setCondition("install_length", installLengthReached);
                            }
                            final long readingTime = sharedPreferences.getLong("reading_time", 0L);
                            // Integer division, so 3599 gives 0 and is not enough, while 3600 or
                            // more gives at least 1 and sets "reading_time".
                            final boolean readingTimeReached = readingTime / 3600L >= 1L;
                            if (readingTimeReached) {
                                ratingManager.setCondition("reading_time", readingTimeReached);
                            }
                            // For example, four launches leave "launch_count" unchanged, and five
                            // or more set it.
                            final boolean launchCountReached = sharedPreferences.getInt("number_of_launches", 0) >= 5;
                            if (launchCountReached) {
                                ratingManager.setCondition("launch_count", launchCountReached);
                            }
                            params.putAll((HashMap)ratingManager.primaryConditions);
                            // Secondary conditions are added last, so on a shared key they
                            // overwrite the primary value in the logged parameters.
                            params.putAll(secondaryConditions);
                            ratingManager.recordPromptShown();
                            ratingManager.persistConditions();
                            AnalyticsEventHub.logEventWithParams("RATING_DIALOG_INITIAL_SHOWN", params);
                            // break is the only way this loop reaches the launch below. Every
                            // other outcome hits the return.
                            break;
                        }
                    }
                    else {
                        final Locale locale = Locale.US;
                        Logger.logInfoWithTag("RatingDialogFragmentActivity", "maybeLaunch: hasRatedApp " + hasRatedApp + ", isAllowedToAsk " + isAllowedToAsk + ", isDisabledForSession " + isDisabledForSession);
                    }
                }
                return;
            }
        }
        else {
            // Even the force flag honours "don't ask again" and a non-Play build. The developer
            // gets a toast explaining how to re-enable the prompt.
            if (!ratingManager.preferences.getBoolean("allowed_to_ask", true) || !BuildConfig.isGooglePlay()) {
                Logger.logInfoWithTag("RatingDialogFragmentActivity", "maybeLaunch: user has requested \"Don't ask me again\"; toggle DevFeature to reset");
                final View inflate = activity.getLayoutInflater().inflate(R.layout.pk_toast, (ViewGroup)activity.findViewById(R.id.toast_layout_root));
                ((TextView)inflate.findViewById(R.id.text)).setText("Rating Nag was requested not showing again; toggle DevFeature/Force Show Rating Nag to enable");
                final Toast toast = new Toast(activity);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setDuration(Toast.LENGTH_LONG);
                toast.setView(inflate);
                toast.show();
                return;
            }
            Logger.logInfoWithTag("RatingDialogFragmentActivity", "maybeLaunch: force show rating nag with DevFeature");
        }
        // Reached from the force path and from the break in the normal path.
        Logger.logInfoWithTag("RatingDialogFragmentActivity", "maybeLaunch: launch Rating dialog from ".concat(UiHelpers2.getCallerMethodName()));
        activity.startActivity(new Intent(activity, RatingDialogFragmentActivity.class));
    }
    
    public LayoutSpec navigationGraph;
    
    @Override
    public final ContentIndex getNavigationGraph() {
        return this.navigationGraph;
    }
    
    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        AppContainer.component.getClass();
        this.navigationGraph = new LayoutSpec(10);
        // When the activity is recreated, the fragment manager restores the existing dialog, so a
        // new one is only shown on first creation.
        if (bundle == null) {
            final RatingDialogFragment ratingDialogFragment = new RatingDialogFragment();
            final Bundle arguments = new Bundle();
            // The hosted dialog always starts at state 0. Follow-up states are opened from the
            // dialog itself.
            arguments.putInt("state", 0);
            ratingDialogFragment.setArguments(arguments);
            ratingDialogFragment.show(this.getSupportFragmentManager(), "rating_dialog");
        }
    }
}
