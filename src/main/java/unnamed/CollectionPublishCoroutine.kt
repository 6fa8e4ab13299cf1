/*
 * Wraps one CollectionApi and forwards its fields to the gateway's service, either directly or on
 * the service's dispatcher.
 */
package unnamed

import com.solvirel.dataia.api.model.CollectionApi

internal class CollectionPublishCoroutine(
    private val owner: SyncGateway,
    private val api: CollectionApi
) {
    /**
     * The privacy flag is true only for the exact string "private".
     */
    suspend fun publish(): Any? =
        owner.service.fetchSessionToken(
            api.title,
            api.description,
            api.privacy == "private"
        )

    suspend fun dispatchWork(): CollectionApi {
        val svc = owner.service
        CoroutineLauncher.withContext(svc.dispatcher, SuspendStateMachine8(api, svc, null, 2))
        return api
    }
}
