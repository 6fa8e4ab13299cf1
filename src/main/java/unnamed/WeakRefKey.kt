/*
 * Key that compares by the object its WeakReference currently points to, not by the reference
 * itself, so its equality and hash can change once the referent is collected.
 */
package unnamed

import java.lang.ref.WeakReference

class WeakRefKey {
    val reference: WeakReference<Any>
    constructor(reference: WeakReference<Any>) {
        this.reference = reference;
    }

    public override fun equals(other: Any?): Boolean {
        val result: Boolean
        if (this === other) {
            result = true
        } else if (other !is WeakRefKey) {
            result = false
        } else if (reference.get() != (other as WeakRefKey).reference.get()) {
            result = false
        } else {
            result = true
        }
        return result
    }

    public override fun hashCode(): Int {
        val referenceValue = reference.get()
        val referenceHash: Int
        if (referenceValue == null) {
            referenceHash = 0
        } else {
            referenceHash = referenceValue.hashCode()
        }
        // For example, a referent hashing to 2 gives 62, and a cleared referent gives 0.
        return referenceHash * 31
    }
}
