/*
 * Read-only view of a media entry: its count, id, cache state, theme and timestamp.
 */
package unnamed;

public interface MediaInfo2 {
    int getCount();

    long getId();

    DiskCacheHolder getState();

    ThemeInfo getTheme();

    TimestampInfo getTimestamp();
}
