/*
 * Two helpers over scope collections: unionCollections merges a second collection into the first
 * as an insertion-ordered set without duplicates, and filterValid copies a list while dropping
 * null entries and ScopeConstants.EMPTY.
 */
package unnamed;

import com.google.gson.JsonElement;

import com.google.gson.JsonObject;
import kotlin.collections.EmptyList;
import androidx.media3.extractor.metadata.vorbis.VorbisComment;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Base64;
import android.widget.TextView;

import androidx.media3.common.util.ParsableByteArray;
import com.solvirel.app.reader0.R;
import com.statsig.androidsdk.StatsigUser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.FilteringSequence;

/** Library twin, kotlin-reflect collectionUtils/scopeUtils (concat, listOfNonEmptyScopes): members moved word for word out of ReaderUtils.java; kept out of the build. */
public final class ScopeUtilsKt {
    public static final Collection unionCollections(Collection collection, Collection collection2) {
        // Dereferences collection2, so a null second argument fails at once with a
        // NullPointerException.
        collection2.getClass();
        // An empty second collection returns the first one as it is, even when the first is null.
        if (collection2.isEmpty()) {
            return collection;
        }
        if (collection == null) {
            return collection2;
        }
        // A LinkedHashSet first argument is changed in place and returned; any other type is
        // copied, so the caller's collection is left untouched. Example: [a, b] and [b, c] give
        // [a, b, c].
        if (collection instanceof LinkedHashSet) {
            ((LinkedHashSet) collection).addAll(collection2);
            return collection;
        }
        LinkedHashSet linkedHashSet = new LinkedHashSet(collection);
        linkedHashSet.addAll(collection2);
        return linkedHashSet;
    }

    public static final FilteredList filterValid(ArrayList arrayList) {
        FilteredList filteredList = new FilteredList();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            // An element that is not a MemberScope makes this cast throw ClassCastException; nulls
            // pass the cast and are dropped by the check below.
            MemberScope memberScope = (MemberScope) next;
            if (memberScope != null && memberScope != ScopeConstants.EMPTY) {
                filteredList.add(next);
            }
        }
        return filteredList;
    }
}
