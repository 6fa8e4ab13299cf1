package com.norleno.audioengine;

/**
 * ContentListener is the interface that must be implemented in order to be notified about the list of
 * Content loaded by the ContentEngine. In order to receive these callbacks, the listener needs
 * to be registered at runtime using ContentEngine.register(contentListener).
 */
public interface ContentListener {

    /**
     * Called when loading content fails.
     * @param status
     * @param message
     */
    void contentError(Integer status, String message);

    /**
     * contentUpdated is triggered when the ContentEngine is done loading new content
     */
    void contentUpdated();

}
