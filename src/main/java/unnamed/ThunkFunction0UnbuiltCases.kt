/*
 * Runs one operation chosen by caseIndex against target, and each case casts target to the type it
 * needs. The cases close or run target, read a lazy or resource value, call a screen type's static
 * provideValue, build small value holders, or resolve a serial value or saved state. Any index not
 * listed in the when, such as 2, 9 or 21, goes to StateResolver.resolve, so target must then be a
 * StateSource. Exceptions from a case reach the caller unchanged.
 */
package unnamed

import com.solvirel.app.document.ReviewDocumentFormActivity
import com.solvirel.presentation.document.NoteEditorFragment
import com.solvirel.presentation.library.PublicationFragment
import com.solvirel.presentation.library.PublicationIssueListFragment
import com.solvirel.presentation.modules.PodcastEpisodeListFragment
import com.solvirel.presentation.modules.PromoDrawerFragment
import com.solvirel.presentation.privacy.PrivacyPolicyNotificationFragment
import java.io.File
import java.lang.reflect.Modifier
import java.net.URI
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicReference
import okhttp3.internal.ws.RealWebSocket
import okhttp3.internal.ws.WebSocketWriter
import zendesk.support.request.RequestActivity

/**
 * Twin kept out of the build: the cases of ThunkFunction0.invoke() that no
 * compiled file builds, moved here word for word from unnamed/ThunkFunction0.kt with their imports:
 * 0, 1, 3-7, 10, 12-16, 20, 22, 24, 27, 28 and the else branch (no file builds these kinds; the
 * fragments' view-model factory cases among them are no longer reached), 23 (built only by the
 * kept-out SwitchRunnableLibraryCases) and 17/18 (okhttp RealWebSocket internals; RecentTitlesFragment
 * builds kinds 17/18 as its view-model owner producers, which these bodies are not).
 */
class ThunkFunction0UnbuiltCases(
    val caseIndex: Int,
    val target: Any?
) : () -> Any? {

    override fun invoke(): Any? {
        try {
            return when (caseIndex) {
                // This case only acts, so it yields Unit.
                0 -> {
                    (target as Closeable2).close()
                    Unit
                }
                // Reading value on the lazy initializes it on first use. Later calls return the
                // same object.
                1 -> (target as DependencyOwner).container.lazyDependency.value as Dependency
                // Cases 3, 7, 10, 12, 14, 15 and 22 each hand target to its own type's static
                // provideValue and return that value.
                3 -> NoteEditorFragment.provideValue(target as NoteEditorFragment)
                4 -> {
                    val holder = target as ListenerHolder
                    ListenerAdapter(holder)
                }
                5 -> {
                    val supplier = target as DimenSupplier
                    // The supplier is invoked again on every call, so each call builds a new
                    // DpValue from MiscUtils.lerp between 24f and 16f.
                    DpValue(MiscUtils.lerp(24f, 16f, supplier.invoke()))
                }
                6 -> {
                    val session = target as ResourceSession
                    // Loads through the session's own source with the session's own key.
                    session.source.load(session.key)
                }
                7 -> PodcastEpisodeListFragment.provideValue(target as PodcastEpisodeListFragment)
                10 -> PrivacyPolicyNotificationFragment.provideValue(target as PrivacyPolicyNotificationFragment)
                12 -> PromoDrawerFragment.provideValue(target as PromoDrawerFragment)
                13 -> {
                    val viewer = target as PromoDrawerHost
                    // Pairs the host's caseToViewPromoDrawer with Unit as the parameter.
                    FollowState(
                        viewer.caseToViewPromoDrawer,
                        Unit
                    )
                }
                14 -> PublicationFragment.provideValue(target as PublicationFragment)
                15 -> PublicationIssueListFragment.provideValue(target as PublicationIssueListFragment)
                // This is the resource boolean is_tablet, read from the view model's resources at
                // call time.
                16 -> (target as QuickViewViewModel).resources.getBoolean(com.solvirel.app.reader0.R.bool.is_tablet)
                17 -> RealWebSocket.b(target as RealWebSocket)
                18 -> RealWebSocket.a(target as WebSocketWriter)
                20 -> RequestActivity.j(target as RequestActivity)
                22 -> ReviewDocumentFormActivity.provideValue(target as ReviewDocumentFormActivity)
                // Returns whatever the Callable yields. Case 24 returns Unit, because run has no
                // result.
                23 -> (target as Callable<*>).call()
                24 -> (target as Runnable).run()
                27 -> {
                    val holder = target as ValueHolder3
                    val serialDescriptor = holder.handler
                    val value = holder.value
                    // A null value is reported through ErrorReporter instead of being resolved,
                    // and the case then returns null.
                    if (value != null) {
                        serialDescriptor.resolve(holder, value)
                    } else {
                        ErrorReporter.reportError("Value should be initialized")
                        null
                    }
                }
                28 -> (target as LifecycleSavedStateOwner).stateWriter?.let {
                    // Yields null when there is no stateWriter or when the writer puts nothing
                    // into the bundle. Only a non-empty bundle is returned.
                    androidx.core.os.bundleOf().also { bundle -> it.writeTo(bundle) }.takeIf { bundle -> !bundle.isEmpty }
                }
                else -> StateResolver.resolve(target as StateSource)
            }
        } catch (throwable: Throwable) {
            throw throwable
        }
    }
}
