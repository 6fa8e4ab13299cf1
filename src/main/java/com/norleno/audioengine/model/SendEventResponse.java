/*
 * Holds the created flag from a send-event response, false when absent.
 */
package com.norleno.audioengine.model;

public class SendEventResponse {
    public boolean created;
}
