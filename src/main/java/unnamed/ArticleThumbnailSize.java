/*
 * Defines four thumbnail size presets. Each one bundles Android dimension resource ids for image
 * height, title size, subtitle size and padding, along with the minimum and maximum number of text
 * lines.
 */
package unnamed;

import com.solvirel.app.reader0.R;

public enum ArticleThumbnailSize {
    LARGE(1, R.dimen.thumbnail_article_metadata_image_height, R.dimen.thumbnail_article_metadata_font_size, R.dimen.thumbnail_article_metadata_font_size, 3, 6, R.dimen.thumbnail_article_metadata_padding),
    MEDIUM(2, R.dimen.thumbnail_article_metadata_image_height, R.dimen.thumbnail_article_metadata_font_size, R.dimen.thumbnail_article_metadata_font_size, 3, 6, R.dimen.thumbnail_article_metadata_padding),
    SMALL(3, R.dimen.thumbnail_article_metadata_image_height_small, R.dimen.thumbnail_article_metadata_font_size, R.dimen.thumbnail_article_metadata_font_size_small, 2, 4, R.dimen.thumbnail_article_metadata_padding_small),
    /**
     * EXTRA_SMALL passes 0 for imageHeight and subtitleSize, and 0 is Android's null resource id
     * (Resources.ID_NULL), so those two fields cannot be resolved for this constant.
     */
    EXTRA_SMALL(4, 0, R.dimen.thumbnail_article_metadata_font_size_small, 0, 2, 2, R.dimen.thumbnail_article_metadata_padding_small);

    /**
     * For every constant, id equals ordinal plus one, running from 1 for LARGE to 4 for
     * EXTRA_SMALL.
     */
    public final int id;
    /**
     * imageHeight, textSize, subtitleSize and padding hold R.dimen ids, not pixel values, and must
     * be resolved through Resources.
     */
    public final int imageHeight;
    public final int textSize;
    public final int subtitleSize;
    public final int minLines;
    public final int maxLines;
    public final int padding;

    ArticleThumbnailSize(int id, int imageHeight, int textSize, int subtitleSize, int minLines, int maxLines, int padding) {
        this.id = id;
        this.imageHeight = imageHeight;
        this.textSize = textSize;
        this.subtitleSize = subtitleSize;
        this.minLines = minLines;
        this.maxLines = maxLines;
        this.padding = padding;
    }
}
