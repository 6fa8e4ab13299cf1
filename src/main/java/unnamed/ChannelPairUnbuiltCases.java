/*
 * Bundles many unrelated roles into one holder: each constructor records a kind code and fills two
 * untyped slots, primary and secondary, and each method casts those slots to the types its own
 * role expects. A method therefore works only on an instance built by the constructor that
 * prepared those slots, and otherwise fails with a cast or null error. The paired onPostExecute
 * and doInBackground methods are the only ones that branch on kind, with 26 handled apart from
 * every other value. The rest serve separate roles: anchor arguments, analytics breadcrumbs,
 * text-match spans, card padding, backup-file writes, e-mail validation, executor wrapping and
 * database readiness.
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
import com.talsano.surveys.entities.views.InputValidator;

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

/**
 * Unbuilt cases, kept out of every build like a twin: the roles of
 * unnamed.ChannelPair that no launch-path file builds, moved here word for word from
 * unnamed/ChannelPair.java with the interfaces only they implement (ResultHandler, ImageRequestLoader,
 * ViewBinding, TypeMapper, InputValidator, TextMatcher) and the statics instance and LOCK, which no
 * file reads: the constructors (int, boolean) (built only by SwitchingFunction1UnbuiltCases), (int,
 * Object), (int, Object, Object, boolean) is back in ChannelPair (HomeModuleBinder kind 1, the
 * Lists page's count header, builds it as 15; CustomTabsIntentBuilder 19 and hk5 21, library copies,
 * too), (int) and the role constructors (ApiClient, DocumentsDbAdapter, HardwareHost,
 * View, DatabaseConfig, ImageRequestLoader, File: AtomicFile, Context, Builder: ConstraintLayout
 * compose anchors, SortPatterns, RequestSource, ExtractorLoader, SettingsContext), which no file
 * builds; and their members applyVerticalAnchor, onMessage (Firebase Crashlytics' analytics
 * listener), matchAt, getResult, setContentPadding (CardView), openFile (AtomicFile), validate
 * (Talsano e-mail field), wrapContinuation, isReady, getType, createFor, getRoot. ChannelPair keeps
 * the launch path's roles: the database tasks 7 (ArticleReaderFragment) and 24
 * (DictionaryFragmentOld) and the automatic-redeem document list (SharedPreferences, redeemAll);
 * its tasks 26 (DocumentViewFragment preview, built by no file) and 27 (record writing, built only by
 * TaskCallbackUnbuiltCases) are here too.
 */
public class ChannelPairUnbuiltCases implements ResultHandler, ImageRequestLoader, ViewBinding, TypeMapper, InputValidator, TextMatcher {
    /**
     * Role code set by every constructor; only onPostExecute and doInBackground read it, and the
     * other methods rely on the slot types instead.
     */
    public final int kind;
    /**
     * Untyped slot whose meaning depends on the constructor used, for example a File for kind 8, a
     * Builder for kind 16, or a DatabaseOpener for kind 10.
     */
    public Object primary;
    public Object secondary;
    public static ServiceBinder instance;
    public static final Object LOCK = new Object();
    /**
     * Keeps only the kind, so both slots stay null; wrapContinuation on such an instance returns
     * its callback unwrapped.
     */
    public ChannelPairUnbuiltCases(int i, boolean z) {
        this.kind = i;
    }

    /**
     * Leaves primary null, so methods that read primary see null on this instance.
     */
    public ChannelPairUnbuiltCases(int i, Object obj) {
        this.kind = i;
        this.secondary = obj;
    }

    public ChannelPairUnbuiltCases(ApiClient apiClient, HashMap hashMap, HashMap hashMap2) {
        this.kind = 2;
        this.primary = apiClient;
        this.secondary = hashMap;
    }

    /**
     * Each getClass() call is a null check that throws before any slot is assigned; the inline
     * transformer is checked but not kept.
     */
    public ChannelPairUnbuiltCases(DocumentsDbAdapter documentsDbAdapter, InlineTransformer inlineTransformer, PlainTextTransformer replaceToPlainTextInlineTransformer) {
        this.kind = 5;
        documentsDbAdapter.getClass();
        inlineTransformer.getClass();
        replaceToPlainTextInlineTransformer.getClass();
        this.primary = documentsDbAdapter;
        this.secondary = replaceToPlainTextInlineTransformer;
    }

    /**
     * Secondary gets a hardware-support object chosen from the SDK level and the global block
     * flag.
     */
    public ChannelPairUnbuiltCases(HardwareHost host) {
        this.kind = 3;
        this.primary = host;
        int i = Build.VERSION.SDK_INT;
        Object service;
        // With SDK 26 or 27 and no block, secondary is a WorkManagerScope; 28 or later gives
        // StaticHardwareSupport(true, 2).
        if (i >= 26) {
            if (!DeviceFlags.hardwareBlocked) {
                service = i != 26 && i != 27 ? new StaticHardwareSupport(true, 2) : new WorkManagerScope();
                this.secondary = service;
                return;
            }
        } else {
            boolean blocked = DeviceFlags.hardwareBlocked;
        }
        // Reached below SDK 26, or on 26 and later when hardware is blocked, so both cases share
        // StaticHardwareSupport(false, 2).
        service = new StaticHardwareSupport(false, 2);
        this.secondary = service;
    }

    /**
     * Kind 0; the lazy value is built with LazyThreadSafetyMode.NONE, which does no locking, and
     * its initializer receives this instance.
     */
    public ChannelPairUnbuiltCases(View view) {
        this.kind = 0;
        this.primary = view;
        this.secondary = LazyHolder.create(LazyThreadSafetyMode.NONE, new LazyInitializer(15, this));
    }

    /**
     * Only the opener is null-checked; isReady later asks it whether the database is ready.
     */
    public ChannelPairUnbuiltCases(DatabaseConfig databaseConfig, DatabaseOpener databaseOpener) {
        this.kind = 10;
        databaseOpener.getClass();
        this.secondary = databaseConfig;
        this.primary = databaseOpener;
    }

    public ChannelPairUnbuiltCases(ImageRequestLoader imageRequestLoader) {
        this.kind = 12;
        this.primary = imageRequestLoader;
    }

    /**
     * Kind 8 keeps the target file and a sibling backup path for openFile, e.g. "notes.xml" pairs
     * with "notes.xml.bak".
     */
    public ChannelPairUnbuiltCases(File file) {
        this.kind = 8;
        this.primary = file;
        this.secondary = new File(file.getPath() + ".bak");
    }

    /**
     * Kind 28 pairs the context with the ValidatorHelper that validate needs; any other kind gets
     * an InlineExecutor(2) in secondary.
     */
    public ChannelPairUnbuiltCases(Context context, int i) {
        this.kind = i;
        switch (i) {
            case 28:
                this.primary = context;
                this.secondary = new ValidatorHelper(context, false);
                return;
            default:
                this.primary = context;
                this.secondary = new InlineExecutor(2);
                return;
        }
    }

    /**
     * Kind 16 stores the Builder and an anchor name derived from the index: -2 gives "start", -1
     * "end", 0 "left" and 1 "right"; any other value logs an error and keeps "start".
     */
    public ChannelPairUnbuiltCases(int i, Builder builder) {
        this.kind = 16;
        this.primary = builder;
        String anchorName = "start";
        if (i != -2) {
            if (i != -1) {
                if (i != 0) {
                    if (i != 1) {
                        FS.log_e("CCL", "verticalAnchorIndexToAnchorName: Unknown vertical index");
                    } else {
                        anchorName = "right";
                    }
                } else {
                    anchorName = "left";
                }
            } else {
                anchorName = "end";
            }
        }
        this.secondary = anchorName;
    }

    /**
     * The same object fills both slots, and the repeated getClass() only null-checks it.
     */
    public ChannelPairUnbuiltCases(SortPatterns sortPatterns) {
        this.kind = 18;
        sortPatterns.getClass();
        sortPatterns.getClass();
        this.primary = sortPatterns;
        this.secondary = sortPatterns;
    }

    /**
     * Only the request source is null-checked, so the dispatch holder may be null.
     */
    public ChannelPairUnbuiltCases(RequestSource requestSource, DispatchHolder dispatchHolder) {
        this.kind = 14;
        requestSource.getClass();
        this.primary = requestSource;
        this.secondary = dispatchHolder;
    }

    /**
     * The flag starts false and lives in secondary.
     */
    public ChannelPairUnbuiltCases(ExtractorLoader loader) {
        this.kind = 22;
        this.primary = loader;
        this.secondary = new AtomicBoolean(false);
    }

    /**
     * Both arguments are null-checked before they are stored.
     */
    public ChannelPairUnbuiltCases(SettingsContext settingsContext, DispatchHolder dispatchHolder) {
        this.kind = 20;
        settingsContext.getClass();
        dispatchHolder.getClass();
        this.primary = settingsContext;
        this.secondary = dispatchHolder;
    }

    /**
     * Needs a kind-16 instance: it maps the reference's index to a name with the same table as the
     * constructor, then hands the builder four tokens keyed by the constructor's anchor name. For
     * index 1 the tokens are the reference's anchor text, "right", 0.0 and 0.0.
     */
    public void applyVerticalAnchor(AnchorIndex anchorReference) {
        String str2 = "start";
        switch (anchorReference.index) {
            case -2:
                break;
            case -1:
                str2 = "end";
                break;
            case 0:
                str2 = "left";
                break;
            case 1:
                str2 = "right";
                break;
            default:
                FS.log_e("CCL", "verticalAnchorIndexToAnchorName: Unknown vertical index");
                break;
        }
        // Starts from an empty container so the four tokens are its only contents, in this order.
        TokenContainer container = new CharArrayToken(new char[0]);
        container.add(StringTokens.wrap(anchorReference.anchor.toString()));
        container.add(StringTokens.wrap(str2));
        container.add(new FloatToken(0.0f));
        container.add(new FloatToken(0.0f));
        ((Builder) this.primary).setArgs((String) this.secondary, container);
    }

    /**
     * The bundle must be non-null, because its fields are read right after the log line.
     */
    public void onMessage(int i, Bundle bundle) {
        String format = String.format(Locale.US, "Analytics listener received message. ID: %d, Extras: %s", Integer.valueOf(i), bundle);
        // Level 2 is Log.VERBOSE, so the message is formatted every time but logged only when
        // verbose logging is on for this tag.
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            FS.log_v("FirebaseCrashlytics", format, null);
        }
        String string = bundle.getString("name");
        // Events without a "name" entry are dropped.
        if (string == null) {
            return;
        }
        Bundle bundle3 = bundle.getBundle("params");
        // A missing "params" bundle becomes an empty one, so handlers never receive null
        // parameters.
        if (bundle3 == null) {
            bundle3 = new Bundle();
        }
        AnalyticsConnectorHandle analyticsConnectorHandle;
        // Events whose params mark origin "clx" go to the handler in primary; all others go to the
        // one in secondary.
        if ("clx".equals(bundle3.getString("_o"))) {
            analyticsConnectorHandle = (ClxEventHandler) this.primary;
        } else {
            analyticsConnectorHandle = (BreadcrumbHandler) this.secondary;
        }
        // A missing handler for the chosen route drops the event quietly.
        if (analyticsConnectorHandle == null) {
            return;
        }
        analyticsConnectorHandle.recordBreadcrumb(bundle3, string);
    }

    /**
     * A match with flag bit 4 set returns true without marking anything. Otherwise the first call
     * wraps its text, used directly if already Spannable, and later calls reuse that wrapper even
     * when given other text. The method returns true on every path.
     */
    @Override
    public boolean matchAt(CharSequence charSequence, int i, int i2, TextMatchInfo match) {
        if ((match.flags & 4) > 0) {
            return true;
        }
        if (((MatchedSpannable) this.primary) == null) {
            Spannable spannable;
            if (charSequence instanceof Spannable) {
                spannable = (Spannable) charSequence;
            } else {
                spannable = new SpannableString(charSequence);
            }
            this.primary = new MatchedSpannable(spannable);
        }
        ((MessageBuffer) this.secondary).getClass();
        // The getClass() call before this line throws if the secondary buffer slot is null, which
        // stops the span from being set.
        MatchSpan matchSpan = new MatchSpan(match);
        ((MatchedSpannable) this.primary).setSpan(matchSpan, i, i2, 33);
        return true;
    }

    /**
     * Returns null until matchAt has created the spannable.
     */
    @Override
    public Object getResult() {
        return (MatchedSpannable) this.primary;
    }

    /**
     * Stores the four values in cardView.v and passes each side of cardView.i plus its value to
     * CardView.e, e.g. a left of 4 with i = 8 gives 12.
     */
    public void setContentPadding(int i, int i2, int i3, int i4) {
        CardView cardView = (CardView) this.secondary;
        cardView.v.set(i, i2, i3, i4);
        Rect rect = cardView.i;
        CardView.e(cardView, rect.left + i, rect.top + i2, rect.right + i3, rect.bottom + i4);
    }

    /**
     * Needs a kind-8 instance. If the target exists and no backup does, the target is renamed to
     * the backup, and a failed rename only logs a warning. If a backup already exists, the target
     * is deleted so the backup stays the last complete copy.
     */
    public SafeFileOutputStream openFile() throws IOException {
        File file = (File) this.secondary;
        File file2 = (File) this.primary;
        if (file2.exists()) {
            if (!file.exists()) {
                if (!file2.renameTo(file)) {
                    CtaButtonAction.logWarning("AtomicFile", "Couldn't rename file " + file2 + " to backup file " + file);
                }
            } else {
                file2.delete();
            }
        }
        // When the first open fails, the parent directories are created and the open is tried once
        // more; a null parent or a false mkdirs result ends in an IOException that wraps the
        // cause.
        try {
            return new SafeFileOutputStream(file2);
        } catch (FileNotFoundException e) {
            File parentFile = file2.getParentFile();
            if (parentFile == null || !parentFile.mkdirs()) {
                throw new IOException(StringUtils3.prefixed(file2, "Couldn't create "), e);
            }
            try {
                return new SafeFileOutputStream(file2);
            } catch (FileNotFoundException e2) {
                throw new IOException(StringUtils3.prefixed(file2, "Couldn't create "), e2);
            }
        }
    }

    /**
     * Needs a kind-28 instance. A null input throws; a failure from the helper's text check is
     * returned unchanged, and only text that passes it is matched against the platform e-mail
     * pattern. A mismatch yields a failure carrying the localized invalid-email message.
     */
    @Override
    public InputValidationResult validate(Object obj) {
        String str = (String) obj;
        str.getClass();
        InputValidationResult validateText = ((ValidatorHelper) this.secondary).validateText(str);
        if (!validateText.isSuccess()) {
            return validateText;
        }
        if (Patterns.EMAIL_ADDRESS.matcher(str).matches()) {
            return new InputValidationResult(true, null, 2, null);
        }
        return new InputValidationResult(false, ((Context) this.primary).getString(R.string.talsano_micro_error_invalid_email));
    }

    /**
     * A null executor returns the callback itself, so the continuation then runs wherever it is
     * called.
     */
    @Override
    public Object wrapContinuation(Callback callback) {
        Executor executor = (Executor) this.secondary;
        if (executor == null) {
            return callback;
        }
        return new ExecutorCallback(executor, callback);
    }

    /**
     * Delegates to the opener stored by the kind-10 constructor.
     */
    @Override
    public boolean isReady() {
        DatabaseOpener databaseOpener = (DatabaseOpener) this.primary;
        return databaseOpener.isReady();
    }

    /**
     * A primary that is not a Type raises ClassCastException.
     */
    @Override
    public Type getType() {
        return (Type) this.primary;
    }

    /**
     * The session key is the name's string form followed by the suffix, e.g. "user" and "_id" give
     * "user_id"; a null name or suffix throws.
     */
    public MultiHolder createFor(Name name, String str) {
        name.getClass();
        Object companion = MultiHolder.Companion;
        String base = name.asString();
        base.getClass();
        String key = base.concat(str);
        KeyedSession session = new KeyedSession(key);
        return new MultiHolder(this, session);
    }

    /**
     * Returns primary as the binding root, so it must hold a component.TextView.
     */
    @Override
    public View getRoot() {
        return (TextView) this.primary;
    }

    /**
     * Kind 6 gets two empty Rects and kind 25 two IndexBuffer(0)s. Any other kind captures the
     * calling thread's Choreographer and Looper, so it must run on a thread that has a Looper,
     * since Choreographer.getInstance() throws without one.
     */
    public ChannelPairUnbuiltCases(int i) {
        this.kind = i;
        switch (i) {
            case 6:
                this.primary = new Rect();
                this.secondary = new Rect();
                return;
            case 25:
                this.primary = new IndexBuffer(0);
                this.secondary = new IndexBuffer(0);
                return;
            default:
                this.primary = Choreographer.getInstance();
                this.secondary = Looper.myLooper();
                return;
        }
    }

    /** Kinds 26 and 27 of ChannelPair.onPostExecute, moved word for word. */
    public void onPostExecute(Object obj) {
        // For kind 26 the result must be a Document2, stored as the fragment's preview document.
        // For any other kind the result is ignored and FALSE is applied to the holder found in the
        // TaskCallback's kind field.
        switch (this.kind) {
            case 26: {
                Document2 document = (Document2) obj;
                ((DocumentViewFragment) this.secondary).previewDocument = document;
                return;
            }
            default: {
                Void ignored = (Void) obj;
                ((ReflectiveHolder) ((TaskCallback) this.secondary).kind).apply(Boolean.FALSE);
                return;
            }
        }
    }

    /** Kinds 26 and 27 of ChannelPair.doInBackground, moved word for word. */
    public Object doInBackground() {
        // Kind 26 fetches the document by the server id of the Document in primary, through the
        // fragment's reader session. Every other kind appends each RecordItem in primary, in array
        // order, to the adapter held by the TaskCallback, then returns null; an empty array writes
        // nothing.
        int i = this.kind;
        switch (i) {
            case 26:
                return ((DocumentViewFragment) this.secondary).readerSession.getDocument(((Document) this.primary).getServerId());
            default:
                for (RecordItem item : (RecordItem[]) this.primary) {
                    RecordWriter.appendItem((DocumentsDbAdapter) ((TaskCallback) this.secondary).primary, item);
                }
                return null;
        }
    }
}
