/*
 * Callbacks for the user's choice among document, media or photo sources.
 */
package unnamed;

public interface DocumentPickerCallbacks {
    void onSelectDocumentClicked();

    void onSelectMediaClicked();

    void onTakePhotoClicked();
}
