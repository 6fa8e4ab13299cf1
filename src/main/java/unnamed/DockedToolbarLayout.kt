/*
 * Adds the system bar insets to a docked toolbar's padding, deciding separately for the top and
 * the bottom whether to apply them. Two nullable flags read from the toolbar decide each edge:
 * true applies the inset, false drops it, and null leaves the choice to a layout parameter check
 * and fitsSystemWindows. Every path returns the insets unconsumed.
 */
package unnamed

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.TextPaint
import android.text.TextUtils
import android.view.View
import android.widget.AbsListView
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.fullstory.FS
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import androidx.viewbinding.ViewBinding
import com.google.android.gms.tasks.Task
import com.google.android.material.dockedtoolbar.DockedToolbarLayout
import com.google.android.material.internal.ViewUtils
import androidx.core.view.WindowInsetsCompat
import com.solvirel.api.models.Document
import com.solvirel.app.annual_plan_upsell.AnnualPlanUpsellPromoFragment
import com.solvirel.app.library.AvailableSoonFragment
import com.solvirel.app.reader0.R
import com.solvirel.domain.entities.NavigationDestinations.ShowContributorList
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.ref.WeakReference
import java.net.SocketTimeoutException
import java.security.GeneralSecurityException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.security.Security
import java.util.concurrent.locks.ReentrantLock
import java.util.zip.GZIPInputStream
import java.util.zip.ZipInputStream
import javax.crypto.Cipher
import javax.crypto.CipherOutputStream
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.SecretKeySpec
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import java.util.concurrent.CompletableFuture
import org.apache.commons.compress.archivers.zip.ZipArchiveInputStream

/**
 * Library twin, kept out of the build: Material's DockedToolbarLayout window-insets listener, with the ViewUtils.OnApplyWindowInsetsListener interface it implemented, moved word for word out of the
 * union class unnamed/ResourceLoader2.kt, whose field (target) these members read. No app code
 * calls them.
 */
class DockedToolbarLayout : ViewUtils.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat, padding: ViewUtils.RelativePadding): WindowInsetsCompat {
        val dockedToolbarLayout = target as DockedToolbarLayout
        val bottomOverride: Boolean? = dockedToolbarLayout.e
        val topOverride: Boolean? = dockedToolbarLayout.d

        // When both flags are false, nothing is padded and the passed padding is left untouched.
        if (topOverride != null && bottomOverride != null && !topOverride && !bottomOverride) {
            return insets
        }
        val bars = insets.getInsets(655)
        val bottom = bars.bottom
        val top = bars.top
        val layoutParams = view.layoutParams
        // The automatic inset applies only when no flag is set for that edge, the toolbar fits
        // system windows, and the layout parameter check passes, with 48 for the top and 80 for
        // the bottom.
        val autoTop = if (DockedToolbarLayout.a(dockedToolbarLayout, layoutParams, 48) && topOverride == null &&
            dockedToolbarLayout.fitsSystemWindows
        ) top else 0
        val autoBottom = if (DockedToolbarLayout.a(dockedToolbarLayout, layoutParams, 80) && bottomOverride == null &&
            dockedToolbarLayout.fitsSystemWindows
        ) bottom else 0
        // For example, with bars of top 24 and bottom 48, bottomOverride true gives 48, false
        // gives 0, and null gives autoBottom, which is 48 or 0.
        val bottomInset = if (bottomOverride != null) (if (!bottomOverride) 0 else bottom) else autoBottom
        val topInset = if (topOverride != null) (if (!topOverride) 0 else top) else autoTop
        // The passed RelativePadding is changed in place and then applied, so the view's padding
        // becomes the values passed in plus the chosen insets.
        padding.top += topInset
        padding.bottom += bottomInset
        view.setPaddingRelative(padding.start, padding.top, padding.end, padding.bottom)
        return insets
    }
}
