package unnamed;

/**
 * Decides whether one entry of a module's item array can be shown; ModuleHandler.discoverItems
 * drops and reports the entries it rejects.
 */
public interface ItemValidator {
    boolean isValid(Object item);
}
