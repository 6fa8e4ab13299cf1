/*
 * Contract for objects that supply a ViewModelStore and a SavedStateRegistry.
 */
package unnamed;

public interface ComponentHolder {
    androidx.lifecycle.ViewModelStore getViewModelStore();

    androidx.savedstate.SavedStateRegistry getSavedStateRegistry();
}
