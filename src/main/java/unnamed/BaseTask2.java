/*
 * Abstract subtype of DensityConverter that adds no members of its own.
 */
package unnamed;

public abstract class BaseTask2 extends DensityConverter {}
