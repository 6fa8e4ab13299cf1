package com.solvirel.app.audiobooks;

import com.solvirel.api.ApiClient;

import unnamed.AudioPlayerImpl;
import unnamed.PlaybackSnapshot;

/**
 * The app's audiobook player as the audiobook analytics read it: where playback of the current
 * document stands and which listening session it belongs to, from the last snapshot the app's
 * audio player (AudioPlayerImpl, which attaches itself when created) published, and the session
 * key of the signed-in user.
 */
public final class AudiobookPlayer {
    private static final AudiobookPlayer INSTANCE = new AudiobookPlayer();

    private volatile AudioPlayerImpl player;

    private AudiobookPlayer() {
    }

    public static AudiobookPlayer getInstance() {
        return INSTANCE;
    }

    /** Called by the audio player when it is created; the latest player is the one read. */
    public void attach(AudioPlayerImpl player) {
        this.player = player;
    }

    private PlaybackSnapshot snapshot() {
        AudioPlayerImpl current = player;
        return current != null ? current.playbackSnapshotFlow.getValue() : null;
    }

    /** The global position in the current document, in ms; 0 while nothing has played. */
    public int getPositionMs() {
        PlaybackSnapshot snapshot = snapshot();
        return snapshot != null ? (int) snapshot.getPosition() : 0;
    }

    /** The uuid of the listening session playing now; null while there is none. */
    public String getSessionId() {
        PlaybackSnapshot snapshot = snapshot();
        return snapshot != null ? snapshot.getSession().getUuid() : null;
    }

    /** The session key of the signed-in user; null when signed out. */
    public String getSessionKey() {
        return ApiClient.getSessionKey();
    }
}
