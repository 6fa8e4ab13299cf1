/*
 * Abstract class that adds no members to ComposeFunctions; subclasses inherit its behavior
 * unchanged.
 */
package unnamed;

abstract public class AbstractPlaceholder extends ComposeFunctions {

}
