/*
 * Declares the control surface of a media player client: building and editing a list of media
 * items, seeking within and between items, play and pause state, player and device volume, video
 * output targets, track selection, playback speed, and session commands and extras. Several
 * operations come as overloads, where the shorter form leaves out an index, flags or a start
 * position. Positions, durations and increments are long values, and item indices are int values.
 */
package unnamed;

import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

public interface PlaybackController {
    int getCurrentMediaItemIndex();

    int getNextMediaItemIndex();

    int getPlaybackSuppressionReason();

    void seekToDefaultPosition(int mediaItemIndex);

    long getContentBufferedPosition();

    void setShuffleModeEnabled(boolean enabled);

    void addListener(Listener listener);

    void removeListener(Listener listener);

    long getMaxSeekToPreviousPosition();

    void addMediaItem(MediaItem2 mediaItem);

    int getCurrentAdGroupIndex();

    void setVideoSurfaceView(SurfaceView surfaceView);

    void clearVideoTextureView(TextureView textureView);

    void moveMediaItem(int currentIndex, int newIndex);

    VideoSizeInfo getVideoSize();

    /**
     * Takes a start index, an end index and a destination index, whereas moveMediaItem moves a
     * single item from one index to another.
     */
    void moveMediaItems(int fromIndex, int toIndex, int newIndex);

    void seekToPrevious();

    int getPreviousMediaItemIndex();

    float getVolume();

    void setMediaItems(List mediaItems);

    void seekToNext();

    TimelineSnapshot getCurrentTimeline();

    PlayerAudioAttributes getAudioAttributes();

    boolean isCurrentMediaItemSeekable();

    /**
     * This overload takes an int flags value along with the mute state; setDeviceMuted(boolean)
     * takes the state alone.
     */
    void setDeviceMuted(int flags, boolean muted);

    void replaceMediaItem(int index, MediaItem2 mediaItem);

    DeviceDetails getDeviceInfo();

    void seekForward();

    void prepare();

    void setMediaItem(MediaItem2 mediaItem);

    void seekBack();

    void removeMediaItems(int fromIndex, int toIndex);

    boolean isCurrentMediaItemDynamic();

    void setRepeatMode(int repeatMode);

    TrackSelectionSettings getTrackSelectionParameters();

    int getCurrentAdIndexInAdGroup();

    long getTotalBufferedDuration();

    void removeMediaItem(int index);

    void clearVideoSurfaceView(SurfaceView surfaceView);

    /**
     * Has no index parameter, unlike seekToDefaultPosition(int), which names the target item.
     */
    void seekToDefaultPosition();

    void clearMediaItems();

    void clearVideoSurface();

    /**
     * Replaces the span of items between two indices with a new list; replaceMediaItem replaces a
     * single index.
     */
    void replaceMediaItems(int fromIndex, int toIndex, List mediaItems);

    void setVideoTextureView(TextureView textureView);

    void setTrackSelectionParameters(TrackSelectionSettings parameters);

    void seekToPreviousMediaItem();

    void increaseDeviceVolume(int flags);

    MediaMetadataInfo getMediaMetadata();

    void release();

    void addMediaItems(List mediaItems);

    void seekTo(long positionMs);

    /**
     * Takes flags along with the volume, like the flag-taking overloads of increaseDeviceVolume
     * and decreaseDeviceVolume.
     */
    void setDeviceVolume(int volume, int flags);

    long getContentPosition();

    long getContentDuration();

    void play();

    void setVideoSurfaceHolder(SurfaceHolder surfaceHolder);

    SessionCommandSet getAvailableSessionCommands();

    void setVolume(float volume);

    CommandButtonList getCustomLayout();

    void setPlaybackParameters(PlaybackSpeedParams playbackParameters);

    void seekToNextMediaItem();

    void increaseDeviceVolume();

    long getDuration();

    void setPlaybackSpeed(float speed);

    /**
     * Sets the list together with the item index and millisecond position to start from;
     * setMediaItems(List) has neither.
     */
    void setMediaItems(List mediaItems, int startIndex, long startPositionMs);

    boolean isConnected();

    boolean isPlayingAd();

    PlayerError getPlayerError();

    Bundle getSessionExtras();

    void setPlayWhenReady(boolean playWhenReady);

    /**
     * Returns a Guava ListenableFuture, so the command's outcome arrives asynchronously rather
     * than as a plain return value.
     */
    ListenableFuture sendCustomCommand(SessionCommandInfo command, Bundle args);

    int getPlaybackState();

    void decreaseDeviceVolume(int flags);

    void setPlaylist(List mediaItems);

    long getCurrentPosition();

    int getRepeatMode();

    long getBufferedPosition();

    PlaybackSpeedParams getPlaybackParameters();

    void addMediaItems(int index, List mediaItems);

    int getDeviceVolume();

    void decreaseDeviceVolume();

    boolean getShuffleModeEnabled();

    long getSeekBackIncrement();

    long getSeekForwardIncrement();

    void connect();

    long getCurrentLiveOffset();

    void setDeviceVolume(int volume);

    /**
     * Seeks to a position inside a chosen item; seekTo(long) takes only the millisecond position.
     */
    void seekTo(int mediaItemIndex, long positionMs);

    TrackGroups getCurrentTracks();

    void stop();

    MediaMetadataInfo getPlaylistMetadata();

    CommandSet getAvailableCommands();

    boolean isDeviceMuted();

    void setMediaItem(MediaItem2 mediaItem, long startPositionMs);

    CueSet getCurrentCues();

    boolean getPlayWhenReady();

    /**
     * The boolean states whether audio focus is to be handled along with the new attributes.
     */
    void setAudioAttributes(PlayerAudioAttributes audioAttributes, boolean handleAudioFocus);

    void setPlaylistMetadata(MediaMetadataInfo metadata);

    void pause();

    void setDeviceMuted(boolean muted);

    void resetPlayer();
}
