/*
 * Dialog that offers three attachment sources, camera, media and document, from one inflated
 * layout. Strings in the options list replace the row labels by position. Each row gets a
 * PhotoSourceClickListener that carries the shared callback, this dialog and an index that tells
 * the rows apart.
 */
package unnamed;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.solvirel.app.reader0.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Dialog with an attachment menu letting the user choose the attachment
 * source (camera, media, document)
 */
public final class AttachmentMenuDialog extends pk1 {
    public AttachmentMenuDialog(AppCompatActivity context, List<String> attachmentMenuOptions, DocumentPickerCallbacks attachmentMenuCallback) {
        super(context);

        // getClass() throws NullPointerException on a null argument, so a bad call fails before
        // any view is built.
        attachmentMenuOptions.getClass();
        attachmentMenuCallback.getClass();

        setContentView(R.layout.zui_view_attachment_menu);

        TextView photo = (TextView) this.findViewById(R.id.menu_item_camera);
        TextView media = (TextView) this.findViewById(R.id.menu_item_media);
        TextView document = (TextView) this.findViewById(R.id.menu_item_document);

        // Optional custom labels, by position: camera, media, document
        String value = (String) CollectionsKt.O(0, attachmentMenuOptions);
        // If a row is missing from the layout or the label is null, the layout's own text stays.
        if (value != null && photo != null) {
            photo.setText(value);
        }

        value = (String) CollectionsKt.O(1, attachmentMenuOptions);
        if (value != null && media != null) {
            media.setText(value);
        }

        value = (String) CollectionsKt.O(2, attachmentMenuOptions);
        if (value != null && document != null) {
            document.setText(value);
        }

        // Attaches attachment menu callbacks

        if (photo != null) {
            // The index matches the label position used above: 0 camera, 1 media, 2 document.
            photo.setOnClickListener(new PhotoSourceClickListener(attachmentMenuCallback, this, 0));
        }
        if (media != null) {
            media.setOnClickListener(new PhotoSourceClickListener(attachmentMenuCallback, this, 1));
        }
        if (document != null) {
            document.setOnClickListener(new PhotoSourceClickListener(attachmentMenuCallback, this, 2));
        }
        // The menu can be cancelled, for example with the back button.
        setCancelable(true);
    }

}
