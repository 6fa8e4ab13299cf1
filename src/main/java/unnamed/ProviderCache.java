/*
 * Resolves class descriptors through a memoized function created by the host's storage manager,
 * keyed by a CacheKey of class id and class data. defaultKeys holds a single class id derived from
 * a default qualified name.
 */
package unnamed;

import java.util.Set;

public final class ProviderCache {
    public static final Set defaultKeys;
    public final DefaultProvider3 host;
    public final MemoizedFunction factory;

    static {
        QualifiedName name = FqNameConstants.DEFAULT_NAME.toName();
        defaultKeys = SetsBase.setOf(new ClassId3(name.parent(), name.base.shortName()));
    }

    public ProviderCache(DefaultProvider3 host) {
        this.host = host;
        TypeConstructor storage = host.storage;
        SwitchFunction compute = new SwitchFunction(11, this);
        this.factory = ((StorageManager) storage).createMemoizedFunction(compute);
    }

    public final ClassDescriptor2 resolve(ClassId3 classId, ClassData classData) {
        // getClass rejects a null class id.
        classId.getClass();
        CacheKey key = new CacheKey(classId, classData);
        return (ClassDescriptor2) this.factory.invoke(key);
    }
}
