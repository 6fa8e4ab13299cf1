package unnamed;

/**
 * Answer of the "epubs/font_package" request (FontDownloader): where the named font package can
 * be downloaded. Parsed by Gson; the field takes its name as the JSON key.
 */
public final class FontPackageResponse {
    private String url;

    public String getUrl() {
        return url;
    }
}
