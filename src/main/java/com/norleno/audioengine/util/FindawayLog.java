/*
 * Wraps Android logging with a filter on the engine's current log level, read on every call: error
 * messages pass at ERROR, WARNING, INFO or VERBOSE, warnings from WARNING up, info from INFO up,
 * and debug only at VERBOSE.
 */
package com.norleno.audioengine.util;

import android.util.Log;

import com.norleno.audioengine.AudioEngine;
import com.norleno.audioengine.config.LogLevel;

public class FindawayLog {
	
	public static void e(String tag,String message) {
		if( AudioEngine.getLogLevel() == LogLevel.ERROR || AudioEngine.getLogLevel() == LogLevel.WARNING || AudioEngine.getLogLevel() == LogLevel.INFO || AudioEngine.getLogLevel() == LogLevel.VERBOSE ) {
			Log.e(tag, message);
		}
	}
	
	public static void w(String tag,String message) {
		if( AudioEngine.getLogLevel() == LogLevel.WARNING || AudioEngine.getLogLevel() == LogLevel.INFO ||  AudioEngine.getLogLevel() == LogLevel.VERBOSE ) {
			Log.w(tag, message);
		}
	}
	
	public static void i(String tag, String message) {
		if( AudioEngine.getLogLevel() == LogLevel.INFO || AudioEngine.getLogLevel() == LogLevel.VERBOSE ) {
			Log.i(tag,message);
		}
	}
	
	public static void d(String tag, String message) {
		if( AudioEngine.getLogLevel() == LogLevel.VERBOSE ) {
			Log.d(tag, message);
		}
	}
}
