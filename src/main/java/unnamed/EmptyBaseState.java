/*
 * A BaseState with no fields or behavior of its own.
 */
package unnamed;

public final class EmptyBaseState extends BaseState {

}
