/*
 * Binds a Scope in one of three ways chosen by kind. Kind 0 wraps the scope in a ScopeHandle. Kind
 * 1 builds a ScopeNode from the stored ScopeConfig, registers it with the scope's lifecycle and
 * attaches its handle. Other kinds register a CallbackRegistry holding a new ScopeCallback and
 * attach a PendingResult.
 */
package unnamed;

public final class MultiScopeBinder implements ScopeBinder {
   public final int kind;
   /**
    * Kind 1 casts this to ScopeConfig; the no-argument constructor pairs kind 1 with
    * ScopeConfig.DEFAULT, and the two-argument one stores a ProducerParent.
    */
   public final Object source;

   public MultiScopeBinder() {
      this.kind = 1;
      this.source = ScopeConfig.DEFAULT;
   }

   public final Object bind(Object value) {
      switch (this.kind) {
         case 0: {
            Scope scope = (Scope)value;
            return new ScopeHandle(this, scope, scope);
         }
         case 1: {
            Scope scope = (Scope)value;
            ScopeNode node = new ScopeNode(scope, (ScopeConfig)this.source);
            scope.lifecycle.register(node);
            scope.attach(node.handle);
            // Returns the node itself, while the scope holds its handle.
            return node;
         }
         default: {
            Scope scope = (Scope)value;
            PendingResult result = new PendingResult();
            CallbackRegistry callbacks = new CallbackRegistry(1);
            ScopeCallback callback = new ScopeCallback(this, scope, result, callbacks);
            callbacks.add(callback);
            scope.lifecycle.register(callbacks);
            scope.attach(result);
            // Returns the callback, while the scope holds the PendingResult.
            return callback;
         }
      }
   }

   public MultiScopeBinder(ProducerParent parent, int kind) {
      this.kind = kind;
      this.source = parent;
   }
}
