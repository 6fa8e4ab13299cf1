package com.solvirel.app.features

import com.solvirel.app.build.BuildConfig

fun generateApiVersionChoices(
    backwardsVersions: Int,
    forwardsVersions: Int,
): List<String> {
    val apiNumber = 92
    // Example: backwards 2 and forwards 1 give 90..93. Adding 89, removing duplicates and sorting
    // gives "89","90","91","92","93".
    val apiVersions = (apiNumber - backwardsVersions..apiNumber + forwardsVersions).toMutableList()
    apiVersions.add(89)
    return apiVersions.toSet().sorted().map { it.toString() }
}

/**
 * Rethrows only when the build is not external; otherwise the exception is dropped.
 */
fun handleException(e: RuntimeException) {
    when {
        throwOnErrors() -> throw e
        else -> {}
    }
}

private fun throwOnErrors() = !BuildConfig.isExternalBuild
