/*
 * Single-method callback taking one untyped argument, so it can be passed as a lambda.
 */
package unnamed;

public interface ActionListener {
    void onAction(Object obj);
}
