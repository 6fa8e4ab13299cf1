/*
 * Holds one document's access flags and related status objects as an immutable value, with
 * hand-written equals, hashCode and toString. equals returns true at once for the same instance,
 * otherwise requires a PaywallState and compares each of the nine fields in declaration order,
 * stopping at the first difference. hashCode folds the same fields in the same order with a factor
 * of 31, and toString prints them all.
 */
package unnamed

class PaywallState(
    val docId: Int,
    val consumeAccess: AnnotationMapper,
    val unlockAccess: CoroutineResult?,
    val downloadAccess: DownloadAccess?,
    val canSample: Boolean,
    val canSave: Boolean,
    val annotationAccess: LoginStatus?,
    val collectionAccess: SubscriptionStatus?,
    val canUncancel: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is PaywallState) {
            val that = other
            if (docId != that.docId) return false
            if (consumeAccess != that.consumeAccess) return false
            if (unlockAccess != that.unlockAccess) return false
            if (downloadAccess != that.downloadAccess) return false
            if (canSample != that.canSample) return false
            if (canSave != that.canSave) return false
            // annotationAccess and collectionAccess are compared by reference rather than equals,
            // so two separate but equal instances make the states unequal.
            if (annotationAccess !== that.annotationAccess) return false
            if (collectionAccess !== that.collectionAccess) return false
            if (canUncancel != that.canUncancel) return false
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        // Each step adds the next field's hash and multiplies by 31; with docId 2 the running
        // value is 62 before consumeAccess is added, and a null optional field adds 0.
        var result = docId.hashCode() * 31
        result = (consumeAccess.hashCode() + result) * 31
        result = (result + (unlockAccess?.hashCode() ?: 0)) * 31
        // downloadAccess is added and multiplied, then canSample and canSave are folded in by
        // HashUtils.mixBoolean with the same factor 31.
        result = HashUtils.mixBoolean(HashUtils.mixBoolean((result + (downloadAccess?.hashCode() ?: 0)) * 31, 31, canSample), 31, canSave)
        result = (result + (annotationAccess?.hashCode() ?: 0)) * 31
        result = (result + (collectionAccess?.hashCode() ?: 0)) * 31
        // canUncancel is added last, with no trailing multiply.
        return canUncancel.hashCode() + result
    }

    override fun toString(): String {
        var sb = StringBuilder()
        // The output is labelled DocumentEntitlements rather than with the class name, so logs
        // show that label.
        sb.append("DocumentEntitlements(docId=")
        sb.append(docId)
        sb.append(", consumeAccess=")
        sb.append(consumeAccess)
        sb.append(", unlockAccess=")
        sb.append(unlockAccess)
        sb.append(", downloadAccess=")
        sb.append(downloadAccess)
        sb.append(", canSample=")
        sb.append(canSample)
        sb.append(", canSave=")
        sb.append(canSave)
        sb.append(", annotationAccess=")
        sb.append(annotationAccess)
        sb.append(", collectionAccess=")
        sb.append(collectionAccess)
        sb.append(", canUncancel=")
        sb.append(canUncancel)
        sb.append(")")
        return sb.toString()
    }
}
