package unnamed;

/**
 * Exposes a view model store and a saved state registry.
 */
public interface ComponentHolder {
    ModelStore getViewModelStore();

    NullableDelegate getSavedStateRegistry();
}
