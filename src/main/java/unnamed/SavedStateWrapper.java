/*
 * Hands its target straight to ContextWrapperBase and adds no behaviour.
 */
package unnamed;

public final class SavedStateWrapper extends ContextWrapperBase {
   public SavedStateWrapper(DelegateTarget target) {
      super(target);
   }
}
