package com.solvirel.app.util;

/**
 * A unit of work handed to {@link unnamed.MainThreadPoster} to run on the main thread.
 */
public abstract class MainThreadTask implements Runnable {
}
