/*
 * Gathers unrelated helpers that share two untyped fields, primary and secondary, and each method
 * casts them to the type it needs. The groups are Firebase Messaging's service binding and message
 * dispatch, Coil's lifecycle lookup and decoding options, a traced OkHttp call factory and its
 * configuration step, descriptor rendering for kotlin-reflect, Room's database opening, Media3's
 * bitmap loading and extractor creation, and an input-method manager lookup. The bitmap loaders
 * keep their last load in secondary, so asking again for the same URI, bytes or artwork returns
 * the same future. handleMessage chooses between bindService and a path run on the executor.
 * buildOptions and withDefaultDecoding both replace the bitmap config with ARGB_8888 when a
 * hardware bitmap can't be used.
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
 * Library twin, kept out of the build: members copied from libraries, with the interfaces ChannelPair implemented only for them: kotlin-reflect's descriptor renderer visitor (DeclarationVisitor), Coil's request options and lifecycle resolution, the traced OkHttp call factory (RequestCallFactory), Room's database opener (DatabaseOpener), Media3's bitmap loader and extractor factory, Firebase Messaging's service binding and message handling, and Compose's input-method manager, moved word for word out of the
 * union class unnamed/ChannelPair.java. No app code calls them.
 */
final class ChannelPairLibraryTwin {
    /**
     * Sends the intent to one shared ServiceBinder. When z is set, it answers an already finished
     * task holding -1 without waiting for delivery. In that case, if the wake-lock permission is
     * held, the intent is marked wakeful and a wake lock is taken before sending. Without z, it
     * answers the binder's task mapped through ResultContinuation on an inline executor.
     */
    public static Task bindService(Context context, Intent intent, boolean z) {
        ServiceBinder w;
        if (Log.isLoggable("FirebaseMessaging", 3)) {
            FS.log_d("FirebaseMessaging", "Binding to service");
        }
        // Creating the binder inside the lock keeps concurrent first callers on a single instance;
        // later calls reuse it.
        synchronized (LOCK) {
            if (instance == null) {
                instance = new ServiceBinder(context);
            }
            w = instance;
        }
        if (z) {
            if (MultiHolder.getInstance().hasWakeLockPermission(context)) {
                Object f = WakeLockState.syncObject;
                synchronized (f) {
                    WakeLockState.init(context);
                    // The old flag is read before it is set, so an intent that was already marked
                    // wakeful does not acquire a second wake lock.
                    boolean booleanExtra = intent.getBooleanExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", false);
                    intent.putExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", true);
                    if (!booleanExtra) {
                        WakeLockState.wakeLock.acquire();
                    }
                    // The send stays inside the wake-lock monitor, and the completion listener
                    // receives the same intent that carries the wakeful flag.
                    w.sendIntent(intent).addOnCompleteListener(new IntentCompletionListener(9, intent));
                }
            } else {
                w.sendIntent(intent);
            }
            return FlowSource.forResult(-1);
        }
        return w.sendIntent(intent).f(new InlineExecutor(2), new ResultContinuation(19));
    }

    /**
     * Starts from the target view's context when the target is a ViewImageTarget, otherwise from
     * the request's context. It then unwraps ContextWrapper base contexts until one is a
     * LifecycleHost and returns that host's lifecycle. It answers null when a context in the chain
     * is neither a host nor a wrapper.
     */
    public static LifecycleHandle resolveLifecycle(ImageLoadRequest request) {
        Context context;
        ImageTarget target = request.target;
        if (target instanceof ViewImageTarget) {
            context = ((ViewImageTarget) target).view.getContext();
        } else {
            context = request.context;
        }
        while (!(context instanceof LifecycleHost)) {
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return ((LifecycleHost) context).getLifecycle();
    }

    /**
     * Class, package fragment, property, type alias, receiver parameter, type parameter,
     * getter-like and package directive visits all produce null; only the function-like visits and
     * renderReceiver build an object.
     */
    @Override
    public Object visitClass(Resolver descriptor, Object obj) {
        return null;
    }

    @Override
    public Object renderPackageFragment(PackageFragment declaration, Object obj) {
        return null;
    }

    /**
     * Value parameters, getters and setters all go through renderFunctionDecl, so they come out as
     * the same wrapper type as a function.
     */
    @Override
    public Object renderValueParameter(ValueParameterImpl descriptor, Object obj) {
        return renderFunctionDecl(descriptor, obj);
    }

    @Override
    public Object renderGetter(GetterDescriptor accessorDescriptor, Object obj) {
        return renderFunctionDecl(accessorDescriptor, obj);
    }

    @Override
    public Object renderProperty(PropertyDescriptor descriptor, Object obj) {
        return null;
    }

    /**
     * Builds a record through the holder's call factory with a new dispatcher. It wraps the record
     * in a PendingCall, which configureCall later recognises, or answers null when the factory
     * gives no record.
     */
    @Override
    public CallResult newCall(Request request) {
        DispatchHolder dispatchHolder = (DispatchHolder) this.secondary;
        ModeDispatcher modeDispatcher = new ModeDispatcher(2);
        CallRecord record = ((CallCreator) dispatchHolder.callFactory).create(request, modeDispatcher);
        if (record != null) {
            return new PendingCall(record);
        }
        return null;
    }

    @Override
    public Object renderTypeAliasDecl(TypeAliasDescriptor descriptor, Object obj) {
        return null;
    }

    @Override
    public Object renderName(ReceiverParameterDescriptor descriptor, Object obj) {
        return null;
    }

    @Override
    public Object renderTypeParameter(TypeParameterRef descriptor, Object obj) {
        return null;
    }

    /**
     * Keeps the requested bitmap config only when two checks pass. The transformations must allow
     * it: there are none, or the config is in their supported list. A hardware config must also be
     * usable and the checker must support the size. Otherwise the config becomes ARGB_8888. For
     * example, a HARDWARE request with one transformation whose list lacks HARDWARE decodes as
     * ARGB_8888. Because that request has a transformation, allowRgb565 also ends up false.
     */
    public Options2 buildOptions(ImageLoadRequest request, Scope2 size) {
        boolean z;
        Context context = request.context;
        SizeSpec size2 = request.size;
        ScaleMode scale = request.scale;
        PackageMapper packageMapper = request.fileSystem;
        CacheMode cachePolicy = request.memoryCachePolicy;
        CacheMode cachePolicy2 = request.diskCachePolicy;
        CacheMode cachePolicy3 = request.networkCachePolicy;
        ResourceLoader2 resourceLoader2 = RequestExtraKeys.bitmapConfig;
        Bitmap.Config config = (Bitmap.Config) Density2.getExtra(request, resourceLoader2);
        ResourceLoader2 resourceLoader22 = RequestExtraKeys.allowRgb565;
        boolean booleanValue = (Boolean) Density2.getExtra(request, resourceLoader22);
        ResourceLoader2 resourceLoader23 = TransformationKeys.transformations;
        // Transformations can only keep the requested config if they support it
        boolean z2 = ((List) Density2.getExtra(request, resourceLoader23)).isEmpty() || ArrayUtils.contains((Bitmap.Config) Density2.getExtra(request, resourceLoader2), TransformationSupport.supportedConfigs);
        // Non-hardware configs pass this check outright; a hardware config needs both
        // canUseHardware and the checker's support for the target size.
        boolean z3 = !FlowViewUtils.isHardware((Bitmap.Config) Density2.getExtra(request, resourceLoader2)) || (canUseHardware(request, (Bitmap.Config) Density2.getExtra(request, resourceLoader2)) && ((ModeChecker) this.secondary).supports(size));
        if (!z2 || !z3) {
            config = Bitmap.Config.ARGB_8888;
        }
        // RGB_565 stays allowed only when the request allows it, there are no transformations and
        // the chosen config is not ALPHA_8.
        if (booleanValue && ((List) Density2.getExtra(request, resourceLoader23)).isEmpty() && config != Bitmap.Config.ALPHA_8) {
            z = true;
        } else {
            z = false;
        }
        // Starts from the request defaults' extras merged with the request's own extras; the next
        // steps only overwrite the two decoding keys.
        LinkedHashMap merged = MapHelpers.plus(request.defaults.extras.data, request.extras.data);
        Map linkedMap = new LinkedHashMap<>(merged);
        // The config is written only when it differs from the request's, so a request whose config
        // survives keeps its merged extras as they were.
        if (config != (Bitmap.Config) Density2.getExtra(request, resourceLoader2)) {
            if (config != null) {
                linkedMap.put(resourceLoader2, config);
            } else {
                linkedMap.remove(resourceLoader2);
            }
        }
        // Likewise, allowRgb565 is written only when the computed value differs from the one the
        // request asked for.
        if (z != ((Boolean) Density2.getExtra(request, resourceLoader22)).booleanValue()) {
            linkedMap.put(resourceLoader22, z);
        }
        ExtraValues extras = new ExtraValues(ArrayUtils2.toMapOf(linkedMap));
        // The options carry no disk cache key (null) and take the precision from the size
        // argument.
        return new Options2(context, size, size2, scale, null, packageMapper, cachePolicy, cachePolicy2, cachePolicy3, extras);
    }

    /**
     * Non-hardware configs always pass. A hardware config passes only when the request allows
     * hardware and either the target is not a view, or its view is detached or hardware
     * accelerated. An attached view without hardware acceleration is refused.
     */
    public static boolean canUseHardware(ImageLoadRequest request, Bitmap.Config config) {
        if (FlowViewUtils.isHardware(config)) {
            if ((Boolean) Density2.getExtra(request, RequestExtraKeys.allowHardware)) {
                ImageTarget target = request.target;
                if (!(target instanceof ViewImageTarget)) {
                    return true;
                }
                View view = ((ViewImageTarget) target).view;
                if (!view.isAttachedToWindow() || view.isHardwareAccelerated()) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Returns the cached future when the last load was for an equal URI, so the same artwork URI
     * is decoded once. Any other URI starts a load through primary and replaces the single cached
     * entry.
     */
    @Override
    public ListenableFuture loadFromUri(Uri uri) {
        CachedLoad cachedLoad = (CachedLoad) this.secondary;
        if (cachedLoad != null) {
            Uri uri2 = (Uri) cachedLoad.uri;
            if (uri2 != null && uri2.equals(uri)) {
                ListenableFuture future = (ListenableFuture) ((CachedLoad) this.secondary).future;
                future.getClass();
                return future;
            }
        }
        ListenableFuture loadFromUri = ((ImageRequestLoader) this.primary).loadFromUri(uri);
        this.secondary = new CachedLoad(uri, loadFromUri);
        return loadFromUri;
    }

    @Override
    public ListenableFuture loadFromBytes(byte[] bArr) {
        CachedLoad cachedLoad = (CachedLoad) this.secondary;
        if (cachedLoad != null) {
            byte[] bArr2 = (byte[]) cachedLoad.data;
            // Arrays.equals compares contents, so an equal copy of the bytes still hits the cache,
            // not only the same array.
            if (bArr2 != null && Arrays.equals(bArr2, bArr)) {
                ListenableFuture future = (ListenableFuture) ((CachedLoad) this.secondary).future;
                future.getClass();
                return future;
            }
        }
        ListenableFuture loadFromBytes = ((ImageRequestLoader) this.primary).loadFromBytes(bArr);
        this.secondary = new CachedLoad(bArr, loadFromBytes);
        return loadFromBytes;
    }

    /**
     * When the options ask for a hardware config and the checker reports no support, returns a
     * copy with bitmapConfig set to ARGB_8888 and every other field kept. Otherwise it returns the
     * very same options instance.
     */
    public Options2 withDefaultDecoding(Options2 options) {
        boolean z;
        ExtraValues extras = options.extras;
        ResourceLoader2 resourceLoader2 = RequestExtraKeys.bitmapConfig;
        boolean z2 = FlowViewUtils.isHardware((Bitmap.Config) Density2.getOptionsExtra(options, resourceLoader2)) && !((ModeChecker) this.secondary).isSupported();
        if (z2) {
            extras.getClass();
            Map linkedMap = MapHelpers.toMutableMap(extras.data);
            Bitmap.Config config = Bitmap.Config.ARGB_8888;
            if (config != null) {
                linkedMap.put(resourceLoader2, config);
            } else {
                linkedMap.remove(resourceLoader2);
            }
            extras = new ExtraValues(ArrayUtils2.toMapOf(linkedMap));
            z = true;
        } else {
            z = false;
        }
        if (!z) {
            return options;
        }
        Context a = options.context;
        Scope2 precision = options.precision;
        SizeSpec size = options.size;
        ScaleMode scale = options.scale;
        String str = options.diskCacheKey;
        PackageMapper packageMapper = options.fileSystem;
        CacheMode memoryCachePolicy = options.memoryCachePolicy;
        CacheMode diskCachePolicy = options.diskCachePolicy;
        CacheMode networkCachePolicy = options.networkCachePolicy;
        return new Options2(a, precision, size, scale, str, packageMapper, memoryCachePolicy, diskCachePolicy, networkCachePolicy, extras);
    }

    /**
     * Looks up the extension constructor under the secondary flag's monitor on every call until a
     * ClassNotFoundException sets the flag. After that, each call answers null without a lookup.
     * Any other lookup failure is rethrown as a RuntimeException, while a failure while
     * instantiating is only logged and gives null.
     */
    public ExtensionExtractor createExtractor(Object... objArr) {
        Constructor constructor = null;
        synchronized (this.secondary) {
            if (((AtomicBoolean) this.secondary).get()) {
                constructor = null;
            } else {
                try {
                    constructor = ((ExtractorLoader) this.primary).loadConstructor();
                } catch (ClassNotFoundException unused) {
                    // The extension is not bundled; remember that so it is not looked up again
                    ((AtomicBoolean) this.secondary).set(true);
                } catch (Exception e) {
                    throw new RuntimeException("Error instantiating extension", e);
                }
            }
        }
        // Null here means the extension is absent, either now or on an earlier call.
        if (constructor == null) {
            return null;
        }
        try {
            return (ExtensionExtractor) constructor.newInstance(objArr);
        } catch (Exception e2) {
            ErrorReporter.warn("Unexpected error creating extractor", e2);
            return null;
        }
    }

    @Override
    public Object renderGetterLike(AccessorDescriptor accessorDescriptor, Object obj) {
        return null;
    }

    @Override
    public Object renderPackageDirective(PackageDirective packageDirective, Object obj) {
        return null;
    }

    /**
     * A call that newCall did not make (not a PendingCall) is reported through ErrorReporter2 with
     * a deferred call, and nothing is configured. For a PendingCall, only a TrackedCall is
     * configured: its tracker begins before the configurer runs with the callback wrapped. Any
     * other call is left as it is.
     */
    @Override
    public void configureCall(CallResult callResult, Request.Builder builder, Function3 function3) {
        callResult.getClass();
        if (!(callResult instanceof PendingCall)) {
            SettingsContext settingsContext = (SettingsContext) this.primary;
            DeferredCall deferredCall = new DeferredCall(this, callResult);
            ErrorReporter2.report(settingsContext, 5, AccountType.USER, deferredCall, null, false, 56);
            return;
        }
        DispatchHolder dispatchHolder = (DispatchHolder) this.secondary;
        CallBase call = ((PendingCall) callResult).call;
        FunctionWrapper wrapper = new FunctionWrapper(25, function3);
        dispatchHolder.getClass();
        if (!(call instanceof TrackedCall)) {
            return;
        }
        TrackedCall trackedCall = (TrackedCall) call;
        trackedCall.tracker.begin();
        ((CallConfigurer) dispatchHolder.callConfigurer).configure(trackedCall, builder, wrapper);
    }

    @Override
    public Object renderSetter(SetterDescriptor setterDescriptor, Object obj) {
        return renderFunctionDecl(setterDescriptor, obj);
    }

    /**
     * Replaces the base64 raw-data extra with its decoded bytes under rawData. When isOreoOrLater
     * holds, the app targets SDK 26 or later and the intent lacks the tested flag bit, it goes
     * straight to bindService with z false. Every other intent runs a callable on the executor,
     * and the continuation receives the flag.
     */
    public Task handleMessage(Intent intent) {
        String stringExtra = intent.getStringExtra("gcm.rawData64");
        boolean z = false;
        // Removing the encoded extra after decoding leaves the intent with a single copy of the
        // payload.
        if (stringExtra != null) {
            intent.putExtra("rawData", Base64.decode(stringExtra, 0));
            intent.removeExtra("gcm.rawData64");
        }
        Context e = (Context) this.primary;
        InlineExecutor i = (InlineExecutor) this.secondary;
        boolean bindDirectly = AnnotationQueryHelper.isOreoOrLater() && e.getApplicationInfo().targetSdkVersion >= 26;
        if ((intent.getFlags() & 268435456) != 0) {
            z = true;
        }
        if (bindDirectly && !z) {
            return bindService(e, intent, z);
        }
        return FlowSource.call(i, new IntentCallable(5, e, intent)).g(i, new IntentContinuation(e, intent, z));
    }

    /**
     * The argument must be a Unit; the getClass call throws on null. The wrapper pairs the primary
     * patterns with the descriptor.
     */
    @Override
    public Object renderFunctionDecl(ContentMarker t, Object obj) {
        ((Unit) obj).getClass();
        return new TypeAliasWrapper((SortPatterns) this.primary, t);
    }

    /**
     * Chooses the property class by mutability and a receiver count. A descriptor with type
     * parameters counts -1. Otherwise the count is the dispatch receiver plus the extension
     * receiver, from 0 to 2. For example, a val with only a dispatch receiver counts 1 and gets
     * PropertyReference, and a var with both receivers counts 2 and gets LazyDelegate. Unlike
     * renderFunctionDecl, this method uses the secondary patterns.
     */
    @Override
    public Object renderReceiver(ReceiverDescriptor descriptor, Object obj) {
        Unit unit = (Unit) obj;
        SortPatterns sortPatterns = (SortPatterns) this.secondary;
        descriptor.getClass();
        unit.getClass();
        Collection collection = descriptor.typeParameters();
        collection.getClass();
        // -1 marks a generic property, otherwise the number of receivers
        int i;
        if (!collection.isEmpty()) {
            i = -1;
        } else {
            i = (descriptor.dispatchReceiver != null ? 1 : 0) + (descriptor.extensionReceiver != null ? 1 : 0);
        }
        if (descriptor.isVar) {
            if (i == -1) {
                return new NullableProperty(sortPatterns, descriptor, Unit2.NONE);
            }
            if (i == 0) {
                return new LazyDescriptor(sortPatterns, descriptor, Unit2.NONE);
            }
            if (i == 1) {
                return new LazyStatefulCallable(sortPatterns, descriptor, Unit2.NONE);
            }
            if (i == 2) {
                return new LazyDelegate(sortPatterns, descriptor, Unit2.NONE);
            }
        } else {
            if (i == -1) {
                return new PropertyGetter(sortPatterns, descriptor, Unit2.NONE);
            }
            if (i == 0) {
                return new PropertyValue(sortPatterns, descriptor, Unit2.NONE);
            }
            if (i == 1) {
                return new PropertyReference(sortPatterns, descriptor, Unit2.NONE);
            }
            if (i == 2) {
                return new LazyCallableFunction(sortPatterns, descriptor, Unit2.NONE);
            }
        }
        ErrorReporter.unsupported(descriptor, "Unsupported property: ");
        return null;
    }

    /**
     * Resolves a file name to its path under the context's database directory, while ":memory:" is
     * used as is. The open runs under the lock of a NamedReentrantLock built for that path. The
     * lock's tracer, when present, is acquired first, and its failure becomes an
     * IllegalStateException naming the path. The first successful open initialises the
     * configuration. Later opens configure the connection, set synchronous to NORMAL under
     * write-ahead logging or FULL otherwise, and call onOpen.
     */
    @Override
    public DatabaseConnection openDatabase(String name) {
        try {
            name.getClass();
            DatabaseConfig config = (DatabaseConfig) this.secondary;
            if (!name.equals(":memory:")) {
                name = ((DbConfiguration) config.configuration).context.getDatabasePath(name).getAbsolutePath();
                name.getClass();
            }
            NamedReentrantLock hc = new NamedReentrantLock(name, !config.initialized && !config.initializing && !name.equals(":memory:"));
            ReentrantLock a = hc.lock;
            a.lock();
            try {
                ApiHelper b = hc.tracer;
                if (b != null) {
                    try {
                        b.acquire();
                    } catch (Throwable e) {
                        throw new IllegalStateException("Unable to open database '" + name
                                + "'. Was a proper path / name used in Room's database builder?", e);
                    }
                }
                DatabaseConnection connection;
                try {
                    // Refuses an open while initialisation is running, so a callback that uses the
                    // database during initialise fails instead of recursing.
                    if (config.initializing) {
                        throw new IllegalStateException("Recursive database initialization detected. Did you try to use the database instance during initialization? Maybe in one of the callbacks?");
                    }
                    connection = ((DatabaseOpener) this.primary).openDatabase(name);
                    if (!config.initialized) {
                        try {
                            // The initializing flag is cleared in finally, so a failed
                            // initialisation does not leave every later open refused as recursive.
                            config.initializing = true;
                            DatabaseConfig.initialize(config, connection);
                        } finally {
                            config.initializing = false;
                        }
                    } else {
                        DatabaseConfig.configureConnection(connection);
                        if (((DbConfiguration) config.configuration).journalMode == JournalMode.WRITE_AHEAD_LOGGING) {
                            ViewBinder.execute(connection, "PRAGMA synchronous = NORMAL");
                        } else {
                            ViewBinder.execute(connection, "PRAGMA synchronous = FULL");
                        }
                        ((OpenCallback) config.callback).onOpen(connection);
                    }
                } finally {
                    // The tracer's file channel is closed and cleared after each attempt, whether
                    // or not the open succeeded, before the reentrant lock is released.
                    if (b != null) {
                        AbstractInterruptibleChannel channel = (FileChannel) b.channel;
                        if (channel != null) {
                            try {
                                channel.close();
                            } finally {
                                b.channel = null;
                            }
                        }
                    }
                }
                return connection;
            } finally {
                a.unlock();
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Reuses the cached future when the metadata's artwork URI equals the cached URI, or its
     * artwork bytes equal the cached bytes. A null result from primary is returned without
     * touching the cache, so the previous entry stays.
     */
    @Override
    public ListenableFuture loadRequest(MediaInfo metadata) {
        ListenableFuture future;
        CachedLoad cachedLoad = (CachedLoad) this.secondary;
        if (cachedLoad != null) {
            Uri uri2 = (Uri) cachedLoad.uri;
            if (uri2 != null && uri2.equals(metadata.artworkUri)) {
                future = (ListenableFuture) ((CachedLoad) this.secondary).future;
                future.getClass();
                return future;
            }
            byte[] bArr2 = (byte[]) cachedLoad.data;
            if (bArr2 != null && Arrays.equals(bArr2, metadata.artworkData)) {
                future = (ListenableFuture) ((CachedLoad) this.secondary).future;
                future.getClass();
                return future;
            }
        }
        ListenableFuture loadRequest = ((ImageRequestLoader) this.primary).loadRequest(metadata);
        if (loadRequest == null) {
            return null;
        }
        this.secondary = new CachedLoad(metadata, loadRequest);
        return loadRequest;
    }

    /**
     * Reads the manager from the lazy holder kept in secondary; each call goes through the
     * holder's getValue.
     */
    public InputMethodManager getInputMethodManager() {
        return (InputMethodManager) ((LazyHolderLifecycle) this.secondary).getValue();
    }
}
