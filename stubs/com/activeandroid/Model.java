// Stand-in for the ActiveAndroid ORM (not served here): the base of stored models. A model's row
// id is kept here; save inserts or updates its row, delete removes it.
package com.activeandroid;

import android.content.ContentValues;

/** An object stored as one row of its class's table. */
public abstract class Model {
    private Long mId;

    public Long getId() {
        return mId;
    }

    final void setId(long id) {
        mId = id;
    }

    /** Writes the model to its row, inserting one (and taking its id) the first time. */
    public void save() {
        TableInfo info = TableInfo.of(getClass());
        ContentValues values = info.toValues(this);
        if (mId != null) {
            int updated = info.database().update("\"" + info.getName() + "\"", values,
                    "\"" + info.getIdName() + "\" = ?", new String[]{mId.toString()});
            if (updated > 0) {
                return;
            }
            values.put(info.getIdName(), mId);
        }
        long id = info.database().insertOrThrow("\"" + info.getName() + "\"", null, values);
        mId = id;
    }

    /** Removes the model's row. */
    public void delete() {
        if (mId == null) {
            return;
        }
        TableInfo info = TableInfo.of(getClass());
        info.delete("\"" + info.getIdName() + "\" = ?", new String[]{mId.toString()});
    }
}
