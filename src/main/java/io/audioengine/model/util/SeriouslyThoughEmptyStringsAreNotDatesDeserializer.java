/*
 * Gson date deserializer that returns null for an empty string instead of failing, and parses any
 * other string with a SimpleDateFormat pattern, yyyy-MM-dd unless another is passed in.
 */
package io.audioengine.model.util;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SeriouslyThoughEmptyStringsAreNotDatesDeserializer implements JsonDeserializer<Date> {
    private String dateFormat;

    public SeriouslyThoughEmptyStringsAreNotDatesDeserializer() {
        this.dateFormat = "yyyy-MM-dd";
    }

    public SeriouslyThoughEmptyStringsAreNotDatesDeserializer(String dateFormat) {
        this.dateFormat = dateFormat;
    }


    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        // A fresh formatter per call, because SimpleDateFormat keeps mutable state and is not safe
        // to share across threads.
        SimpleDateFormat dateFormatter = new SimpleDateFormat(this.dateFormat);
        Date date = null;

        if (!json.getAsString().equals("")) {
            try {
                // parse reads from the start and ignores trailing text, so with the default
                // pattern a date followed by a time part yields that day at midnight.
                date = dateFormatter.parse(json.getAsString());
            } catch (ParseException e) {
                // Only the message survives; the original ParseException is not attached as a
                // cause.
                throw new JsonParseException(e.getMessage());
            }

        }
        return date;
    }
}
