/*
 * Single-method callback that takes an Item and reports a boolean result.
 */
package unnamed;

public interface ItemInvoker {
    boolean invokeItem(Item item);
}
