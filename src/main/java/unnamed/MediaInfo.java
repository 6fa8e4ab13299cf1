/*
 * A mutable record of one media item keyed by mediaId. It holds display metadata, timing values,
 * chapter and track lists, and an extras map. Every time field starts at the same unset marker and
 * every list and map starts empty, so a time of zero is a real value, distinct from unset.
 */
package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;

public final class MediaInfo
{
	public final String mediaId;
	public final HashMap extras;

	public boolean finished;
	/**
	 * live is a boxed Boolean that starts null, which is distinct from false.
	 */
	public Boolean live;
	public Uri contentUri;
	public String title;
	public String album;
	public String artist;
	public Uri artworkUri;
	public long startPosition;
	public long endPosition;
	public long duration;
	public long bufferedPosition;
	public ArrayList chapters;
	public long lastSeekPosition;
	public long lastUpdateTime;
	public ArrayList audioTracks;
	public ArrayList subtitleTracks;
	public long timestamp;
	public long pauseTime;

	public MediaInfo(final String t_id)
	{
		mediaId = t_id;
		extras = new HashMap();
		// -9223372036854775807L marks a time that is not set yet
		startPosition = -9223372036854775807L;
		endPosition = -9223372036854775807L;
		duration = -9223372036854775807L;
		bufferedPosition = -9223372036854775807L;
		chapters = new ArrayList();
		lastSeekPosition = -9223372036854775807L;
		lastUpdateTime = -9223372036854775807L;
		audioTracks = new ArrayList();
		subtitleTracks = new ArrayList();
		timestamp = -9223372036854775807L;
		pauseTime = -9223372036854775807L;
	}
}
