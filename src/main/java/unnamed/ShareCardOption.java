package unnamed;

/**
 * Share-card choices, each with a lowercase string value: five call-to-action targets and three
 * gradient styles.
 */
public enum ShareCardOption {
    CTA_INSTAGRAM("instagram"),
    CTA_TIKTOK("tiktok"),
    CTA_COPY_LINK("copy_link"),
    CTA_DOWNLOAD_IMAGE("download_image"),
    CTA_MORE("more"),
    SHARE_GRADIENT_DEFAULT("default"),
    SHARE_GRADIENT_EVERAND_BRAND("everand_brand"),
    SHARE_GRADIENT_COVER_BLUR("cover_blur");

    public final String value;

    private ShareCardOption(final String value) {
        this.value = value;
    }
}
