package unnamed;

/**
 * What a ContentStateView registers for network changes while it is attached to a window
 * (ContentStateView.setLifecycleListener): the view adds this listener's NetworkListener to
 * NetworkState on attach and removes it on detach.
 */
public interface ContentStateLifecycleListener {
    NetworkListener getNetworkListener();
}
