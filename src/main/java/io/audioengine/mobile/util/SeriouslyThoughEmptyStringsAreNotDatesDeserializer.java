/*
 * Turns a JSON value into a Date with a SimpleDateFormat pattern fixed at construction, and
 * returns null for empty text instead of raising a parse error.
 */
package io.audioengine.mobile.util;

import com.google.gson.h_2;
import com.google.gson.i;
import com.google.gson.j;
import com.google.gson.n;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SeriouslyThoughEmptyStringsAreNotDatesDeserializer implements i<Date> {

    private String dateFormat;

    public SeriouslyThoughEmptyStringsAreNotDatesDeserializer() {
        // With the default pattern only a year, month and day are read; the time of day comes out
        // as midnight.
        this.dateFormat = "yyyy-MM-dd";
    }

    public SeriouslyThoughEmptyStringsAreNotDatesDeserializer(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    @Override
    public Date deserialize(j json, Type typeOfT, h_2 context)
            throws n {
        // A fresh formatter per call means no parse state is shared between calls.
        SimpleDateFormat dateFormatter = new SimpleDateFormat(dateFormat);
        if (!json.c().equals("")) {
            try {
                return dateFormatter.parse(json.c());
            } catch (ParseException e) {
                // Only the message is passed on, so the original ParseException is not attached.
                throw new n(e.getMessage());
            }
        }
        return null;
    }

}
