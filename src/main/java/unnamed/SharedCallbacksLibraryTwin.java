/*
 * Puts unrelated single-purpose callbacks behind one class that implements each of their
 * interfaces, so one instance can be handed to any of them. Most members are pass-throughs, null
 * checks or small conversions that keep no state. The shared state is the two static
 * IndexedHandler instances built at class load and the static FlexLayoutHelper.otherInstance,
 * which getSharedHelper fills once. parsePath writes a string into an okio Buffer for
 * PathUtil.buildPath, while fromNioPath and fromFile pass their path's string to
 * SharedCallbacks.parsePath.
 */
package unnamed;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

import androidx.compose.ui.graphics.layer.GraphicsLayer;

import com.fullstory.FS;
import com.zendesk.func.ZFunc1;

import java.io.File;
import java.nio.file.Path;
import java.util.Collection;
import java.util.List;

import okhttp3.ResponseBody;

import okio.Buffer;
import kotlin.coroutines.Continuation;

/**
 * Library twin, kept out of the build: members copied from libraries, with the
 * interfaces the union class implemented for them (Lottie's scale parser, okio's Path factory,
 * kotlin-reflect's raw type projection, kotlinx.coroutines' SharingStarted.Lazily command flow,
 * Compose's graphics-layer snapshot, Crashlytics' analytics logger, Datadog's span and stack-trace
 * mappers, OkHttp's response-body copy, and the shared IndexedHandler instances), moved word for
 * word out of the union class unnamed/SharedCallbacks.java. No app code calls them.
 */
final class SharedCallbacksLibraryTwin implements ScaleParser, ValueSupplier, ObjectConsumer, FlowFactory, FragmentCallback, ZFunc1, ResultFactory, TimeMapper, AnalyticsLogger, ErrorMapper, StackTraceTrimmer, ResponseConverter, ValueChecker, kotlin.coroutines.f, LayerSnapshotter {
	/**
	 * Both are built once when the class loads and shared by every user; they differ only in the
	 * int passed to IndexedHandler.
	 */
	public static final IndexedHandler HANDLER_MODE_1;
	public static final IndexedHandler HANDLER_MODE_0;

	static {
		HANDLER_MODE_1 = new IndexedHandler(1);
		HANDLER_MODE_0 = new IndexedHandler(0);
	}

	// Lazily creates the shared helper with double-checked locking.
	public FlexLayoutHelper getSharedHelper() {
		FlexLayoutHelper flexLayoutHelper = FlexLayoutHelper.otherInstance;
		if (flexLayoutHelper != null) {
			return flexLayoutHelper;
		}
		
		synchronized(this) {
			// Read again under the lock, so two threads that both saw null at the first check
			// build only one helper.
			FlexLayoutHelper flexLayoutHelper2 = FlexLayoutHelper.otherInstance;
			if (flexLayoutHelper2 == null) {
				// The new helper wraps the instance obtained for the application context together
				// with a fresh PrefsAdapter; base.getClass() throws NullPointerException if that
				// instance is null.
				FlexLayoutHelper base = FlexLayoutHelper.getInstance(AppContextProvider.getContext());
				base.getClass();
				PrefsAdapter prefs = new PrefsAdapter(0);
				flexLayoutHelper2 = new FlexLayoutHelper(base, prefs);
				// Stored before the lock is released, so later calls return it from the first
				// check without locking.
				FlexLayoutHelper.otherInstance = flexLayoutHelper2;
			}
			
			flexLayoutHelper = flexLayoutHelper2;
		}
		
		return flexLayoutHelper;
	}

	/**
	 * Picks a projection from attributes.usage. Ordinal 2 gives an invariant projection of type,
	 * ordinals 0 and 1 go on to the checks below, and any other ordinal goes to ErrorReporter.fail
	 * and returns null.
	 */
	public static Projection computeProjection(TextContent typeParameter, RawTypeAttributes attributes, MultiRoleHelper helper, KotlinType2 type) {
		attributes.getClass();
		helper.getClass();
		type.getClass();
		if (!attributes.isRaw) {
			attributes = RawTypeAttributes.copy(attributes, Flexibility.INFLEXIBLE, false, null, null, 61);
		}
		
		int ordinal = attributes.usage.ordinal();
		if (ordinal != 0 && ordinal != 1) {
			if (ordinal == 2) {
				ProjectionVariance variance = ProjectionVariance.INVARIANT;
				return new VarianceProjection(type, variance);
			}
			
			ErrorReporter.fail();
			return null;
		}
		
		// A non-reified parameter gets an invariant projection of the default type of the root
		// class in the scope looked up for it.
		if (!typeParameter.getDeclaration().reified) {
			ProjectionVariance variance = ProjectionVariance.INVARIANT;
			int marker = TypeLookupHolder.marker;
			TypeScope scope = TypeLookup.lookupFor(typeParameter);
			scope.getClass();
			SimpleKType defaultType = scope.rootClass().defaultType();
			return new VarianceProjection(defaultType, variance);
		}

		// An out projection is used when the type's constructor has parameters; with none,
		// ProjectionDefaults.defaultProjection decides.
		Collection parameters = type.getConstructor().getParameters();
		parameters.getClass();
		if (!parameters.isEmpty()) {
			ProjectionVariance variance = ProjectionVariance.OUT_VARIANCE;
			return new VarianceProjection(type, variance);
		}

		return ProjectionDefaults.defaultProjection(typeParameter, attributes);
	}

	public static Action2 fromNioPath(Path path) {
		String separator = Action2.DEFAULT_PATH;

		path.getClass();
		return SharedCallbacks.parsePath(path.toString());
	}

	public static Action2 fromFile(File file) {
		String separator = Action2.DEFAULT_PATH;
		file.getClass();
		String obj = file.toString();
		obj.getClass();
		return SharedCallbacks.parsePath(obj);
	}

	/**
	 * str.getClass() makes a null string fail at once; the text goes into the Buffer as UTF-8, and
	 * buildPath gets false as its second argument.
	 */
	public static Action2 parsePath(String str) {
		str.getClass();
		PathSeparator separator = PathUtil.slash;
		Buffer buffer = new Buffer();
		buffer.writeUtf8(str);
		return PathUtil.buildPath(buffer, false);
	}

	@Override
	public final void onScrollLimit(int i2, int i3, int i4, boolean z) {
	}
	
	@Override
	public final void onScrollProgress(int i2, int i3, int i4, int i5) {
	}

	@Override
	public final ValueStream wrapFlow(SharedCounter sharedCounter) {
		return new CompositeFlow(18, sharedCounter);
	}

	@Override
	public final Object apply(Object obj) {
		return obj;
	}

	/**
	 * The bitmap is built and returned directly, so this never suspends and the continuation goes
	 * unused.
	 */
	@Override
	public final Object toBitmap(GraphicsLayer graphicsLayer, Continuation continuation) {
		return Bitmap.createBitmap(new LayerBitmap(graphicsLayer));
	}

	@Override
	public final long passThrough(long j) {
		return j;
	}

	/**
	 * Only the cast runs: a non-Fragment argument throws ClassCastException, and null throws
	 * NullPointerException from getClass.
	 */
	@Override
	public final void accept(Object obj) {
		((Fragment) obj).getClass();
	}

	/**
	 * Level 3 is Log.DEBUG, so the skip message is written only when debug logging is on for that
	 * tag; the bundle is not read.
	 */
	@Override
	public final void logCrashlyticsSkip(Bundle bundle) {
		if (Log.isLoggable("FirebaseCrashlytics", 3)) {
			FS.log_d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null);
		}
	}

	@Override
	public final void releaseFragment(Object obj) {
		((Fragment) obj).getClass();
	}

	@Override
	public final Object handleThrowable(Object obj) {
		Throwable th = (Throwable) obj;
		AlertHandler.INSTANCE.getReporter().getClass();
		return th;
	}

	@Override
	public final Object requireSpanEvent(Object obj) {
		SpanEvent event = (SpanEvent) obj;
		event.getClass();
		return event;
	}

	// Keeps the first and last 512 frames of an oversized stack trace.
	@Override
	public final StackTraceElement[] filter(StackTraceElement[] stackTraceElementArr) {
		// For example, 1500 frames give indexes 0 to 511 followed by 988 to 1499. An array of 1024
		// frames or fewer comes back as the same instance.
		StackTraceElement[] stackTraceElementArr2 = stackTraceElementArr;
		if (stackTraceElementArr2.length <= 1024) {
			return stackTraceElementArr2;
		}

		StackTraceElement[] stackTraceElementArr3 = new StackTraceElement[1024];
		System.arraycopy(stackTraceElementArr2, 0, stackTraceElementArr3, 0, 512);
		System.arraycopy(stackTraceElementArr2, stackTraceElementArr2.length - 512, stackTraceElementArr3, 512, 512);
		return stackTraceElementArr3;
	}


	@Override
	public final Object copyResponseBody(Object obj) {
		// The whole source is read into memory, so the new body outlives the original. The finally
		// block closes the original even when reading fails.
		ResponseBody body = (ResponseBody) obj;
		try {
			Buffer buffer = new Buffer();
			body.source().readAll(buffer);
			return ResponseBody.create(body.contentType(), body.contentLength(), buffer);
		}
		finally {
			body.close();
		}
	}

	@Override
	public final Object currentEnabled() {
		FlagHolder flagHolder = (FlagHolder) FlagRegistry.instance.holder.value;
		
		boolean load = (Boolean) FlagHolder.flag.get();
		return new Boolean(load);
	}

	/**
	 * Only request and list are null-checked; the bytes and the batch id are ignored, and the
	 * shared EmptyResult.DEFAULT comes back.
	 */
	@Override
	public final LoadResult createEmptyResult(LoadRequest request, List list, byte[] bArr, BatchId batchId) {
		request.getClass();
		list.getClass();
		return EmptyResult.DEFAULT;
	}

	/**
	 * When peek returns 1, the numbers are read between beginArray and endArray. Each is divided
	 * by 100 and scaled by f, so [50, 200] with f of 2 gives (1.0, 4.0); any values after the
	 * first two are skipped.
	 */
	@Override
	public final Object transform(JsonReader2 reader, float f) {
		int iPeek = reader.peek();
		
		boolean z = false;
		if (iPeek == 1) {
			z = true;
		}
		if (z) {
			reader.beginArray();
		}

		float f2 = (float) reader.nextDouble();
		float f3 = 100.0f;
		f2 = (f2 / f3) * f;
		float f4 = (float) reader.nextDouble();
		f4 = (f4 / f3) * f;
		while (reader.hasNext()) {
			reader.skipValue();
		}

		if (z) {
			reader.endArray();
		}

		return new FloatPair(f2, f4);
	}
}
