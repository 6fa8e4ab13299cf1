package unnamed;

import android.view.Menu;
import android.view.Window;
import androidx.appcompat.widget.DecorToolbar;

/**
 * Library twin, left out of the build: androidx.appcompat ToolbarActionBar (its menu invalidator).
 * Moved word for word out of the merged switch class TaskRunner2 (kind 13); no app file constructs this kind.
 */
public final class ToolbarActionBarMenuRunnable implements Runnable {
   public final int kind;
   public Object target;

   public ToolbarActionBarMenuRunnable(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }


   @Override
   public final void run() {
      switch(this.kind) {
      case 13: {
         ToolbarMenuController controller = (ToolbarMenuController)this.target;
         Window.Callback callback = controller.windowCallback;
         DecorToolbar toolbar = controller.toolbar;
         // Menu callbacks are installed once per controller.
         if (!controller.menuCallbacksSet) {
            toolbar.setMenuCallbacks(new MultiTypeHolder(controller, 11, false), new MultiAdapter(controller));
            controller.menuCallbacksSet = true;
         }

         Menu menu = toolbar.getMenu();
         PopupPosition2 menuBuilder = null;
         if (menu instanceof PopupPosition2) {
            menuBuilder = (PopupPosition2)menu;
         }

         if (menuBuilder != null) {
            // Updates are suspended while the menu is rebuilt. They are resumed in finally, so an
            // exception cannot leave them suspended.
            menuBuilder.suspendUpdates();
         }

         try {
            menu.clear();
            // If the callback declines to create or prepare the panel, the menu is left empty.
            if (!callback.onCreatePanelMenu(0, menu) || !callback.onPreparePanel(0, (View)null, menu)) {
               menu.clear();
            }
         } finally {
            if (menuBuilder != null) {
               menuBuilder.resumeUpdates();
            }

         }
         break;
      }
      // The other kinds stay in TaskRunner2.
      default:
         break;
      }
   }
}
