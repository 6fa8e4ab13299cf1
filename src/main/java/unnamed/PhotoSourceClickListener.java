/*
 * Routes a tap on an attachment menu row to the matching picker callback: 0 takes a photo, 1
 * selects media and any other kind selects a document. The sheet is dismissed in each case, after
 * the callback returns.
 */
package unnamed;

import android.view.View;

public final class PhotoSourceClickListener implements View.OnClickListener {
   public final AttachmentMenuDialog sheet;
   public final int kind;
   public final DocumentPickerCallbacks listener;

   public PhotoSourceClickListener(DocumentPickerCallbacks listener, AttachmentMenuDialog sheet, int kind) {
      this.kind = kind;
      this.listener = listener;
      this.sheet = sheet;
   }

   @Override
   public final void onClick(View view) {
      switch(this.kind) {
      case 0:
         this.listener.onTakePhotoClicked();
         this.sheet.dismiss();
         break;
      case 1:
         this.listener.onSelectMediaClicked();
         this.sheet.dismiss();
         break;
      default:
         this.listener.onSelectDocumentClicked();
         this.sheet.dismiss();
      }

   }
}
