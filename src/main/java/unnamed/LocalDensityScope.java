/*
 * Interface that adds nothing to DensityConverter, so any implementer is also a DensityConverter
 * under this name.
 */
package unnamed;

public interface LocalDensityScope extends DensityConverter {
}
