package com.solvirel.app.account;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import unnamed.RenewalAction;

/**
 * Headless fragment that unpauses a paused subscription: it hands over to the unpause confirmation
 * of {@link UpdateSubscriptionActivity}, which sends the unpause request.
 */
public class UnpauseSubscriptionFragment extends Fragment {

    private static final String TAG = "UnpauseSubscriptionFragment";
    private static final String ARG_FINISH_HOST = "finish_host";

    /**
     * Adds the fragment to the given manager. With finishHost the hosting activity closes once the
     * unpause confirmation is open; otherwise the fragment only removes itself.
     */
    public static void show(FragmentManager fragmentManager, boolean finishHost) {
        UnpauseSubscriptionFragment fragment = new UnpauseSubscriptionFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_FINISH_HOST, finishHost);
        fragment.setArguments(args);
        fragmentManager.beginTransaction().add(fragment, TAG).commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation: a restored fragment must not open the unpause a second time.
        if (savedInstanceState == null) {
            FragmentActivity activity = requireActivity();
            UpdateSubscriptionActivity.launch(activity, RenewalAction.UNPAUSE);
            if (requireArguments().getBoolean(ARG_FINISH_HOST)) {
                activity.finish();
            } else {
                getParentFragmentManager().beginTransaction().remove(this).commit();
            }
        }
    }
}
