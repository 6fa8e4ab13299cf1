/*
 * The two constructors each record a type code and spread their arguments over the untyped slots
 * source, target and owner. The class has no methods of its own, so the meaning of each slot for a
 * given type comes only from what its constructor stores there.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;
import kotlin.collections.EmptyList;

import kotlinx.coroutines.CoroutineScope;

import android.content.ContentValues;
import android.content.Context;
import android.media.LoudnessCodecController;
import android.media.MediaCodec;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.ui.PlayerControlView;
import androidx.viewbinding.ViewBinding;
import rx.Producer;

import com.datadog.android.trace.TracingHeaderType;
import com.google.android.material.card.MaterialCardView;
import com.google.firebase.encoders.EncodingException;
import com.solvirel.api.models.Document;
import com.solvirel.app.reader0.R;

import component.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Unbuilt cases, kept out of every build like a twin: the roles of
 * unnamed/LibrarySyncHelper.java that no file builds, moved here word for word: type 9
 * (a list with two search filters) and type 28 (a cursor source, scope and query logger).
 */
public class LibrarySyncHelperUnbuiltCases {

    /**
     * type is fixed at 9 or 28 by the constructor used. The three slots hold whatever that
     * constructor assigns.
     */
    public final int type;
    public Object source;
    public Object target;
    public Object owner;

    /**
     * Each getClass call throws a NullPointerException on a null argument before any field is set.
     * list is stored in target without a null check. target gets the list, owner the first filter
     * and source the empty list.
     */
    public LibrarySyncHelperUnbuiltCases(List list, SearchFilter filter, EmptyList emptyList, SearchFilter secondFilter) {
        type = 9;
        filter.getClass();
        emptyList.getClass();
        secondFilter.getClass();
        target = list;
        owner = filter;
        source = emptyList;
    }

    /**
     * Only webReadListener is checked for null. The cursor source and the scope are stored
     * unchecked, in target and owner.
     */
    public LibrarySyncHelperUnbuiltCases(SourceFactory baseCursor, CoroutineScope responseChain, QueryLogger  webReadListener) {
        this.type = 28;
        webReadListener.getClass();
        target = baseCursor;
        owner = responseChain;
        source = webReadListener;
    }

}
