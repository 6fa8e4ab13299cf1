package com.solvirel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import androidx.test.core.app.ApplicationProvider;

import com.facebook.FacebookActivity;
import com.facebook.internal.NativeProtocol;
import com.solvirel.app.share.CopyToClipboardActivity;
import com.solvirel.app.share.ShareActivity;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/**
 * The app's share targets as Android starts them from another app's share sheet (ACTION_SEND, text/plain): the copy
 * target puts the text on the clipboard and closes; the Facebook target opens Facebook's share dialog with the link of
 * the text and closes once the post is made.
 */
@RunWith(AppHostRunner.class)
public class TextSharedToTheAppsShareTargetsIsCopiedOrPostedTest {

    private static final String SHARED = "Read it with me: https://www.books.example/book/1001";

    @Test
    public void theCopyTargetPutsTheSharedTextOnTheClipboard() {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            Activity copy = Robolectric.buildActivity(CopyToClipboardActivity.class, theShareTarget(CopyToClipboardActivity.class)).setup().get();

            ClipboardManager clipboard = (ClipboardManager) copy.getSystemService(Context.CLIPBOARD_SERVICE);
            assertEquals(SHARED, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            assertTrue(copy.isFinishing());
        }
    }

    @Test
    public void theFacebookTargetPostsTheSharedLinkAndClosesOncePosted() {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            // A device grants the manifest's INTERNET at install (a normal permission); Facebook's dialog checks it.
            shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.INTERNET);
            Activity share = Robolectric.buildActivity(ShareActivity.class, theShareTarget(ShareActivity.class)).setup().get();

            ShadowActivity.IntentForResult dialog = shadowOf(share).getNextStartedActivityForResult();
            assertEquals(FacebookActivity.class.getName(), dialog.intent.getComponent().getClassName());
            Bundle feed = NativeProtocol.getMethodArgumentsFromIntent(dialog.intent).getBundle("params");
            assertEquals("https://www.books.example/book/1001", feed.getString("link"));
            assertFalse(share.isFinishing());

            Bundle posted = new Bundle();
            posted.putString("post_id", "1_2");
            shadowOf(share).receiveResult(dialog.intent, Activity.RESULT_OK, NativeProtocol.createProtocolResultIntent(dialog.intent, posted, null));
            assertTrue(share.isFinishing());
        }
    }

    /** The shared text's intent as Android hands it to the target the user picked among those the app declares. */
    private static Intent theShareTarget(Class<? extends Activity> picked) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, SHARED);
        Context app = ApplicationProvider.getApplicationContext();
        for (ResolveInfo target : app.getPackageManager().queryIntentActivities(send, 0)) {
            if (target.activityInfo.name.equals(picked.getName())) {
                return send.setClassName(target.activityInfo.packageName, target.activityInfo.name);
            }
        }
        throw new AssertionError(picked.getName() + " is not offered for shared text");
    }
}
