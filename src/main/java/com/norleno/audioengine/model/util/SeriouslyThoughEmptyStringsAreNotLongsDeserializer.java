package com.norleno.audioengine.model.util;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Reads a JSON value as a Long, mapping an empty string to 0 instead of failing.
 */
public class SeriouslyThoughEmptyStringsAreNotLongsDeserializer implements
        JsonDeserializer<Long> {


    @Override
    /**
     * This method parses a string into the corresponding long value.
     * An empty string gives 0.
     * 
     * @param json (JsonElement). Represents elements of a JSON string 
     * @param arg1 (Type). Specifies the type of the deserialized object 
     * @param arg2 (JsonDeserializationContext). Interface for the context for
     *          deserialization that is passed to a custom deserializer during
     *           invocation
     *        of its JsonDeserializer.deserialize(JsonElement, Type,
     *        JsonDeserializationContext) method.
     * 
     * @return (Long). Deserialized object of the JSONString
     * @exception (JsonParseException). Exception occurs while deserialing the
     *              json string.
     */
    public Long deserialize(JsonElement json, Type arg1,
                            JsonDeserializationContext arg2) throws JsonParseException {

        // Only the exact empty string gives 0. "42" gives 42, but " " or "abc" still goes to
        // getAsLong, which fails rather than defaulting.
        return !json.getAsString().equals("") ? json.getAsLong() : 0;
    }

}
