package app.callback

/**
 * Interface for objects which have a label.
 */
interface Labelled {
    /**
     * Returns a string that contains the label of this object.
     */
    fun getLabel(): String

    /**
     * Associates this object with the given callback.
     */
    fun setCallback(callback: Callback)
}
