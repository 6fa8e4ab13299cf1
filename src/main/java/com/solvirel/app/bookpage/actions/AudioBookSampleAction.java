/*
 * Plays an audiobook's sample from its sample URL and shows whether it is playing. The MediaPlayer
 * and the preparing flag are static, so every instance shares one sample player and taps are
 * ignored while one is being created. The player is created and started on a background thread,
 * then stored on the main thread. stopAudio and the completion listener both release it, log how
 * playback ended and reset the label.
 */
package com.solvirel.app.bookpage.actions;

import android.media.MediaPlayer;
import android.net.Uri;
import androidx.fragment.app.FragmentActivity;
import android.widget.Toast;

import com.solvirel.api.models.Document;
import unnamed.Logger;
import com.solvirel.app.audiobooks.AudioBookPlayer;
import com.solvirel.app.bookpage.BookPageFragment;
import com.solvirel.app.constants.Analytics;
import com.solvirel.app.reader0.R;
import com.solvirel.app.scranalytics.ScranalyticsTracker;
import com.solvirel.app.ui.ToastHelper;
import com.solvirel.app.util.BackgroundRunner;
import unnamed.MainThreadPoster;
import com.solvirel.app.util.MainThreadTask;
import com.solvirel.app.UserSession;

import rx.Observable;

public class AudioBookSampleAction extends BookPageAction implements BookPageFragment.SampleListener {
    private static final String TAG = "AudioBookSampleAction";

    private BookPageFragment fragment;
    /**
     * Per-instance label state that getPrimaryText reads; the player itself is static.
     */
    boolean isPlaying = false;
    private static MediaPlayer mediaPlayer = null;
    /**
     * True from startAudio until the main-thread result arrives; toggleAudioSample ignores taps
     * while it is set.
     */
    private static boolean preparingMediaPlayer = false;

    /**
     * Throws IllegalArgumentException for a document that is not an audiobook. The action
     * registers itself as the fragment's sample listener, so the fragment can reach this action.
     */
    public AudioBookSampleAction(FragmentActivity activity, Document document, BookPageFragment fragment, BookPageAction.ActionListener actionListener) {
        super(activity, document, false, actionListener);
        if (!document.isAudioBook()) {
            throw new IllegalArgumentException("Cannot have an audio book sample with a non audio book");
        }
        this.fragment = fragment;
        this.fragment.setSampleListener(this);
    }

    @Override
    public Observable<String> getPrimaryText() {
        return isPlaying ? justFromStringRes(R.string.book_page_action_playing_sample) : justFromStringRes(R.string.book_page_action_play_sample);
    }

    @Override
    public String getSecondaryText() {
        return null;
    }

    @Override
    public void handleClick() {
        if(document.getAudiobook() == null || document.getAudiobook().getSampleUrl() == null)
            // don't allow clicks or playback when there's no sample url
            return;

        // The label switches to playing right away, before the player exists; a failed creation
        // switches it back.
        if(!isPlaying) {
            setPlayingState(true);
        }
        toggleAudioSample();
    }

    public void setPlayingState(boolean playingState) {
        isPlaying = playingState;

        if (listener != null) {
            listener.onActionUpdated(this);
        }
    }

    public void toggleAudioSample() {
        // Ignoring taps while preparing stops two players from being created at once.
        if(preparingMediaPlayer) return;

        // With no shared player the tap starts one; otherwise it stops the current one and logs
        // "stop_tapped".
        if (mediaPlayer == null) {
            startAudio();
        } else {
            stopAudio("stop_tapped");
        }
    }

    private void startAudio() {
        preparingMediaPlayer = true;
        final Document sampleDocument = document;
        // For a logged-in user the main audiobook player is stopped so the two do not play
        // together.
        if(UserSession.getInstance().isLoggedIn()) {
            AudioBookPlayer.getInstance().stop("other");
        }
        BackgroundRunner.execute(
            new Runnable() {
                public void run() {
                    final String audioUrl = sampleDocument.getAudiobook().getSampleUrl();
                    // MediaPlayer.create prepares the source synchronously, which is why this runs
                    // in the background; it returns null when the URL cannot be played.
                    final MediaPlayer newMediaPlayer = MediaPlayer.create(fragment.getActivity(), Uri.parse(audioUrl));
                    if(newMediaPlayer != null) {
                        final int duration = newMediaPlayer.getDuration();
                        ScranalyticsTracker.logEvent("AUDIO_SAMPLE_START", Analytics.BookPageAnalytics.keyedParams(sampleDocument.getServerId(), "sample_length", String.valueOf(duration)));
                        newMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                            @Override
                            public void onCompletion(MediaPlayer completedPlayer) {
                                ScranalyticsTracker.logEvent("AUDIO_SAMPLE_STOP", Analytics.BookPageAnalytics.playbackLengthParams(sampleDocument.getServerId(), 0, "finished"));
                                // Releases the shared static player and clears it, so the next tap
                                // starts a new player.
                                mediaPlayer.reset();
                                mediaPlayer.release();
                                mediaPlayer = null;
                                setPlayingState(false);
                            }
                        });
                        // Playback starts here on the background thread; the player only becomes
                        // visible to stopAudio once the main-thread task stores it.
                        newMediaPlayer.start();
                        MainThreadPoster.post(new MainThreadTask() {
                            @Override
                            public void run() {
                                mediaPlayer = newMediaPlayer;
                                preparingMediaPlayer = false;
                                // When the fragment is detached the player is still stored, but
                                // the label is not updated.
                                if (fragment.getActivity() != null) {
                                    setPlayingState(true);
                                }
                            }
                        });
                    } else {
                        Logger.error(TAG, "media player creation failed for url=" + audioUrl);
                        ScranalyticsTracker.logEvent("AUDIO_SAMPLE_STOP", Analytics.BookPageAnalytics.playbackLengthParams(sampleDocument.getServerId(), 0, "cancelled"));
                        MainThreadPoster.post(new MainThreadTask() {
                            @Override
                            public void run() {
                                // The flag is cleared even when the fragment is gone, so later
                                // taps are not blocked.
                                preparingMediaPlayer = false;
                                if (fragment.getActivity() != null) {
                                    ToastHelper.show(R.string.book_page_audio_sample_not_available, Toast.LENGTH_LONG);
                                    setPlayingState(false);
                                }
                            }
                        });
                    }
                }
            });
    }

    @Override
    public void stopAudio(final String stopMethod) {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            int currentPosition = mediaPlayer.getCurrentPosition();
            int duration = mediaPlayer.getDuration();
            ScranalyticsTracker.logEvent("AUDIO_SAMPLE_STOP", Analytics.BookPageAnalytics.playbackLengthParams(document.getServerId(), duration - currentPosition, stopMethod));
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            setPlayingState(false);
        }
    }
}
