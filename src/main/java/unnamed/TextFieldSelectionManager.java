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
 * TypedHolder3. They copy Compose foundation's androidx.compose.foundation.text.selection.TextFieldSelectionManager drag/selection update.
 * The library is on the class path; this file stays out of the build.
 */
public class TextFieldSelectionManager {
    // The state fields of the union class TypedHolder3 that these members read (copied; they stay there too)
    public int tag;
    public Object primary;
    public Object secondary;
    public boolean flag;

    public void flushPending() {
        // Flag is the pending marker. It starts true for tag 13 and is cleared by selectRange once
        // the selection changes.
        if (flag) {
            gpg selectionController = (gpg) secondary;
            TextRange2 previousSelection = (TextRange2) primary;
            gpg.b(selectionController, previousSelection);
        }
    }

    public long selectRange(PackedSize startLayoutCoordinates, long startOffset,
                            boolean isStartHandle, Assertions previousHandlesCrossed) {
        Assertions assertions = previousHandlesCrossed;
        gpg selectionController = (gpg) secondary;
        long newSelection = gpg.c(selectionController,
                startLayoutCoordinates, startOffset, isStartHandle, false, assertions, false,
                null);
        // A selection that differs from the previous one clears the pending flag
        if (!TextRange2.equalsPacked(newSelection, (TextRange2) primary)) {
            flag = false;
        }

        // A collapsed selection is reported as a cursor, and anything else as a selection.
        selectionController.q(TextRange2.isCollapsed(newSelection) ?
                SelectionType.Cursor :
                SelectionType.Selection);
        return newSelection;
    }

    public TypedHolder3(gpg selectionController) {
        tag = 13;
        this.secondary = selectionController;
        flag = true;
    }
}
