/*
 * Supplies one configuration value of the host repository, chosen by the integer kind fixed at
 * construction, each time it is invoked as a no-argument function. Most kinds read a property of
 * host.config. Kinds 1 and 4 map a stored key to an enum constant, kinds 9 and 10 read the current
 * settings as AppConfig, kind 11 consults a stored override, kind 12 lists environment names, and
 * every other kind (13 and up, or negative) yields an environment label. Within each try, an
 * exception goes to AccountRepository.rethrowAs with ApiException's class, and whatever that call
 * yields becomes the result.
 */
package unnamed

import kotlin.jvm.functions.Function0

/**
 * Supplies a single configuration value of [host], selected by [kind].
 * Failures are passed on to [AccountRepository.rethrowAs].
 */
class ConfigValueSupplier(
    @JvmField val host: AccountRepository,
    @JvmField val kind: Int,
) : Function0<Any?> {

    /**
     * The branches share no state; each reads host afresh on every call, so later config changes
     * show up in the next invocation.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val errorType = ApiException::class
                return try {
                    host.config.isEnabled
                } catch (e: Exception) {
                    AccountRepository.rethrowAs(host, e, errorType)
                }
            }
            1 -> {
                val errorType = ApiException::class
                return try {
                    val key = host.config.buildModeKey
                    // The first BuildMode whose key equals the stored key wins; if none matches,
                    // the IllegalStateException thrown here is caught below and routed through
                    // rethrowAs like any read failure.
                    BuildMode.values().firstOrNull { it.key == key } ?: throw IllegalStateException()
                } catch (e: Exception) {
                    AccountRepository.rethrowAs(host, e, errorType)
                }
            }
            2 -> {
                val errorType = ApiException::class
                return try {
                    host.config.apiHost
                } catch (e: Exception) {
                    AccountRepository.rethrowAs(host, e, errorType)
                }
            }
            3 -> {
                val errorType = ApiException::class
                return try {
                    host.config.apiVersion
                } catch (e: Exception) {
                    AccountRepository.rethrowAs(host, e, errorType)
                }
            }
            4 -> {
                val errorType = ApiException::class
                return try {
                    val key = host.config.channelKey
                    // Same lookup as kind 1 but over DistributionChannel: an unknown channel key
                    // becomes an IllegalStateException handed to rethrowAs.
                    DistributionChannel.values().firstOrNull { it.key == key } ?: throw IllegalStateException()
                } catch (e: Exception) {
                    AccountRepository.rethrowAs(host, e, errorType)
                }
            }
            5 -> {
                val errorType = ApiException::class
                return try {
                    val config = host.config
                    // Bundles the five timeout and interval settings in this order, so a caller
                    // gets a single snapshot rather than reading each field separately.
                    ConnectionTimeouts(
                        config.connectTimeout,
                        config.readTimeout,
                        config.writeTimeout,
                        config.callTimeout,
                        config.pingInterval
                    )
                } catch (e: Exception) {
                    AccountRepository.rethrowAs(host, e, errorType)
                }
            }
            6 -> {
                val errorType = ApiException::class
                return try {
                    host.config.clientName
                } catch (e: Exception) {
                    AccountRepository.rethrowAs(host, e, errorType)
                }
            }
            7 -> {
                val errorType = ApiException::class
                return try {
                    host.config.isDebuggable
                } catch (e: Exception) {
                    AccountRepository.rethrowAs(host, e, errorType)
                }
            }
            8 -> {
                val errorType = ApiException::class
                return try {
                    host.config.buildName
                } catch (e: Exception) {
                    AccountRepository.rethrowAs(host, e, errorType)
                }
            }
            9 -> {
                val errorType = ApiException::class
                // The cast of the current settings to AppConfig sits inside the try, so a
                // ClassCastException is also passed to rethrowAs; kind 10 does the same for the
                // secondary host.
                return try {
                    (host.settingsHolder.current as AppConfig).primaryHost
                } catch (e: Exception) {
                    AccountRepository.rethrowAs(host, e, errorType)
                }
            }
            10 -> {
                val errorType = ApiException::class
                return try {
                    (host.settingsHolder.current as AppConfig).secondaryHost
                } catch (e: Exception) {
                    AccountRepository.rethrowAs(host, e, errorType)
                }
            }
            11 -> {
                val errorType = ApiException::class
                // Only the settings read is guarded here; ServerUrl.parse below runs outside the
                // try, so its exceptions reach the caller without passing through rethrowAs.
                val serverOverride = try {
                    AppSettings.getString("config", "auth0_server_override")
                } catch (e: Exception) {
                    AccountRepository.rethrowAs(host, e, errorType)
                }
                // Falls back to the built-in auth server when no override is stored.
                return ServerUrl.parse(serverOverride ?: host.defaultAuthServer.value)
            }
            12 -> {
                val errorType = ApiException::class
                return try {
                    // Yields one display name per Environment2 entry, in declaration order.
                    Environment2.entries.map { it.displayName }
                } catch (e: Exception) {
                    AccountRepository.rethrowAs(host, e, errorType)
                }
            }
            else -> {
                val errorType = ApiException::class
                return try {
                    val config = host.config
                    // Only an exact match with the development environment gives "Development";
                    // every other environment, including any beyond the two named here, is
                    // labelled "Production".
                    if (config.currentEnvironment == config.developmentEnvironment) {
                        "Development"
                    } else {
                        "Production"
                    }
                } catch (e: Exception) {
                    AccountRepository.rethrowAs(host, e, errorType)
                }
            }
        }
    }
}
