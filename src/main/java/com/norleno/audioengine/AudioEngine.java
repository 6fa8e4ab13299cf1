/*
 * Keeps process-wide static state (application context, content resolver, log level and streaming
 * proxy) and hands out content, download and playback engines tied to a session id. The
 * context-taking constructors fill the statics, create the download engine, then start a
 * background download integrity check and, if no proxy is alive, the proxy. Both run on AsyncTask
 * threads and may finish after the constructor returns.
 */
package com.norleno.audioengine;

import android.content.ContentResolver;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.norleno.audioengine.config.LogLevel;
import com.norleno.audioengine.io.SimpleStreamingWebServer;

public class AudioEngine {
	
	private static final String TAG = "AudioEngine";
	private String session;
	static Context context;
	private static ContentResolver contentResolver;
	private static LogLevel logLevel;
	
	/**
	 * Shared by every instance and assigned by StartProxyTask on its worker thread, so it can
	 * still be null or not alive just after a constructor has asked for it to start.
	 */
	static SimpleStreamingWebServer proxy;
	
	private ContentEngine cEngine;
	private DownloadEngine dlEngine;
	private PlaybackEngine pbEngine;
	
	public AudioEngine() {
		
		// The level is static, so constructing any engine resets logging to ERROR for the whole
		// process.
		logLevel = LogLevel.ERROR;
		
		if (proxy == null || !proxy.isAlive()) {
			startProxy();
		}
		
	}
	
	public AudioEngine(Context c, String s) {
		
		context = c.getApplicationContext();

		// Set content resolver
		contentResolver = c.getContentResolver();

		// Set session
		session = s;

		logLevel = LogLevel.ERROR;

		// Create the download engine
		this.getDownloadEngine();
		
		// Verify downloads dir hasn't been deleted
		checkDownloadIntegrity();
		
		if (proxy == null || !proxy.isAlive()) {
			startProxy();
		}
		
	}

	public AudioEngine(Context c, String s, LogLevel lg) {

		context = c.getApplicationContext();

		// Set content resolver
		contentResolver = c.getContentResolver();

		// Set session
		session = s;

		logLevel = lg;
		
		// Create the download engine
		this.getDownloadEngine();

		// Verify downloads dir hasn't been deleted
		checkDownloadIntegrity();

		if (proxy == null || !proxy.isAlive()) {
			startProxy();
		}

	}
	
	private void checkDownloadIntegrity() {

		DownloadIntegrityManager dlIntegrityManager = new DownloadIntegrityManager(context);
		// From Honeycomb on, plain execute runs AsyncTasks one at a time; the thread pool executor
		// lets this check run alongside other tasks.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			dlIntegrityManager.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
		} else {
			dlIntegrityManager.execute(new Void[0]);
		}
	}

	protected void startProxy() {

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			new StartProxyTask(this, context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
		} else {
			new StartProxyTask(this, context).execute(new Void[0]);
		}
	}

	public String getSession() {
		return session;
	}

	/**
	 * Engines created later read the session field in their getters, so only the ones that already
	 * exist need the new id.
	 */
	public void setSession(String sessionId) {
		session = sessionId;

		if (dlEngine != null) {
			dlEngine.setSessionId(session);
		}

		if (pbEngine != null) {
			pbEngine.setSessionId(session);
		}

		if (cEngine != null) {
			cEngine.setSessionId(session);
		}
	}

	public static Context getContext(){
		return context;
	}

	protected void setContentResolver(ContentResolver cr) {
		contentResolver = cr;
	}
	
	public static ContentResolver getContentResolver() {
		return contentResolver;
	}

	public ContentEngine getContentEngine() {
		if (cEngine == null) {
			cEngine = new ContentEngine(context, session);
		}

		return cEngine;
	}
	
	public DownloadEngine getDownloadEngine() {
		if (dlEngine == null) {
			dlEngine = new DownloadEngine(context, session);
		}

		return dlEngine;
	}

	public PlaybackEngine getPlaybackEngine() {
		if (pbEngine == null) {
			pbEngine = new PlaybackEngine(context, session);
		}

		return pbEngine;
	}

	public static LogLevel getLogLevel() {
		return logLevel;
	}

	public void setLogLevel(LogLevel logLevel) {
		AudioEngine.logLevel = logLevel;
	}

}
