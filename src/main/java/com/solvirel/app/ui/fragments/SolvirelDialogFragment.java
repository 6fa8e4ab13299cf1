package com.solvirel.app.ui.fragments;

import androidx.fragment.app.DialogFragment;

import unnamed.ApiUtils;

/**
 * Base of the app's dialog fragments (EmailPromptDialogFragment, JumpBackInRemindersDialogFragment),
 * the dialog counterpart of SolvirelFragmentImpl: API requests tied to the dialog are cancelled when
 * it is destroyed.
 */
public abstract class SolvirelDialogFragment extends DialogFragment {

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels API requests tied to this dialog.
        ApiUtils.cancelRequests(this);
    }
}
