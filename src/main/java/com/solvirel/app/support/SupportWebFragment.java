/*
 * Shows one web page in a WebView, loading the URL passed in the DIRECT_ENTRY_URL argument, and
 * wraps its layout in a FragmentFrame. The hosting activity reads the public webView field to step
 * back through the page's history.
 */
package com.solvirel.app.support;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.fullstory.FS;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.FragmentFrame;

public class SupportWebFragment extends Fragment {

    public WebView webView;
    public String directEntryUrl = null;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.support_web_layout, container, false);

        // getArguments() returns null when no arguments were set, so this fragment must be created
        // with a bundle, as SupportActivity does.
        directEntryUrl = getArguments().getString("DIRECT_ENTRY_URL");

        setHasOptionsMenu(false);

        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        webView = (android.webkit.WebView)rootView.findViewById(R.id.faq_webview);
        // Setting a plain WebViewClient keeps followed links inside this WebView; it goes through
        // FS before FS.trackWebView registers the view.
        FS.setWebViewClient(webView, new WebViewClient());
        FS.trackWebView(webView);
        webView.loadUrl(directEntryUrl);


        FragmentFrame frame = new FragmentFrame(rootView.getContext());
        if (rootView.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            frame.setLayoutParams(rootView.getLayoutParams());
        }
        frame.addView(rootView);
        return frame;
    }
}
