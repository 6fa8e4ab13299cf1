package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

private suspend fun PurchaseManager.subsCheckFakeCountry() =
    getFakeCountryCode()

/**
 * Runs the fake-country lookup through CoroutineLauncher.runIn on DefaultTransitions.dispatcher.
 */
internal suspend fun PurchaseManager.subsCheckInDefaultContext() =
    CoroutineLauncher.withContext(Dispatchers.Default) {
        subsCheckFakeCountry()
    }

internal suspend fun PurchaseManager.subsCheckPurchases() =
    queryPurchasesForToken("subs")

/**
 * The billing check as a coroutine body for CoroutineLauncher: [mode] 1 looks up the store
 * country in the default context; any other mode queries the subscription purchases.
 */
class SubsCheckCoroutine(
    private val provider: PurchaseManager,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val mode: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? =
        if (mode == 1) provider.subsCheckInDefaultContext() else provider.subsCheckPurchases()
}
