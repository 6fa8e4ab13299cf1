/*
 * Passes four flows from the module to matching CoreViewModel handlers. Each collector suspends
 * until its flow completes, so each needs its own coroutine to run alongside the others.
 */
package unnamed

import kotlinx.coroutines.flow.collectLatest

class SessionFlowCollector(private val container: ModuleSuccess, private val session: CoreViewModel) {
    suspend fun collectPlaybackSource() {
        container.module.playbackSourceFlow.collectLatest { res ->
            session.onPlaybackSourceFlowResult(res)
        }
    }

    suspend fun collectCacheStatus() {
        container.module.cacheStatusFlow.collectLatest { res ->
            session.onCacheStatusFlowResult(res)
        }
    }

    suspend fun collectPlaybackEvents() {
        container.module.playbackEventFlow.collectLatest { res ->
            session.toPlaybackEvent(res)
        }
    }

    suspend fun collectPlayerState() {
        container.module.playerStateFlow.collectLatest { res ->
            session.toPlayerState(res)
        }
    }
}
