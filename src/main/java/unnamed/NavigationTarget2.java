/*
 * Three navigation destinations: home, book page and interest.
 */
package unnamed;

public enum NavigationTarget2 {
    HOME,
    BOOKPAGE,
    INTEREST
}
