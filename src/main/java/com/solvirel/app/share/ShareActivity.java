/*
 * Hosts a Facebook ShareDialog. onCreate creates a CallbackManager, registers the callback on the
 * dialog, and hands the dialog and the launching intent to ShareDialogLauncher. The dialog's
 * outcome comes back through onActivityResult, which forwards it to the CallbackManager so the
 * callback runs. On success or error the callback logs the result and finishes the activity.
 */
package com.solvirel.app.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.widget.ShareDialog;
import unnamed.Logger;

public class ShareActivity extends Activity {

    private CallbackManager callbackManager;

    private FacebookCallback callback = new FacebookCallback() {
        @Override
        public void onSuccess(Object data) {
            handleSuccess((Sharer.Result) data);
        }

        public void handleSuccess(Sharer.Result result) {
            Logger.info("ShareActivity", "Facebook dialog success (data: " + result.toString() + ")");
            finish();
        }

        // Cancel does not call finish, so the activity stays open after the user dismisses the
        // dialog.
        @Override
        public void onCancel() {
            // no-op
        }

        @Override
        public void onError(FacebookException error) {
            Logger.error("ShareActivity", "Facebook dialog error: " + error.toString());
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        callbackManager = CallbackManager.Factory.create();

        ShareDialog dialog = new ShareDialog(this);
        dialog.registerCallback(callbackManager, callback);
        new ShareDialogLauncher(this, getIntent(), dialog).launch();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding the registered callback would never receive the dialog's result.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

}
