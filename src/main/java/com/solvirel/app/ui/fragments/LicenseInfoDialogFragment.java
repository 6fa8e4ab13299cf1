/*
 * Shows a dialog whose only content is a WebView displaying the bundled license_info.html asset,
 * with a single OK button that has no listener. The WebView is created in onCreateDialog, which
 * runs before onActivityCreated, so it already exists when onActivityCreated registers it with
 * FullStory and loads the page.
 */
package com.solvirel.app.ui.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;

import com.fullstory.FS;
import com.solvirel.app.reader0.R;

import unnamed.JumpBackInDialogBuilder;

public class LicenseInfoDialogFragment extends DialogFragment {

    private WebView webView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FS.trackWebView(webView);
        webView.loadUrl("file:///android_asset/license_info.html");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireActivity();
        JumpBackInDialogBuilder builder = new JumpBackInDialogBuilder(context);
        webView = new WebView(context);
        builder.setView(webView);
        builder.setPositiveButton(R.string.OK, null);
        return builder.create();
    }
}
