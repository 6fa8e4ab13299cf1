/*
 * Names five scaffold layout regions: TopBar, MainContent, Snackbar, Fab and BottomBar.
 */
package unnamed;

public enum ScaffoldRegion { TopBar, MainContent, Snackbar, Fab, BottomBar }
