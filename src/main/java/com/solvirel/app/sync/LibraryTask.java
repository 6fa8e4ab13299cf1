/*
 * Runnable posted by SyncLibraryJobService that builds a LibrarySyncer over the shared
 * LibraryStore and hands it a LibraryCallback, so the sync result ends the job.
 */
package com.solvirel.app.sync;

import M7.LibraryStore;

import X9.LibrarySyncer;

import android.app.job.JobParameters;

import com.solvirel.app.library.LibraryServices;

class LibraryTask implements Runnable {

    final SyncLibraryJobService service;

    final JobParameters parameters;

    LibraryTask(SyncLibraryJobService service, JobParameters parameters) {
        this.service = service;
        this.parameters = parameters;
    }

    @Override
    public void run() {
        LibraryStore store = LibraryStore.getInstance();
        // The syncer and LibraryServices are both given the same store instance.
        new LibrarySyncer(store, new LibraryServices(store)).sync(new LibraryCallback(this));
    }
}
