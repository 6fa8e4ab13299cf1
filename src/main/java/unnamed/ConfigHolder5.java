/*
 * One class serves many unrelated roles: each instance stores a kind code and a single target
 * object, and most methods cast target to the type their role expects, so calling a method on an
 * instance built for another role throws ClassCastException. Roles include loading and showing
 * library documents, the brightness preference, drawer and inset callbacks, tracked service
 * binding, HTTP callbacks that resume a continuation, install referrer handling, deep-link
 * campaign ids and section preparation. Constructors choose the target: some take it directly,
 * while ConfigHolder5(int) builds one from the kind. Static fields hold shared instances and the
 * lock used to create sharedInstance lazily.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.RemoteException;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.fullstory.FS;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.solvirel.api.models.Document;
import com.solvirel.app.components.ComponentsActivity;
import com.solvirel.app.library.LibraryTabFragment;
import com.solvirel.app.reader0.R;
import com.solvirel.app.viewer.DocumentViewFragment;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import org.json.JSONObject;
import kotlin.coroutines.Continuation;

public final class ConfigHolder5 implements DocumentsCallback, BackgroundLoader, DrawerVisibilityListener, ToggleListener,
	ItemEventListener, SelectionListener, ViewCommand, RootViewHolder,
	LoaderCallback, InstallReferrerStateListener,
	HttpCallback, ViewDismissListener,
	InsetsListener {
	// Selects which role this instance plays.
	public final int kind;
	/**
	 * Created lazily by getSharedInstance under lock; volatile so the unlocked null check sees an
	 * instance fully published by another thread.
	 */
	public static volatile ConfigHolder5 sharedInstance;

	/**
	 * The role's object. Its type depends on the constructor and kind, and methods cast it without
	 * checking.
	 */
	public Object target;

	/**
	 * Forwards the account info unchanged to target, which must be an EventSink.
	 */
	@Override
	public void onAccountInfo(Object o) {
		((EventSink) target).dispatchEvent(o);
	}

	/* Bradford chromatic adaptation matrix */

	private static final float[] BRADFORD_VALUES = {0.8951f, -0.7502f, 0.0389f, 0.2664f, 1.7135f, -0.0685f, -0.1614f, 0.0367f, 1.0296f};

	/**
	 * Kind 1 instance whose target is the nine-value array above; toString names it through its
	 * kind.
	 */
	public static final ConfigHolder5 bradfordMatrix = new ConfigHolder5(1, BRADFORD_VALUES);

	@Override
	public String toString() {
		// Only kind 1 has its own name; every other kind falls back to Object's class-and-hash
		// form.
		switch (kind) {
			case 1:
			return "Bradford";

			default:
			return super.toString();
		}
	}

	/**
	 * The choice is saved under auto_brightness before it is applied. True passes -1 to
	 * setScreenBrightness; false uses the brightness bar's progress, or 0 when the bar is null.
	 */
	@Override
	public void setAutoBrightness(boolean z) {
			DocumentViewFragment documentViewFragment = (DocumentViewFragment) target;
			documentViewFragment.brightnessPreferences.edit().putBoolean("auto_brightness", z).apply();
			if (z) {
				documentViewFragment.setScreenBrightness(-1);
				return;
			}
			ProgressBar brightnessBar = documentViewFragment.brightnessControls.brightnessBar;
			documentViewFragment.setScreenBrightness(brightnessBar != null ? brightnessBar.getProgress() : 0);
	}

	public static ConfigHolder5 cachedInstance;
	public static volatile ConfigHolder5 fallbackInstance;
	public static final ScratchPool scratchPool = new ScratchPool(9);
	public static final Object lock = new Object();
	/**
	 * Second factory for kind 3 when the reflective lookup fails.
	 */
	public static final BasicInfoFactory emptyInfoFactory = new BasicInfoFactory(1);

	/**
	 * Reads the library without progress, attaches linked documents found by server id, prepares
	 * audiobooks and converts the list. When no document has a positive linkedDocumentId, the
	 * second database query is skipped entirely.
	 */
	@Override
	public Object fetchDocumentsWithProgress() {
		List<LibraryDocument> documents = DocumentsDbAdapter.getDefaultInstance().getLibraryWithoutProgress();
		// Throws NullPointerException at once if the adapter returns null.
		documents.getClass();
		ArrayList<LibraryDocument> linkedDocuments = new ArrayList<>();
		for (LibraryDocument document : documents) {
			if (document.linkedDocumentId > 0) {
				linkedDocuments.add(document);
			}
		}
		// The size is only a capacity hint; the list gets one id per linked document in library
		// order, for example 7 and 12 from two linked documents.
		ArrayList<Integer> publishedDocumentIds = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(linkedDocuments, 10));
		for (LibraryDocument document : linkedDocuments) {
			publishedDocumentIds.add(Integer.valueOf(document.linkedDocumentId));
		}
		int[] positionMappings = CollectionsKt.toIntArray(publishedDocumentIds);
		if (positionMappings.length != 0) {
			ArrayList positionsWithRatings = DocumentsDbAdapter.getDefaultInstance().getDocumentsInOrder(Arrays.copyOf(positionMappings, positionMappings.length));
			int capacity = MapsUtil.mapCapacity(CollectionUtils2.collectionSizeOrDefault(positionsWithRatings, 10));
			// Sized from mapCapacity with a floor of 16. Keys are server ids, so a later row with
			// a repeated id replaces the earlier one.
			LinkedHashMap positionRatingMap = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
			for (Object positionWithRating : positionsWithRatings) {
				positionRatingMap.put(((LibraryDocument) positionWithRating).getServerId(), positionWithRating);
			}

			for (LibraryDocument document : documents) {
				int linkedDocumentId = document.linkedDocumentId;
				if (linkedDocumentId > 0) {
					// A linked id with no matching row leaves linkedDocument as it was rather than
					// clearing it.
					LibraryDocument progress = (LibraryDocument) positionRatingMap.get(linkedDocumentId);
					if (progress != null) {
						document.linkedDocument = progress;
					}
				}
			}
		}

		for (LibraryDocument document : documents) {
			// The literal is the receiver, so a missing document_type gives false instead of
			// throwing.
			if ("audiobook".equals(document.getField("document_type"))) {
				document.prepareAudiobook();
			}
		}

		return IterablesKt.toDocuments(documents);
	}

	@Override
	public void onCleared() {
	}

	@Override
	public void onError(Throwable t) {

	}

	/**
	 * Nothing happens when the fragment is no longer added, so results that arrive after detach
	 * are dropped. Otherwise the fragment's list is refilled, its server ids go to the view model,
	 * and content is refreshed and shown before the reading-progress step.
	 */
	@Override
	public void onLibraryDocumentsLoaded(Object o) {
		List<? extends Document> documents = (List) o;
		documents.getClass();
		LibraryTabFragment libraryFragment = (LibraryTabFragment) target;
		boolean isAdded = libraryFragment.isAdded();
		LibraryDocumentFetcher libraryDocumentFetcher = libraryFragment.libraryDocumentFetcher;
		ArrayList documents2 = libraryFragment.documents;
		if (isAdded) {
			libraryFragment.setRequestPending(false);
			// Clear then addAll keeps the same list object, which the module factory receives
			// below.
			documents2.clear();
			documents2.addAll(documents);
			LibraryViewModel libraryViewModel = libraryFragment.getLibraryViewModel();
			List<Document> list = documents2;
			ArrayList arrayList = new ArrayList(CollectionUtils2.collectionSizeOrDefault(list, 10));
			for (Document document : list) {
				arrayList.add(Integer.valueOf(document.getServerId()));
			}
			libraryViewModel.documentIds = arrayList;
			LibraryListModuleFactory libraryListModuleFactory = libraryFragment.moduleFactory;
			libraryListModuleFactory.documents = documents2;
			libraryFragment.contentLoaded = true;
			libraryFragment.trackListViewed();
			libraryFragment.refreshLibrary();
			libraryFragment.getContentStateView().setState(ContentState2.OK_HIDDEN);
			libraryDocumentFetcher.onLoaded();
			// Logged-out users get no API request. The title load is still completed, with reading
			// progress marked as complete.
			if (!EssentialsFeature.instance.isLoggedIn()) {
				Logger.v("LibraryDocumentFetcher", "user is not logged in - will not fetch reading progress from api");
				LibraryPerformanceTracker libraryPerformanceTracker = libraryDocumentFetcher.performanceTracker;
				if (libraryPerformanceTracker != null) {
					libraryPerformanceTracker.isReadingProgressLoadComplete = true;
					Logger.d("LibraryPerformanceTracker", "Titles reading progress complete");
					libraryPerformanceTracker.completeTitlesLoad();
				}
			} else {
				// Logged-in users get an API request whose response is handled by a
				// ResponseCallback holding the fetcher.
				ApiRequest solvirelApiRequest = new SolvirelApiRequest(25);
				solvirelApiRequest.addParam("library", "related_page");
				ApiUtils.get(solvirelApiRequest).enqueue(new ResponseCallback(9, libraryDocumentFetcher));
			}
		}
	}

	/**
	 * Shows a short toast (length 0) saying the drawer was dismissed; stop shows the matching
	 * shown message.
	 */
	@Override
	public void start() {
		ComponentsActivity componentsActivity = (ComponentsActivity) target;
		Toast.makeText(componentsActivity.getBaseContext(), "Drawer dismissed", 0).show();
	}

	/**
	 * The cast still requires a SectionSource, but which loader changed is ignored; the
	 * controller's listener is asked to continue loading.
	 */
	@Override
	public void onReaderChanged(ChildLoader loader) {
		SectionSource reader = (SectionSource) loader;
		SectionController controller = (SectionController) target;
		controller.listener.onContinueLoading(controller);
	}

	/**
	 * The view is hidden only while it has a parent, but the host's mode is reset to 0 either way.
	 */
	@Override
	public void dismissView(View view) {
		if (view.getParent() != null) {
			view.setVisibility(View.GONE);
		}
		((DelegateHost) target).setMode(0);
	}

	/**
	 * The insets are kept only when the toolbar fits system windows, and null is stored otherwise.
	 * A layout pass is requested only when this differs from j0 under Objects.equals, so repeated
	 * identical insets cause no relayout. The returned insets are consumed in every case.
	 */
	@Override
	public WindowInsetsData onApplyWindowInsets(View view, WindowInsetsData insets) {
		CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) target;
		WindowInsetsData newInsets;
		if (collapsingToolbarLayout.getFitsSystemWindows()) {
			newInsets = insets;
		} else {
			newInsets = null;
		}
		if (!Objects.equals(collapsingToolbarLayout.j0, newInsets)) {
			collapsingToolbarLayout.j0 = newInsets;
			collapsingToolbarLayout.requestLayout();
		}
		return insets.impl.consume();
	}

	/**
	 * Calls c(view, true) and returns true only when j(view) holds and g(view) is not 2; otherwise
	 * it returns false with no other call.
	 */
	@Override
	public boolean dismissDrawer(View view) {
		DrawerLayout drawerLayout = (DrawerLayout) target;
		if (DrawerLayout.j(view) && drawerLayout.g(view) != 2) {
			drawerLayout.c(view, true);
			return true;
		}
		return false;
	}

	@Override
	public View getRoot() {
		return (FrameLayout) target;
	}

	/**
	 * Kind 14. A null resources makes the getClass call throw, so construction fails.
	 */
	public ConfigHolder5(Resources resources) {
		super();
		kind = 14;
		this.target = resources;
		resources.getClass();
	}

	/**
	 * Target stays null and the boolean is not stored.
	 */
	public ConfigHolder5(int kind, boolean z) {
		this.kind = kind;
	}

	/**
	 * Kind 6 keeps the initial flag in a new AtomicBoolean.
	 */
	public ConfigHolder5(boolean z) {
		kind = 6;
		target = new AtomicBoolean(z);
	}

	/**
	 * Needs a kind 14 instance. A null document gives null, and a missing document_type throws.
	 * The type is checked against the book, audio and sheet music categories, then four single
	 * types; the first match picks a localized label, and any other type returns its raw typeName.
	 */
	public String getContentTypeLabel(LibraryDocument document) {
		Resources resources = (Resources) target;
		if (document == null) {
			return null;
		}
		String field = document.getField("document_type");
		field.getClass();
		var type = DocumentFactoriesKt.documentTypeFromString(field);

		var bookTypes = DocumentCategory.BOOK_CONTENT;
		bookTypes.getClass();
		boolean contains = bookTypes.types.contains(type);
		if (contains) {
			String string = resources.getString(R.string.content_type_book);
			return string;
		}

		var audioTypes = DocumentCategory.AUDIO_CONTENT;
		audioTypes.getClass();

		if (audioTypes.types.contains(type)) {
			String label = resources.getString(R.string.content_type_audiobook);
			return label;
		}

		var sheetMusicTypes = DocumentCategory.SHEET_MUSIC;
		sheetMusicTypes.getClass();

		if (sheetMusicTypes.types.contains(type)) {
			String label = resources.getString(R.string.content_type_music);
			return label;
		}

		if (type == DocumentType.DOCUMENT) {
			String label = resources.getString(R.string.content_type_document);
			return label;
		}

		if (type == DocumentType.PUBLICATION_ISSUE) {
			String label = resources.getString(R.string.content_type_magazine_issue);
			return label;
		}

		if (type == DocumentType.ARTICLE) {
			String label = resources.getString(R.string.content_type_article);
			return label;
		}

		if (type == DocumentType.PODCAST_EPISODE) {
			String label = resources.getString(R.string.content_type_podcast_episode);
			return label;
		}

		return type.typeName;
	}

	/**
	 * Resumes the continuation in target with a CallFailure wrapping th; a null th throws before
	 * resuming.
	 */
	@Override
	public void onFailure(HttpCall call, Throwable th) {

		th.getClass();
		Continuation p = (Continuation) target;
		ResultCompanion companion = CallResult.Companion;
		p.resumeWith(new CallFailure(th));
	}

	/**
	 * Resumes with the response object itself as the result.
	 */
	@Override
	public void onResponse(HttpCall call, HttpResponse response) {
		Continuation p = (Continuation) target;
		ResultCompanion companion = CallResult.Companion;
		p.resumeWith(response);
	}

	/**
	 * The context's class name becomes the tag shown in duplicate-binding warnings, and no
	 * executor is passed.
	 */
	public boolean bindService(Context context, Intent intent, ServiceConnection serviceConnection, int i) {
		return bindServiceInternal(context, context.getClass().getName(), intent, serviceConnection, i, null);
	}

	/**
	 * Requires kind 2, whose target is a ConcurrentHashMap. For an explicit component, it returns
	 * false when the package's application flags have bit 2097152 set (the warning calls it a
	 * stopped package); an unknown package skips that check. Untracked connections bind directly.
	 * Others are recorded before binding and removed if binding throws or returns false, so the
	 * map keeps only connections whose bind succeeded.
	 */
	public boolean bindServiceInternal(Context context, String str, Intent intent, ServiceConnection serviceConnection, int i, Executor executor) {
		ConcurrentHashMap con = (ConcurrentHashMap) target;
		ComponentName component = intent.getComponent();
		if (component != null) {
			String packageName = component.getPackageName();
			"com.google.android.gms".equals(packageName);
			try {
				if ((PackageInfoWrapper.of(context).getApplicationInfo(0, packageName).flags & 2097152) != 0) {
					FS.log_w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
					return false;
				}
			} catch (PackageManager.NameNotFoundException ignored) {
			}
		}
		boolean bindService;
		if (serviceConnection instanceof UntrackedConnection) {
			if (executor == null) {
				executor = null;
			}
			// The executor form of bindService needs API 29. Through bindService the executor is
			// null, so that call uses the flags form.
			if (Build.VERSION.SDK_INT >= 29 && executor != null) {
				bindService = context.bindService(intent, i, executor, serviceConnection);
			} else {
				bindService = context.bindService(intent, serviceConnection, i);
			}
		} else {
			// Tracked connections are recorded so that unbindService can find them later.
			ServiceConnection putIfAbsent = (ServiceConnection) con.putIfAbsent(serviceConnection, serviceConnection);
			// An equal but distinct connection already stored only logs a warning, and binding
			// still goes ahead.
			if (putIfAbsent != null && !(serviceConnection == putIfAbsent)) {
				FS.log_w("ConnectionTracker", String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", serviceConnection, str, intent.getAction()));
			}
			if (executor == null) {
				executor = null;
			}
			try {
				if (Build.VERSION.SDK_INT >= 29 && executor != null) {
					bindService = context.bindService(intent, i, executor, serviceConnection);
				} else {
					bindService = context.bindService(intent, serviceConnection, i);
				}
			} catch (Throwable th) {
				// Removes the entry only if it still maps to this connection, then rethrows so the
				// caller sees the failure.
				con.remove(serviceConnection, serviceConnection);
				throw th;
			}
			if (!bindService) {
				con.remove(serviceConnection, serviceConnection);
				return false;
			}
		}
		return bindService;
	}

	/**
	 * Untracked or unrecorded connections are unbound directly, with the three listed exceptions
	 * swallowed. Recorded ones are unbound through the stored value, and the finally block drops
	 * the entry even if another exception escapes.
	 */
	public void unbindService(Context context, ServiceConnection serviceConnection) {
		ConcurrentHashMap con = (ConcurrentHashMap) target;
		if ((serviceConnection instanceof UntrackedConnection) || !con.containsKey(serviceConnection)) {
			try {
				context.unbindService(serviceConnection);
				return;
			} catch (IllegalArgumentException | IllegalStateException | NoSuchElementException ignored) {
			}
			return;
		}
		try {
			ServiceConnection serviceConnection2 = (ServiceConnection) con.get(serviceConnection);
			try {
				context.unbindService(serviceConnection2);
			} catch (IllegalArgumentException | IllegalStateException | NoSuchElementException ignored) {
			}
		} finally {
			con.remove(serviceConnection);
		}
	}

	/**
	 * Builds target from the kind; any kind not listed, such as 0, gets a state flow starting at
	 * Defaults.INITIAL.
	 */
	public ConfigHolder5(int i) {
		super();
		kind = i;
		switch (i) {
			case 2:
			target = new ConcurrentHashMap();
			break;

			case 3:
				InfoFactory c2;
				try {
					// Looks up the descriptor factory by reflection. Any exception, such as the
					// class being absent, selects emptyInfoFactory, so the composite holds two
					// factories with BasicInfoFactory.INSTANCE first.
					Class cls = Class.forName("com.google.protobuf.DescriptorMessageInfoFactory");
					c2 = (InfoFactory) cls.getDeclaredMethod("getInstance", (Class[]) null).invoke(null, (Object[]) null);
				} catch (Exception e) {
					c2 = emptyInfoFactory;
				}
				InfoFactory[] factories = {BasicInfoFactory.INSTANCE, c2};
				CompositeInfoFactory compositeFactory = new CompositeInfoFactory();
				compositeFactory.factories = factories;
				Charset charset = ProtoInternal.charset;
				this.target = compositeFactory;
			break;

			case 10:
				this.target = new TypedDelegate(21);
			break;

			case 15:
				this.target = new CopyOnWriteArraySet();
			break;

			case 23:
				this.target = new LruCache2(5, 1.0f, false, 3);
			break;

			default:
			this.target = StateFlowFactory.create(Defaults.INITIAL);
		}
	}

	/**
	 * Kind 25 keeps only the client; the handler is not stored.
	 */
	public ConfigHolder5(InstallReferrerClient client, ReferrerCallback handler) {
		super();
		kind = 25;
		target = client;
	}

	public ConfigHolder5(int i, Object obj) {
		super();
		kind = i;
		target = obj;
	}

	/**
	 * State 0 resumes the host's delegate in the shared MultiRoleHolder, and states 1 and 2 pause
	 * it; any other state does nothing.
	 */
	@Override
	public void updateListener(int newState) {
		RoleDelegate delegate = ((DelegateHost) target).delegate;
		switch (newState) {
			case 0:
			MultiRoleHolder.getInstance().resume(delegate);
			break;
			case 1:
			case 2:
			MultiRoleHolder.getInstance().pause(delegate);
		}
	}

	/**
	 * If the tracker state is already 1, a fixed true holder is returned. Otherwise a mutable
	 * state starting at false is returned after an InitListener holding it and this instance is
	 * registered.
	 */
	public AnimatedFloatValue initAsync() {
		InitializationTracker tracker = InitializationTracker.getInstance();
		if (tracker.getState() == 1) {
			return new BooleanHolder(true);
		}

		var holder = UserMapper.createMutableState(Boolean.FALSE);
		tracker.addListener(new InitListener(holder, this));
		return holder;
	}

	@Override
	public void onItemSelected(int position) {
		boolean isActive = ((OptionsPanel) target).optionsTracker.active;
	}

	@Override
	public void onInstallReferrerServiceDisconnected() {
	}

	/**
	 * Returns at once when this instance is in SingletonRegistry.registry. Code 0 reads the
	 * referrer, saves it under install_referrer when it contains either substring, then sets
	 * is_referrer_updated. Code 2 only sets the flag, and other codes write nothing. A
	 * RemoteException while reading returns before endConnection; any other throwable is reported.
	 */
	@Override
	public void onInstallReferrerSetupFinished(int i) {
		InstallReferrerClient connection = (InstallReferrerClient) target;
		if (SingletonRegistry.registry.contains(this)) {
			return;
		}

		try {
			ReferrerDetails referrerDetails;
			switch (i) {
				case 0:
				try {
					referrerDetails = connection.getInstallReferrer();
					referrerDetails.getClass();
				} catch (RemoteException ex) {
					return;
				}

				var installReferrer = referrerDetails.getInstallReferrer();
				if (installReferrer != null) {
					// ignoreCase is false, so both matches are case-sensitive.
					if (StringsKt.contains(installReferrer, "fb", false) || StringsKt.contains(installReferrer, "facebook", false)) {
						var prefKey = "install_referrer";
						var preference = FacebookSdkConstants.TAG;
						AppContextHolder.get().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit().putString(prefKey, installReferrer).apply();
					}
				}

				AppContextHolder.get().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit().putBoolean("is_referrer_updated", true).apply();
				break;

				case 2:
				AppContextHolder.get().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit().putBoolean("is_referrer_updated", true).apply();
				break;

				default:
				break;
			}
			try {
				connection.endConnection();
			} catch (Exception ignored) {
			}
		} catch (Throwable th) {
			SingletonRegistry.reportError(this, th);
		}
	}

	/**
	 * Double-checked locking on lock: the outer check skips locking once the instance exists, and
	 * the inner one stops two threads from both creating it. The instance is kind 2, so it carries
	 * the connection map used by bindServiceInternal.
	 */
	public static ConfigHolder5 getSharedInstance() {
		if (sharedInstance == null) {
			Object object = lock;
			synchronized (object) {
				if (sharedInstance == null) {
					var usual = new ConfigHolder5(2);
					sharedInstance = usual;
				}
			}
		}
		var targetList = sharedInstance;
		AntiAnalysis.ensureInitialized(targetList);

		return targetList;
	}

	/**
	 * Target must be a LazyValue whose value is a SharedPreferences. A registered instance, a null
	 * value or any failure returns null, and failures are reported first.
	 */
	public SharedPreferences getPreferences() {
		if (SingletonRegistry.registry.contains(this)) {
			return null;
		}
		try {
			Object value = ((LazyValue) target).getValue();
			value.getClass();
			return (SharedPreferences) value;
		} catch (Throwable e) {
			SingletonRegistry.reportError(this, e);
			return null;
		}
	}

	/**
	 * The deep-link step runs only when the launching intent carries data, and failures are
	 * reported rather than thrown.
	 */
	public void processActivityLink(Activity activity) {
		boolean contains = SingletonRegistry.registry.contains(this);
		try {
			if (!contains) {
				activity.getClass();
				Uri data = activity.getIntent().getData();
				if (data != null) {
					Intent intent = activity.getIntent();
					intent.getClass();
					handleDeepLink(intent, data);
				}
			}
		} catch (Throwable e) {
			SingletonRegistry.reportError(this, e);
		}
	}

	/**
	 * The campaign id is first taken from the JSON in the al_applink_data query parameter. Only
	 * when that yields nothing does it fall back to the intent's al_applink_data bundle extra. A
	 * found value is stored under campaign_ids; if getPreferences returns null, the edit throws
	 * and the outer catch reports it.
	 */
	public void handleDeepLink(Intent intent, Uri uri) {
		Set registry = SingletonRegistry.registry;
		if (registry.contains(this)) return;

		boolean contains;
		try {
			intent.getClass();
			contains = registry.contains(this);
		} catch (Throwable th) {
			SingletonRegistry.reportError(this, th);
			return;
		}

		String string = null;
		if (!contains) {
			try {
				String queryParameter = uri.getQueryParameter("al_applink_data");
				if (queryParameter != null) {
					try {
						// A missing key or invalid JSON is logged and leaves string null, which
						// sends control to the extras fallback.
						string = new JSONObject(queryParameter).getString("campaign_ids");
					} catch (Exception ignored) {
						FS.log_d("AppLinkManager", "Fail to parse Applink data from Uri");
					}
				}
			} catch (Throwable th) {
				try {
					SingletonRegistry.reportError(this, th);
				} catch (Throwable th2) {
					SingletonRegistry.reportError(this, th2);
					return;
				}
			}
		}

		try {
			if (string == null) {
				String fromExtras = null;
				if (!SingletonRegistry.registry.contains(this)) {
					try {
						BaseBundle bundleExtra = intent.getBundleExtra("al_applink_data");
						if (bundleExtra != null) {
							fromExtras = bundleExtra.getString("campaign_ids");
						}
					} catch (Throwable th) {
						SingletonRegistry.reportError(this, th);
					}
				}
				string = fromExtras;
			}

			if (string != null) {
				getPreferences().edit().putString("campaign_ids", string).apply();
			}
		} catch (Throwable th) {
			SingletonRegistry.reportError(this, th);
		}
	}

	@Override
	public void stop() {
		ComponentsActivity componentsActivity = (ComponentsActivity) target;
		Toast.makeText(componentsActivity.getBaseContext(), "Drawer shown", 0).show();
	}

	/**
	 * Decrements the pending count and returns while it stays above zero. The call that reaches
	 * zero or below joins every source's groups in source order, stores them on the controller and
	 * notifies the listener.
	 */
	public void flushPendingSections() {
		SectionController controller = (SectionController) target;
		if (--controller.pendingPreparations > 0) {
			return;
		}

		SectionSource[] sources = controller.sources;
		// The first pass only sizes the array, so sources with 2 and 3 groups give 5 slots; the
		// second pass fills them in the same order.
		int size = 0;
		for (SectionSource source : sources) {
			source.assertPrepared();
			size += source.groups.length;
		}

		SectionGroup[] groups = new SectionGroup[size];
		SectionSource[] sources2 = controller.sources;
		int index = 0;

		for (SectionSource source : sources2) {
			source.assertPrepared();
			int length = source.groups.length;

			for (int groupIndex = 0; groupIndex < length; groupIndex++) {
				source.assertPrepared();
				groups[index] = source.groups.get(groupIndex);
				index++;
			}
		}

		SectionGroupArray sections = new SectionGroupArray(groups);
		controller.groups = sections;
		controller.listener.onPrepared(controller);
	}
}
