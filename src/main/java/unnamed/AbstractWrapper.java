/*
 * Abstract subclass of WrapperBase; it declares nothing beyond what it inherits.
 */
package unnamed;

public abstract class AbstractWrapper extends WrapperBase {
}
