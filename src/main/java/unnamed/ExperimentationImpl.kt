package unnamed

import com.statsig.androidsdk.Statsig
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Statsig-backed implementation.
 */
class ExperimentationImpl(
    private val adapter: StatsigProvider,
    forge: ForgeDispatchers,
) : AtlasExperimentation, ExperimentOverrides, ConfigEvaluationLogger {

    companion object {
        private val log = Logger3(Logger3.Default.sink, "ExperimentationImpl")
    }

    val gates: List<GateRequest> = ExperimentRegistry.gates

    val experimentRequests: List<ExperimentRequest> = ExperimentRegistry.experimentRequests

    /** Init state: Idle → Initializing → Ready. */
    private val initState = MutableStateFlow(InitState.Idle)

    /**
     * Override snapshot. Starts empty; replaced on each [refreshSnapshot].
     */
    private val snapshot = MutableStateFlow(ExperimentSnapshot.EMPTY)
    override val snapshotFlow: StateFlow<ExperimentSnapshot> = snapshot.asStateFlow()

    /**
     * Stable per-session cache for [SessionMode.SessionStable] requests.
     */
    private val stableCache = ConcurrentHashMap<Any, Any>()

    /**
     * Override bookkeeping. For each config name, the set of parameter
     * keys the user has explicitly overridden. Needed because:
     *  - Statsig.overrideConfig is given the whole config, so we must rebuild
     *    the value map on each override/clear.
     *  - After Statsig.removeOverride we need to know which keys were ours so
     *    the remaining ones can be applied again.
     */
    private val overrideKeys = ConcurrentHashMap<String, MutableSet<String>>()

    /** Most recent user passed to [updateUser]. */
    private val currentUser = AtomicReference<UserHolder?>(null)

    /** Parameters flattened once from all experiments — used for override lookup by key. */
    private val parameters: List<Parameter2> = buildList {
        ExperimentRegistry.experiments.forEach { addAll(it.parameters()) }
    }

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope for later ones.
     */
    private val scope = CoroutineScope(SupervisorJob() + forge.io)

    /** Keys of all gates, experiments and parameters. */
    val allKeys: List<String> by lazy {
        gates.map { it.name } + experimentRequests.map { it.name } + parameters.map { it.key() }
    }

    // Reads

    override fun getExperiment(request: ExperimentRequest): ExperimentResult {
        val mode = request.mode
        val name = request.name
        val default = request.defaultResult
        if (mode == SessionMode.SessionStable) {
            (stableCache[request] as? ExperimentResult)?.let {
                logEvaluation("experiment", name, it.groupName, snapshot.value.experimentVariants[name])
                return it
            }
        }
        val result = if (initState.value != InitState.Ready) {
            default
        } else {
            val groupName = Statsig.getExperiment(name).getGroupName()
            // A group name that matches none of the request's variants also yields the default.
            request.variants.firstOrNull { it.groupName == groupName } ?: default
        }
        // A SessionStable read made before Ready caches the default, and later reads return it
        // until the entry is removed from stableCache.
        if (mode == SessionMode.SessionStable) stableCache[request] = result
        logEvaluation("experiment", name, result.groupName, snapshot.value.experimentVariants[name])
        return result
    }

    override fun checkGate(request: GateRequest): Boolean {
        val mode = request.mode
        val name = request.name
        if (mode == SessionMode.SessionStable) {
            (stableCache[request] as? Boolean)?.let {
                logEvaluation("gate", name, it, snapshot.value.gates[name])
                return it
            }
        }
        // The && skips Statsig.checkGate entirely while not Ready.
        val result = initState.value == InitState.Ready && Statsig.checkGate(name)
        if (mode == SessionMode.SessionStable) stableCache[request] = result
        logEvaluation("gate", name, result, snapshot.value.gates[name])
        return result
    }

    /** Current Statsig values of every parameter of [experiment], keyed by parameter name. */
    override fun buildValueMap(experiment: Experiment): LinkedHashMap<String, Any> =
        experiment.parameters().associateTo(LinkedHashMap<String, Any>()) { parameter ->
            val configName = experiment.name
            parameter.name to when (parameter) {
                is BooleanParameter -> Statsig.getConfig(configName).getBoolean(parameter.name, parameter.defaultValue)
                is IntParameter -> Statsig.getConfig(configName).getInt(parameter.name, parameter.defaultValue)
            }
        }

    override fun findParameter(key: String): Parameter2? = parameters.firstOrNull { it.key() == key }

    // Override / clear

    override fun releaseOnRelease(lastResult: Parameter2, consumer: Any?) {
        val configName = lastResult.experiment.name
        val paramName = lastResult.name
        overrideKeys.getOrPut(configName) { ConcurrentHashMap.newKeySet() }.add(paramName)
        // overrideConfig takes the whole config, so the current value of every parameter is sent,
        // with this parameter's entry replaced by consumer.
        val merged: Map<String, Any?> = buildValueMap(lastResult.experiment) + (paramName to consumer)
        @Suppress("UNCHECKED_CAST")
        Statsig.overrideConfig(lastResult.experiment.name, merged as Map<String, Any>)
        stableCache.remove(lastResult)
        refreshSnapshot()
    }

    override fun clearOverride(channel: Parameter2) {
        val configName = channel.experiment.name
        // Read before removeOverride, so it reflects this config while its override is still in
        // place.
        val serverSnapshot = adapter.collectOverrides().configs[configName] ?: emptyMap()
        // 1. Clear Statsig-side override for this config.
        Statsig.removeOverride(configName)
        // 2. Rebuild full value map from the (now override-free) Statsig cache and
        //    trim to keys the user had still overridden on OTHER parameters of
        //    this config (if any). If none remain, we drop the config's override entry.
        val currentValues = buildValueMap(channel.experiment)
        // Without tracked keys, keys whose pre-removal value differs from the value after removal
        // are treated as overridden.
        val ourKeys = (overrideKeys[configName]
            ?: channel.experiment.parameters().mapTo(LinkedHashSet()) { it.name }
                .let { all ->
                    // Determine which keys actually differ from server → those are ours.
                    serverSnapshot.filterKeys { it in all }
                        .filter { (k, sv) ->
                            val cv = currentValues[k]
                            // Numbers are compared as doubles, so Int 3 and Long 3 count as equal,
                            // and neither key is treated as overridden.
                            if (cv is Number && sv is Number) cv.toDouble() != sv.toDouble() else cv != sv
                        }
                        .keys
                })
            .toMutableSet()
        // The parameter being cleared never stays in the set.
        ourKeys.remove(channel.name)
        if (ourKeys.isEmpty()) {
            overrideKeys.remove(configName)
        } else {
            // The right side of + wins, so the keys still overridden take their pre-removal values
            // and all others keep their current values.
            val rebuild: Map<String, Any> = currentValues + serverSnapshot.filterKeys { it in ourKeys }
            Statsig.overrideConfig(configName, rebuild)
            overrideKeys[configName] = ConcurrentHashMap.newKeySet<String>().also { it.addAll(ourKeys) }
        }
        stableCache.remove(channel)
        refreshSnapshot()
    }

    // Lifecycle

    override fun initAsync() {
        // Only the first call moves Idle to Initializing and starts init; later calls return at
        // once, whether init is still running or done.
        if (!initState.compareAndSet(InitState.Idle, InitState.Initializing)) return
        // The level check skips building the message when Info is disabled.
        if (log.sink.level <= LogLevel.Info) {
            log.log(LogLevel.Info, log.tag, "initAsync: starting (user=${currentUser.get()?.user?.userId})", null)
        }
        scope.launch {
            val initUser = currentUser.get()
            adapter.initializeStatsig(initUser?.user)
            // Ready is set only after adapter.initialize returns, so until then every read falls
            // back to the request default. The snapshot is refreshed after the state change.
            initState.value = InitState.Ready
            currentUser.get()?.takeIf { it !== initUser }?.let {
                Statsig.updateUser(ReaderUtils.createStatsigUser(it.user))
            }
            refreshSnapshot()
        }
    }

    override suspend fun updateUser(user: ExperimentationUser) {
        currentUser.set(UserHolder(user))
        if (log.sink.level <= LogLevel.Info) log.log(LogLevel.Info, log.tag, "updateUser: userId=${user.userId} initState=${initState.value}", null)
        // Before Ready the user is only stored; initAsync applies the latest currentUser once Ready.
        if (initState.value == InitState.Ready) {
            Statsig.updateUser(ReaderUtils.createStatsigUser(user))
        }
    }

    // Internals

    override fun logConfigValue(parameter: Parameter2, value: Any?) {
        val resolved = snapshot.value.configs[parameter.experiment.name]?.get(parameter.name)
        logEvaluation("config", parameter.key(), value, resolved)
    }

    fun logEvaluation(kind: String, name: String, value: Any?, value1: Any?) {
        if (log.sink.level <= LogLevel.Verbose) {
            val source = when {
                // A non-null override value labels the source "override" even when the value came
                // from a stable-cache hit.
                value1 != null -> "override"
                initState.value == InitState.Ready -> "backend"
                else -> "default(${initState.value})"
            }
            log.log(LogLevel.Verbose, log.tag, "$kind=$name value=$value source=$source", null)
        }
    }

    /** Recomputes the snapshot from the adapter's current overrides. */
    fun refreshSnapshot() {
        snapshot.value = applyOverrides(adapter.collectOverrides())
    }

    /**
     * For each config with tracked overrides, keeps only the overridden keys;
     * configs left empty are dropped.
     */
    fun applyOverrides(snap: ExperimentSnapshot): ExperimentSnapshot {
        // With no tracked overrides the snapshot passes through unfiltered.
        if (overrideKeys.isEmpty()) return snap
        val updated = snap.configs.mapValues { (name, cfg) ->
            val keys = overrideKeys[name]
            // Configs with no tracked keys are kept whole.
            if (keys == null) cfg
            else cfg.filterKeys { it in keys }
        }
        // A tracked config whose overridden keys are all absent is dropped.
        val pruned = updated.filterValues { it.isNotEmpty() }
        return snap.copy(configs = pruned)
    }
}
