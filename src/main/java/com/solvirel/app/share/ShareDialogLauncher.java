package com.solvirel.app.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Patterns;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import java.util.regex.Matcher;

/**
 * Opens ShareActivity's Facebook ShareDialog with the link of the intent Android started it with
 * (ACTION_SEND: the shared text, EXTRA_TEXT, holds the link).
 */
public class ShareDialogLauncher {

    private final Intent intent;
    private final ShareDialog dialog;

    /** [dialog] is already bound to [activity], which gets its result. */
    public ShareDialogLauncher(Activity activity, Intent intent, ShareDialog dialog) {
        this.intent = intent;
        this.dialog = dialog;
    }

    /** Shows the dialog for the first web link in the shared text (EXTRA_TEXT). */
    public void launch() {
        String text = intent.getStringExtra(Intent.EXTRA_TEXT);
        Matcher link = Patterns.WEB_URL.matcher(text == null ? "" : text);
        // Shared text without a link shares no link (the dialog's own text is the user's).
        Uri url = link.find() ? Uri.parse(link.group()) : null;
        dialog.show(new ShareLinkContent.Builder().setContentUrl(url).build());
    }
}
