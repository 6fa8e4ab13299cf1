/*
 * Delays opening a cascading menu's submenu while the pointer rests on one of its items. Hovering
 * an item clears the popup handler's pending work, finds the hovered menu among the popup's shown
 * menus, and posts a HoverRunnable for the next shown menu 200 ms later, using the hovered menu as
 * the token. Leaving the item removes only the work posted under that menu's token, so a runnable
 * for an item left within 200 ms does not run.
 */
package unnamed

import android.content.SharedPreferences
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.os.SystemClock
import android.support.v4.media.MediaBrowserCompat.MediaItem
import android.util.Log
import android.view.MenuItem
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import androidx.appcompat.widget.MenuItemHoverListener
import com.fullstory.FS
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.solvirel.app.SolvirelApp
import com.solvirel.app.library.CollectionViewFragment
import com.solvirel.app.reader0.R
import com.solvirel.app.viewer.DocumentViewFragment
import java.security.KeyFactory
import java.util.ArrayList
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeoutException
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume

/**
 * Twin of the hover listener of androidx.appcompat.view.menu.CascadingMenuPopup; nothing in the app calls it.
 * Moved word for word out of MultiCallbackHolder; a library twin that stays out of the build.
 */
class CascadingMenuPopup : MenuItemHoverListener {
    override fun onItemHoverEnter(menu: MenuBuilder, item: MenuItem) {
        val popup = target as NestedMenuPopup
        val handler: Handler = popup.handler
        // Passing null clears every pending callback and message on this handler, not only those
        // for this menu.
        handler.removeCallbacksAndMessages(null)
        val shownMenus = popup.shownMenus
        val size = shownMenus.size
        var index = 0
        while (true) {
            if (index >= size) {
                index = -1
                break
            }
            if (menu === (shownMenus[index] as ShownMenu).menu) {
                break
            }
            index++
        }
        // When the hovered menu is not among the shown menus, nothing is posted; the earlier clear
        // still stands.
        if (index == -1) {
            return
        }
        // With three shown menus and the hover in the second (index 1), next is shownMenus[2]; a
        // hover in the last menu gives a null next.
        index++
        val next: ShownMenu? = if (index < shownMenus.size) shownMenus[index] as ShownMenu else null
        handler.postAtTime(HoverRunnable(this, next, item, menu, 0), menu, SystemClock.uptimeMillis() + 200L)
    }

    /**
     * Only work posted with this menu as its token is cancelled; runnables posted for other menus
     * stay queued.
     */
    override fun onItemHoverExit(menu: MenuBuilder, item: MenuItem) {
        (target as NestedMenuPopup).handler.removeCallbacksAndMessages(menu)
    }
}
