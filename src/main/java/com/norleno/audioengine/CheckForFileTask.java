/*
 * Waits on a background thread until a chapter's audio file exists, is readable and has a recorded
 * file size, then asks PlaybackService to play it. The chapter is polled every 500 ms and re-read
 * from the database each round. However the wait ends, normally, by cancellation or by an
 * exception, an intent is still sent. It carries the action, session, content, chapter, an
 * optional part and optional seek and last-location values.
 */
package com.norleno.audioengine;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.norleno.audioengine.model.Chapter;
import com.norleno.audioengine.util.ContentUtils;
import com.norleno.audioengine.util.FindawayLog;
import com.norleno.audioengine.util.StorageUtils;

import java.io.File;

public class CheckForFileTask extends AsyncTask<String, Void, Void> {

	private static final String TAG = CheckForFileTask.class.getSimpleName();
	
	private Context context;
	private String sessionId;
	private String contentId;
	private Chapter chapter;
	
	private ContentUtils contentUtils;
	private StorageUtils storageUtils;
	
	/**
	 * Copy of isCancelled, taken after each sleep and checked by the polling loop.
	 */
	private boolean cancelled;
	
	public CheckForFileTask(Context mContext, String sId, String cId, Chapter mChapter) {
		context = mContext;
		sessionId = sId;
		contentId = cId;
		chapter = mChapter;
		
		contentUtils = new ContentUtils();
		storageUtils = new StorageUtils();
	}	

	@Override
	protected Void doInBackground(String... params) {

		// Expects three string parameters: the playback action, a seek position and a last
		// location, where -1 means not set; the two numbers must parse as integers.
		String playbackAction = params[0];
		String seekTo = params[1];
		String lastLocation = params[2];
		
		try {

			File chapterFile = storageUtils.getChapterFile(context, chapter);

			// Polls every 500 ms with no time limit until the task is cancelled. The chapter row is
			// re-read each time because fileSize is only seen after the row changes.
			while (!cancelled && (!chapterFile.exists() || !chapterFile.canRead() || chapter.fileSize == null)) {
				FindawayLog.d(TAG, "Waiting for chapter file...");

				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {}
				// cancel(true) marks the task cancelled before it interrupts the sleep.
				cancelled = isCancelled();

				chapter = contentUtils.getChapter(chapter.contentId, chapter.partNumber, chapter.chapterNumber);
			}

			if (cancelled) {
				FindawayLog.d(TAG, "Stopped waiting for file.");
			}

		} catch (Exception e) {
			FindawayLog.e(TAG, "Exception getting chapter file: " + e.getMessage());
		}
		
		Intent playbackIntent = new Intent(context, PlaybackService.class);

		playbackIntent.setAction(playbackAction);
		
		// Set seek to if requested
		if (Integer.valueOf(seekTo) != -1) {
			FindawayLog.i(TAG, "Adding seek to of " + Integer.valueOf(seekTo));
			playbackIntent.putExtra("com.norleno.audioEngine.SEEK_TO", Integer.valueOf(seekTo).intValue());
		}

		// Set last location if requested
		if (Integer.valueOf(lastLocation) != -1) {
			FindawayLog.i(TAG, "Adding last location of " + Integer.valueOf(lastLocation));
			playbackIntent.putExtra("com.norleno.audioEngine.LAST_LOCATION", Integer.valueOf(lastLocation).intValue());
		}
		
		FindawayLog.i(TAG, "Sending request to playback service to play entry part " + chapter.partNumber 
				+ ", chapter " + chapter.chapterNumber + " for content " + contentId);

		// Session
		playbackIntent.putExtra("com.norleno.audioEngine.EXTRA_SESSION_ID", sessionId);

		// Content
		playbackIntent.putExtra("com.norleno.audioEngine.EXTRA_CONTENT_ID", contentId);

		// Chapter
		FindawayLog.d(TAG, "Adding chapter number " + chapter.chapterNumber + " to intent.");
		playbackIntent.putExtra("com.norleno.audioEngine.EXTRA_CHAPTER_NUMBER", chapter.chapterNumber);

		// Part
		if (chapter.partNumber != null) {
			playbackIntent.putExtra("com.norleno.audioEngine.EXTRA_PART_NUMBER", chapter.partNumber);
		}


		// Starts the service from this worker thread, using the chapter last read in the loop.
		context.startService(playbackIntent);

		return null;
	}
	
}
