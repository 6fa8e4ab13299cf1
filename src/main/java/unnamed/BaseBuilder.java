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
// ComposeLabeledItem) stand word for word in the kept-out BaseBuilderComposables,
// and its members no file calls (the first commit's DRM sync and document-access helpers, error
// mapping, reading position, unknown-host check; their types are in no file) in the kept-out
// BaseBuilderUnbuiltCases. The DRM sync itself runs in DrmSyncSubComponentImpl.
public abstract class BaseBuilder {
    public static String drmErrorMessage(String contentType) {
        Context context = SolvirelApp.appContext;
        // Only the exact strings "book" and "audiobook" are matched. Everything else reads as a
        // document. contentType must be non-null.
        if (!contentType.equals("book")) {
            if (!contentType.equals("audiobook")) {
                return context.getString(R.string.error_drm_message_with_content_type,
                        context.getString(R.string.content_type_document));
            }
            return context.getString(R.string.error_drm_message_with_content_type,
                    context.getString(R.string.content_type_audiobook));
        }
        return context.getString(R.string.error_drm_message_with_content_type,
                context.getString(R.string.content_type_book));
    }

    public static final String readMetaDataString(Context context, String key) throws PackageManager.NameNotFoundException {
        ApplicationInfo applicationInfo;
        // API 33 and later need the flags object. 128 is GET_META_DATA on both paths.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            applicationInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.ApplicationInfoFlags.of(128L));
        } else {
            applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128);
        }
        BaseBundle metaData = applicationInfo.metaData;
        // An app without a meta-data bundle yields null, as does a missing key.
        if (metaData != null) {
            return metaData.getString(key);
        }
        return null;
    }

}
