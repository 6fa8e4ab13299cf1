/*
 * Callback that binds a thumbnail view using an int argument.
 */
package unnamed;

import com.solvirel.presentation.thumbnail.ThumbnailView;

public interface ThumbnailBinder3 {
    void bindThumbnail(ThumbnailView thumbnailView, int i);
}
