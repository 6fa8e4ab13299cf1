/*
 * A final subclass of DensityConverter that declares no members of its own.
 */
package unnamed;

public final class ApiDefault extends DensityConverter {
}
