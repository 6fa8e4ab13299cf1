/*
 * Holds one target object, made by the kind constructor or assigned later, and offers callbacks
 * that each cast target to the one class they need: a collection fragment, an options transformer,
 * a composite DRM holder, a theme picker or debug settings. onRestrictionLoaded is the densest
 * path: from a restriction response it decides whether the document view applies the restriction,
 * stops, or reports a numbered error. The companion functions need no target and turn document
 * lists or content pages into list items.
 */
package unnamed

import android.content.SharedPreferences
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.os.SystemClock
import android.support.v4.media.MediaBrowserCompat.MediaItem
import android.util.Log
import android.view.MenuItem
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import androidx.appcompat.widget.MenuItemHoverListener
import com.fullstory.FS
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.solvirel.app.SolvirelApp
import com.solvirel.app.library.CollectionViewFragment
import com.solvirel.app.reader0.R
import com.solvirel.app.viewer.DocumentViewFragment
import java.security.KeyFactory
import java.util.ArrayList
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeoutException
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume


/**
 * Kept out of every build: the roles of the merged class MultiCallbackHolder
 * (unnamed/MultiCallbackHolder.kt) that no file builds, moved here word for word with the interfaces
 * they implement: the wrapped objects of constructor kinds 8, 12, 16, 17, 24 and 26, CollectionViewFragment's
 * loaded list (onResult), the collection producer (produce), the request-options mapper (map), the DRM
 * restriction listener (onRestrictionLoaded), onStateChanged, the reader theme picker (onItemSelected) and
 * the companion's toListItems/toModuleItems, and the fake promo drawer module
 * buildFakePromoModule, whose DebugSettings target no file builds. The tree builds MultiCallbackHolder only as the module
 * lists' mapper (AppComponent.multiCallbackHolder, whose target is a Repository: wrapAllItems), the cache layer (CacheInitializer) and kind 0
 * (DispatchingHandler).
 */
class MultiCallbackHolderUnbuiltCases :
    StateListener, OnItemSelectedListener,
    Callback4, RestrictionListener, ValueMapper {

    @JvmField
    var target: Any? = null

    /**
     * Kinds other than 8, 12, 16, 17, 24 and 26 leave target null, so target must be assigned
     * before any callback casts it.
     */
    constructor(kind: Int) {
        when (kind) {
            8 -> target = RequestVector(arrayOfNulls<ViewRequest>(16))
            12 -> target = CountDownLatch(1)
            16 -> target = HandlerFactory.create(Looper.getMainLooper())
            17 -> target = ConcurrentHashMap<Any, Any>(16)
            24 -> target = StoreFactory.create()
            // Kind 26 enters the new store at once unless it is disposed. The error report does
            // not stop the call: enter() runs and entered is set to true either way.
            26 -> {
                val store = ManagedValuesStore()
                target = store
                if (!store.disposed) {
                    if (store.entered) {
                        ErrorReporter.report("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?")
                    }
                    store.enter()
                    store.entered = true
                }
            }
        }
    }

    /**
     * Runs only while the fragment is added, so a result that arrives after the fragment has left
     * does not touch it. The list replaces documentList instead of merging into it, and the
     * library is refreshed from it before the API load starts.
     */
    override fun onResult(result: Any?) {
        @Suppress("UNCHECKED_CAST")
        val list = result as List<Nothing>
        val fragment = target as CollectionViewFragment
        if (fragment.isAdded) {
            fragment.contentStateView.setState(ContentState2.OK_HIDDEN)
            fragment.allDocumentsLoaded = true
            fragment.documentList.clear()
            fragment.documentList.addAll(list)
            fragment.refreshLibrary()
            fragment.loadDocumentsFromApi()
        }
    }

    /**
     * Proceeds only once blockingCall returns the entries for the collection's serverId. All their
     * document ids go to one getDocuments call, the models follow the order the store returns, and
     * an empty collection gives an empty list.
     */
    fun produce(): Any {
        val fragment = target as CollectionViewFragment
        val collectionDataBridge = fragment.collectionDataBridge
        val serverId = fragment.collection.serverId
        val dataBridge = collectionDataBridge as CollectionDataBridgeImpl
        val entries = ThreadUtils.blockingCall(EmptyCoroutineContext) {
            dataBridge.getCollectionDocuments(serverId)
        } as List<*>
        val store = DocumentStore.getInstance()
        val ids = entries.map { (it as CollectionEntry).documentId }.toIntArray()
        val records = store.getDocuments(*ids)
        val models = ArrayList<Any?>()
        for (record in records) {
            models.add(DocumentConverters.toModel(record as DocumentRecord))
        }
        return models
    }

    /**
     * The defaults are merged in before the transformer sees the options, and its result must
     * itself be RequestOptions or the cast throws.
     */
    override fun map(value: Any?): Any? {
        val options = value as RequestOptions
        return (target as OptionsTransformer).transform(options.with(OptionDefaults.DEFAULT)) as RequestOptions
    }

    /**
     * Each path ends by applying the restriction to the DocumentViewController, stopping the
     * callback, or reporting a coded error; a null response or restriction does both of the last
     * two, with code 5. A restriction that is not DRM-managed is applied at once, skipping every
     * later check.
     */
    override fun onRestrictionLoaded(response: RestrictionResponse?) {
        val holder = target as CompositeHolder
        // Computed before any branch because error codes 4 and 5 both use it.
        val typeName = DocumentTypes.describe((holder.subject as DocumentRecord).getAttribute("document_type"))
        if (response != null && response.documentRestriction != null) {
            if (response.documentRestriction != null && !response.documentRestriction.isDrmManaged) {
                val callback = holder.delegate as DrmCallback
                val documentRestriction = response.documentRestriction
                (callback.controller as DocumentViewController).applyRestriction(documentRestriction)
                return
            }
            val context = SolvirelApp.instance
            (holder.subject as DocumentRecord).restriction = response.documentRestriction
            val access = AccessResolver.resolve(holder.subject as DocumentRecord, UserSession.INSTANCE.currentUser())
            // The version check runs before the access checks: with minClientVersion 500 and
            // versionCode 480 the document is refused with code 1.
            if (response.documentRestriction.minClientVersion > BuildInfo.versionCode) {
                CompositeHolder.reportError(
                    holder, context.getString(R.string.out_of_date),
                    context.getString(R.string.book_min_client_version), 1
                )
                return
            }
            val level = response.documentRestriction.accessLevel.level
            if (level == 0) {
                CompositeHolder.reportError(
                    holder, context.getString(R.string.Unavailable),
                    DocumentConverters.restrictionMessage(
                        context, response.documentRestriction,
                        (holder.subject as DocumentRecord).getAttribute("document_type")
                    ), 3
                )
                return
            }
            // Outside a preview with full content, an unlocked record gets the restriction; a
            // locked one gets a warning and is stopped.
            if (!holder.previewing && access.hasFullContent()) {
                if (!(holder.subject as DocumentRecord).isUnlocked()) {
                    Logger.warn("DrmManager", "User has full content of a document that they're not supposed to")
                    (holder.delegate as DrmCallback).stop(true)
                    return
                }
                val callback = holder.delegate as DrmCallback
                val documentRestriction = response.documentRestriction
                (callback.controller as DocumentViewController).applyRestriction(documentRestriction)
                return
            }
            // In a preview without full content, an unlocked record gets the restriction; a locked
            // one gets a warning and is stopped.
            if (holder.previewing && !access.hasFullContent()) {
                if ((holder.subject as DocumentRecord).isUnlocked()) {
                    val callback = holder.delegate as DrmCallback
                    val documentRestriction = response.documentRestriction
                    (callback.controller as DocumentViewController).applyRestriction(documentRestriction)
                    return
                }
                Logger.warn("DrmManager", "User is in a preview, but has full access!")
                (holder.delegate as DrmCallback).stop(true)
                return
            }
            // Only a preview with full content, or no preview without it, reaches here. Zero or
            // negative offline seconds are reported as expired with code 4; any positive value
            // applies the restriction.
            val drmOfflineSeconds = response.documentRestriction.drmOfflineSeconds
            if (drmOfflineSeconds <= 0) {
                CompositeHolder.reportError(holder, context.getString(R.string.ErrorDRMExpired), typeName, 4)
                return
            }
            val callback = holder.delegate as DrmCallback
            val documentRestriction = response.documentRestriction
            (callback.controller as DocumentViewController).applyRestriction(documentRestriction)
            return
        }
        (holder.delegate as DrmCallback).stop(true)
        CompositeHolder.reportError(holder, typeName, null, 5)
    }

    override fun onStateChanged(state: Int) {
    }

    /**
     * position indexes themes directly and must be in range. The theme is selected before the
     * controller check, so without a controller it is shown but not saved.
     */
    override fun onItemSelected(position: Int) {
        val themePicker = target as ThemePicker
        val theme = themePicker.themes[position] as ReaderTheme
        themePicker.select(theme)
        val controller = themePicker.controller
        if (controller == null) {
            themePicker.state.visible
            return
        }
        val fragment: DocumentViewFragment = controller.fragment
        val scope = ThemeScopes.from(fragment.themeSource)
        val preferenceHolder = ThemePreferences.storeFor(scope)
        val themeName = theme.name
        val editor = (preferenceHolder.preferences as SharedPreferences).edit()
        // The key follows the UI mode, theme_name_dark in night mode and theme_name otherwise, so
        // each mode keeps its own theme; apply() writes in the background and abort() follows at
        // once.
        editor.putString(if (UiModes.isNightMode(SolvirelApp.instance)) "theme_name_dark" else "theme_name", themeName)
        editor.apply()
        fragment.abort()
    }

    // Builds a fixed promo module used for local testing. The promo module is the promo drawer's module
    // list, PromoDrawerModuleListEntity, built with its (promoId, compilationId, campaign, modules) constructor.
    fun buildFakePromoModule(): PromoDrawerModuleListEntity {
        val header = PromoHeaderItem(
            "android_local_test_promo_analytics_id", "The latest from the new U.S. poet laureate",
            "Available exclusively on Readwell", ContentType.AUDIOBOOK
        )
        val membershipType = MembershipType.MEMBERSHIP_TYPE_MEMBER
        val documentType = DocumentType.AUDIOBOOK
        val edition = MembershipInfo2(579371936, "", membershipType, 1, 579371937, documentType, 0, 3)
        val format = DocumentFormat.AUDIO
        val readerKind = ReaderKind.STANDARD
        val rating = RatingSummary(4.5f, 4, 500, 20, 0)
        val offlineState = OfflineState(false)
        val progress = ReadingProgress.NONE
        val flagValue = FlagValue(17, false)
        val accessState = AccessState.PREVIEW
        // This single instance is reused, so the featured item and all five list entries share one
        // document.
        val document = DocumentData(
            579371936, "Shelter: A Love Letter to Trees", null, "Ada Lim\u00f3n", "Daffy Duck", 0L,
            documentType, format, readerKind, null, null, null, null, null, null, null, membershipType, edition,
            100.0f, 1000, offlineState, TagLists.EMPTY, rating, 99, 99999L, 0L, "document_analytics_id", progress,
            null, flagValue, 0, null, false, accessState
        )
        val featured: PromoItem = FeaturedPromoItem(
            "android_local_test_promo",
            "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Ut feugiat consequat enim, sit amet lobortis arcu vehicula et. Vivamus in luctus elit.",
            "From the Editors", "Walk through the woods\u2026", document
        )
        val documentList = DocumentListPromoItem(
            "android_local_test_promo", "Walk through the woods\u2026", "This is a very cool subtitle",
            listOf<DocumentInfo>(document, document, document, document, document), ListStyle.DEFAULT, false
        )
        // Only the flag value "Featured Document" picks the featured item; any other value, unset
        // included, picks the document list, though both are always built.
        val settings = target as DebugSettings
        val flag = FeatureFlag2.FakePromoDrawer
        val chosen: PromoItem =
            if ((settings as DebugSettingsStore).getValue(flag) != "Featured Document") documentList else featured
        val action = ActionPromoItem(
            "android_local_test_promo", "Start Listening",
            "https://www.readwell.example/audiobook/579371936/Shelter-A-Love-Letter-to-Trees"
        )
        // Module order is the header, then the chosen item, then the action.
        return PromoDrawerModuleListEntity(2, "52", "fake_promo", mutableListOf<ModuleEntity>(header, chosen, action))
    }

    companion object {
        @JvmStatic
        fun toListItems(formatList: List<ListDocument>): ArrayList<Any> {
            // Keeps input order: audiobooks become AudioDocumentItem, every other type
            // DocumentItem, and an empty list gives an empty ArrayList.
            return formatList.map {
                when (it.type()) {
                    DocumentType.AUDIOBOOK -> AudioDocumentItem(it)
                    else -> DocumentItem(it)
                }
            }.toCollection(ArrayList())
        }

        @JvmStatic
        fun toModuleItems(page: ContentPage): ArrayList<Any> {
            val modules = page.modules()

            // Modules that are not DocumentModule are dropped and the rest are flattened in module
            // order, so one such module with three documents plus another module yields three
            // items.
            return modules.filterIsInstance<DocumentModule>().flatMap { module ->
                module.documents.map { document -> DocumentItem(document as DocumentInfo) }
            }.toCollection(
                ArrayList()
            )
        }

    }
}
