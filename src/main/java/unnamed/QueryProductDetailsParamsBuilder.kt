/*
 * Checks a product list before storing it in target. A null or empty list, or a list that mixes
 * product types, is reported as an illegal argument and leaves target as it was. Any other list is
 * passed to gmi.r and the result becomes target.
 */
package unnamed

import androidx.appcompat.view.menu.MenuBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonObject
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import android.os.Bundle
import android.os.Parcel
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.viewpager2.widget.ViewPager2
import com.solvirel.api.models.UserAccountInfo
import com.solvirel.app.account.AccountFlowActivity
import com.solvirel.app.account.PostLoginUpdateAccountInfoFragment
import java.io.IOException
import java.util.ArrayList
import java.util.Collections
import java.util.HashSet
import java.util.NoSuchElementException
import kotlin.jvm.functions.Function1
import kotlin.math.abs
import kotlin.math.sign
import org.joda.time.DateTimeUtils

/**
 * Twin of Play Billing's QueryProductDetailsParams.Builder.setProductList; app code uses the real com.android.billingclient API.
 * Moved word for word out of MultiAdapter; a library twin that stays out of the build.
 */
class QueryProductDetailsParamsBuilder {
    fun setProducts(products: List<StringPair3>?) {
        // Null and empty lists are handled alike. If the report returns, the early return keeps
        // target unchanged.
        if (products == null || products.isEmpty()) {
            ErrorReporter.reportIllegalArgument("Product list cannot be empty.")
            return
        }

        // Collects the distinct product types, skipping play_pass_subs, so that type may sit
        // beside any one other type. A null productType counts as a type of its own. Example:
        // subs, subs and play_pass_subs give {subs}, size 1, which is accepted; inapp and subs
        // give size 2, which is rejected.
        val typeKeys: MutableSet<String?> =
            HashSet()
        for (product in products) {
            if ("play_pass_subs" != product.productType) {
                typeKeys.add(
                    product.productType,
                )
            }
        }
        // Only two or more distinct types are rejected, so a list made only of play_pass_subs
        // leaves the set empty and is accepted.
        if (typeKeys.size > 1) {
            ErrorReporter.reportIllegalArgument(
                "All products should be of the same product type.",
            )
        } else {
            target =
                gmi.r(
                    products,
                )
        }
    }
}
