package unnamed;

public final class CacheKeyValuePair {
    public final DispatcherType key;
    public final LaunchedJob value;

    public CacheKeyValuePair(DispatcherType key, LaunchedJob value) {
        this.key = key;
        this.value = value;
    }
}
