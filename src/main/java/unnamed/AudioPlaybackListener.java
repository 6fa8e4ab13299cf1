/*
 * Passes player events to AudioPlaybackService. Playback state changes go straight to
 * updatePlaybackState. Track changes only produce logs: one debug line for each track of each
 * audio group, giving its id, bitrate, codec, sample rate and whether it is selected.
 */
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.common.Player;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.Tracks;
import com.solvirel.controller.audioplayer.AudioPlaybackService;

import java.util.ArrayList;

// 实现 ExoPlayer 事件监听器，监听播放器状态变化
public final class AudioPlaybackListener implements Player.Listener {
    /**
     * Set once in the constructor and used only for state updates.
     */
    public final AudioPlaybackService service; // 关联的播放服务

    public AudioPlaybackListener(AudioPlaybackService service) {
        this.service = service;
    }

    // 轨道变化时的回调
    @Override
    public final void onTracksChanged(Tracks trackGroups) {
        // The callback receives the full current track set, not just the tracks that changed, so
        // every event logs every audio track again.
        Iterable<Tracks.Group> groups = trackGroups.getGroups();

        // 筛选音频轨道组
        ArrayList audioGroups = new ArrayList();
        for (Tracks.Group group : groups) {
            TrackGroup trackGroup = group.getMediaTrackGroup();
            // Type 1 is media3's C.TRACK_TYPE_AUDIO. Video, text and unknown groups are dropped
            // here.
            if (trackGroup.type == 1) {
                audioGroups.add(group);
            }
        }

        // 遍历音频轨道并记录信息
        for (Tracks.Group audioGroup : (ArrayList<Tracks.Group>) audioGroups) {
            // Every track in the group is logged, including tracks that are not selected, because
            // the selection flag is only reported and not used as a filter.
            int trackCount = audioGroup.length;
            for (int i = 0; i < trackCount; i++) {
                Format format = audioGroup.getTrackFormat(i); // 第 i 个轨道的格式
                String id = format.id;                  // 轨道ID
                int bitrate = format.bitrate;           // 比特率
                String codec = format.codecs;           // 编解码器
                int sampleRate = format.sampleRate;     // 采样率
                boolean isSelected = audioGroup.isTrackSelected(i); // 是否被选中

                // 构建日志信息
                StringBuilder builder = StringBuilderUtils.buildWithCount(
                        bitrate,
                        "Playback audio track: id=",
                        id,
                        " bitrate=",
                        " codec="
                );
                BuilderHelper.appendParts(
                        builder,
                        codec,
                        " sampleRate=",
                        sampleRate,
                        " selected="
                );
                // The selection flag is the last part of the message.
                builder.append(isSelected);
                String logMsg = builder.toString();

                // 输出调试日志
                Logger.logDebugWithTag("AudioPlaybackService", logMsg);
            }
        }
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        // The player's raw integer state constant is passed on unchanged.
        service.updatePlaybackState(playbackState); // 调用服务的状态更新方法
    }
}
