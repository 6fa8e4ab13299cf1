package com.solvirel.app.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.solvirel.api.ApiCallback;
import com.solvirel.api.ApiClient;
import com.solvirel.api.ApiRequests;
import com.solvirel.api.FailureInfo;
import com.solvirel.api.models.Document;

import unnamed.Logger;
import unnamed.UserManager2;

/**
 * Headless fragment of {@link RedeemTitleActivity}: redeems the title "doc_id" of its arguments
 * with one of the user's credits and hands the outcome back to the activity's caller, as the
 * result (RESULT_OK only for a redeemed title) with the {@link RedeemResult} under
 * {@link #EXTRA_REDEEM_RESULT} and the launch extras.
 */
public class RedeemTitleFragment extends Fragment {

    private static final String TAG = "RedeemTitleFragment";
    public static final String EXTRA_REDEEM_RESULT = "redeem_result";

    public enum RedeemResult {
        REDEEM_SUCCESS,
        REDEEM_FAIL,
        REDEEM_CANCEL,
        INSUFFICIENT_CREDITS_NO_CC_CARD_UPDATED
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation: a restored fragment must not spend a second credit.
        if (savedInstanceState == null) {
            redeem(requireArguments().getInt("doc_id"));
        }
    }

    private void redeem(final int docId) {
        ApiClient.post(ApiRequests.Redeem.create(docId)).enqueue(new ApiCallback<Document>() {
            @Override
            public void onSuccess(Document document) {
                // The server answers with the document; only full access means the credit
                // unlocked it.
                if (document != null && document.isFullAccess()) {
                    deliverResult(RedeemResult.REDEEM_SUCCESS, true);
                } else {
                    Logger.logError(TAG, "Redeem of document " + docId + " did not give full access");
                    deliverResult(RedeemResult.REDEEM_FAIL, true);
                }
            }

            @Override
            public void onFailure(FailureInfo failureInfo) {
                Logger.logError(TAG, "Redeem of document " + docId + " failed");
                deliverResult(RedeemResult.REDEEM_FAIL, true);
            }
        });
    }

    /**
     * Delivers the result; on success with resetOnSuccess the cached account info, which holds the
     * credits left, is fetched anew first.
     */
    public void deliverResult(RedeemResult redeemResult, boolean resetOnSuccess) {
        if (redeemResult == RedeemResult.REDEEM_SUCCESS && resetOnSuccess) {
            UserManager2.instance.refreshAccountInfoAsync();
        }
        deliverResultOnly(redeemResult);
    }

    /**
     * Sets the activity's result and closes it; does nothing once the fragment has left its
     * activity.
     */
    public void deliverResultOnly(RedeemResult redeemResult) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        Intent data = new Intent();
        if (getArguments() != null) {
            data.putExtras(getArguments());
        }
        data.putExtra(EXTRA_REDEEM_RESULT, redeemResult);
        activity.setResult(redeemResult == RedeemResult.REDEEM_SUCCESS ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
        activity.finish();
    }
}
