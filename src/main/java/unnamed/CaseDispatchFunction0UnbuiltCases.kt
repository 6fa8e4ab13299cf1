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

/**
 * Unbuilt cases, kept out of every build like a twin: the kinds of
 * unnamed/CaseDispatchFunction0 that no file builds, moved here word for word from
 * unnamed/CaseDispatchFunction0.kt (kinds 1, 2, 4, 8, 12, 13, 14, 17, 18, 24, 27 and 28). The
 * app files that construct CaseDispatchFunction0 build kinds 5, 6, 9, 10, 16 and 19, which stay
 * there with its else branch; the library kinds (0, 3, 11, 23, 26, ...) are in CaseDispatchFunction0LibraryCases.kt.
 * A case comes back when the job it holds is worked on and its constructor found.
 */
class CaseDispatchFunction0UnbuiltCases(val kind: Int, val owner: Any?) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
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
            8 -> SeriesListFragment.createViewModelArgs(owner as SeriesListFragment)
            12 -> (owner as ContentHolder).content
            13 -> {
                (owner as ProgressLayoutHolder).visibleState.getValue() as Boolean
                Unit
            }
            14 -> {
                (owner as ViewState3).refresh()
                true
            }
            17 -> {
                val fragment = owner as SubscribeModalFragment
                ViewModelFactory(0, fragment.getArguments())
            }
            18 -> SubscriptionPlanListFragment.createViewModelArguments(owner as SubscriptionPlanListFragment)
            24 -> {
                val source = owner as ColorOffsetSource
                GridItemSize(source.packed())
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
            // The else branch of CaseDispatchFunction0 (AccountMembershipRepository's membership
            // observer), built by no file, moved word for word; here it answers any kind not listed above.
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
