package unnamed;

/**
 * The storage configuration ApplicationStorage and ApplicationCache share (AppComponent's scoped storageConfigProvider).
 */
public interface StorageConfig {
}
