/*
 * Hosts a headless fragment that runs a title redeem flow, started for result with request code 8
 * from either an Activity or a Fragment. Both launch paths put the same extras on the Intent
 * (document id, offline flag, open flag, minimal flag, source), and onCreate passes all of them to
 * the fragment as its arguments. A child screen's result for request code 6 arrives here, is
 * mapped to a RedeemResult and is forwarded to the fragment, which is found again by its fixed
 * tag.
 */
package com.solvirel.app.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.solvirel.app.bookpage.BookPageExtras;
import com.solvirel.app.constants.Analytics;

/**
 * Performs the process of Redeeming a title using Credit. Start it from a Fragment
 * using {@link #startFromFragment(Fragment, int, boolean, com.solvirel.app.constants.Analytics.CreditPurchaseAnalytics.CreditPurchaseSource)}
 * or {@link #startFromFragmentWithOptions(Fragment, int, boolean, boolean, boolean, com.solvirel.app.constants.Analytics.CreditPurchaseAnalytics.CreditPurchaseSource)}
 * just like any other {@link android.app.Activity#startActivityForResult(android.content.Intent, int)}
 * <p/>
 * The caller's onActivityResult receives the result from this Activity.
 * Possible results are all within the grasp of {@link RedeemTitleFragment}
 */
public class RedeemTitleActivity extends FragmentActivity {
    /**
     * Tag used both to add the fragment and to look it up in deliverResult and deliverResultOnly.
     * All three uses must agree, or the lookups return null.
     */
    private final String fragmentTag = "REDEEM_FRAG";

    /**
     * Shortcut that sets both open and minimal to false.
     */
    public static void startFromFragment(Fragment fragment, int docId, boolean offline, Analytics.CreditPurchaseAnalytics.CreditPurchaseSource source) {
        startFromFragmentWithOptions(fragment, docId, offline, false, false, source);
    }

    /**
     * The result goes to the given fragment's onActivityResult, not the hosting activity's,
     * because the fragment starts the activity.
     */
    public static void startFromFragmentWithOptions(Fragment fragment, int docId, boolean offline, boolean open, boolean minimal, Analytics.CreditPurchaseAnalytics.CreditPurchaseSource source) {
        Intent intent = new Intent(fragment.getActivity(), RedeemTitleActivity.class);
        intent.putExtra("doc_id", docId);
        intent.putExtra("store_offline", offline);
        intent.putExtra(BookPageExtras.EXTRA_OPEN, open);
        intent.putExtra("minimal", minimal);
        intent.putExtra("source", source);
        fragment.startActivityForResult(intent, 8);
    }

    public static void startFromActivity(Activity activity, int docId, boolean offline, Analytics.CreditPurchaseAnalytics.CreditPurchaseSource source) {
        startFromActivityWithOptions(activity, docId, offline, false, false, source);
    }

    /**
     * Puts the same extras as startFromFragmentWithOptions, but the result goes to the activity's
     * onActivityResult.
     */
    public static void startFromActivityWithOptions(Activity activity, int docId, boolean offline, boolean open, boolean minimal, Analytics.CreditPurchaseAnalytics.CreditPurchaseSource source) {
        Intent intent = new Intent(activity, RedeemTitleActivity.class);
        intent.putExtra("doc_id", docId);
        intent.putExtra("store_offline", offline);
        intent.putExtra(BookPageExtras.EXTRA_OPEN, open);
        intent.putExtra("minimal", minimal);
        intent.putExtra("source", source);
        activity.startActivityForResult(intent, 8);
    }

    @Override
    protected void onCreate( final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Adds the fragment only on first creation. After a recreation the fragment manager
        // restores the existing fragment under the same tag, so adding it again would create a
        // second copy.
        if (savedInstanceState == null) {
            // Headless fragment that carries out the redeem process
            RedeemTitleFragment fragment = new RedeemTitleFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(fragment, fragmentTag).commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 6 and ignores results for any other code. RESULT_OK maps to
        // INSUFFICIENT_CREDITS_NO_CC_CARD_UPDATED and RESULT_CANCELED maps to REDEEM_CANCEL. Any
        // other code, such as a custom result of 2, maps to REDEEM_FAIL.
        if (requestCode == 6) {
            if (resultCode == Activity.RESULT_OK) {
                deliverResultOnly(RedeemTitleFragment.RedeemResult.INSUFFICIENT_CREDITS_NO_CC_CARD_UPDATED);

            } else if (resultCode == Activity.RESULT_CANCELED) {
                deliverResultOnly(RedeemTitleFragment.RedeemResult.REDEEM_CANCEL);
            } else {
                deliverResultOnly(RedeemTitleFragment.RedeemResult.REDEEM_FAIL);
            }
        }
    }

    /**
     * Forwards the result and the resetOnSuccess flag to the fragment. If no fragment is found
     * under the tag, the result is dropped without notice.
     */
    public void deliverResult(RedeemTitleFragment.RedeemResult redeemResult, boolean resetOnSuccess) {
        RedeemTitleFragment fragment = (RedeemTitleFragment) getSupportFragmentManager().findFragmentByTag(fragmentTag);
        if (fragment != null) {
            fragment.deliverResult(redeemResult, resetOnSuccess);
        }
    }

    /**
     * Uses the same lookup as deliverResult but calls the fragment's deliverResultOnly, which
     * takes no reset flag. A missing fragment again drops the result.
     */
    public void deliverResultOnly(RedeemTitleFragment.RedeemResult redeemResult) {
        RedeemTitleFragment fragment = (RedeemTitleFragment) getSupportFragmentManager().findFragmentByTag(fragmentTag);
        if (fragment != null) {
            fragment.deliverResultOnly(redeemResult);
        }
    }
}
