/*
 * Handles a click by logging a follow-content analytics event, then opening a single-fragment
 * screen that carries the follow magazines fragment class with its title and subtitle. Only type 1
 * does this, and the constructor's type picks the branch in onClick. The launch goes through the
 * launchActivity helper when the host is the action bar activity subclass, or a plain
 * startActivity otherwise. The current activity is finished afterwards.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;

import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.SolvirelActionBarActivity;
import com.solvirel.app.util.SingleFragmentActivity;
import com.solvirel.presentation.modules.FollowMagazinesFragment;

import java.util.HashMap;

/**
 * The follow-magazines footer's click (type 1): logs the tap and opens the follow magazines screen.
 * (The constructor the Zendesk support cells build it with, type 2, is library code and stands in
 * FollowMagazinesClickListenerLibraryTwin.)
 */
public final class FollowMagazinesClickListener implements View.OnClickListener {
    public final int type;

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0:
                throw null;
            case 1: {
                HashMap eventParams = AppHelpers3.createParamsMap("source", "magazines_you_follow", "location", "footer", "object_type", "magazines");
                Gson tracker = Analytics.eventSink;
                AnalyticsEventHub.logEventWithParams("FOLLOW_CONTENT_TAPPED", eventParams);

                // The view's context must be an Activity; otherwise this cast throws
                // ClassCastException.
                final Activity activity = (Activity) v.getContext();
                Bundle arguments = new Bundle();
                arguments.putString("fragmentClass", FollowMagazinesFragment.class.getCanonicalName());
                arguments.putString("page_title", activity.getResources().getString(R.string.follow_magazines));
                arguments.putString("page_subtitle", activity.getResources().getString(R.string.follow_magazines_subtitle));
                Intent intent = new Intent(activity, SingleFragmentActivity.class);
                // The bundle was just created, so the key is never present here and the global nav
                // flag is always set to true.
                if (!arguments.containsKey("ARG_SHOW_GLOBALNAV")) {
                    arguments.putBoolean("ARG_SHOW_GLOBALNAV", true);
                }
                intent.putExtras(arguments);
                // SolvirelActionBarActivity hosts launch through launchActivity. Any other activity
                // starts the intent directly.
                if ((activity instanceof SolvirelActionBarActivity)) {
                    AbstractModelBase.launchActivity(activity, intent);
                }
                else {
                    activity.startActivity(intent);
                }
                ((Activity) v.getContext()).finish();
                return;
            }
            default:
                throw null;
        }
    }

    public FollowMagazinesClickListener(int type) {
        this.type = type;
    }
}
