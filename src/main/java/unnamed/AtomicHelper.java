/*
 * Declares only abstract hooks that swap or link edge, node and value references and tie a thread
 * to an edge, so all behaviour, any shared state and any needed call order come from subclasses.
 */
package unnamed;

import com.google.gson.JsonElement;

import com.google.gson.JsonObject;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.ui.graphics.painter.Painter;
import android.view.View;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.text.TextStyle;

/** Library twin, Guava AbstractFuture.AtomicHelper (extended by the left-out SynchronizedAtomicHelper/AtomicFieldUpdaters): members moved word for word out of UiHelpers.java; kept out of the build. */
public abstract class AtomicHelper {
    public abstract void attachThread(EdgeRef edgeRef, java.lang.Thread thread);

    /**
     * Takes two EdgeRef arguments; the boolean result is the caller's only sign of whether the
     * change took effect.
     */
    public abstract boolean casEdge(nThread nthread, EdgeRef edgeRef, EdgeRef edgeRef2);

    public abstract boolean casNode(Node node, NodeRef nodeRef, NodeRef nodeRef2);

    public abstract boolean casValue(nThread nthread, Object obj, Object obj2);

    public abstract void connectEdge(EdgeRef edgeRef, EdgeRef edgeRef2);

    /**
     * Returns a NodeRef built from the given node; what it holds is up to the subclass.
     */
    public abstract NodeRef createEdge(Node node);

    public abstract EdgeRef createNode(Node node);
}
