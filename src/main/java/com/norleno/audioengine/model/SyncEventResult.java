/*
 * Holds the created flag from a sync-event response, false when absent.
 */
package com.norleno.audioengine.model;

public class SyncEventResult {
    public boolean created;
}
