/*
 * Plays an audiobook one chapter at a time through a single media player, driven by play, seek,
 * pause, resume and stop intents, and it can also be bound to. A play request looks the chapter up
 * through ContentUtils, and play() gives the chapter's local file path to the player as a loopback
 * HTTP address on SimpleWebServer.PORT, then prepares it asynchronously on the media requests
 * thread. onPrepared seeks, starts, notifies the static PlaybackEngine.playbackListeners and
 * begins a once-a-second progress loop that also feeds the ListeningTracker. On completion the
 * service takes a partial wake lock and sends itself a play intent for the next chapter.
 * contentId, partNumber, chapterNumber and position are shared between the intent handler and the
 * player callbacks.
 */
package com.norleno.audioengine;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.PowerManager;

import com.norleno.audioengine.exceptions.AudioEngineException;
import com.norleno.audioengine.io.SimpleWebServer;
import com.norleno.audioengine.model.Chapter;
import com.norleno.audioengine.model.DownloadStatus;
import com.norleno.audioengine.util.ContentUtils;
import com.norleno.audioengine.util.FindawayLog;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Semaphore;

/**
 * The service registers itself as the player's listener for each callback below, so player events
 * and intent handling both update the same fields.
 */
public class PlaybackService extends Service implements MediaPlayer.OnBufferingUpdateListener,
    MediaPlayer.OnCompletionListener,
    MediaPlayer.OnErrorListener,
    MediaPlayer.OnInfoListener,
    MediaPlayer.OnPreparedListener,
    MediaPlayer.OnSeekCompleteListener {

	private static final String TAG = "PlaybackService";
	// Binder given to clients
	private final IBinder mBinder = new PlaybackBinder();
	/**
	 * Set by each play request and read by every listener notification, including those from
	 * callbacks that fire later.
	 */
	String contentId;
	/**
	 * Start or seek offset in milliseconds, since it is passed to seekTo and divided by 1000 to
	 * get seconds.
	 */
	private Integer position;
	/**
	 * A part and chapter of 0 and 0 in a play request means the first chapter of the content, and
	 * the real numbers are written back once it is looked up.
	 */
	Integer partNumber;
	Integer chapterNumber;
	private String sessionId;
	/**
	 * Created on mediaThread in onCreate, and set to null in onDestroy.
	 */
	FindawayMediaPlayer mMediaPlayer = null;
	/**
	 * Last percentage given to onBufferingUpdate, starting at 0, and passed on with each progress
	 * update.
	 */
	Integer lastBufferPercent;
	private PowerManager pm;
	/**
	 * Held across chapter transitions so the device does not sleep between one chapter finishing
	 * and the next starting.
	 */
	private PowerManager.WakeLock chapterTransitionWakeLock;
	private ContentUtils contentUtils;
	/**
	 * Tracks the seconds that have been listened to.
	 */
	ListeningTracker listeningTracker;
	
	public static final String ACTION_PLAY = "com.norleno.audioEngine.PLAY";

	/**
	 * Milliseconds, used both as the start offset of a play request and as the target of a seek
	 * request.
	 */
	public static final String EXTRA_SEEK_TO = "com.norleno.audioEngine.SEEK_TO";
	public static final String EXTRA_SESSION_ID = "com.norleno.audioEngine.EXTRA_SESSION_ID";
	public static final String EXTRA_CONTENT_ID = "com.norleno.audioEngine.EXTRA_CONTENT_ID";
	public static final String EXTRA_PART_NUMBER = "com.norleno.audioEngine.EXTRA_PART_NUMBER";
	public static final String EXTRA_CHAPTER_NUMBER = "com.norleno.audioEngine.EXTRA_CHAPTER_NUMBER";

	public static final String EXTRA_LAST_LOCATION = "com.norleno.audioEngine.LAST_LOCATION";
	public static final String ACTION_SEEK = "com.norleno.audioEngine.SEEK";
	public static final String ACTION_PAUSE = "com.norleno.audioEngine.PAUSE";
	public static final String ACTION_RESUME = "com.norleno.audioEngine.RESUME";
	public static final String ACTION_STOP = "com.norleno.audioEngine.STOP";
	private final Semaphore mediaPlayerAvailable = new Semaphore(MAX_AVAILABLE, true);

	/**
	 * Lets onCreate block until the player has been built on its own thread.
	 */
	CountDownLatch mediaReadyLatch;
	private HandlerThread progressBroadcastThread;
	/**
	 * Runs on progressBroadcastThread and only schedules progressUpdate; the actual player reads
	 * are posted on to mediaWaitHandler.
	 */
	Handler progressBoradcastHandler;
	/**
	 * A single thread, so play setup and progress reads run one after another and never overlap.
	 */
	private Handler mediaWaitHandler;
	private HandlerThread mediaWaitThread;
	private HandlerThread mediaThread;

	private static final int MAX_AVAILABLE = 1;

	private static final String PREFIX = "com.norleno.audioEngine.";

	public class PlaybackBinder extends Binder {

		/**
		 * Package-private, so only code in this package can reach the service object through the
		 * binder.
		 */
		PlaybackService getService() {
			return PlaybackService.this;
		}

	}

	@Override
	public void onCreate() {
		super.onCreate();

		contentUtils = new ContentUtils();

		progressBroadcastThread = new HandlerThread("PlaybackService:ProgressBroadcastThread");
		progressBroadcastThread.start();

		progressBoradcastHandler = new Handler(progressBroadcastThread.getLooper());

		// One count, released by the runnable posted to mediaThread below.
		mediaReadyLatch = new CountDownLatch(1);

		mediaWaitThread = new HandlerThread("Media Requests Thread");
		mediaWaitThread.start();
		mediaWaitHandler = new Handler(mediaWaitThread.getLooper());

		mediaThread = new HandlerThread("MediaPlayer Thread");
		mediaThread.start();
		Handler mediaHandler = new Handler(mediaThread.getLooper());
		// The player is built and wired on mediaThread, and the await below keeps onCreate from
		// returning before this runs, so later code can use mMediaPlayer. If the wait is
		// interrupted, onCreate continues without that guarantee.
		mediaHandler.post(new Runnable() {
			@Override
			public void run() {
				mMediaPlayer = new FindawayMediaPlayer();
				mMediaPlayer.setOnCompletionListener(PlaybackService.this);
				mMediaPlayer.setOnErrorListener(PlaybackService.this);
				mMediaPlayer.setOnInfoListener(PlaybackService.this);
				mMediaPlayer.setOnPreparedListener(PlaybackService.this);
				mMediaPlayer.setOnSeekCompleteListener(PlaybackService.this);
				mediaReadyLatch.countDown();
			}
		});
		
		try {
			mediaReadyLatch.await();
		} catch (InterruptedException e) {
			FindawayLog.e(TAG, "Interrupted while waiting on playback services!");
		}

		pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// A partial wake lock keeps the CPU running while the screen may be off.
		chapterTransitionWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "Chapter Transition Wake");

		lastBufferPercent = 0;

		FindawayLog.d(TAG, "Playback service created");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		if (mMediaPlayer != null) {
			mMediaPlayer.release();
			mMediaPlayer.setOnBufferingUpdateListener(null);
			mMediaPlayer.setOnCompletionListener(null);
			mMediaPlayer.setOnErrorListener(null);
			mMediaPlayer.setOnInfoListener(null);
			mMediaPlayer.setOnPreparedListener(null);
			mMediaPlayer.setOnSeekCompleteListener(null);
			mMediaPlayer = null;
		}

		// Quitting these loopers drops their pending messages, which ends the progress loop.
		progressBroadcastThread.quit();
		mediaWaitThread.quit();

		try {
			FindawayLog.d(TAG, "joined.  Joining media player thread.");
			// Only mediaThread is joined, which waits until its looper has stopped.
			mediaThread.getLooper().quit();
			mediaThread.join();
			FindawayLog.d(TAG, "media player thread joined.");
		} catch (InterruptedException e) {
			FindawayLog.e(TAG, "PlayerService could not join thread! " + e.toString());
		}
	}

	/**
	 * Selects the work by the intent's action. A null intent, as given when the system restarts a
	 * sticky service, does nothing.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {

			FindawayLog.i(TAG, "Playback service got " + intent.getAction() + " request!");

			if (intent.getAction().equals(PlaybackService.ACTION_PLAY)) {

				sessionId = intent.getStringExtra(PlaybackService.EXTRA_SESSION_ID);
				contentId = intent.getStringExtra(PlaybackService.EXTRA_CONTENT_ID);
				// Missing extras default to 0, which for part and chapter selects the first
				// chapter below.
				partNumber = intent.getIntExtra(PlaybackService.EXTRA_PART_NUMBER, 0);
				chapterNumber = intent.getIntExtra(PlaybackService.EXTRA_CHAPTER_NUMBER, 0);
				position = intent.getIntExtra(PlaybackService.EXTRA_SEEK_TO, 0);

				try {
					Chapter chapterToPlay;

					// For example, part 0 and chapter 0 play chapters.get(0), while part 2 and
					// chapter 3 are fetched directly. The first case assumes the list is not
					// empty.
					if ((partNumber == 0) && (chapterNumber == 0)) {
						List<Chapter> chapters = contentUtils.getChapters(contentId);
						chapterToPlay = chapters.get(0);
					}
					else {
						chapterToPlay = contentUtils.getChapter(contentId, partNumber, chapterNumber);
					}

					// Overwrites the request's numbers, so after a 0 and 0 request the fields hold
					// the numbers of the chapter that is really playing.
					partNumber = chapterToPlay.partNumber;
					chapterNumber = chapterToPlay.chapterNumber;

					FindawayLog.d(TAG, "Attempting to play part " + chapterToPlay.partNumber + ", chapter "
					        + chapterToPlay.chapterNumber + ", file: " + chapterToPlay.localFile);

					FindawayLog.d(TAG,
					"Download status for file is " + chapterToPlay.downloadStatus);

					// Playback goes ahead only with a known local file whose status is DOWNLOADED
					// or DOWNLOADING. Anything else resets the player, drops the transition wake
					// lock and reports a failure.
					if ((chapterToPlay.localFile != null) &&
					        ((chapterToPlay.downloadStatus == DownloadStatus.DOWNLOADED) || (chapterToPlay.downloadStatus == DownloadStatus.DOWNLOADING))) {
						play(chapterToPlay.localFile);
					}
					else {
						mMediaPlayer.reset();
						releaseChapterLock();
						sendPlaybackFailed(contentId,
						AudioEngineException.ERROR_PLAYBACK_FAILED,
						"Audio not found. Please check download.");
					}
				} catch (IOException e) {
					e.printStackTrace();
					FindawayLog.e(TAG, e.getMessage());
					releaseChapterLock();
					sendPlaybackFailed(contentId, AudioEngineException.ERROR_PLAYBACK_FAILED, e.getMessage());
				} catch (AudioEngineException e) {
					e.printStackTrace();
					sendPlaybackFailed(contentId, AudioEngineException.ERROR_PLAYBACK_FAILED, e.getMessage());
				}
			}
			else if (intent.getAction().equals(PlaybackService.ACTION_SEEK)) {

				// The seek is skipped in the idle, initialized, stopped and error states, where a
				// media player does not accept seekTo.
				if ((mMediaPlayer.getState() != PlayerState.IDLE)
				        && (mMediaPlayer.getState() != PlayerState.INITIALIZED)
				        && (mMediaPlayer.getState() != PlayerState.STOPPED)
				        && (mMediaPlayer.getState() != PlayerState.ERROR)) {
					position = intent.getIntExtra(PlaybackService.EXTRA_SEEK_TO, 0);
					mMediaPlayer.seekTo(position);
				}

			}
			else if (intent.getAction().equals(PlaybackService.ACTION_PAUSE)) {
				pause();

			}
			else if (intent.getAction().equals(PlaybackService.ACTION_RESUME)) {
				resume();

			}
			else if (intent.getAction().equals(PlaybackService.ACTION_STOP)) {
				FindawayLog.d(TAG, "Stop called! Current content id is " + contentId);
				stop();

			}

			// Created only once, with the session id known at the first intent; later play
			// requests with a different session id keep this same tracker.
			if (listeningTracker == null) {
				listeningTracker = new ListeningTracker(sessionId);
			}

		}

		// Asks the system to recreate the service after it is killed, passing a null intent.
		return START_STICKY;
	}

	/**
	 * Reads the localFile column of the chapter row matching the content, part and chapter from
	 * the content provider. Returns null if there is no row, and closes the cursor on every path.
	 */
	protected String getChapterUrl(String contentId, Integer partNumber, Integer chapterNumber) {
		String[] projection = { "localFile" };
		String columnFilter = "contentId = ? AND partNumber = ? AND chapterNumber = ?";

		String[] columnFilterParams = { contentId, Integer.toString(partNumber), Integer.toString(chapterNumber) };

		Cursor query = AudioEngine.getContentResolver().query(AudioEngineProvider.CHAPTER_URI, projection, columnFilter,
		        columnFilterParams, null);

		try {
			if (!query.moveToFirst()) {
				return null;
			}
			return query.getString(0);
		} finally {
			query.close();
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	@Override
	public void onPrepared(MediaPlayer player) {
		FindawayLog.i(TAG, "Player is prepared. Starting playback at position: " + position);
		// Seeks before starting, so a play request with EXTRA_SEEK_TO resumes mid-chapter. The
		// wake lock taken at the last completion is released once playback is under way.
		player.seekTo(position);
		player.start();
		releaseChapterLock();

		FindawayLog.d(TAG,
		"Notifying " + PlaybackEngine.playbackListeners.size() + " listeners!!");
		if (PlaybackEngine.playbackListeners != null) {
			for (int i = 0; i < PlaybackEngine.playbackListeners.size(); i++) {
				PlaybackEngine.playbackListeners.get(i).playbackStarted(contentId, partNumber, chapterNumber);
			}
		}
		
		// Records the start second only when the player already reports the requested offset, for
		// example 61500 ms recorded as second 61. Otherwise the first progress tick records it.
		if(mMediaPlayer.getCurrentPosition() == position) {
			int secondToTrack = mMediaPlayer.getCurrentPosition() / 1000;
			listeningTracker.listenToSecond(contentId, partNumber, chapterNumber, secondToTrack);
		}

		// Removing the pending callback first keeps a single progress loop running when chapters
		// are prepared one after another.
		progressBoradcastHandler.removeCallbacks(progressUpdate);
		progressBoradcastHandler.postDelayed(progressUpdate, 1000);
	}

	protected Runnable progressUpdate = new Runnable() {
		@Override
		public void run() {
			broadcastProgress();
		}
	};

	@Override
	public void onBufferingUpdate(MediaPlayer player, int percent) {
		lastBufferPercent = percent;
	}

	@Override
	public void onCompletion(MediaPlayer player) {

		FindawayLog.d(TAG, "ON COMPLETTION CALLED!!");
		// The player's state is set here by hand, so later checks such as pause and stop see
		// COMPLETED.
		mMediaPlayer.setState(PlayerState.COMPLETED);
		FindawayLog.d(TAG, "Notifying " + PlaybackEngine.playbackListeners.size() + " listeners!!");
		if (PlaybackEngine.playbackListeners != null) {
			for (int i = 0; i < PlaybackEngine.playbackListeners.size(); i++) {
				PlaybackEngine.playbackListeners.get(i).playbackComplete(contentId);
			}
		}
		
		listeningTracker.listeningEnded();

		// Taken before the next chapter is requested. It is released in that chapter's onPrepared,
		// when playing that chapter fails (audio not found, an IOException in onStartCommand, a
		// data source error in play, or onError), or in the catch below when getNextChapter throws
		// after the last chapter.
		acquireChapterLock();

		try {
			// The shown getNextChapter never returns null; after the last chapter it throws, and
			// the catch below ends the book.
			Chapter nextChapter = getNextChapter(getCurrentContentId(), getCurrentPart(), getCurrentChapter());
			if (nextChapter != null) {
				
				FindawayLog.d(TAG, "NEXT Chapter is not null. Playing it!!!");

				// The next chapter goes through onStartCommand, the same path as a client request,
				// starting at offset 0 and keeping the current session id.
				Intent playChapter = new Intent(this, PlaybackService.class);
				playChapter.setAction(PlaybackService.ACTION_PLAY);
				playChapter.putExtra(PlaybackService.EXTRA_SESSION_ID, sessionId);
				playChapter.putExtra(PlaybackService.EXTRA_CONTENT_ID, nextChapter.contentId);
				playChapter.putExtra(PlaybackService.EXTRA_PART_NUMBER, nextChapter.partNumber);
				playChapter.putExtra(PlaybackService.EXTRA_CHAPTER_NUMBER, nextChapter.chapterNumber);
				playChapter.putExtra(PlaybackService.EXTRA_SEEK_TO, 0);
				startService(playChapter);
			}
		} catch (AudioEngineException e) {
			e.printStackTrace();
			// No next chapter will be prepared, so the transition lock is not needed
			releaseChapterLock();
		}
	}

	@Override
	public boolean onError(MediaPlayer player, int what, int extra) {
		FindawayLog.e(TAG, "MediaPlayer error: " + what + " with extra " + extra);
		releaseChapterLock();
		sendPlaybackFailed(contentId, AudioEngineException.ERROR_PLAYBACK_FAILED, "Playback has failed.");
		// Returning true marks the error as handled, so the player does not go on to report
		// completion and no next chapter is requested.
		return true;
	}

	@Override
	public boolean onInfo(MediaPlayer player, int what, int extra) {

		FindawayLog.i(TAG, "MediaPlayer info: " + what + " with extra " + extra);

		// False means the event is not handled here; info events are only logged.
		return false;
	}

	@Override
	public void onSeekComplete(MediaPlayer player) {
		FindawayLog.d(TAG, "Seek complete!");
		if (PlaybackEngine.playbackListeners != null) {
			for (int i = 0; i < PlaybackEngine.playbackListeners.size(); i++) {
				PlaybackEngine.playbackListeners.get(i).seekComplete(contentId);
			}
		}
	}

	/**
	 * Returns at once and does the setup on the media requests thread: reset, mark PREPARING, tell
	 * listeners, set the data source, then prepareAsync, which leads to onPrepared. The url is
	 * appended straight after the port, so it is expected to begin with a slash.
	 */
	protected void play(final String url) {
		
		mediaWaitHandler.post(new Runnable() {
			
			@Override
			public void run() {
				mMediaPlayer.reset();
				mMediaPlayer.setState(PlayerState.PREPARING);
				
				// Tell the listeners we've started preparing
				FindawayLog.d(TAG, "Notifying " + PlaybackEngine.playbackListeners.size()
				        + " listeners!!");
				if (PlaybackEngine.playbackListeners != null) {
					for (int i = 0; i < PlaybackEngine.playbackListeners.size(); i++) {
						PlaybackEngine.playbackListeners.get(i).playbackPreparing(contentId, partNumber, chapterNumber);
					}
				}
				
				FindawayLog.d(TAG,
						"Setting datasource to " + String.format(Locale.US, "http://127.0.0.1:%d%s", SimpleWebServer.PORT, url));
				
				try {
					mMediaPlayer.setDataSource(String.format(Locale.US, "http://127.0.0.1:%d%s", SimpleWebServer.PORT, url));
				} catch (IOException e) {
					e.printStackTrace();
					// A bad data source ends this attempt here, so prepareAsync is never called
					// and onPrepared does not follow.
					mMediaPlayer.setState(PlayerState.ERROR);
					releaseChapterLock();
					sendPlaybackFailed(contentId, AudioEngineException.ERROR_PLAYBACK_FAILED, "Playback has failed.");
					return;
				}

				FindawayLog.d(TAG, "Set. Preparing.");
				try {
					mMediaPlayer.prepareAsync();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				}
			}
		});

	}

	/**
	 * The player is stopped only outside the prepared, idle, initialized and error states, and
	 * only then is listening ended. Listeners are told playback stopped in every case.
	 */
	protected void stop() {
		if ((mMediaPlayer.getState() != PlayerState.PREPARED) &&
		( mMediaPlayer.getState() != PlayerState.IDLE) &&
		( mMediaPlayer.getState() != PlayerState.INITIALIZED) &&
		( mMediaPlayer.getState() != PlayerState.ERROR)) {
			FindawayLog.d(TAG, "Calling stop on mediaplayer.");
			mMediaPlayer.stop();
			FindawayLog.d(TAG, "Mediaplayer should be stoppped!");
			listeningTracker.listeningEnded();
		}
		if (PlaybackEngine.playbackListeners != null) {
			for (int i = 0; i < PlaybackEngine.playbackListeners.size(); i++) {
				PlaybackEngine.playbackListeners.get(i).playbackStopped(contentId);
			}
		}

	}

	protected void pause() {

		// Pause applies only while PLAYING, so repeated pause requests notify listeners and end
		// listening just once.
		if (mMediaPlayer.getState() == PlayerState.PLAYING) {
			FindawayLog.d(TAG, "Calling pause on mediaplayer.");
			mMediaPlayer.pause();
			FindawayLog.d(TAG, "Mediaplayer should be paused!");
			if (PlaybackEngine.playbackListeners != null) {
				for (int i = 0; i < PlaybackEngine.playbackListeners.size(); i++) {
					PlaybackEngine.playbackListeners.get(i).playbackPaused(contentId);
				}
			}
			listeningTracker.listeningEnded();
		}
	}

	protected void resume() {

		// Only a paused player is restarted. The current second is recorded right away, for
		// example 125400 ms as second 125, so tracking resumes before the next progress tick.
		if (mMediaPlayer.getState() == PlayerState.PAUSED) {
			mMediaPlayer.start();
			if (PlaybackEngine.playbackListeners != null) {
				for (int i = 0; i < PlaybackEngine.playbackListeners.size(); i++) {
					PlaybackEngine.playbackListeners.get(i).playbackStarted(contentId, partNumber, chapterNumber);
				}
				
				int secondToTrack = mMediaPlayer.getCurrentPosition() / 1000;
				listeningTracker.listenToSecond(contentId, partNumber, chapterNumber, secondToTrack);
			}
		}

	}

	/**
	 * Scans the chapter list in order for the entry that matches both part and chapter, and
	 * returns the one after it. For example, with chapters (1,1), (1,2), (2,1), the current
	 * chapter (1,2) gives (2,1). Both (2,1) and a chapter not in the list throw.
	 */
	protected Chapter getNextChapter(String contentId, Integer part, Integer chapter) throws AudioEngineException {
		FindawayLog.d(TAG, "Getting next chapter for " + contentId + ", part " + part + ", chapter "
		        + chapter);
		List<Chapter> chapters = contentUtils.getChapters(contentId);
		FindawayLog.d(TAG, "Got " + chapters.size() + " chapters for " + contentId);

		for (int i = 0; i < chapters.size(); i++) {
			Chapter c = chapters.get(i);
			FindawayLog.d(TAG, "URL: " + chapters.get(i).localFile);
			FindawayLog.d(TAG, "Checking " + c.partNumber + " against " + part + " AND "
			        + c.chapterNumber + " against " + chapter);
			// equals compares the Integer values, so boxed numbers outside the small cached range
			// still match.
			if (c.partNumber.equals(part) && c.chapterNumber.equals(chapter)) {
				if (i < (chapters.size() - 1)) {
					FindawayLog.d(TAG, "Got it! Returning " + chapters.get(i + 1).getFriendlyName());
					return chapters.get(i + 1);
				}
			}
		}

		throw new AudioEngineException("Chapter not found.");

	}

	/**
	 * Sends the same code and message to each registered listener; with no listener list nothing
	 * is sent.
	 */
	protected void sendPlaybackFailed(String contentId, Integer errorCode, String errorMessage) {
		if (PlaybackEngine.playbackListeners != null) {
			for (int i = 0; i < PlaybackEngine.playbackListeners.size(); i++) {
				PlaybackEngine.playbackListeners.get(i).playbackFailed(contentId,
				errorCode,
				errorMessage);
			}
		}

	}

	/**
	 * Runs one progress tick. The runnable posted here reports duration, position and buffer
	 * percent while PLAYING or PAUSED, but records a listened second only while PLAYING. It
	 * schedules the next tick only in those two states, so the loop ends when playback stops or
	 * completes and begins again in onPrepared.
	 */
	protected void broadcastProgress() {

		mediaWaitHandler.post(new Runnable() {
			
			@Override
			public void run() {
				try {
					if ((mMediaPlayer != null) &&
							((mMediaPlayer.getState() == PlayerState.PLAYING) || (mMediaPlayer.getState() == PlayerState.PAUSED))) {
						
						// Broadcast progress to listeners
						if (PlaybackEngine.playbackListeners != null) {
							for (int i = 0; i < PlaybackEngine.playbackListeners.size(); i++) {
								PlaybackEngine.playbackListeners.get(i).playbackProgressUpdate(contentId,
										partNumber,
										chapterNumber,
										mMediaPlayer.getDuration(),
										mMediaPlayer.getCurrentPosition(),
										lastBufferPercent);
							}
						}
						
						// Notify the listeningTracker about the progress
						if (mMediaPlayer.getState() == PlayerState.PLAYING) {
							int secondToTrack = mMediaPlayer.getCurrentPosition() / 1000;
							listeningTracker.listenToSecond(contentId, partNumber, chapterNumber, secondToTrack);
						}
						
						// Rescheduling from inside the tick, rather than at a fixed rate, means
						// ticks never pile up when the media requests thread is busy.
						progressBoradcastHandler.postDelayed(progressUpdate, 1000);
					}
				} catch (IllegalStateException e) {
					// An IllegalStateException from the player ends the loop, because the next
					// tick is not scheduled.
					FindawayLog.w(TAG, "Error trying to broadcast progress: " + e.getMessage());
				}
			}
		});
		
	}

	private void acquireChapterLock() {
		FindawayLog.d(TAG, "Acquiring Wakelock!");
		chapterTransitionWakeLock.acquire();
	}

	private void releaseChapterLock() {
		FindawayLog.d(TAG, "Releasing Wakelock!");
		// The isHeld check lets the failure paths call this even when no transition lock was
		// taken, without an exception.
		if (chapterTransitionWakeLock.isHeld()) {
			chapterTransitionWakeLock.release();
		}
	}

	/**
	 * Method for clients
	 */
	public boolean isPlaying() {
		return (mMediaPlayer.getState() == PlayerState.PLAYING);
	}

	/**
	 * Method for clients
	 */
	public boolean isPaused() {
		return (mMediaPlayer.getState() == PlayerState.PAUSED);
	}

	/**
	 * Method for clients
	 */
	public boolean isPreparing() {
		return (mMediaPlayer.getState() == PlayerState.PREPARING);
	}

	public PlayerState getState() {
		return mMediaPlayer.getState();
	}

	public Integer getCurrentPosition() {
		// Position in milliseconds, read directly from the player.
		return mMediaPlayer.getCurrentPosition();
	}

	/**
	 * These return the values from the last play request, which onCompletion uses to find the next
	 * chapter.
	 */
	public String getCurrentContentId() {
		return this.contentId;
	}

	public Integer getCurrentPart() {
		return this.partNumber;
	}

	public Integer getCurrentChapter() {
		return this.chapterNumber;
	}

}
