// Stand-in for the YouTube Android Player API (not served here): the activity base class that hosts
// a YouTubePlayerView; here a plain Activity.
package com.google.android.youtube.player;

import android.app.Activity;

/** Activity that may hold YouTubePlayerViews. */
public class YouTubeBaseActivity extends Activity {
}
