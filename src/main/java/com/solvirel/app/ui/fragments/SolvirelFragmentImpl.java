/*
 * Base fragment that reports the global status bar as shown, counts onStart calls so subclasses
 * can tell a restart from the first start, and cancels the API requests tied to it when it is
 * destroyed.
 */
package com.solvirel.app.ui.fragments;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import unnamed.ApiUtils;
import unnamed.StatusBarHost;

public abstract class SolvirelFragmentImpl extends Fragment implements StatusBarHost {

    private int startCount;

    @Override
    public boolean shouldShowGlobalStatusBar() {
        return true;
    }

    public final int getContainerViewId() {
        // Needs a created view, because getView() is null before onCreateView and after
        // onDestroyView.
        ViewGroup viewGroup = (ViewGroup) getView().getParent();
        return viewGroup.getId();
    }

    @Override
    public void onStart() {
        super.onStart();
        startCount++;
    }

    public boolean isRestart() {
        return startCount >= 2;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ApiUtils.cancelRequests(this);
    }
}
