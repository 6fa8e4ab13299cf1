/*
 * Ties a type owner to a function that builds member scopes. Scopes are held in a holder created
 * from the given type constructor and a provider that refers back to this cache.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ModuleScopeCache {
    /**
     * Reflective metadata for the scopeForOwnerModule getter, at index 0 of this array.
     */
    public static final ReflectedProperty[] PROPERTIES = {new ReflectiveGetter(ModuleScopeCache.class, "scopeForOwnerModule", "getScopeForOwnerModule()Lorg/jetbrains/kotlin/resolve/scopes/MemberScope;", 0)};
    public static final DefaultSettingsTransform SCOPE_CACHE_SIZE = new DefaultSettingsTransform(24);
    public final TypeOwner module;
    public final Function1 scopeFactory;
    public final ScopeHolder scopeHolder;

    public ModuleScopeCache(TypeOwner typeOwner, TypeConstructor typeConstructor, Function1 function1) {
        this.module = typeOwner;
        this.scopeFactory = function1;
        ScopeProvider scopeProvider = new ScopeProvider(8, this);
        ClassCache classCache = (ClassCache) typeConstructor;
        // Throws if the type constructor is null. The cast above throws if it is not a ClassCache.
        classCache.getClass();
        this.scopeHolder = new ScopeHolder(classCache, scopeProvider);
    }
}
