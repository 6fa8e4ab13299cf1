/*
 * Interface constant: one CacheableStatusCodes instance shared by every implementer.
 */
package unnamed;

public interface SharedHelperHolder {
    CacheableStatusCodes sharedHelper = new CacheableStatusCodes();
}
