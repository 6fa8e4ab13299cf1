/*
 * Relays menu presenter events to the object held in target. Closing a menu hands that menu to its
 * q method. Opening a submenu reports the menu to a window callback obtained through FS, and the
 * open is then claimed as handled.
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
 * Twin of AppCompatDelegateImpl.ActionMenuPresenterCallback; nothing in the app calls it.
 * Moved word for word out of MultiCallbackHolder; a library twin that stays out of the build.
 */
class ActionMenuPresenterCallback : MenuPresenter.Callback {
    /**
     * allMenusAreClosing is ignored, so closing one submenu and closing the whole menu take the
     * same path.
     */
    override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {
        (target as androidx.appcompat.app.b).q(menu)
    }

    override fun onOpenSubMenu(menu: MenuBuilder): Boolean {
        val windowCallback: Window.Callback? = FS.getWindowCallback((target as androidx.appcompat.app.b).N)
        // When no window callback is available, the notification is skipped but the submenu open
        // is still reported as handled.
        windowCallback?.onMenuOpened(108, menu)
        // Returning true tells the presenter that this callback handled the submenu open, whether
        // or not a window callback was notified.
        return true
    }
}
