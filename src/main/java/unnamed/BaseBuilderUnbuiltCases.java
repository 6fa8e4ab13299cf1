package unnamed;

import kotlin.jvm.functions.Function0;
import com.google.gson.JsonObject;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.node.ComposeUiNode;

import androidx.compose.ui.ComposedModifierKt;

import androidx.compose.runtime.ComposablesKt;

import androidx.compose.foundation.layout.ColumnKt;

import androidx.compose.foundation.layout.Arrangement;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.BaseBundle;
import android.os.Build;
import android.util.Base64;
import android.util.Xml;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Canvas;

import com.solvirel.app.SolvirelApp;
import com.solvirel.app.reader0.R;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import kotlin.Metadata;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import okio.Buffer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

// The bundled libraries' helpers merged into this class (androidx's font resource parser, Kotlin's
// intrinsics and metadata reader, Guava's compact hashing, Okio's byte search, Compose's paint
// modifier and paragraph painting, Iterable's embedded-message parser, Datadog's RUM parsers,
// coroutine launch helpers, ...) stand word for word in BaseBuilderLibraryTwin. This
// class keeps the app's members: the DRM and document-access helpers, error mapping, reading
// position; its compiled-form composables (ProvideThemeContent, ComposeCardWithContent,
// ComposeLabeledItem) stand word for word in the kept-out BaseBuilderComposables.
/**
 * Kept out of every build like a twin: the members of unnamed/BaseBuilder.java
 * that no file calls, moved word for word: the first commit's DRM sync
 * (syncDrmForOfflineDocuments: the offline documents' ids to documents/access; DrmSyncWorker's
 * DrmSyncSubComponentImpl now does that job), its document-access helpers (updateDocumentRestriction,
 * loadDocumentAccess, loadDocumentAccessAsync), errorResultFor, toReadingPosition and
 * isUnknownHostError. Their types (DocumentsDatabase, OfflineDocument, GetRequest, PendingApiCall,
 * IndexedCallback, SyncResultSink, ApiErrorResult, ...) are in no file. A member comes back when a
 * job needs it.
 */
public abstract class BaseBuilderUnbuiltCases {
    public static final ApiErrorResult errorResultFor(RequestFailure failure) {
        // A null failure counts as a server error. Only a connection failure maps to a connection
        // error.
        if (failure != null && failure.connectionFailed) {
            return new ApiErrorResult(ErrorType.CONNECTION_ERROR);
        }
        return new ApiErrorResult(ErrorType.SERVER_ERROR);
    }

    public static void updateDocumentRestriction(DocumentsDatabase database, DocumentAccess access) {
        // Only an access with status 0 and a restriction is written. Anything else leaves the
        // database untouched.
        if (access != null && access.getStatus() == 0) {
            int id = access.getId();
            DocumentRestriction documentRestriction = access.getDocumentRestriction();
            if (documentRestriction != null) {
                ContentValues values = new ContentValues();
                database.putRestrictionValues(values, documentRestriction);
                database.updateDocument(id, values);
            }
        }
    }

    public static PendingApiCall syncDrmForOfflineDocuments(SyncResultSink sink) {
        DocumentsDatabase database = DocumentsDatabase.getInstance();
        List documents = database.queryDocuments(true, 1, -2);
        // With no matching documents, FALSE is delivered and no request is made, so the caller
        // receives null instead of a call.
        if (documents.isEmpty()) {
            sink.deliver(Boolean.FALSE);
            return null;
        }
        int size = documents.size();
        int[] documentIds = new int[size];
        Iterator iterator = documents.iterator();
        int i = 0;
        while (iterator.hasNext()) {
            // The request carries remote ids, not local row ids.
            documentIds[i] = ((OfflineDocument) iterator.next()).getRemoteId();
            i++;
        }
        Logger.debug("DrmUtils", "sync drm with " + size + " offline docs");
        ApiRequest request = new GetRequest("documents/access", DocumentAccess[].class, false);
        request.addParameter(documentIds, "document_ids");
        PendingApiCall call = ApiClient.execute(request);
        call.setCallback(new IndexedCallback(7, sink, database));
        return call;
    }

    public static DocumentAccess loadDocumentAccess(int i) {
        DocumentAccess access = new DocumentAccess();
        SQLiteOpenHelper helper = DocumentsDatabase.getInstance();
        String[] columns = DocumentsDatabase.DOCUMENT_COLUMNS;
        Cursor cursor = helper.getReadableDatabase()
                .query("documents", columns, StringBuilderUtils.concat("remoteId=", i), null, null, null, null);
        DocumentRestriction restriction;
        try {
            if (cursor != null && cursor.moveToFirst()) {
                restriction = DocumentsDatabase.readRestriction(cursor);
            } else {
                restriction = null;
            }
        } finally {
            // The cursor is closed before the result is built, even when reading the restriction
            // throws.
            CloseUtils.closeQuietly(cursor);
        }
        // No row, or a row without a restriction, gives null rather than an empty access.
        if (restriction != null) {
            access.setDocumentRestriction(restriction);
            access.setId(i);
            return access;
        }
        return null;
    }

    public static void loadDocumentAccessAsync(int i, DocumentAccessListener listener) {
        DocumentsDatabase database = DocumentsDatabase.getInstance();
        // On this path the listener is called from the background task. Otherwise it is called
        // synchronously on the caller's thread.
        if (ThreadPolicy.requiresBackground(SolvirelApp.appContext)) {
            BackgroundExecutor.execute(new DocumentAccessLoadTask(i, database, listener));
            return;
        }
        listener.onLoaded(loadDocumentAccess(i));
    }

    public static final ReadingPosition toReadingPosition(ReaderLocation location, DocumentInfo document, String source, long timestamp) {
        Integer position = location.position;
        Integer characterIndex = location.characterIndex;
        if (position != null && characterIndex != null && document.characterCount != 0) {
            // The percentage is characterIndex / characterCount * 100. For example, 250 of 1000
            // gives 25.0. A zero character count returns null instead of dividing.
            return new ReadingPosition(document.id, true, source, timestamp, position.intValue(), PositionUnit.CHARACTER, (double) characterIndex.intValue() / document.characterCount * 100.0);
        }
        return null;
    }

    public static final boolean isUnknownHostError(Throwable e) {
        // e itself is checked first, then each element the generator yields.
        for (Iterator iterator = SequenceHelpers.generate(e, new IndexedFunction(25)).iterator(); iterator.hasNext();) {
            Throwable cause = (Throwable) iterator.next();
            if (cause instanceof UnknownHostException) {
                return true;
            }
        }
        return false;
    }
}
