/*
 * Holds one shared ModuleNotifier, named "InvalidModuleNotifier", as a static constant.
 */
package unnamed;

public abstract class ModuleNotifiers {
    public static final ModuleNotifier invalidModuleNotifier = new ModuleNotifier("InvalidModuleNotifier");
}
