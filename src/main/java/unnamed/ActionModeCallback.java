package unnamed;

/**
 * Creates a support action mode and is told when one starts and finishes.
 */
public interface ActionModeCallback {
    SupportActionMode onWindowStartingSupportActionMode(SupportActionModeCallback callback);

    void onSupportActionModeStarted(SupportActionMode mode);

    void onSupportActionModeFinished(SupportActionMode mode);
}
