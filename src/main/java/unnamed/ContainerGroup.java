/*
 * Empty subclass of BaseTask2; it declares no members of its own.
 */
package unnamed;

public final class ContainerGroup extends BaseTask2 {
}
