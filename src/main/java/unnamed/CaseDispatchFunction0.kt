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

// Runs one of several actions on [owner]; [kind] selects which one.
class CaseDispatchFunction0(val kind: Int, val owner: Any?) : Function0<Any?> {
    /**
     * Each branch casts owner to the type it needs, so a kind paired with an owner of another type
     * throws ClassCastException.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // Registers a new handler on the owner's lifecycle on every call; nothing here
                // checks for an earlier registration.
                val registry = owner as LifecycleHost
                val handler = LifecycleEventHandler2(0, registry)
                registry.lifecycle.a(handler)
                Unit
            }
            1 -> {
                val factory = owner as AudioDownloaderFactory
                val model = factory.deviceProfile.poolConfig.getValue() as ThreadPoolProfile
                Logger.logInfoWithTag(
                    "SolvirelAudioDownloaderFactory",
                    "Initializing audio download thread pool: " +
                        "threads=${model.threadCount}, " +
                        "deviceClass=${model.deviceClass}, " +
                        "cpuCores=${model.cpuCores}, " +
                        "memoryMb=${model.memoryMb}MB",
                )
                // Pool size comes only from the profile's threadCount; newFixedThreadPool throws
                // IllegalArgumentException when that count is zero or negative.
                val threadFactory = PoolThreadFactory(4)
                Executors.newFixedThreadPool(model.threadCount, threadFactory)
            }
            2 -> {
                val callback = owner as NotificationImageCallback
                callback.onBitmapLoaded(null)
                Unit
            }
            4 -> com.solvirel.data.seamlesssync.db.SeamlessSyncDao_Impl(owner as SeamlessSyncDatabase_Impl)
            5 -> {
                val host = owner as SuspendLambda2
                // A missing use case throws the same exception a lateinit read would.
                val viewModel = host.caseToViewSearchResults
                    ?: throw UninitializedPropertyAccessException(
                        "lateinit property caseToViewSearchResults has not been initialized"
                    )
                val args: BaseBundle = host.argumentsBundle
                // Falls back to "overview" when the arguments carry no content_type.
                val type = args.getString("content_type", "overview")
                SearchResultsFactory(viewModel, SearchResultsRequest("", type, false))
            }
            6 -> owner
            8 -> SeriesListFragment.createViewModelArgs(owner as SeriesListFragment)
            9 -> {
                val viewModel = (owner as PlanSettingRow).fragment.viewModel
                CoroutineLauncher2.launchDefault(viewModel, null, null, null, null, null, GenericViewModelCoroutine(viewModel, null, 7), 31)
                Unit
            }
            10 -> {
                val viewModel = (owner as ActiveSubscriptionItem).fragment.viewModel
                CoroutineLauncher2.launchDefault(viewModel, null, null, null, null, null, GenericViewModelCoroutine(viewModel, null, 7), 31)
                Unit
            }
            11 -> {
                val holder = owner as ShimmerTextSpan
                val sizeState = holder.sizeState
                // Creates a shader only when the packed size differs from this constant and is not
                // empty; otherwise the result is null.
                if ((sizeState.getValue() as PackedSize2).packedValue != 9205357640488583168L &&
                    !PackedSize2.isEmpty((sizeState.getValue() as PackedSize2).packedValue)
                ) {
                    holder.shaderSource.create((sizeState.getValue() as PackedSize2).packedValue)
                } else {
                    null
                }
            }
            12 -> (owner as ContentHolder).content
            13 -> {
                (owner as ProgressLayoutHolder).visibleState.getValue() as Boolean
                Unit
            }
            14 -> {
                (owner as ViewState3).refresh()
                true
            }
            16 -> {
                val inflater = owner as IndexedHolder
                View.inflate(
                    inflater.target as SplashActivity,
                    com.solvirel.app.reader0.R.layout.splash_screen_view,
                    null,
                ) as ViewGroup
            }
            17 -> {
                val fragment = owner as SubscribeModalFragment
                ViewModelFactory(0, fragment.getArguments())
            }
            18 -> SubscriptionPlanListFragment.createViewModelArguments(owner as SubscriptionPlanListFragment)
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
                            val expiresAt = r.expiresAt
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
                    record.timestamp = timeNow
                }
                val persistedByKey = persistedRecords.associateBy { it.key }
                val merged = filtered.map { incoming ->
                    var record = incoming
                    val key = record.key
                    val persisted = persistedByKey[key]
                    // user_id and user_key, keys not stored before, and stored records without a
                    // timestamp keep the incoming record unchanged.
                    if (persisted != null && key != "user_id" && key != "user_key" && persisted.timestamp != null) {
                        val replacement = ProgressRecord(key, record.value)
                        replacement.timestamp = record.timestamp
                        replacement.expiresAt = record.expiresAt
                        val newStart = record.timestamp
                        val oldStart = persisted.timestamp ?: 0L
                        val diff = (newStart ?: 0L) - oldStart
                        val recentWindow = Durations.recentWindow
                        // A repeat inside the window starts an expiry at the first sighting. With
                        // oldStart 1000, newStart 3000 and a 5000 ms window, diff 2000 gives
                        // expiresAt 6000. Otherwise the stored expiry, possibly null, is kept.
                        replacement.expiresAt = if (diff < Helpers.toMillis(recentWindow) && persisted.expiresAt == null) {
                            Helpers.toMillis(recentWindow) + oldStart
                        } else {
                            persisted.expiresAt
                        }
                        record = replacement
                    }
                    record
                }
                val withoutExpiry = ArrayList<ProgressRecord>()
                for (element in merged) {
                    if (element.expiresAt == null) {
                        withoutExpiry.add(element)
                    }
                }
                analyticsMapper.saveAll(merged)
                Unit
            }
            23 -> {
                val node = owner as BoundsModifierNode
                // A node that is not attached reports the empty default instead of measuring.
                if (node.attached) {
                    NodeHelpers.boundsOf(node)
                } else {
                    BoundsDefaults.empty
                }
            }
            24 -> {
                val source = owner as ColorOffsetSource
                GridItemSize(source.packed())
            }
            26 -> {
                val state = owner as ToggleState
                // Passes the opposite of the current state; the state itself is changed only by
                // the callback.
                state.onCheckedChange.invoke(!state.checked)
                Unit
            }
            27 -> UserDocumentListFragment.createViewModelArgs(owner as UserDocumentListFragment)
            28 -> {
                val vm = owner as UserDocumentViewModel
                val useCase = vm.caseToViewUserDocumentList
                    ?: throw UninitializedPropertyAccessException(
                        "lateinit property caseToViewUserDocumentList has not been initialized"
                    )
                FollowState(useCase, vm.listArguments())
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
}
