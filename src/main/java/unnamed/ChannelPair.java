/*
 * Holds two untyped slots whose meaning depends on the integer kind. Kind 9 keeps
 * SharedPreferences in primary and, in secondary, the list of documents waiting for automatic
 * redemption. That list is loaded from JSON when the object is built and written back after each
 * add or removal. Kinds 7 and 24 act as a DatabaseTask: doInBackground produces a value from
 * secondary (and, for kind 24, primary), and onPostExecute hands it on. Any other kind reaches
 * ErrorReporter.unreachable in both methods.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.Choreographer;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.cardview.widget.CardView;

import com.fullstory.FS;
import com.google.android.gms.tasks.Task;
import com.google.common.util.concurrent.ListenableFuture;
import com.solvirel.api.models.Document;
import com.solvirel.app.articles.ArticleReaderFragment;
import com.solvirel.app.reader0.R;
import com.solvirel.app.viewer.DocumentViewFragment;
import com.solvirel.app.viewer.dictionary.DictionaryFragmentOld;
import com.talsano.surveys.entities.views.InputValidationResult;

import component.TextView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Type;
import java.nio.channels.FileChannel;
import java.nio.channels.spi.AbstractInterruptibleChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import okhttp3.Request;
import kotlin.LazyThreadSafetyMode;

public class ChannelPair implements DatabaseTask {
    public final int kind;
    public Object primary;
    public Object secondary;

    /**
     * Stores obj in secondary and obj2 in primary, the reverse of the four-argument constructor. A
     * kind 7 task built here needs obj to be the ArticleReaderFragment and obj2 the Callback4.
     */
    public ChannelPair(int i, Object obj, Object obj2) {
        this.kind = i;
        this.secondary = obj;
        this.primary = obj2;
    }

    /** Kind 15: the Lists page's count header binding (HomeModuleBinder kind 1): the root TextView and its count text. */
    public ChannelPair(int i, Object obj, Object obj2, boolean z) {
        this.kind = i;
        this.primary = obj;
        this.secondary = obj2;
    }

    /**
     * Always kind 9. A missing "retry_redeem_documents" key reads as an empty string, which gives
     * an empty pending list.
     */
    public ChannelPair(SharedPreferences sharedPreferences) {
        this.kind = 9;
        this.primary = sharedPreferences;
        ArrayList arrayList;
        // Loads under the instance monitor, the same lock that addDocument, persist and redeemAll
        // use.
        synchronized (this) {
            arrayList = deserializeDocuments(sharedPreferences.getString("retry_redeem_documents", ""));
        }
        this.secondary = arrayList;
    }

    @Override
    public void onPostExecute(Object obj) {
        switch (this.kind) {
            case 7: {
                // The value is whatever kind 7's doInBackground fetched from the database,
                // possibly null, passed to the callback held in primary.
                Document3 document = (Document3) obj;
                ((Callback4) this.primary).onResult(document);
                return;
            }
            case 24:
                // Receives the transformed definition markup, or null when the lookup found no
                // definitions.
                DictionaryFragmentOld.showDefinition((DictionaryFragmentOld) this.secondary, (String) obj);
                return;
            default:
                // Kind 26 (DocumentViewFragment's preview document) and the record-writing kind 27
                // are built by no launch-path file: in ChannelPairUnbuiltCases.
                ErrorReporter.unreachable();
                return;
        }
    }

    /**
     * Tries each pending document once and keeps the ones that redeem successfully, so they are
     * retried on a later call. Each failure is removed and the list is persisted at once. Example:
     * results true, false, true drop the second document, save a two-item list and return true. An
     * empty list returns false.
     */
    public boolean redeemAll() {
        synchronized (this) {
            Logger.logDebugWithTag("AutomaticRedeemDocumentsHandler", "Redeeming " + ((ArrayList) this.secondary).size() + " documents");
            Iterator iterator = ((ArrayList) this.secondary).iterator();
            boolean redeemed = false;
            while (iterator.hasNext()) {
                Document document = (Document) iterator.next();
                boolean success;
                // The monitor is already held; Java locks are reentrant, so this nested block
                // cannot deadlock.
                synchronized (this) {
                    success = AutomaticRedeemTitleUtils.redeemAutomatically(document);
                }
                if (success) {
                    redeemed = true;
                    continue;
                }
                Logger.logDebugWithTag("AutomaticRedeemDocumentsHandler", "Removed document with id: " + document.getServerId());
                // Removing through the iterator avoids a ConcurrentModificationException from the
                // ongoing loop.
                iterator.remove();
                persist((ArrayList) this.secondary);
            }
            return redeemed;
        }
    }

    /**
     * Rejects null or server id 0 with a fatal log. A document the list already contains, by
     * equals, is skipped. New documents go to the front and are saved immediately.
     */
    public synchronized void addDocument(Document document) {
        if (document != null && document.getServerId() != 0) {
            if (((ArrayList) this.secondary).contains(document)) {
                Logger.logDebugWithTag("AutomaticRedeemDocumentsHandler", "Redeem documents already contains document: " + document.getServerId());
                return;
            }
            Logger.logDebugWithTag("AutomaticRedeemDocumentsHandler", "Added document with id: " + document.getServerId());
            ((ArrayList) this.secondary).add(0, document);
            persist((ArrayList) this.secondary);
            return;
        }
        Logger.logFatalTagged("AutomaticRedeemDocumentsHandler", "Cannot add a null document or document with id of 0 to be redeemed");
    }

    public synchronized void persist(ArrayList solvirelDocuments) {
        // apply() writes the preference asynchronously, so persist returns before the disk write
        // finishes.
        String can = serializeDocuments(solvirelDocuments);
        ((SharedPreferences) this.primary).edit().putString("retry_redeem_documents", can).apply();
    }

    /**
     * The pending documents as persist stores them: a JSON array (the first commit's
     * ComposeEmpty.serialize/deserialize; ComposeEmpty is the playback module here). An empty or
     * missing string gives an empty list.
     */
    private static ArrayList deserializeDocuments(String json) {
        ArrayList documents = new ArrayList();
        if (json == null || json.isEmpty()) {
            return documents;
        }
        // Parses a JSON array; if Gson yields null, the list stays empty.
        Document[] stored = new com.google.gson.Gson().fromJson(json, Document[].class);
        if (stored != null) {
            documents.addAll(Arrays.asList(stored));
        }
        return documents;
    }

    private static String serializeDocuments(ArrayList documents) {
        // Converting to Document[] makes the written form match the Document[].class type that
        // deserializeDocuments reads.
        return new com.google.gson.Gson().toJson(documents.toArray(new Document[0]));
    }

    @Override
    public Object doInBackground() {
        int i = this.kind;
        String str2 = null;
        switch (i) {
            case 7:
                // Kind 7 looks up the stored copy of the fragment's document by its server id.
                return DocumentsDbAdapter.getDefaultInstance().getDocument(((ArticleReaderFragment) this.secondary).document.getServerId());
            case 24: {
                DictionaryFragmentOld dictionaryFragmentOld = (DictionaryFragmentOld) this.secondary;
                // For kind 24, primary holds the word being looked up.
                ArrayList lookupDefinitions = dictionaryFragmentOld.dictionaryDb.findDefinitions((String) this.primary);
                if (!lookupDefinitions.isEmpty()) {
                    ArrayList arrayList = new ArrayList<>(lookupDefinitions.size());
                    for (Definition entry : (ArrayList<Definition>) lookupDefinitions) {
                        arrayList.add(entry.xml);
                    }
                    // Joins each definition's xml under one root. For example, entries a and b
                    // give "<xml>\na\nb\n</xml>", which the fragment then transforms.
                    str2 = dictionaryFragmentOld.transformXml("<xml>\n" + TextUtils.join("\n", arrayList) + "\n</xml>");
                }
                return str2;
            }
            default:
                // Kinds 26 and 27: in ChannelPairUnbuiltCases.
                ErrorReporter.unreachable();
                return null;
        }
    }

    /**
     * The unchecked cast to the inferred type T lets any Throwable, checked ones included, be
     * thrown without declaring it; the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
