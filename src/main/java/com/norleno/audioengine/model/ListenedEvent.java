/*
 * Records one span of listening within a single chapter of one part of an audiobook. The
 * constructor opens the span at a start position and reads identifiers from the default
 * SharedPreferences of AudioEngine.getContext(); canExtendWith tells a caller whether a new
 * position continues the span, and end fills the timestamp, screen state and audio route. The
 * context must be available both at construction and when end runs.
 */
package com.norleno.audioengine.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.PowerManager;
import android.preference.PreferenceManager;

import com.norleno.audioengine.AudioEngine;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class ListenedEvent implements Cloneable {

	private static final long serialVersionUID = 1L;
	
	public String audiobook_id, checkout_id, account_id;
	public int part_number, chapter_number, start_position, end_position;
	public String timestamp, screen_state, path_to_ear, background_state;
	
	public ListenedEvent(String audiobook_id, int part_number, int chapter_number, int start_position) {
		this.audiobook_id = audiobook_id;
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(AudioEngine.getContext());

		// user/checkout id identifier.
		this.checkout_id = sp.getString(audiobook_id + "DownloadIdentifier", "");
		// An empty stored checkout id switches to the account id key, so exactly one of
		// checkout_id and account_id ends up non-null; account_id falls back to an empty string.
		if (this.checkout_id.equals("")) {
			this.account_id = sp.getString(audiobook_id + "DownloadIdentifierR", "");
			this.checkout_id = null;
		} else {
			this.account_id = null;
		}
		this.part_number = part_number;
		this.chapter_number = chapter_number;
		this.start_position = start_position;
		this.end_position = start_position;
	}
	
	/**
	 * Only tests and never moves end_position, so the caller updates it. With end 100, positions
	 * 100, 101 and 102 pass while 99 and 103 fail.
	 */
	public boolean canExtendWith(String audiobook_id, int part_number, int chapter_number, int position) {
		return (this.audiobook_id.equals(audiobook_id) && this.part_number == part_number && this.chapter_number == chapter_number &&
				(this.end_position == position - 1 || this.end_position == position - 2 || this.end_position == position));
	}
	
	public void end() {
		// The timestamp is in UTC but its text carries no zone suffix.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		sdf.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
		this.timestamp = sdf.format(new Date());

		PowerManager pm = (PowerManager)AudioEngine.getContext().getSystemService(Context.POWER_SERVICE);
		if (pm.isScreenOn()) {
			this.screen_state = "On";
		} else {
			this.screen_state = "Off";
		}

		// If querying the audio service throws, path_to_ear keeps its earlier value.
		try {
			AudioManager am = (AudioManager)AudioEngine.getContext().getSystemService(Context.AUDIO_SERVICE);

			if (am.isBluetoothA2dpOn()) {
				this.path_to_ear = "Bluetooth";
			} else if (am.isWiredHeadsetOn()) {
				this.path_to_ear = "Wired";
			} else {
				this.path_to_ear = "Speaker";
			}
		} catch (Exception e) {}
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {
		// A shallow copy is enough, since every instance field is a String or int.
		return super.clone();
	}
}
