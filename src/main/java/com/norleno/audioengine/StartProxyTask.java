/*
 * Builds the streaming audio server over a file resolver for the engine's static context, stores
 * it in AudioEngine.proxy and starts it off the main thread. Start-up failures are only logged. A
 * failure inside start leaves the unstarted server in the field, and since it is not alive, the
 * next AudioEngine constructor starts another.
 */
package com.norleno.audioengine;

import android.content.Context;
import android.os.AsyncTask;

import com.norleno.audioengine.exceptions.AudioEngineException;
import com.norleno.audioengine.io.FindawayFileResolver;
import com.norleno.audioengine.io.SimpleStreamingWebServer;
import com.norleno.audioengine.io.SimpleWebServer;
import com.norleno.audioengine.util.FindawayLog;

import java.io.IOException;

class StartProxyTask extends AsyncTask<Void, Void, Void> {

	final AudioEngine outerEngine;

	private Context mContext;

	public StartProxyTask(AudioEngine engine, Context c) {
		super();

		outerEngine = engine;
		mContext = c;
	}

	@Override
	protected Void doInBackground(Void... voids) {

		try {

			// Start streaming audio server
			FindawayFileResolver fileResolver = new FindawayFileResolver(AudioEngine.context);
			// Port 0 is passed straight to the server, while the logged port comes from
			// SimpleWebServer.PORT.
			AudioEngine.proxy = new SimpleStreamingWebServer(0, fileResolver);

			FindawayLog.d("AudioEngine", "Starting streaming audio server on PORT " + SimpleWebServer.PORT);

			AudioEngine.proxy.start();

			FindawayLog.d("AudioEngine", "Streaming audio server started on PORT " + SimpleWebServer.PORT);
			
		} catch (AudioEngineException e) {
			FindawayLog.e("AudioEngine", "Exception starting streaming audio server. " + e.getMessage());
		} catch (IOException e) {
			FindawayLog.e("AudioEngine", "Could not start streaming audio server. " + e.getMessage());
		}

		return null;
	}
	
}
