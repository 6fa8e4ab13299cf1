package unnamed;

import android.net.Uri;

import java.util.List;

/**
 * Callback interface for media selection events.
 */
public interface MediaPickerListener {
    /**
     * Called when media items are selected.
     * @param selectedItems the selected media items
     */
    void onMediaSelected(List selectedItems);
    
    /**
     * Called when a photo is taken.
     * @param photoUri URI of the captured photo
     */
    void onPhotoTaken(Uri photoUri);
}
