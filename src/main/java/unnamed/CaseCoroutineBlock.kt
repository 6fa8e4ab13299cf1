package unnamed

import com.solvirel.api.ApiClient
import com.solvirel.api.ApiRequests
import com.solvirel.api.models.Session
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * The suspending blocks of CaseHandler's account cases, by [kind]: 10 is the body of the
 * delete-account flow (its receiver the flow's collector), 14 runs after a third-party sign-in in
 * the case's own context and hands the new [session] to the session manager.
 */
class CaseCoroutineBlock(
    val owner: CaseHandler,
    val session: Session?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    val kind: Int,
) : suspend (Any?) -> Unit {

    constructor(owner: CaseHandler, completion: Continuation<*>?, kind: Int) : this(owner, null, completion, kind)

    override suspend fun invoke(receiver: Any?) {
        when (kind) {
            10 -> {
                @Suppress("UNCHECKED_CAST")
                deleteAccount(receiver as FlowCollector<DeleteAccountResult>)
            }
            else -> (owner.source as SessionManager).update(session)
        }
    }

    private suspend fun deleteAccount(collector: FlowCollector<DeleteAccountResult>) {
        val controller = owner.repository as AccountRepository
        // Deletion is offered only to a membership in one of the statuses the case holds in
        // defaultResult (none, ended, canceled or aborted); a running one has to end first.
        val status = controller.currentMembership()?.status ?: MembershipStatus.NONE
        if (status !in (owner.defaultResult as Set<*>)) {
            collector.emit(DeleteAccountResult.ACTIVE_MEMBERSHIP)
            return
        }
        try {
            withContext(Dispatchers.IO) {
                val result = ApiClient.delete(ApiRequests.UserAccountDelete()).execute()
                val failure = result.failure
                if (failure != null) throw ApiException(failure)
            }
            (owner.tracker as AnalyticsTracker2).track("ACCOUNT_DELETED", emptyMap<String, Any?>(), false, null)
            // The deleted account is signed out through the logout case held in source.
            UseCaseRunner.execute(owner.source, LogoutAction.CONFIRMED)
            collector.emit(DeleteAccountResult.DELETED)
        } catch (ex: ApiException) {
            owner.logger.warn(ex, owner.tag, "Error while deleting the account - ${ex.message}")
            owner.showDeleteFailedDialog()
            collector.emit(DeleteAccountResult.DELETE_FAILED)
        }
    }
}
