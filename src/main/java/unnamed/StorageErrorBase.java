package unnamed;

/**
 * The result of checking whether a download has room on the device; StorageError is the failing
 * case.
 */
public abstract class StorageErrorBase {
}
