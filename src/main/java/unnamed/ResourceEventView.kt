/*
 * Describes a viewed resource by id, url, optional referrer and optional name, compared and hashed
 * over all four.
 */
package unnamed

class ResourceEventView(
    val id: String,
    val referrer: String?,
    val url: String,
    val name: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResourceEventView) return false

        if (id != other.id) return false
        if (referrer != other.referrer) return false
        if (url != other.url) return false
        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // A null referrer or name contributes 0, so two views that both lack it still match in
        // equals and hash.
        result = 31 * result + (referrer?.hashCode() ?: 0)
        result = 31 * result + url.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ResourceEventView(id=$id, referrer=$referrer, url=$url, name=$name)"
    }
}
