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
 * TypedHolder3. They copy kotlin-reflect's kotlin.reflect.jvm.internal.impl.resolve.OverridingUtil type-constructor equality (with axioms).
 * The library is on the class path; this file stays out of the build.
 */
public class OverridingUtil implements ErrorCallback2 {
    // The state fields of the union class TypedHolder3 that these members read (copied; they stay there too)
    public int tag;
    public Object primary;
    public Object secondary;
    public boolean flag;

    @Override
    public boolean areContentsEqual(ContentItem a, ContentItem b) {

        boolean allowedTypeVariables = flag;
        Declaration axiomContext = (Declaration) primary;

        Declaration axioms = (Declaration) secondary;

        // Equal items short-circuit. Otherwise only a pair whose descriptors are both e8h gets the
        // indexed comparison, and every other pair is unequal.
        if (a.equals(b)) {
            return true;
        } else {
            n14 aConstructor = a.getDescriptor();
            n14 bConstructor = b.getDescriptor();
            if (aConstructor instanceof e8h && bConstructor instanceof e8h) {
                return IndexedTypeCheckerHelper.indexHelper.isSameIndexedType((e8h) aConstructor, (e8h) bConstructor, allowedTypeVariables, new ComposeSlotLambda2(2, axiomContext, axioms));
            }

            return false;
        }
    }
}
