/*
 * Shows a non-cancellable progress dialog whose message is the string resource named by the
 * required "id" argument, and requireArguments throws when no arguments were set.
 */
package com.solvirel.app.ui.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class ProgressDialogFragment extends DialogFragment {

	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
		setCancelable(false);
		ProgressDialog dialog = new ProgressDialog(getActivity());
		Bundle args = requireArguments();
		dialog.setMessage(getString(args.getInt("id")));
		return dialog;
	}
}
