/*
 * Shows a submenu inside an alert dialog and relays dialog events to the menu. Item clicks perform
 * the chosen entry through the presenter's adapter. Menu and Back close the dialog once pressed
 * and released, and every other key is tried as a menu shortcut. Dismissal tells the presenter
 * that all menus are closing. The three public fields must be set before the dialog is used: the
 * callbacks dereference menu and presenter without null checks, and only onCloseMenu checks
 * dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

public final class MenuDialogController implements MenuCallback, DialogInterface.OnKeyListener, DialogInterface.OnClickListener, DialogInterface.OnDismissListener {
   public SubMenuModel menu;
   public AlertDialogWrapper dialog;
   public ListMenuController presenter;

   @Override
   public final void onCloseMenu(MenuModel menu, boolean allMenusAreClosing) {
      // Dismisses only when this controller's own menu closes or all menus are closing. A null
      // dialog is ignored.
      if (allMenusAreClosing || menu == this.menu) {
         DialogBase dialog = this.dialog;
         if (dialog != null) {
            dialog.dismiss();
            return;
         }
      }

   }

   @Override
   public final boolean onOpenSubMenu(MenuModel subMenu) {
      return false;
   }

   @Override
   public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
      MenuModel menu = this.menu;
      // 82 is KEYCODE_MENU and 4 is KEYCODE_BACK; any other key goes straight to shortcut
      // handling.
      if (keyCode != 82 && keyCode != 4) {
         return menu.performShortcut(keyCode, event, 0);
      } else {
         Window window;
         View decor;
         KeyEvent.DispatcherState ds;
         // On the first, non-repeated down event, tracking starts so that the matching up event
         // can be recognised.
         if (event.getAction() == 0 && event.getRepeatCount() == 0) {
            window = this.dialog.getWindow();
            if (window != null) {
               decor = window.getDecorView();
               if (decor != null) {
                  ds = decor.getKeyDispatcherState();
                  if (ds != null) {
                     ds.startTracking(event, this);
                     return true;
                  }
               }
            }
         } else if (event.getAction() == 1 && !event.isCanceled()) {
            window = this.dialog.getWindow();
            if (window != null) {
               decor = window.getDecorView();
               if (decor != null) {
                  ds = decor.getKeyDispatcherState();
                  // Only an uncanceled up of a tracked key collapses the menu and closes the
                  // dialog.
                  if (ds != null && ds.isTracking(event)) {
                     menu.collapse(true);
                     dialog.dismiss();
                     return true;
                  }
               }
            }
         }

         // Any path not consumed above, such as a missing window or an untracked key, falls back
         // to shortcut handling.
         return menu.performShortcut(keyCode, event, 0);
      }
   }

   @Override
   public final void onDismiss(DialogInterface dialog) {
      // Every dismissal, whatever caused it, is reported to the presenter as all menus closing.
      this.presenter.onCloseMenu(this.menu, true);
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      MenuModel menu = this.menu;
      ListMenuController presenter = this.presenter;
      // The adapter is created lazily on the first click; which is the clicked position in that
      // adapter.
      if (presenter.adapter == null) {
         presenter.adapter = new MenuItemsAdapter(presenter);
      }
      menu.performItem(presenter.adapter.getItem(which), null, 0);
   }
}
