// Stand-in for the YouTube Android Player API (not served here): the player handle and the
// initialization callbacks the app implements.
package com.google.android.youtube.player;

/** A player for YouTube videos. */
public interface YouTubePlayer {

    /** Loads the video and plays it from {@code timeMillis}. */
    void loadVideo(String videoId, int timeMillis);

    /** Loads the video's thumbnail and waits at {@code timeMillis} for the user to play. */
    void cueVideo(String videoId, int timeMillis);

    /** What hands out players (the player view). */
    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    /** Told whether a player could be made. */
    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult errorReason);
    }
}
