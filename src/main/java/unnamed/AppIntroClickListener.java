/*
 * One listener class serves the three intro buttons: kind, fixed at construction, chooses which
 * static handler on the activity receives the click, 0 for sign-up, 1 for sign-in and anything
 * else for skip.
 */
package unnamed;

import android.view.View;

import com.solvirel.app.appintro.AppIntroActivity;

public final class AppIntroClickListener implements View.OnClickListener {
    public final int kind;
    public final AppIntroActivity activity;

    public AppIntroClickListener(int i, AppIntroActivity appIntroActivity) {
        this.kind = i;
        this.activity = appIntroActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        AppIntroActivity appIntroActivity = this.activity;
        switch (i) {
            case 0:
                AppIntroActivity.onSignUpClicked(appIntroActivity, view);
                return;
            case 1:
                AppIntroActivity.onSignInClicked(appIntroActivity, view);
                return;
            // Any kind other than 0 or 1 falls through here, so an unexpected kind still runs
            // skip.
            default:
                AppIntroActivity.onSkipClicked(appIntroActivity, view);
                return;
        }
    }
}
