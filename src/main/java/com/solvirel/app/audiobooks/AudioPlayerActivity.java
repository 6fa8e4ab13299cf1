/*
 * Shows the audio player screen by hosting one AudioAccessStatus fragment and passing activity
 * events on to it. The fragment is set up once in onCreate and then used by onRestart,
 * onActivityResult and back navigation, none of which check it for null. Each resume checks
 * whether a payment update is required, and every exit this class triggers goes through the
 * overridden finish, so the fade-out and screen tracking always run.
 */
package com.solvirel.app.audiobooks;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.core.content.ContextCompat;

import com.solvirel.app.account.UpdatePaymentDialogActivity;
import com.solvirel.app.SessionManager;
import com.solvirel.app.rating_playstore.RatingDialogFragmentActivity;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.ExitConfirmationDialog;
import com.solvirel.app.ui.ReaderActivity;
import com.solvirel.app.util.DocumentTextUtils;
import com.solvirel.app.util.ScreenTracker;
import com.solvirel.app.util.TaskRunnable;
import com.solvirel.app.waze.WazeHelper;

public class AudioPlayerActivity extends ReaderActivity {

    private AudioAccessStatus audioPlayerFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Quick fade-in for this screen appearing and no animation for the screen being left.
        overridePendingTransition(R.anim.fade_in_quickly, 0);

        setContentView(R.layout.audio_player_activity);
        getSupportActionBar().c(R.drawable.ic_arrow_back_white);

        // The same tag string is used in both branches, and either branch leaves
        // audioPlayerFragment non-null.
        if (getSupportFragmentManager().a("FRAGMENT_AUDIOPLAYER") != null) {
            audioPlayerFragment = (AudioAccessStatus) getSupportFragmentManager().a("FRAGMENT_AUDIOPLAYER");
        } else {
            audioPlayerFragment = new AudioAccessStatus();
            getSupportFragmentManager().a().a(R.id.frame, audioPlayerFragment, "FRAGMENT_AUDIOPLAYER").b();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, not only in onCreate, so the bar styling is reapplied each time the
        // activity becomes visible again.
        configureStatusBar();
        configureActionBar();
        WazeHelper.onActivityStarted(this);
    }

    private void configureStatusBar() {
        getWindow().setStatusBarColor(ContextCompat.c(this, R.color.midnight_dark));
    }

    private void configureActionBar() {
        getSupportActionBar().c(true);
        getSupportActionBar().a(false);
        getSupportActionBar().a((CharSequence) null);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        audioPlayerFragment.onActivityRestart();
    }

    @Override
    public void finish() {
        // The transition is overridden after super.finish so the quick fade-out applies to this
        // closing.
        super.finish();
        ScreenTracker.onScreenExit();
        overridePendingTransition(0, R.anim.fade_out_quickly);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            handleBackNavigation();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        handleBackNavigation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (SessionManager.getInstance().isPaymentUpdateRequired()) {
            UpdatePaymentDialogActivity.show(this);
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        RatingDialogFragmentActivity.showIfNeeded(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both cases act only on result code 0 (RESULT_CANCELED); for request 8 the fragment also
        // decides whether a cancel closes the screen, while request 338 always closes on cancel.
        if (requestCode == 8) {
            if (resultCode == 0 && audioPlayerFragment.shouldFinishOnCancel()) {
                finish();
            }
        } else if (requestCode == 338 && resultCode == 0 ) {
            finish();
        }
    }

    private boolean shouldConfirmExit() {
        // Confirmation is asked only when the setting is on, a document is loaded and e() returns
        // 0.
        return SessionManager.getInstance().isExitConfirmationEnabled() && audioPlayerFragment.getDocument() != null && getSupportFragmentManager().e() == 0;
    }

    /**
     * Tried in order: the fragment manager when e() is above zero, then the fragment's own back
     * handling, then the exit confirmation, and only then a plain finish.
     */
    private void handleBackNavigation() {
        if (getSupportFragmentManager().e() > 0) {
            getSupportFragmentManager().c();
        } else if (audioPlayerFragment.canHandleBack()) {
            audioPlayerFragment.handleBack();
        } else if (shouldConfirmExit()) {
            ExitConfirmationDialog.show(DocumentTextUtils.getDisplayTitle(audioPlayerFragment.getDocument()), this, new TaskRunnable() {
                @Override
                public void run() {
                    // Calls the overridden finish, so the exit animation and screen tracking still
                    // run after the user confirms.
                    AudioPlayerActivity.this.finish();
                }
            });
        } else {
            finish();
        }
    }

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

}
