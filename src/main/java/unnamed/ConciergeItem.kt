/*
 * Holds one concierge entry and compares, hashes and prints it by all four of its properties. Its
 * hash and string take the properties in a different order from the constructor. Two items are
 * equal whenever their values match, whatever their identity.
 */
package unnamed

public class ConciergeItem(
    public val serverId: Int,
    public val title: String,
    public val description: String?,
    public val imageServerTypeName: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConciergeItem) return false

        if (title != other.title) return false
        if (description != other.description) return false
        if (serverId != other.serverId) return false
        if (imageServerTypeName != other.imageServerTypeName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        // A null description adds 0 to the hash. Equality still tells it apart from a description
        // whose hash is 0.
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + serverId
        result = 31 * result + imageServerTypeName.hashCode()
        return result
    }

    override fun toString(): String {
        return "ConciergeItem(" +
            "title=$title, " +
            "description=$description, " +
            "serverId=$serverId, " +
            "imageServerTypeName=$imageServerTypeName" +
            ")"
    }
}
