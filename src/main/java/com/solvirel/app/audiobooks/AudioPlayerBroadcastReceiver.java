/*
 * Handles the audiobook notification buttons by calling the matching AudioPlayer method with
 * "notification" as the source. While a payment update is required, every action is ignored and
 * the main menu is opened instead with the document id.
 */
package com.solvirel.app.audiobooks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solvirel.app.SessionManager;
import com.solvirel.app.MainMenuActivity;

public class AudioPlayerBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();

        // Checked before any action, so no playback command runs while payment is required; doc_id
        // falls back to 0 when the extra is missing.
        if(SessionManager.getInstance().isPaymentUpdateRequired()) {
            int docId = intent.getIntExtra("doc_id", 0);

            Intent intentToLaunch = new Intent(context, MainMenuActivity.class);
            intentToLaunch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intentToLaunch.putExtra("doc_id", docId);
            context.startActivity(intentToLaunch);
        } else if ("com.solvirel.ACTION_SKIP_BACKWARD".equals(action)) {
            AudioPlayer.getInstance().skipBackward("notification");
        } else if ("com.solvirel.ACTION_PLAY".equals(action) || "com.solvirel.ACTION_PAUSE".equals(action)) {
            AudioPlayer.getInstance().togglePlayPause("notification");
        } else if ("com.solvirel.ACTION_BOOKMARK".equals(action)) {
            AudioPlayer.getInstance().addBookmark();
        } else if ("com.solvirel.ACTION_CLOSE".equals(action)) {
            AudiobookNotificationService.stop(context);
            AudioPlayer.getInstance().stop("notification");
        } else if ("com.solvirel.ACTION_SKIP_FORWARD".equals(action)) {
            AudioPlayer.getInstance().skipForward("notification");
        }
    }

}
