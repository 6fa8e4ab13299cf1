// Stand-in for the Talsano survey SDK's ValidationView (the SDK is not in the tree and not served): an input of a
// survey form that checks its value of type T with a bound validator and shows its error text when the value fails.
// Only the members the callers use.
package com.talsano.surveys.entities.views

interface ValidationView<T> {
    /** Binds the error text to show and the check the value must pass. */
    fun bindValidation(errorText: String?, validator: (T) -> Boolean)

    /** Whether the current value passes, without showing anything. */
    fun isValid(): Boolean

    /** Checks the current value and shows or hides the error; returns whether it passed. */
    fun validate(): Boolean
}
