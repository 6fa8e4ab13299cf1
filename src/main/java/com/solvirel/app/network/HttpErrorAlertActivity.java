/*
 * Shows a non-cancelable alert for an HTTP error, taking the status code, message and optional
 * endpoint from intent extras. OK and the "Disable for this session" button both go to
 * AlertClickListener, with codes 0 and 1. A copy button appears only when an endpoint is present.
 * getNavigationGraph returns the LayoutSpec built in onCreate.
 */
package com.solvirel.app.network;

import android.app.AlertDialog;
import android.os.Bundle;

import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.AlertActivity;

import unnamed.AlertClickListener;
import unnamed.ContentIndex;
import unnamed.CopyEndpointClickListener;
import unnamed.LayoutSpec;
import unnamed.NavigationGraphProvider;

public class HttpErrorAlertActivity extends AlertActivity implements NavigationGraphProvider {
    /**
     * Used when the intent has no error code, which gives the title "Received HTTP Status 0".
     */
    public static final int DEFAULT_ERROR_CODE = 0;
    public LayoutSpec navigationGraph;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        navigationGraph = new LayoutSpec(6);

        String endpoint = getIntent().getStringExtra("HTTP_ALERT_EXTRA_ENDPOINT");
        int errorCode = getIntent().getIntExtra("HTTP_ALERT_ERROR_CODE", DEFAULT_ERROR_CODE);
        String message = getIntent().getStringExtra("HTTP_ALERT_EXTRA_MESSAGE");

        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this, R.style.SolvirelAlertDialogSupport)
                .setTitle("Received HTTP Status " + errorCode)
                .setCancelable(false)
                .setPositiveButton("OK", new AlertClickListener(this, 0))
                .setNegativeButton("Disable for this session", new AlertClickListener(this, 1));

        // Without an endpoint the copy button is left out, since there is nothing to copy. A
        // missing message still shows, as "null", through string concatenation.
        if (endpoint != null) {
            alertBuilder
                    .setMessage("Error Message: " + message
                            + "\n\nEndpoint: " + endpoint
                            + "\n\nPress Copy to put the endpoint into the clipboard.")
                    .setNeutralButton("Copy to Clipboard", new CopyEndpointClickListener(this, endpoint));
        } else {
            alertBuilder.setMessage("Error Message: " + message);
        }

        alertBuilder.show();
    }

    @Override
    public final ContentIndex getNavigationGraph() {
        return navigationGraph;
    }

}
