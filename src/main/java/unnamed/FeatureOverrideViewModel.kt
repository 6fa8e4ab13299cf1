/*
 * Holds the experiment and gate override screen's state, with its rows and an optional value
 * editor, in stateHolder and exposes it as stateFlow within viewModelScope. The rows are rebuilt
 * from the source every time the store's snapshotFlow emits. UI events arrive through onAction.
 * Boolean-like rows step through their options in applyPendingChange, and other properties open an
 * editor whose text Save parses through applyOverrideValue. Both constructor arguments are cast to
 * ExperimentationImpl, so any other implementation throws ClassCastException.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.statsig.androidsdk.Statsig
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

public class FeatureOverrideViewModel(
    public val overrideSource: EvaluationSource,
    public val overrideStore: EvaluationSink,
) : ViewModel() {

    /**
     * Starts with no rows and no open editor.
     */
    public val stateHolder = MutableHolderImpl(ExperimentationViewState(emptyList(), null))
    public val lock = FeatureSnapshot(14)


    public val stateFlow: HolderFlow<ExperimentationViewState> = stateHolder.use(scope = viewModelScope)

    init {
        // Overrides changed elsewhere in this class reach the rows only when this flow emits, or
        // when a Refresh action arrives.
        val dataSnapshot = (overrideStore as ExperimentationImpl).snapshotFlow

        dataSnapshot
            .onEach { refreshOverrides() }
            .launchIn(viewModelScope)
    }

    // Rebuilds the rows from the source's values and the store's overrides.
    private fun refreshOverrides() {
        val rows = (overrideSource as ExperimentationImpl).buildRows()
        stateHolder.mutableState.update { it.copy(rows = rows) }
    }


    /**
     * Boolean overrides accept only the exact lowercase strings "true" and "false". ConfigKey
     * values go through toInt, which throws on text like "12a" or "1.5". Any other ConfigValue
     * subtype matches no branch and changes nothing.
     */
    public fun applyOverrideValue(param: ConfigValue, overrideValue: String) {
        when (param) {
            is BooleanConfigValue -> {
                val boolValue = when (overrideValue) {
                    "true" -> true
                    "false" -> false
                    else -> {
                        Failures.illegalArgument("The string doesn't represent a boolean value: $overrideValue")
                        return
                    }
                }
                (overrideStore as ExperimentationImpl).setOverride(param, boolValue)
            }
            is ConfigKey -> {
                val typedValue = overrideValue.toInt()
                (overrideStore as ExperimentationImpl).setOverride(param, typedValue)
            }
        }
    }


    /**
     * Applies the pending selection to Statsig and refreshes list/details.
     */
    public fun applyPendingChange(
        row: ExperienceRow,
    ) {
        val provider = overrideSource
        val manager = overrideStore

        // Moves to the next option and wraps around. For example, with 3 options a selectedIndex
        // of 2 gives 0. With no options the divisor is forced to 1, so the result is always 0
        // rather than a division by zero.
        val pendingIndex = (row.selectedIndex + 1) % row.options.size.coerceAtLeast(1)
        when (row.item.kind) {
            // Override rows are matched by name against the provider's gates. Index 0 removes the
            // Statsig override, 1 forces the gate true, and any other index forces it false. Each
            // branch drops the cached entry and publishes a new snapshot.
            ExperienceSpecKind.Override -> {
                val experimentId = row.item.key
                val exp = (provider as ExperimentationImpl).gates.firstOrNull { it.name == experimentId } ?: return
                val propertyName = exp.name
                when (pendingIndex) {
                    0 -> {
                        val store = manager as ExperimentationImpl
                        Statsig.removeOverride(propertyName)
                        store.overrideCache.remove(exp)
                        store.publishSnapshot()
                    }
                    1 -> {
                        val store = manager as ExperimentationImpl
                        Statsig.overrideGate(propertyName, true)
                        store.overrideCache.remove(exp)
                        store.publishSnapshot()
                    }
                    else -> {
                        val store = manager as ExperimentationImpl
                        Statsig.overrideGate(propertyName, false)
                        store.overrideCache.remove(exp)
                        store.publishSnapshot()
                    }
                }
            }

            ExperienceSpecKind.Prop -> {
                // Only boolean parameters are cycled here, and a non-boolean match returns with no
                // change. These branches go through the store's own override methods instead of
                // calling Statsig directly.
                val param = (provider as ExperimentationImpl).findParameter(row.item.key) as? BooleanConfigValue ?: return
                when (pendingIndex) {
                    0 -> {
                        (manager as ExperimentationImpl).removeOverride(param)
                    }
                    1 -> {
                        (manager as ExperimentationImpl).setOverride(param, true)
                    }
                    else -> {
                        (manager as ExperimentationImpl).setOverride(param, false)
                    }
                }
            }


            ExperienceSpecKind.Gate -> {
                val flagName = row.item.key
                // Gate rows are matched against the provider's experiments, and an unknown name
                // does nothing.
                val expGroup = (provider as ExperimentationImpl).experiments.firstOrNull { it.name == flagName } ?: return

                val expName = expGroup.name
                if (pendingIndex == 0) {
                    val store = manager as ExperimentationImpl
                    Statsig.removeOverride(expName)
                    store.overrideCache.remove(expGroup)
                    store.publishSnapshot()
                    return
                }
                // An index k above 0 picks groupNames[k - 1]. For example, with groupNames
                // ["control", "test"], a pendingIndex of 2 selects "test". A missing name or a
                // group not found in the experiment leaves everything unchanged.
                val groupName = row.item.groupNames.getOrNull(pendingIndex - 1)
                val group = if (groupName != null) {
                    expGroup.groups.firstOrNull { it.name == groupName }
                } else {
                    null
                }
                if (group != null) {
                    val store = manager as ExperimentationImpl
                    // The experiment is overridden with a config that maps "group" to the chosen
                    // group's name.
                    Statsig.overrideConfig(expName, mapOf("group" to group.name))
                    store.overrideCache.remove(expGroup)
                    store.publishSnapshot()
                }
            }
        }
    }

    public fun onAction(action: ExperimentationUiAction) {
        when (action) {
            ExperimentationUiAction.Dismiss -> Unit
            ExperimentationUiAction.Refresh -> {
                // Refresh rebuilds the rows in a coroutine instead of running inline.
                viewModelScope.launch { refreshOverrides() }
            }

            is ExperimentationUiAction.SelectItem -> {
                // The row is looked up by key in the current state, and an unknown key is ignored.
                val itemRow = stateFlow.state.value.rows.firstOrNull { it.item.key == action.key } ?: return

                when (itemRow.item.kind) {
                    ExperienceSpecKind.Prop -> {
                        val type = itemRow.item.configPropertyType

                        when (type) {
                            // A property with no type is treated as a boolean and cycled in place.
                            // Any other type opens the editor.
                            null, ConfigPropertyKind.Boolean -> {
                                applyPendingChange(itemRow)
                            }

                            else -> {
                                val key = itemRow.item.key
                                // The parameter lookup only checks that the property exists.
                                // Without it, no editor opens.
                                val param = (overrideSource as ExperimentationImpl).findParameter(key) ?: return

                                // Prefills the editor from the selected option. For example,
                                // "override: 42" becomes "42", while "default" or a missing option
                                // becomes an empty string.
                                val option = itemRow.options.getOrNull(itemRow.selectedIndex)
                                    ?.removePrefix("override: ")
                                    ?.takeIf { it != "default" }

                                stateHolder.updateValue { state ->
                                    state.copy(editor = OverrideEditor(key, type, option ?: "", null))
                                }
                            }
                        }
                    }

                    ExperienceSpecKind.Override,
                    ExperienceSpecKind.Gate -> {
                        applyPendingChange(itemRow)
                    }
                }
            }
            ExperimentationUiAction.ClearAll -> {
                val store = overrideStore as ExperimentationImpl
                // Clears every override in Statsig and in the store's value and cache maps, then
                // publishes a single snapshot.
                Statsig.removeAllOverrides()
                store.valueOverrides.clear()
                store.overrideCache.clear()
                store.publishSnapshot()
            }

            is ExperimentationUiAction.EditValue -> {
                // Replaces the raw text and clears any earlier error. When no editor is open, the
                // editor stays null.
                stateHolder.mutableState.update {
                    it.copy(editor = it.editor?.copy(rawValue = action.value, error = null))
                }
            }
            ExperimentationUiAction.Save -> {
                val editor = stateFlow.state.value.editor ?: return
                val param = (overrideSource as ExperimentationImpl).findParameter(editor.key)
                if (param != null) {
                    // Any exception from applyOverrideValue keeps the editor open with an error
                    // built from its lowercased type name, for example "Enter a valid int". A key
                    // with no matching parameter leaves the editor open with no error.
                    val saveResult = runCatching {
                        applyOverrideValue(param, editor.rawValue)
                    }
                    if (saveResult.isSuccess) {
                        stateHolder.mutableState.update { it.copy(editor = null) }
                    } else {
                        stateHolder.mutableState.update {
                            val typeName = editor.valueType.name.lowercase()
                            it.copy(editor = editor.copy(error = "Enter a valid $typeName"))
                        }
                    }
                }
            }

            ExperimentationUiAction.Remove -> {
                // The override is removed and the editor closed only if the parameter still
                // exists.
                val editor = stateFlow.state.value.editor ?: return
                val param = (overrideSource as ExperimentationImpl).findParameter(editor.key)
                if (param != null) {
                    (overrideStore as ExperimentationImpl).removeOverride(param)
                    stateHolder.mutableState.update { it.copy(editor = null) }
                }
            }

            ExperimentationUiAction.Cancel -> {
                stateHolder.mutableState.update { it.copy(editor = null) }
            }
        }
    }
}
