package unnamed;

import android.database.Cursor;

import com.solvirel.app.viewer.dictionary.DictionaryFragmentOld;

/**
 * A DatabaseWorker task picked by kind. Kind 26 shows the dictionary entry a cross-reference
 * link points at: target is the DictionaryFragmentOld and argument the xref id, which is the
 * entry's id in the definitions table.
 */
public final class FlaggedTask implements DatabaseTask {
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * The flag is not read by kind 26.
     */
    public FlaggedTask(int kind, Object target, Object argument, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Returns the transformed entry, or null when the id matches no entry or the transform fails.
     */
    @Override
    public Object doInBackground() {
        DictionaryFragmentOld fragment = (DictionaryFragmentOld) this.target;
        DictionaryDatabase db = fragment.dictionaryDb;
        // Loads the preset inflater dictionary (and opens the database) before any entry is
        // inflated.
        db.loadDictionary();
        if (db.database == null) {
            return null;
        }
        String xml = null;
        Cursor cursor = db.database.rawQuery("SELECT data FROM definitions WHERE id = ?",
                new String[]{(String) this.argument});
        try {
            if (cursor.moveToFirst()) {
                xml = db.inflateDefinition(cursor.getBlob(cursor.getColumnIndexOrThrow("data")));
            }
        } finally {
            cursor.close();
        }
        return xml == null ? null : fragment.transformXml(xml);
    }

    /**
     * A null result shows the no-definition toast and backs out, as showDefinition does.
     */
    @Override
    public void onPostExecute(Object result) {
        DictionaryFragmentOld.showDefinition((DictionaryFragmentOld) this.target, (String) result);
    }
}
