package unnamed;

import androidx.lifecycle.ViewModel;

/**
 * Adds no members; all behaviour comes from ViewModel.
 */
public final class EmptyWrapper extends ViewModel {
}
