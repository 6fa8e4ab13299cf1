/*
 * Data class wrapping a container id, printed as ContainerView(id=...).
 */
package unnamed

data class ContainerView2(val containerId: String) {
    override fun toString(): String = "ContainerView(id=$containerId)"
}
