/*
 * A single shared Action whose noOp does nothing; use INSTANCE rather than new instances.
 */
package unnamed;

public final class NoOpAction implements Action {
  public static final NoOpAction INSTANCE = new NoOpAction();
  
  @Override
  public final void noOp() {}
}
