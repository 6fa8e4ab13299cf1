/*
 * Interface whose single method gives out a Palette.
 */
package unnamed;

public interface Provider4 {
    Palette getPalette();
}
