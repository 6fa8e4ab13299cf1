/*
 * Two display modes: carousel and quick view.
 */
package unnamed;

public enum CarouselMode {
    CAROUSEL, QUICKVIEW
}
