/*
 * Assembles a browser VIEW intent for a Custom Tab and turns it into a ChannelPair that holds the
 * intent and an optional ActivityOptions bundle. The constructor stores the intent in primary and
 * sets defaults that buildCustomTabsIntent later writes as extras: counter as the share state and
 * released as the instant-apps flag. buildCustomTabsIntent then adds the session key, any bundle
 * in auxiliaryB, an Accept-Language header and, on newer API levels, the activity options kept in
 * auxiliary. The constructor must run first, because the build casts primary to Intent, and each
 * build call mutates that same Intent.
 */
package unnamed

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.ActivityOptions
import android.app.PendingIntent
import android.content.Intent
import android.media.LoudnessCodecController
import android.media.MediaCodec
import android.media.MediaCrypto
import android.media.MediaFormat
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.LocaleList
import android.os.Trace
import android.text.TextUtils
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.solvirel.api.models.Document
import com.solvirel.app.SolvirelApp
import com.solvirel.app.bookpage.BookPageFragment
import com.solvirel.app.reader0.R
import com.solvirel.app.scranalytics.DelivererWorkerImpl
import com.solvirel.app.scranalytics.SessionCheckWorker
import component.drawer.Drawer
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import org.joda.time.DateTimeUtils

/**
 * Library twin, kept out of the build: AndroidX browser's CustomTabsIntent.Builder (kind 2), moved word for word out of the
 * union class unnamed/ScranalyticsEngine.kt, whose fields (kind, primary, secondary, counter,
 * released, auxiliary, auxiliaryB) these members read. No app code calls them.
 */
class CustomTabsIntentBuilder {
    /**
     * A null tab leaves the intent with no target package and no session extras, so the build
     * later adds a null session binder.
     */
    constructor(tab: TabSession?) {
        kind = 2
        val e = Intent("android.intent.action.VIEW").also {
            primary = it
        }
        secondary = DefaultPlatformHooks()
        counter = 0
        released = true
        // With a session, the intent is pinned to the package of the session's component, and the
        // session's binder goes under the SESSION key. The session id is added only when it is
        // non-null.
        tab?.let {
            e.setPackage(it.componentName.getPackageName())
            val binder = it.callback
            val pendingIntent: PendingIntent? = it.sessionId
            val extras: Bundle = Bundle()
            extras.putBinder("android.support.customtabs.extra.SESSION", binder)
            pendingIntent?.let {
                extras.putParcelable("android.support.customtabs.extra.SESSION_ID", it)
            }
            e.putExtras(extras)
        }
    }

    fun buildCustomTabsIntent(): ChannelPair {
        val e = primary as Intent
        // Makes sure the SESSION key exists even when no session was given, by storing a null
        // binder under it. An existing session binder is left as it is.
        if (!e.hasExtra("android.support.customtabs.extra.SESSION")) {
            val b = Bundle()
            val binder: IBinder? = null
            b.putBinder("android.support.customtabs.extra.SESSION", binder)
            e.putExtras(b)
        }
        e.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", released)
        secondary as DefaultPlatformHooks

        val b: Bundle = Bundle()
        e.putExtras(b)

        (auxiliaryB as Bundle?)?.let { e.putExtras(it) }

        e.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", counter)
        var sourceBoundsHint: String? = null
        // The header value is the first locale of the adjusted default list, as a language tag
        // such as "en-US". An empty list leaves the value null, and the header is skipped.
        val l = LocaleList.getAdjustedDefault()
        if (l.size() > 0) {
            sourceBoundsHint = l.get(0).toLanguageTag()
        }
        if (!TextUtils.isEmpty(sourceBoundsHint)) {
            val headers: Bundle
            if (e.hasExtra("com.android.browser.headers")) {
                headers = e.getBundleExtra("com.android.browser.headers")!!
            } else {
                headers = Bundle()
            }
            // A caller-supplied Accept-Language in an existing headers bundle is kept. The tag is
            // added, and the bundle written back, only when that header is absent.
            if (!headers.containsKey("Accept-Language")) {
                headers.putString("Accept-Language", sourceBoundsHint)
                e.putExtra("com.android.browser.headers", headers)
            }
        }
        // ActivityOptions is created lazily and shared by both API checks. On API 36, the same
        // object passes through ApiCompat.applyOptions and then BackgroundInteractionCompat.
        if (Build.VERSION.SDK_INT >= 34) {
            if (auxiliary == null) {
                auxiliary = ActivityOptions.makeBasic()
            }
            val activityOptions = auxiliary as ActivityOptions
            ApiCompat.applyOptions(activityOptions)
        }
        if (Build.VERSION.SDK_INT >= 36) {
            if (auxiliary == null) {
                auxiliary = ActivityOptions.makeBasic()
            }
            val activityOptions = auxiliary as ActivityOptions
            // Background interaction is enabled unless the intent carries
            // DISABLE_BACKGROUND_INTERACTION set to true. When the extra is absent, the default
            // false yields enabled.
            val backgroundInteractionEnabled = e.getBooleanExtra("androidx.browser.customtabs.extra.DISABLE_BACKGROUND_INTERACTION", false).not()
            BackgroundInteractionCompat.setEnabled(activityOptions, backgroundInteractionEnabled)
        }
        // Below API 34, with auxiliary never set, options is null, and it is passed to ChannelPair
        // that way alongside the intent.
        val options = (auxiliary as ActivityOptions?)?.toBundle()
        return ChannelPair(19, e, options, false)
    }
}
