package unnamed;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.Build;
import android.os.HandlerThread;
import android.os.Trace;
import android.view.Surface;
import android.view.ViewGroup;
import com.google.android.gms.tasks.Task;
import com.google.gson.reflect.TypeToken;
import com.solvirel.api.models.Document;
import com.solvirel.api.models.legacy.CollectionLegacy;
import com.solvirel.app.reader0.R;
import com.solvirel.dataia.api.model.CollectionApi;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * Library twin: these members were moved word for word out of the union class
 * TypedHolder3. They copy Compose UI's androidx.compose.ui.input.pointer.InternalPointerEvent (pressed state of a pointer by id).
 * The library is on the class path; this file stays out of the build.
 */
public class InternalPointerEvent {
    // The state fields of the union class TypedHolder3 that these members read (copied; they stay there too)
    public int tag;
    public Object primary;
    public Object secondary;
    public boolean flag;

    /**
     * Only the first pointer whose a matches the id counts. When there is no match, or the list is
     * empty, the result is false.
     */
    public boolean isSelectedById(long id) {
        List pointers = (List) ((ObfuscatedHolder) secondary).payload;
        int size = pointers.size();
        Object found = null;
        for (int i = 0; i < size; i++) {
            Object next = pointers.get(i);
            yxc pointer = (yxc) next;
            if (ArrayUtils2.dialogKeyLookupDone(pointer.a, id)) {
                found = next;
                break;
            }
        }
        yxc change = (yxc) found;
        if (change != null) {
            return change.h;
        }
        return false;
    }
}
