/*
 * Hosts a ResumeSubscriptionFragment, adding it by tag with no view container, so the activity has
 * no layout of its own.
 */
package com.solvirel.app.account;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;

/**
 * Activity wrapper for {@link com.solvirel.app.account.ResumeSubscriptionFragment}
 */
public class ResumeSubscriptionActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity gets its fragment back from the fragment manager, so the fragment
        // is added only on first creation; otherwise a second copy would be added.
        if (savedInstanceState == null) {
            ResumeSubscriptionFragment frag = new ResumeSubscriptionFragment();
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(frag, "RESUME_SUBSCRIPTION_FRAG")
                    .commit();
        }
    }

}
