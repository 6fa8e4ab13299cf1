/*
 * Data class whose only field is Unit, so all instances are equal.
 */
package unnamed

data class SuccessNoModule(val out: Unit) : BlockInfo, Marker
