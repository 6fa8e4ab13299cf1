/*
 * Holds the result list of AnalyticsEvent items from an events response.
 */
package com.norleno.audioengine.model;

import java.util.ArrayList;

public class EventsResponse {
    public ArrayList<AnalyticsEvent> result;
}
