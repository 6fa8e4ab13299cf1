/*
 * Shows a dialog that introduces one or more features, then reports its dismissal. Callers start
 * it through launch, which stores the feature context as a string, the feature list and an
 * optional reader session UUID in the intent. On first creation, onCreate injects dependencies and
 * opens FeatureIntroDialog with the first feature. The same extras bundle is handed back to
 * DismissHandler when the dialog closes. DismissHandler reads the features and context back out of
 * it, records a dismissal analytics event, ends the timed "FEATURE_INTRO_SHOWN" event and passes
 * an IntroCompletedEvent to EventBus.
 */
package com.solvirel.app.intro;

import ak.IntroCompletedEvent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import unnamed.Logger;
import com.solvirel.app.scranalytics.Analytics;
import com.solvirel.app.ui.dialogs.DialogBuilder;
import com.solvirel.app.ui.dialogs.DialogCallbacks;

import gl.MapBuilder;

import hs.NavigationGraphHolder;

import unnamed.ContentIndex;
import ks.NavigationGraphOwner;

import org.greenrobot.eventbus.EventBus;

import wp.AppComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

public class FeatureIntroActivity extends FragmentActivity implements NavigationGraphOwner {
    private static final String TAG = "FeatureIntroActivity";

    /**
     * Filled by AppComponent injection in onCreate and returned as the navigation graph, so it is
     * null until onCreate has run.
     */
    @Inject
    NavigationGraphHolder navigationGraph;

    public static class DismissHandler implements DialogCallbacks.ResultListener {
        @Override
        public void onResult(int requestCode, Bundle data, FragmentActivity activity) {
            final List<FeatureItem> featureItems = data.getParcelableArrayList("features");
            // Rebuilds the context from the string that launch stored with toString, so the two
            // conversions must match.
            final FeatureContext context = FeatureContext.valueOf(data.getString("feature_context"));

            // Request code 802 means the dialog was closed with its close button
            final boolean isCloseButton = requestCode == 802;

            Analytics.track("FEATURE_INTRO_DISMISSED", MapBuilder.of(
                    "total_pages", featureItems.size(),
                    "pages_viewed", 1,
                    "method", isCloseButton ? "close_button" : "other",
                    "referrer", context.getReferrer()
            ));

            Analytics.endTimedEvent("FEATURE_INTRO_SHOWN");

            EventBus.c().l(new IntroCompletedEvent());
        }
    }

    public static void launch(Activity activity, FeatureContext featureContext, ArrayList<FeatureItem> featureItems, UUID readerSessionUUID) {
        Intent intent = new Intent(activity, FeatureIntroActivity.class);
        intent.putExtra("feature_context", featureContext.toString());
        intent.putParcelableArrayListExtra("features", featureItems);

        // The session UUID extra is optional and is left out entirely when null.
        if (readerSessionUUID != null) {
            intent.putExtra("reader_session_uuid", readerSessionUUID.toString());
        }

        activity.startActivity(intent);
    }

    @Override
    public ContentIndex getNavigationGraph() {
        return navigationGraph;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponent.get().inject(this);
        // When the activity is recreated, the fragment manager restores the existing dialog, so it
        // is shown only when there is no saved state, to avoid a second copy.
        if (savedInstanceState == null) {
            final Bundle extras = getIntent().getExtras();
            if (extras != null) {
                final List<FeatureItem> features = extras.getParcelableArrayList("features");
                if (features != null && !features.isEmpty()) {
                    // The first feature goes under "feature" for the dialog fragment. The whole
                    // bundle, still carrying "features" and "feature_context", doubles as the
                    // result bundle that DismissHandler reads.
                    extras.putParcelable("feature", features.get(0));
                    final DialogBuilder.Builder builder = new DialogBuilder.Builder()
                            .setFragment(extras, FeatureIntroDialog.class)
                            .setCancelable(true)
                            .setResultListener(DismissHandler.class)
                            .setResultBundle(extras);
                    builder.show(getSupportFragmentManager(), TAG);
                } else {
                    // With a null or empty feature list there is nothing to show, so the activity
                    // closes itself instead of staying blank.
                    Logger.logWithTag(TAG, "No features passed into the FeatureIntroActivity");
                    finish();
                }
            }
        }
    }
}
