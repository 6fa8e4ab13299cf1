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
 * TypedHolder3. They copy kotlin-reflect's kotlin.reflect.jvm.internal.impl.load.java.JavaTypeEnhancementState (its constructor; toString also holds the toString cases of Gson's ConstructorConstructor (tag 4) and Compose's SingleSelectionLayout (tag 12)).
 * The library is on the class path; this file stays out of the build.
 */
public class JavaTypeEnhancementState {
    // The state fields of the union class TypedHolder3 that these members read (copied; they stay there too)
    public int tag;
    public Object primary;
    public Object secondary;
    public boolean flag;

    public JavaTypeEnhancementState(
            yl9 jsr305Settings,
            g0 getReportLevelForAnnotation) {
        // Flag is true when either the settings' d field is set or the default annotation resolves
        // to Status2.IGNORE.
        tag = 8;
        this.primary = jsr305Settings;
        this.secondary = getReportLevelForAnnotation;
        flag = jsr305Settings.d || getReportLevelForAnnotation
                .invoke(Defaults3.DEFAULT_ANNOTATION) == Status2.IGNORE;
    }

    @Override
    public String toString() {
        // Tags without a case fall back to Object.toString.
        switch (tag) {
            case 4:
                return ((Map) primary).toString();
            case 8:
                return "JavaTypeEnhancementState(jsr305=" + (yl9) primary + ", "
                        + "getReportLevelForAnnotation=" + (g0) secondary + ')';
            case 12:
                return "SingleSelectionLayout(isStartHandle=" + flag + ", crossed=" + getCrossState() + ", info=\n" +
                        "\t" + (ParseReader) secondary + ')';
        }
        return super.toString();
    }
}
