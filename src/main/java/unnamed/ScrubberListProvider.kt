/*
 * A member scope whose functions, for variant 0, are the invoke function of its function-class
 * owner.
 */
package unnamed

class ScrubberListProvider(storage: ScopeStorage, owner: OwnerDescriptor, val variant: Int) : ClassMemberScope(storage, owner) {
   override fun computeFunctions(): List<*> {
      // Variant 0 casts the owner to FunctionClass, which throws for any other owner; plain kinds
      // get a non-suspend invoke, suspend kinds a suspend one, and other kinds or variants get
      // none.
      when (variant) {
         0 -> {
            val functionClass = owner as FunctionClass
            val kind = functionClass.kind
            return if (kind == PlainFunctionKind) {
               listOf(createInvokeFunction(functionClass, false))
            } else if (kind == SuspendFunctionKind) {
               listOf(createInvokeFunction(functionClass, true))
            } else {
               emptyList<Any>()
            }
         }
         else -> return emptyList<Any>()
      }
   }
}
