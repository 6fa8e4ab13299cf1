package unnamed;

import android.content.Context;
import android.os.Handler;

import androidx.media3.exoplayer.Renderer;
import androidx.media3.exoplayer.RenderersFactory;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.audio.DefaultAudioSink;
import androidx.media3.exoplayer.audio.MediaCodecAudioRenderer;
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector;
import androidx.media3.exoplayer.metadata.MetadataOutput;
import androidx.media3.exoplayer.text.TextOutput;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

import com.solvirel.data.downloadv2.workers.audio.AudioContentDownloadWorker;

/**
 * The renderers the audio download worker hands to Media3's DownloadHelper: one audio renderer
 * with the default codec selection and a default audio sink (the library's DefaultAudioSink.Builder
 * build, which supplies the default processor chain).
 */
public final class AudioRenderersFactory implements RenderersFactory {
    public final AudioContentDownloadWorker worker;

    public AudioRenderersFactory(AudioContentDownloadWorker audioContentDownloadWorker) {
        this.worker = audioContentDownloadWorker;
    }

    @Override
    public final Renderer[] createRenderers(Handler handler, VideoRendererEventListener videoListener, AudioRendererEventListener audioListener, TextOutput textListener, MetadataOutput metadataConsumer) {
        Context context = this.worker.getApplicationContext();
        AudioSink sink = new DefaultAudioSink.Builder(context).build();
        return new Renderer[]{new MediaCodecAudioRenderer(context, MediaCodecSelector.DEFAULT, false, handler, audioListener, sink)};
    }
}
