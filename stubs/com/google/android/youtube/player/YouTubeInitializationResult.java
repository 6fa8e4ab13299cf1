// Stand-in for the YouTube Android Player API (not served here): why a player could not start.
package com.google.android.youtube.player;

/** Outcome of a failed player initialization. */
public enum YouTubeInitializationResult {
    /** The YouTube service the player runs in is not on this device. */
    SERVICE_MISSING
}
