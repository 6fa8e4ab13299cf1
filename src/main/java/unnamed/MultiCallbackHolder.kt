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

class MultiCallbackHolder {

    @JvmField
    var target: Any? = null

    // The kind selects which object this holder creates and wraps.
    constructor(kind: Int) {
        // The kind picks what this holder wraps. Any kind not listed falls back to an empty
        // HashSet.
        when (kind) {
            // Kinds 8, 12, 16, 17, 24 and 26 are built by no file (DispatchingHandler builds kind 0): moved word
            // for word to the kept-out MultiCallbackHolderUnbuiltCases.kt (decision 35).
            else -> target = HashSet<Any>()
        }
    }

    constructor(target: Any?) {
        this.target = target
    }

    constructor()

    // The members of the roles no file builds (CollectionViewFragment's loaded list, the collection
    // producer, the request-options mapper, the DRM restriction listener, the theme picker) moved with
    // their interfaces to the kept-out MultiCallbackHolderUnbuiltCases.kt (decision 35).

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
        val settings = target as DebugSettings
        val flag = FeatureFlag2.FakePromoDrawer
        val chosen: PromoItem =
            if ((settings as DebugSettingsStore).getValue(flag) != "Featured Document") documentList else featured
        val action = ActionPromoItem(
            "android_local_test_promo", "Start Listening",
            "https://www.readwell.example/audiobook/579371936/Shelter-A-Love-Letter-to-Trees"
        )
        return PromoDrawerModuleListEntity(2, "52", "fake_promo", mutableListOf<ModuleEntity>(header, chosen, action))
    }

    companion object {
        @Volatile
        @JvmField
        var sInstance: MultiCallbackHolder? = null

        @JvmField
        val DEFAULT_INSTANCE = MultiCallbackHolder()

    }

}
