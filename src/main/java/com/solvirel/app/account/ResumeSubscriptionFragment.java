package com.solvirel.app.account;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import unnamed.RenewalAction;

/**
 * Headless fragment that resumes a canceled subscription: it hands over to the renewal
 * confirmation of {@link UpdateSubscriptionActivity}, which sends the renew request, and closes its
 * host.
 */
public class ResumeSubscriptionFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation: a restored fragment must not open the renewal a second time.
        if (savedInstanceState == null) {
            FragmentActivity activity = requireActivity();
            UpdateSubscriptionActivity.launch(activity, RenewalAction.RENEW);
            activity.finish();
        }
    }
}
