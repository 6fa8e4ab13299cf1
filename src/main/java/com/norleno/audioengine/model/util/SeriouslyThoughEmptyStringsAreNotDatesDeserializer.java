package com.norleno.audioengine.model.util;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Reads a JSON string as a Date using the configured SimpleDateFormat pattern, "yyyy-MM-dd" unless
 * another is passed in. An empty string yields null instead of a parse error.
 */
public class SeriouslyThoughEmptyStringsAreNotDatesDeserializer implements
        JsonDeserializer<Date> {
    private String dateFormat = "yyyy-MM-dd";

    public SeriouslyThoughEmptyStringsAreNotDatesDeserializer() {
        super();
    }

    public SeriouslyThoughEmptyStringsAreNotDatesDeserializer(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    @Override
    /**
     * This method parses a string into the corresponding date value based on
     * the configured date format. An empty string gives null.
     *
     * @param element (JsonElement). Represents elements of a JSON string
     * @param arg1 (Type). Specifies the type of the deserialized object
     * @param arg2 (JsonDeserializationContext). Interface for the context for
     * deserialization that is passed to a custom deserializer during invocation
     * of its JsonDeserializer.deserialize(JsonElement, Type,
     * JsonDeserializationContext) method.
     *
     * @return (Date). Deserialized object of the JSONString
     * @exception (JsonParseException). Exception occurs while deserialing the
     * json string.
     */

    public Date deserialize(JsonElement element, Type arg1,
                            JsonDeserializationContext arg2) throws JsonParseException {
        SimpleDateFormat dateFormatter = new SimpleDateFormat(dateFormat);
        Date output = null;
        if (!element.getAsString().equals("")) {
            try {
                // Only the exact empty string is skipped. SimpleDateFormat parses from the start
                // of the text and ignores anything after a match.
                output = dateFormatter.parse(element.getAsString());
            } catch (ParseException e) {

                // Rethrown as JsonParseException so Gson reports it as a parse failure.
                throw new JsonParseException(e.getMessage());
            }
        }
        return output;
    }

}
