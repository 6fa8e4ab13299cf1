package unnamed;

/**
 * Told when an ExpandingTextView switches between its ellipsized ("more") form and its full text
 * (set through ExpandingTextView.setCollapsedStateChangedListener).
 */
public interface CollapsedStateListener {
    void onCollapsedStateChanged(boolean collapsed);
}
