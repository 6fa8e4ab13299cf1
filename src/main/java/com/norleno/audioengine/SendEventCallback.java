/*
 * Retrofit callback for sending a sync event that only logs the outcome: success at info level,
 * and failure with the error's message. The result and the response are not inspected.
 */
package com.norleno.audioengine;

import com.norleno.audioengine.model.SyncEventResult;
import com.norleno.audioengine.util.FindawayLog;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SendEventCallback implements Callback<SyncEventResult> {

	private static final String TAG = "SendEventCallback";
	
	public SendEventCallback() {
		super();
	}

	@Override
	public void success(SyncEventResult result, Response response) {
		FindawayLog.i(TAG, "Event successfully sent to Keen!");

	}

	@Override
	public void failure(RetrofitError error) {
		FindawayLog.e(TAG, "Sending event failed: " + error.getMessage());

	}

}
