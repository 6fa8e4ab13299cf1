/*
 * Library twin (kept out of the build): androidx DataStore's preferencesDataStore(name, corruptionHandler,
 * produceMigrations) with its default mask, moved word for word out of UiHelpers2's companion (no app code calls it).
 */
package unnamed

object PreferenceDataStoreDelegateKt {

        /**
         * Bit 2 of defaults drops interceptor to null, and bit 4 replaces transformer with
         * TaggedFunction(19). Other bits are ignored.
         */
        @JvmStatic
        public fun createScope(name: String, interceptor: FunctionInterceptor?, transformer: ValueTransformer?, defaults: Int): DispatchRunnable6 {
            val interceptorValue = if ((defaults and 2) != 0) null else interceptor
            val transform: Function1<*, *>? = if ((defaults and 4) != 0) TaggedFunction(19) else transformer
            val scope = CoroutineScope3.scopeOf(DispatchRunnable3.baseContext.plus(Dispatchers2.job()))
            return DispatchRunnable6(name, interceptorValue, transform, scope)
        }
}
