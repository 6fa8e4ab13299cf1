/*
 * Names three ways of looking something up: from dependencies, from a class loader, or a fallback.
 */
package unnamed;

public enum LookupStrategy {
    FROM_DEPENDENCIES,
    FROM_CLASS_LOADER,
    FALLBACK,
}
