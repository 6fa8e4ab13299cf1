package unnamed

/**
 * Identifies a container view by its id.
 */
data class ContainerViewId(val containerId: String) {
    /**
     * The text starts with "ContainerView(id=" rather than the class name.
     */
    override fun toString(): String = "ContainerView(id=$containerId)"
}
