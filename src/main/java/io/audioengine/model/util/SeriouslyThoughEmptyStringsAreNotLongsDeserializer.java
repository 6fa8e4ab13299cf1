/*
 * Gson long deserializer that maps an empty string to 0 rather than failing, and otherwise reads
 * the element as a long, so both "42" and 42 give 42.
 */
package io.audioengine.model.util;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class SeriouslyThoughEmptyStringsAreNotLongsDeserializer implements JsonDeserializer<Long> {

    @Override
    public Long deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        if (!json.getAsString().equals("")) {
            return json.getAsLong();
        }
        return Long.valueOf(0);
    }
}
