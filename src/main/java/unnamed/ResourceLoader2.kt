/*
 * Serves three unrelated callbacks through one untyped target. As a database task, it reads an
 * AvailableSoonFragment's document ids, then hands the converted documents back to the fragment
 * and picks an online or offline view. As a purchases listener, it turns Play purchases that are
 * bought but not yet acknowledged into GooglePlayBillingPurchase records and resumes a waiting
 * coroutine with them. As a text styler, it draws underlined, bold, white link text for the upsell
 * promo fragment.
 */
package unnamed

import androidx.core.content.ContextCompat
import android.content.Context
import android.text.TextPaint
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import androidx.viewbinding.ViewBinding
import com.solvirel.app.annual_plan_upsell.AnnualPlanUpsellPromoFragment
import com.solvirel.app.library.AvailableSoonFragment
import com.solvirel.app.reader0.R
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.SocketTimeoutException
import java.security.GeneralSecurityException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.concurrent.locks.ReentrantLock
import javax.crypto.Cipher
import javax.crypto.CipherOutputStream
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.SecretKeySpec
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import okhttp3.OkHttpClient
import org.json.JSONObject
import org.apache.commons.compress.archivers.zip.ZipArchiveInputStream

/**
 * Every method casts target to the one type it needs, so each instance serves only the methods
 * matching what its constructor stored; any other call throws ClassCastException.
 * The roles no built file uses (InstanceProvider, ContextAttachable, ViewBinding, Lockable: the
 * Compose text input copy EditorInfoBuilder and BooleanStates build it for them) stand word for
 * word in ResourceLoader2UnbuiltCases.kt, as does its download role (unzipToDirectory, openStream,
 * downloadAndUnzip: no file calls them or builds it with an OkHttpClient).
 */
class ResourceLoader2 : DatabaseTask,
    PurchasesResponseListener,
    TextPaintStyler {

    /**
     * Public and mutable, so an instance made with the no-argument constructor can have its target
     * assigned afterwards.
     */
    @JvmField var target: Any? = null

    companion object {
        @JvmField val LOCK = Any()

    }

    constructor(target: Any?) {
        this.target = target
    }

    /**
     * Leaves target null, so it must be assigned before any callback runs, or that callback's cast
     * fails.
     */
    constructor()

    override fun onPostExecute(result: Any?) {
        // Null entries are dropped before conversion, so the fragment receives only non-null
        // documents.
        val documents = result as List<*>
        val fragment = target as AvailableSoonFragment
        @Suppress("UNCHECKED_CAST")
        fragment.throttledDocs = DocumentUtils.toDocuments(documents.filterNotNull() as List<Document3>).toTypedArray()
        // The converted documents are stored either way, but they are shown only when online;
        // otherwise the content view switches to the offline state.
        if (NetworkState.isOnline()) {
            fragment.showDocuments()
            return
        }
        fragment.contentStateView.setState(ContentState2.OFFLINE)
    }

    override fun doInBackground(): Any? {
        val store = DocumentsDbAdapter.getDefaultInstance()
        val throttledDocIds = (target as AvailableSoonFragment).documentIds
        // The id array is spread into the vararg query.
        return store.getDocumentsInOrder(*throttledDocIds)
    }

    override fun onQueryPurchasesResponse(result: BillingResult, purchases: MutableList<Purchase>) {
        // Only purchases in state 1 that are not yet acknowledged survive. A missing
        // "acknowledged" key defaults to true, so such a purchase is dropped too.
        val filtered = purchases.filter {
            val purchase = it
            purchase.purchaseState == 1 && !JSONObject(purchase.originalJson).optBoolean("acknowledged", true)
        }

        val purchaseList = filtered.map {
            val purchase = it
            val json = JSONObject(purchase.originalJson)
            var orderID: String? = json.optString("orderId")
            if (TextUtils.isEmpty(orderID)) {
                orderID = null
            }
            val packageName = json.optString("packageName")
            // Only the first product of a purchase is recorded.
            val productId = purchase.products[0]
            // "token" is read first; if it is absent, "purchaseToken" is used, and if both are
            // absent the result is an empty string.
            val transactionId = json.optString("token", json.optString("purchaseToken"))
            val millis = json.optLong("purchaseTime")
            val signature = purchase.signature

            GooglePlayBillingPurchase(orderID!!, packageName, productId, transactionId, millis, signature)
        }

        val continuation = this.target as CancellableContinuation<List<GooglePlayBillingPurchase>>
        // The continuation is resumed only while it is active, so one that is already cancelled or
        // completed is not resumed.
        if (continuation.isActive) {
            continuation.resume(purchaseList)
        }
    }

    override fun applyToPaint(paint: TextPaint) {
        val fragment: Fragment = target as AnnualPlanUpsellPromoFragment
        paint.isUnderlineText = true
        paint.isFakeBoldText = true
        // Requires the fragment to be attached to an activity, because the color is resolved
        // against it.
        val activity: FragmentActivity = fragment.activity!!
        paint.linkColor = ContextCompat.getColor(activity, R.color.spl_color_mobile_text_white)
        // Plain text gets the same color as links.
        paint.color = paint.linkColor
    }

}
