/*
 * PlayerBase built from an AnnotationList. The two-argument constructor accepts a RendererConfig
 * but passes only the updater on, so both constructors build the same state.
 */
package unnamed;

public final class SurfaceRenderer extends PlayerBase
{
    public SurfaceRenderer(final AnnotationList updater, final RendererConfig rendererConfig) {
        super(updater);
    }

    public SurfaceRenderer(final AnnotationList updater) {
        super(updater);
    }
}
