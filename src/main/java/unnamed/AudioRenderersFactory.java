package unnamed;

import android.content.Context;
import android.os.Handler;

import com.solvirel.data.downloadv2.workers.audio.AudioContentDownloadWorker;

import java.util.concurrent.ConcurrentHashMap;

public final class AudioRenderersFactory implements RendererProvider {
    public final AudioContentDownloadWorker worker;

    public AudioRenderersFactory(AudioContentDownloadWorker audioContentDownloadWorker) {
        this.worker = audioContentDownloadWorker;
    }

    @Override
    public final PlaybackRenderer[] createRenderers(Handler handler, VideoEventListener videoListener, AudioEventListener audioListener, TextEventListener textListener, EventConsumer metadataConsumer) {
        ConcurrentHashMap map = AudioContentDownloadWorker.downloadRegistry;
        AudioContentDownloadWorker audioContentDownloadWorker = this.worker;
        AudioSinkBuilder sinkBuilder = new AudioSinkBuilder(audioContentDownloadWorker.context);
        sinkBuilder.processorChain = new ProcessorChain(new SampleProcessor[0]);
        sinkBuilder.enabled = true;
        AudioOutputSink sink = sinkBuilder.build();
        Context context = audioContentDownloadWorker.context;
        return new AudioTrackRenderer[]{new AudioTrackRenderer(context, new CodecAdapterFactory(context, (byte) 0), false, handler, audioListener, sink)};
    }
}
