package com.solvirel.app.account

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import unnamed.BraintreeReturnStore

/**
 * BraintreeReturnActivity receives Braintree deep link returns.
 *
 * While a Braintree client is active it remembers the intent (which contains the deep link
 * parameters) so the result can be passed along later.
 */
class BraintreeReturnActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.data?.let { uri ->
            if (uri.toString().startsWith("${packageName}.braintree://")) {
                if (applicationContext.getSharedPreferences("braintree_return_url_store", MODE_PRIVATE).getBoolean("has_active_client", false)) {
                    BraintreeReturnStore.pendingReturnIntent.set(intent)
                }
            }
        }

        finish()
    }
}
