package unnamed

import android.content.ComponentName
import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Path
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.GestureDetector
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatDelegateImpl
import androidx.appcompat.view.ActionMode
import androidx.appcompat.widget.ViewUtils
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.fullstory.FS
import com.solvirel.api.models.Document
import com.solvirel.api.models.UserAccountInfo
import com.solvirel.app.library.CollectionListFragment
import com.solvirel.app.library.LibraryTabFragment
import com.solvirel.app.reader0.R
import com.solvirel.app.viewer.DocumentViewFragment
import com.solvirel.presentation.thumbnail.ThumbnailView
import java.io.IOException
import java.io.InputStreamReader
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.ArrayList
import java.util.Arrays
import java.util.LinkedHashMap
import java.util.Objects
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Twin of androidx.datastore's DataStoreInMemoryCache (currentState, tryUpdate by version); nothing in the app calls it.
 * Moved word for word out of PolymorphicHolder; a library twin that stays out of the build.
 */
class DataStoreInMemoryCache {
    fun currentValue(): StoreState {
        val cell = this.payload as StateCell
        return cell.getValue() as StoreState
    }

    // Retries until the state swap succeeds; newer versions replace older ones.
    fun updateValue(newValue: StoreState) {
        val cell = this.payload as StateCell
        var current: Any?
        var update: StoreState
        // Kotlin's continue inside do-while jumps straight to the while check with update still
        // equal to current. So a closed state, or a stored version at least as new as
        // newValue, is swapped with itself and the loop ends with the cell unchanged. Only a lost
        // race runs the loop again.
        do {
            current = cell.getValue()
            update = current as StoreState
            // Uninitialized, initial and failed-read states carry no version, so newValue always replaces them.
            if (update !is UninitializedState && update != InitialState.instance && update !is FailedReadState) {
                if (update !is VersionedState) {
                    if (update is ClosedState) {
                        continue
                    }
                    throw NoWhenBranchMatchedException()
                }
                // Example: with stored version 5, a newValue of version 5 or 4 keeps the stored
                // state, while version 6 replaces it.
                if (newValue.version <= update.version) {
                    continue
                }
            }
            update = newValue
        } while (!cell.compareAndSet(current, update))
    }
}
