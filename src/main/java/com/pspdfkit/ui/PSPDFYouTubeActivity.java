/*
 * Plays one YouTube video from a media link. onCreate reads the link from the launching intent and
 * takes the API key from the app's manifest metadata. It then starts player initialization with
 * this activity as the listener. Once the player is ready, the progress bar is hidden and, on a
 * fresh start, the video is loaded or cued at the link's offset.
 */
package com.pspdfkit.ui;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.pspdfkit.R;
import com.pspdfkit.framework.LogHelper;
import com.pspdfkit.media.MediaLinkUtils;
import com.pspdfkit.media.MediaUri;

/**
 * Plays our YouTube clips.
 *
 */
public class PSPDFYouTubeActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener
{
    /** Logging tag. */
    public static final String LOG_TAG = "PSPDFKit";

    /** Bundle argument to define the YouTube url to load. */
    public static final String ARG_MEDIA_URI = "PSPDFKit.MediaURI";

    /** @deprecated Use {@link PSPDFYouTubeActivity#ARG_MEDIA_URI} instead. */
    @Deprecated
    public static final String ARG_YOUTUBE_URL = "youtube_url";

    /** YouTube API key defined in the AndroidManifest.xml. */
    private static final String API_KEY  = "youtube_api_key";

    /**
     * Set in onCreate before initialization starts, and read in onInitializationSuccess.
     */
    private MediaUri mediaUri;
    MediaLinkUtils.VideoSettings videoSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pspdf__you_tube_activity);

        mediaUri = getIntent().getParcelableExtra(ARG_MEDIA_URI);
        // The deprecated string extra is parsed only when no parcelable MediaUri extra was sent.
        if (mediaUri == null) {
            //noinspection deprecation
            mediaUri = MediaUri.parse(getIntent().getStringExtra(ARG_YOUTUBE_URL));
        }

        playerProgressBar = (ProgressBar) findViewById(R.id.pspdf__youtube_progressbar);

        playerView = (YouTubePlayerView) findViewById(R.id.pspdf__youtube_player);
        try
        {
            ApplicationInfo ai = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            // With no application meta-data there is no key to read, so the activity closes before
            // initialize and no listener callback follows.
            if (bundle == null)
            {
                LogHelper.log(Log.ASSERT, LOG_TAG, "YouTube API key not found in AndroidManifest.");
                // finish() does not end onCreate, so the return is needed to skip initialize.
                finish();
                return;
            }
            String apiKey = bundle.getString(API_KEY);

            playerView.initialize(apiKey, this);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            LogHelper.log(Log.ASSERT, LOG_TAG, "YouTube API key not found in AndroidManifest.");
            finish();
        }
    }

    // Loaded from the XML layout
    ProgressBar playerProgressBar;
    YouTubePlayerView playerView;

    // YouTubePlayer.OnInitializedListener

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored)
    {
        if (playerProgressBar != null)
            playerProgressBar.setVisibility(View.GONE);

        // When the player state was restored, no video is loaded or cued again here.
        if (!wasRestored)
        {
            videoSettings = mediaUri.getVideoSettingsFromOptions();

            // The video ID is the link's "v" query parameter.
            String videoID = mediaUri.getParsedUri().getQueryParameter("v");

            if (videoSettings.autoplay)
            {
                // The player takes milliseconds, so an offset of 30 starts playback at 30000.
                player.loadVideo(videoID, videoSettings.offset * 1000);
            }
            else
            {
                // Cueing prepares the video at the offset without starting playback.
                player.cueVideo(videoID, videoSettings.offset * 1000);
            }
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason)
    {
        // The activity stays open after the toast.
        Toast.makeText(getApplicationContext(), "YouTubeAPI Initialization Failed.", Toast.LENGTH_SHORT).show();
    }
}
