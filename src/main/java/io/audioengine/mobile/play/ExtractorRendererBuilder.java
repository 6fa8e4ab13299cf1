/*
 * Assembles the single audio renderer for one chapter URI and hands it to the player. The
 * constructor only stores its inputs and creates the allocator. buildRenderers picks a data source
 * by whether a key was given, wraps it in a sample source with a fixed buffer size, builds the
 * renderer with the player's handler and listener, and passes the one-element array to the
 * player's onRenderers. cancel does nothing.
 */
package io.audioengine.mobile.play;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;

import com.google.android.exoplayer.c.h_2;
import com.google.android.exoplayer.d.b_2;
import com.google.android.exoplayer.d.e_2;
import com.google.android.exoplayer.d.g_2;
import com.google.android.exoplayer.d.i;
import com.google.android.exoplayer.k;
import com.google.android.exoplayer.l;
import com.google.android.exoplayer.v;

import h.a.a_2;

public class ExtractorRendererBuilder implements RendererBuilder {
    private final Context mContext;
    private final String mUserAgent;
    private final Uri mUri;
    private final String mKey;

    private static final int BUFFER_SEGMENT_SIZE = 64 * 1024;
    private static final int BUFFER_SEGMENT_COUNT = 20;
    private static final String TAG = "ExtractorRendererBuilder";

    private h_2 sampleSource;
    private k audioRenderer;
    private v[] renderers;
    private e_2 dataSource;
    private b_2 allocator;

    public ExtractorRendererBuilder(Context context, String userAgent, Uri uri, String key) {
        mContext = context;
        mUserAgent = userAgent;
        mUri = uri;
        mKey = key;

        allocator = new g_2(BUFFER_SEGMENT_SIZE);
    }

    @Override
    public void buildRenderers(FindawayMediaPlayer player) {

        // Build the audio renderer; encrypted chapters are read through the decrypting data source.
        if (mKey == null ) {
            // With no key, the chapter is read through a plain data source built from the context
            // and user agent.
            dataSource = new i(mContext, mUserAgent);
        }
        else {
            a_2.b("Setting DataSource to MrCryptoUriDataSource!!");
            dataSource = new MrCryptoUriDataSource(mContext, mKey);
        }

        // The buffer size is 64 × 1024 × 20 = 1,310,720 bytes, a whole number of the allocator's
        // 65,536-byte segments.
        sampleSource = new h_2(mUri, dataSource, allocator, BUFFER_SEGMENT_SIZE * BUFFER_SEGMENT_COUNT);

        // The extractor extracts samples for MediaCodec to decode.
        audioRenderer = new k(sampleSource, l.a, null, true, player.getMainHandler(), player,
                com.google.android.exoplayer.a.a_2.a(mContext), AudioManager.STREAM_MUSIC);

        // The length matches the player's RENDERER_COUNT of 1, and the renderer sits at TYPE_AUDIO
        // (0), where onRenderers reads it back.
        renderers = new v[1];
        renderers[FindawayMediaPlayer.TYPE_AUDIO] = audioRenderer;

        player.onRenderers(renderers);
    }

    @Override
    public void cancel() {

    }
}
