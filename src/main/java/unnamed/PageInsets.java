package unnamed;

/**
 * The padding a reader side page (chapters, annotations) keeps clear of the system bars: the page
 * view and its context, whether the device shows a navigation bar and has a wide screen (480dp and
 * up, where the bar stays at the bottom in landscape too), the top padding and the bar's height.
 * ChaptersAndAnnotationsPageFragment fills it once and reuses it on configuration changes.
 */
public final class PageInsets {
    public Object view;
    public Object context;
    public boolean hasNavigationBar;
    public boolean isWideScreen;
    public int topPadding;
    public int navigationBarHeight;
}
