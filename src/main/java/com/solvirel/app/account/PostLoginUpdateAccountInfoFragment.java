/*
 * Retained, view-less helper fragment that starts an account info fetch when created. Once
 * pendingAccountInfoUpdate is set, it tells its host AccountFlowActivity on the next onResume.
 */
package com.solvirel.app.account;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import unnamed.MultiAdapter;
import unnamed.UserManager2;

public class PostLoginUpdateAccountInfoFragment extends Fragment {

    public boolean pendingAccountInfoUpdate;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        // Runs once, because a retained fragment's onCreate is not repeated on rotation, so no
        // second fetch starts.
        UserManager2.instance.fetchAccountInfoWithCallback(new MultiAdapter(this), true, true);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag is cleared before the call, so the host is told only once. The cast requires
        // the host to be an AccountFlowActivity.
        if (pendingAccountInfoUpdate) {
            pendingAccountInfoUpdate = false;
            ((AccountFlowActivity) requireActivity()).onPostLoginAccountInfoUpdated(this);
        }
    }
}
