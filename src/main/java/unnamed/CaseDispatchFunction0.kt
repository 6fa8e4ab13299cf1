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
                val viewModel = host.caseToViewSearchResults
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
            // Kind 19 (the survey SDK's user-trait merge over its own record store, built only by TalsanoSdk's
            // setUserTrait) is in CaseDispatchFunction0LibraryCases; the else branch (the membership
            // observer of AccountMembershipRepository, built by no file) is in CaseDispatchFunction0UnbuiltCases.
            else -> ErrorReporter.unreachable()
        }
    }

    /**
     * The settings screen's action [caseId] (SettingsTopLevelCoroutine) as the suspend block
     * CoroutineLauncher2 runs (was GenericViewModelCoroutine(viewModel, null, caseId)).
     */
    private fun settingsBlock(viewModel: ReaderMenuViewModel2, caseId: Int): Function2<CoroutineScope, Continuation<Any?>, Any?> =
        { _, completion -> (suspend { SettingsTopLevelCoroutine(viewModel, caseId).run() }).startCoroutineUninterceptedOrReturn(completion) }
}
