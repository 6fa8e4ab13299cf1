/*
 * Base for API resources that keep their data in a string-keyed attribute map and read it back
 * with lenient string and integer conversions; subclasses add typed accessors on top.
 */
package com.solvirel.jscribd.resource;

import android.annotation.SuppressLint;
import android.os.Parcelable;

import java.text.SimpleDateFormat;
import java.util.HashMap;

public abstract class SolvirelResource implements Parcelable {
    /**
     * One instance shared by every subclass; the pattern ends in a numeric zone offset such as
     * +0000.
     */
    @SuppressLint("SimpleDateFormat")
    protected static final SimpleDateFormat dateFormat =
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");

    /**
     * setAttributes replaces this map wholesale, and every getter assumes it is not null.
     */
    protected HashMap<String, Object> attributes;

    public SolvirelResource() {
        attributes = new HashMap<String, Object>();
    }

    public void setAttributes(HashMap<String, Object> attributes) {
        this.attributes = attributes;
    }

    public Object getAttribute(String key) {
        return this.attributes.get(key);
    }

    public void setAttribute(String key, Object value) {
        this.attributes.put(key, value);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(this.getClass().getName()).append("\n");

        // Writes one key => value line per entry, in HashMap iteration order, which is
        // unspecified.
        for (String key : this.attributes.keySet()) {
            builder.append(key)
                    .append(" => ")
                    .append(this.attributes.get(key))
                    .append("\n");
        }

        return builder.toString();
    }

    protected int getIntAttribute(String key) {
        int result = 0;

        try {
            // A missing attribute arrives as an empty string and, like other non-numeric text,
            // fails to parse and yields 0: 12 gives 12, while 3.5 or abc gives 0.
            result = Integer.parseInt(getStringAttribute(key));
        } catch (NumberFormatException ex) {
            // not a number: fall back to 0
        }

        return result;
    }

    protected String getStringAttribute(String key) {
        Object attr = getAttribute(key);

        // Never returns null: a missing key and a null value both give an empty string.
        return attr != null ? attr.toString() : "";
    }
}
