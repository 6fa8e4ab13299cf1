package unnamed

/**
 * An option group whose toggles the user picks from: its id, its title and its toggles.
 */
interface Selectable {
    val id: String
    val title: CharSequence
    val items: List<ToggleItem>
}
