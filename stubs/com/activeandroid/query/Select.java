// Stand-in for the ActiveAndroid ORM (not served here): start of a SELECT over a model's table.
package com.activeandroid.query;

import com.activeandroid.Model;

/** {@code new Select().from(Type.class).where(...).execute()}. */
public final class Select {
    private boolean distinct;

    /** All columns (the only kind of select here). */
    public Select all() {
        return this;
    }

    public Select distinct() {
        distinct = true;
        return this;
    }

    public From from(Class<? extends Model> type) {
        return new From(type, distinct);
    }
}
