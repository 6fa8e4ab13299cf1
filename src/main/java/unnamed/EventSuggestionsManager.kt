/*
 * Builds suggestions from incoming events for names or property keys that are not yet known.
 * handleEvent drops a suggestion that adds nothing. When the manager is enabled and not paused, it
 * launches ShareCoroutine with the suggestion on its own scope and merges it into activeEvents, so
 * the same keys are not suggested again.
 */
package unnamed

import com.talsano.surveys.entities.models.EventSuggestion
import com.talsano.surveys.entities.models.withMergedPropertiesFrom
import com.talsano.surveys.infrastructure.network.SuggestionsApi
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class EventSuggestionsManager(
    api: SuggestionsApi,
    @JvmField val eventStore: TalsanoLogger,
    private val context: CoroutineContext,
) {

    @JvmField val api: SuggestionsApi = api
    @JvmField var enabled = false
    @JvmField var paused = false
    /**
     * A separate Job lets this scope's coroutines be cancelled together.
     */
    @JvmField val scope = CoroutineScope(context + Job())

    @JvmField var suggestions = listOf<EventSuggestion>()
    @JvmField var activeEvents = listOf<EventSuggestion>()

    fun handleEvent(event: ActiveEvent) {
        val name = event.name
        // For a known name, only keys absent from both lists are kept; for an unknown name, the
        // whole event becomes the suggestion.
        val suggestion = if (suggestions.any { it.name == name } || activeEvents.any { it.name == name }) {
            val inSuggestions = suggestions.firstOrNull { it.name == event.name }?.properties ?: listOf()
            val inActiveEvents = activeEvents.firstOrNull { it.name == event.name }?.properties ?: listOf()
            // only properties not known yet
            val properties = event.properties.keys.filterNotNull().subtract(inSuggestions.toSet()).subtract(inActiveEvents.toSet()).toList()
            if (properties.isEmpty()) null else EventSuggestion(name, properties)
        } else {
            EventSuggestion.fromActiveEvent(event)
        }

        suggestion ?: return
        // This check comes after the suggestion is built, so while disabled or paused nothing is
        // launched and activeEvents stays unchanged, and the same keys can be suggested later.
        if (!enabled || paused) return
        @Suppress("UNCHECKED_CAST")
        scope.launch(context, block = ShareCoroutine(this, suggestion, null) as suspend CoroutineScope.() -> Unit)

        // A new list replaces the old one instead of being changed in place.
        activeEvents = activeEvents.toMutableList().apply {
            val index = indexOfFirst { it.name == suggestion.name }
            // Merges into the existing entry with that name, or appends if there is none.
            if (index != -1) {
                this[index] = this[index].withMergedPropertiesFrom(suggestion)
            } else {
                add(suggestion)
            }
        }
    }
}
