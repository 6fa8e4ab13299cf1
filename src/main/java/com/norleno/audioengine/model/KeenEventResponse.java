/*
 * Holds the result list of KeenEvent items from an events response.
 */
package com.norleno.audioengine.model;

import java.util.ArrayList;

public class KeenEventResponse {
    public ArrayList<KeenEvent> result;
}
