/*
 * Posts a push-open tracking event to the events/trackPushOpen endpoint through the tracker's API
 * helper. The body holds the campaign, template and message ids, the user identity and any data
 * fields.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class PushOpenTrackingTask implements Runnable {
    public final IterableApi tracker;
    public final String messageId;
    public final int campaignId;
    public final int templateId;
    public final JSONObject dataFields;

    public PushOpenTrackingTask(final IterableApi tracker, final String messageId, final int campaignId, final int templateId, final JSONObject dataFields) {
        this.tracker = tracker;
        this.messageId = messageId;
        this.campaignId = campaignId;
        this.templateId = templateId;
        this.dataFields = dataFields;
    }

    @Override
    public final void run() {
        final int campaignId = this.campaignId;
        final int templateId = this.templateId;
        final JSONObject dataFields = this.dataFields;
        final IterableApi tracker = this.tracker;
        final String messageId = this.messageId;
        // A missing messageId stops the task after logging, and nothing is sent.
        if (messageId == null) {
            tracker.getClass();
            ComposeAppUtils.logError("IterableApi", "messageId is null");
            return;
        }
        final ApiHelper apiClient = tracker.apiClient;
        final JSONObject jsonObject = new JSONObject();
        try {
            // The user identity is added to the body before the event fields.
            apiClient.addUserIdentity(jsonObject);
            jsonObject.put("campaignId", campaignId);
            jsonObject.put("templateId", templateId);
            jsonObject.put("messageId", messageId);
            // putOpt skips a null dataFields, so the key is left out of the body.
            jsonObject.putOpt("dataFields", dataFields);
            apiClient.sendRequest("events/trackPushOpen", jsonObject);
        }
        catch (JSONException ex) {
            // A JSON error abandons the request; the error is only printed and the request is not
            // retried.
            ex.printStackTrace();
        }
    }
}
