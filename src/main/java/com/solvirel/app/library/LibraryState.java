package com.solvirel.app.library;

/** The reading state a library list is filtered by, as library analytics reports it. */
public enum LibraryState {
    SAVED,
    READING,
    FINISHED
}
