package unnamed

private suspend fun SubscriptionApi.subsCheckFakeCountry() =
    getFakeCountryCode()

/**
 * Runs the fake-country lookup through CoroutineLauncher.runIn on DefaultTransitions.dispatcher.
 */
internal suspend fun SubscriptionApi.subsCheckInDefaultContext() =
    CoroutineLauncher.withContext(DefaultTransitions.dispatcher) {
        subsCheckFakeCountry()
    }

internal suspend fun SubscriptionApi.subsCheckPurchases() =
    queryPurchasesForToken("subs")
