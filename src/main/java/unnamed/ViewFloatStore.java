/*
 * Keeps, for each View, a map from string keys to float arrays, and getFloat reads the first float
 * stored for a given view and key.
 */
package unnamed;

import android.view.View;

import java.util.HashMap;

public final class ViewFloatStore {

    public final HashMap store;

    /**
     * Returns Float.NaN when the view or key is missing, the stored map or array is null, or the
     * array is empty. Callers must test the result with Float.isNaN, because NaN never equals
     * itself.
     */
    public float getFloat(View view, String str) {
        if (store.containsKey(view)) {
            HashMap floats = (HashMap) store.get(view);
            if (floats != null && floats.containsKey(str)) {
                float[] values = (float[]) floats.get(str);
                if (values != null && values.length > 0) {
                    return values[0];
                }
            }
        }
        return Float.NaN;
    }

    public ViewFloatStore(int i) {
        switch (i) {
            case 1:
                store = new HashMap();
                break;
            default:
                store = new HashMap();
        }
    }
}
