/*
 * Updates the search view model's state flow. Kind 0 empties the model's items and publishes an
 * empty list. Any other kind republishes the model's current items. Both replace the state through
 * a compare-and-set loop, so a concurrent change to the same MutableStateFlow is not overwritten.
 */
package unnamed;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.collections.EmptyList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateUpdateAction implements Function0 {
    public final int kind;
    public final SearchViewModel viewModel;

    public StateUpdateAction(SearchViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // The model's own list is emptied too, not just the state's, so a later run of the
                // other kind also publishes no items.
                this.viewModel.items = EmptyList.INSTANCE;
                ObfuscatedHolder holder = this.viewModel.stateHolder;
                holder.getClass();
                MutableStateFlow state = (MutableStateFlow) holder.state;
                Object current;
                SearchViewState searchViewState;
                // retries until the state is swapped atomically
                do {
                    // If another update lands between getValue and compareAndSet, the swap fails
                    // and the copy is rebuilt from the newer state, keeping that update's other
                    // changes.
                    current = state.getValue();
                    searchViewState = (SearchViewState) (UiState) current;
                    searchViewState.getClass();
                } while (!state.compareAndSet(current, SearchViewState.copy(searchViewState, null, EmptyList.INSTANCE, false, null, null, 29)));
                return Unit.INSTANCE;
            }
            default: {
                SearchViewModel searchViewModel2 = this.viewModel;
                ObfuscatedHolder holder = searchViewModel2.stateHolder;
                holder.getClass();
                MutableStateFlow state = (MutableStateFlow) holder.state;
                Object current;
                SearchViewState searchViewState;
                do {
                    // Same loop as kind 0, but the new state takes whatever items holds when each
                    // copy is built.
                    current = state.getValue();
                    searchViewState = (SearchViewState) (UiState) current;
                    searchViewState.getClass();
                } while (!state.compareAndSet(current, SearchViewState.copy(searchViewState, null, searchViewModel2.items, false, null, null, 29)));
                return Unit.INSTANCE;
            }
        }
    }
}
