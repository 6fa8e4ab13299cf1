/*
 * Holds a named event with its property map, invoke time in milliseconds and optional history, and
 * gives it value semantics. toString, hashCode and equals all read the same four fields, so
 * instances with equal fields are equal and hash alike.
 */
package unnamed

import com.talsano.surveys.entities.models.ActiveEventHistory

class ActiveEvent(
    val name: String,
    val properties: Map<String?, Any?>,
    val invokeTimeMs: Long,
    val history: ActiveEventHistory?
) {
    override fun toString(): String =
        "ActiveEvent(name=$name, properties=$properties, invokeTimeMs=$invokeTimeMs, history=$history)"

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + properties.hashCode()
        result = 31 * result + invokeTimeMs.hashCode()
        // A null history adds 0, which agrees with equals treating two null histories as equal.
        result = 31 * result + (history?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is ActiveEvent -> false
        name != other.name -> false
        properties != other.properties -> false
        invokeTimeMs != other.invokeTimeMs -> false
        history != other.history -> false
        else -> true
    }
}
