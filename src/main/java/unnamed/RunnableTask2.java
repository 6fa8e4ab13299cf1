/*
 * A marker interface that adds nothing to Runnable.
 */
package unnamed;

public interface RunnableTask2 extends Runnable {
}
