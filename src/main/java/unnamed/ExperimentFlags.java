/*
 * Resolves one experiment flag from the ServiceCache once, at class load, defaulting to false.
 */
package unnamed;

public final class ExperimentFlags {
    public static final ExperimentFlag readFreeFlag = ServiceCache.cache.getFlag("45767976", false);

}
