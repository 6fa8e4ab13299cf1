/*
 * Holds a set of strings; toString labels it Out, not the class name.
 */
package unnamed

data class AvailableSettingsOut(val availableSettings: Set<String>) {
    override fun toString(): String = "Out(availableSettings=$availableSettings)"
}
