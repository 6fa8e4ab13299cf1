/*
 * A JSONObject subclass adding no members, usable wherever a JSONObject is expected.
 */
package unnamed;

import org.json.JSONObject;

public final class JsonPayload extends JSONObject {
}
