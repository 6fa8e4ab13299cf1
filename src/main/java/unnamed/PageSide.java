/*
 * Names which side of a page is meant: left or right.
 */
package unnamed;

public enum PageSide
{
    LEFT,
    RIGHT;

    private PageSide() {}
}
