package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Twin of kotlin-reflect's PackagePartScopeCache (the descriptor resolver, the class finder and a scope cache);
 * nothing in the app calls it. Moved word for word out of LibrarySyncHelper; a library twin
 * that stays out of the build, with unnamed/MetadataScopeFactory.kt (kotlin-reflect's DeserializedDescriptorResolver).
 */
public class PackagePartScopeCache {
    public LibrarySyncHelper(MetadataScopeFactory  scope, TaskDispatcher2 dispatcher) {
        this.type = 19;
        target = scope;
        owner = dispatcher;
        source = new ConcurrentHashMap();
    }
}
