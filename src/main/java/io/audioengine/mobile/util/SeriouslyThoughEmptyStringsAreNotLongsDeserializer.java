/*
 * Reads a Long, mapping empty text to 0 instead of failing.
 */
package io.audioengine.mobile.util;

import com.google.gson.h_2;
import com.google.gson.i;
import com.google.gson.j;
import com.google.gson.n;

import java.lang.reflect.Type;

public class SeriouslyThoughEmptyStringsAreNotLongsDeserializer implements i<Long> {

    @Override
    public Long deserialize(j json, Type typeOfT, h_2 context)
            throws n {
        if (!json.c().equals("")) {
            return json.e();
        }
        // Unlike the date deserializer, the empty case gives 0, not null.
        return 0L;
    }

}
