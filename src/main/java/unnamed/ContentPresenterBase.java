/*
 * Base for presenters that supply a renderer and a PresenterConfig.
 */
package unnamed;

public abstract class ContentPresenterBase extends DensityConverter {

    public abstract BytesValue getRenderer();
    public abstract PresenterConfig getConfig();
}
