package com.solvirel.app.db;

/**
 * A piece of database work handed to TaskExecutor: SolvirelDocument writes its reading time and
 * last-opened timestamp to the documents table through one, off the main thread.
 */
public abstract class BackgroundTask implements Runnable {
    @Override
    public abstract void run();
}
