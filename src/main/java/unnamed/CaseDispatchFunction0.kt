package unnamed

import androidx.lifecycle.ViewModel
import android.app.ActivityOptions
import android.app.PendingIntent
import android.app.RemoteAction
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import com.caverock.androidsvg.RenderOptions
import com.caverock.androidsvg.SVG
import android.graphics.drawable.BitmapDrawable
import android.os.BaseBundle
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import com.fullstory.FS
import com.solvirel.app.ui.SplashActivity
import com.solvirel.data.seamlesssync.db.SeamlessSyncDatabase_Impl
import com.solvirel.presentation.account.SubscribeModalFragment
import com.solvirel.presentation.account.subscription_plans.SubscriptionPlanListFragment
import com.solvirel.presentation.modules.SeriesListFragment
import com.solvirel.presentation.modules.UserDocumentListFragment
import java.io.InputStream
import java.util.ArrayList
import java.util.concurrent.Executors
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

// Runs one of several actions on [owner]; [kind] selects which one.
class CaseDispatchFunction0(val kind: Int, val owner: Any?) : Function0<Any?> {
    /**
     * Each branch casts owner to the type it needs, so a kind paired with an owner of another type
     * throws ClassCastException.
     */
    override fun invoke(): Any? {
        return when (kind) {
            5 -> {
                // The search results screen's follow state (ScreenViewModel's lazy state): its
                // CaseToViewSearchResults use case (StopAlternateSampleCase kind 24, which takes a
                // SearchInput) with the screen's content type.
                val host = owner as ScreenViewModel
                // A missing use case throws the same exception a lateinit read would.
                val viewModel = host.sharingInteractor
                    ?: throw UninitializedPropertyAccessException(
                        "lateinit property caseToViewSearchResults has not been initialized"
                    )
                val args: BaseBundle = host.bundle
                // Falls back to "overview" when the arguments carry no content_type.
                val type = args.getString("content_type", "overview")
                FollowState(viewModel, SearchInput("", type))
            }
            6 -> owner
            9 -> {
                // The plan row's "learn more" link: SettingsTopLevelCoroutine case 7 (logs the tap,
                // opens the support article).
                val viewModel = (owner as PlanSettingRow).fragment.viewModel
                CoroutineLauncher2.launchDefault(viewModel, null, null, null, null, null, settingsBlock(viewModel, 7), 31)
                Unit
            }
            10 -> {
                val viewModel = (owner as ActiveSubscriptionItem).fragment.viewModel
                CoroutineLauncher2.launchDefault(viewModel, null, null, null, null, null, settingsBlock(viewModel, 7), 31)
                Unit
            }
            16 -> {
                // The splash view: FeatureHelper's splash role builds this kind, its primary is the SplashActivity.
                val inflater = owner as FeatureHelper
                View.inflate(
                    inflater.primary as SplashActivity,
                    com.solvirel.app.reader0.R.layout.splash_screen_view,
                    null,
                ) as ViewGroup
            }
            19 -> {
                // Stores the incoming records, carrying over the expiry of records stored before
                val list = owner as ArrayList<*>
                val sdk = TalsanoSdk.instance
                val analyticsMapper = sdk.store as AnalyticsMapper
                val identityHandler = sdk.identityHandler as MultiRoleHolder
                val filtered = ArrayList<ProgressRecord>()
                for (element in list) {
                    val recordCandidate = element as ProgressRecord
                    // Records with an empty key are dropped before anything is compared or saved.
                    if (recordCandidate.key.length > 0) {
                        filtered.add(recordCandidate)
                    }
                }
                val persistedRecords = analyticsMapper.dao.getAll()
                val incomingIdentity = ComposeUtils.findIdentity(filtered)
                val storedIdentity = ComposeUtils.findIdentity(persistedRecords)
                if (storedIdentity != null) {
                    val uid = storedIdentity.value
                    // Identity is reset only when a non-empty stored id exists and the incoming id
                    // differs from it, and only when some persisted record carries an expiry.
                    if (uid != null && uid.length > 0 && incomingIdentity != null && incomingIdentity.value != uid) {
                        val allPersisted = (identityHandler.store as AnalyticsMapper).dao.getAll()
                        val withExpiry = ArrayList<ProgressRecord>()
                        for (element in allPersisted) {
                            val r = element as ProgressRecord
                            val expiresAt = r.endMillis
                            if (expiresAt != null) {
                                withExpiry.add(r)
                            }
                        }
                        if (withExpiry.isEmpty().not()) {
                            identityHandler.resetIdentity(withExpiry, allPersisted)
                        }
                    }
                }
                // Every incoming record gets the same timestamp, so one batch shares a single
                // start time.
                val timeNow = System.currentTimeMillis()
                for (record in filtered) {
                    record.startMillis = timeNow
                }
                val persistedByKey = persistedRecords.associateBy { it.key }
                val merged = filtered.map { incoming ->
                    var record = incoming
                    val key = record.key
                    val persisted = persistedByKey[key]
                    // user_id and user_key, keys not stored before, and stored records without a
                    // timestamp keep the incoming record unchanged.
                    if (persisted != null && key != "user_id" && key != "user_key" && persisted.startMillis != null) {
                        val replacement = ProgressRecord(key, record.value)
                        replacement.startMillis = record.startMillis
                        replacement.endMillis = record.endMillis
                        val newStart = record.startMillis
                        val oldStart = persisted.startMillis ?: 0L
                        val diff = (newStart ?: 0L) - oldStart
                        val recentWindow = Durations.recentWindow
                        // A repeat inside the window starts an expiry at the first sighting. With
                        // oldStart 1000, newStart 3000 and a 5000 ms window, diff 2000 gives
                        // expiresAt 6000. Otherwise the stored expiry, possibly null, is kept.
                        replacement.endMillis = if (diff < Helpers.toMillis(recentWindow) && persisted.endMillis == null) {
                            Helpers.toMillis(recentWindow) + oldStart
                        } else {
                            persisted.endMillis
                        }
                        record = replacement
                    }
                    record
                }
                val withoutExpiry = ArrayList<ProgressRecord>()
                for (element in merged) {
                    if (element.endMillis == null) {
                        withoutExpiry.add(element)
                    }
                }
                analyticsMapper.saveAll(merged)
                Unit
            }
            else -> {
                val repo = owner as AccountMembershipRepository
                val source = repo.graph.membership.source as FlowState
                val observable = SourceObservable(source)
                val handler = TaggedFunction(17, repo)
                val errorHandler = ErrorHandlers.onError
                // Membership changes go to the tagged handler and errors to the shared onError
                // handler.
                observable.c(SubscriptionSink(CallbackDispatcher(7, handler), errorHandler))
                Unit
            }
        }
    }

    /**
     * The settings screen's action [caseId] (SettingsTopLevelCoroutine) as the suspend block
     * CoroutineLauncher2 runs (was GenericViewModelCoroutine(viewModel, null, caseId)).
     */
    private fun settingsBlock(viewModel: ReaderMenuViewModel2, caseId: Int): Function2<CoroutineScope, Continuation<Any?>, Any?> =
        { _, completion -> (suspend { SettingsTopLevelCoroutine(viewModel, caseId).run() }).startCoroutineUninterceptedOrReturn(completion) }
}
