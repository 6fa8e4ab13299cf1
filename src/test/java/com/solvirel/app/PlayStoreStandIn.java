package com.solvirel.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import com.google.android.gms.internal.play_billing.zzac;
import com.google.android.gms.internal.play_billing.zzae;
import com.google.android.gms.internal.play_billing.zzag;
import com.google.android.gms.internal.play_billing.zzai;
import com.google.android.gms.internal.play_billing.zzak;
import com.google.android.gms.internal.play_billing.zzam;
import com.google.android.gms.internal.play_billing.zzap;
import com.google.android.gms.internal.play_billing.zzar;
import com.google.android.gms.internal.play_billing.zzx;
import com.google.android.gms.internal.play_billing.zzz;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Play Store's billing service (IInAppBillingService, which Play Billing binds), for tests only: no Play Store is
 * on the device unless a test installs this one ({@link #install}). It sells each subscription asked for at one
 * plain monthly price; a purchase it was asked for is paid only when the test confirms it on the purchase sheet
 * ({@link #confirmPurchase}); it keeps the purchases it sold and which of them were acknowledged.
 */
final class PlayStoreStandIn extends Binder implements zzap {

    private static final String PACKAGE = "com.android.vending";
    private static final int OK = 0;
    private static final int BILLING_UNAVAILABLE = 3;
    private static final int ITEM_NOT_OWNED = 8;

    private final Application app;
    /** The purchases sold, by token: their purchase JSON. */
    private final Map<String, JSONObject> purchases = new LinkedHashMap<>();
    private String pendingProduct;
    private String pendingAccountId;

    private PlayStoreStandIn(Application app) {
        this.app = app;
        attachInterface(this, "com.android.vending.billing.IInAppBillingService");
    }

    /** Puts the Play Store's billing service on the device, where Play Billing finds and binds it. */
    static PlayStoreStandIn install(Application app) {
        PlayStoreStandIn store = new PlayStoreStandIn(app);
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = PACKAGE;
        info.serviceInfo.name = PACKAGE + ".billing.InAppBillingService";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage(PACKAGE), info);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(PACKAGE, info.serviceInfo.name), store);
        return store;
    }

    /** Whether the purchase with {@code token} sold here was acknowledged. */
    boolean isAcknowledged(String token) {
        JSONObject purchase = purchases.get(token);
        return purchase != null && purchase.optBoolean("acknowledged");
    }

    /** The product the purchase sheet shown last sells, or null. */
    String pendingProduct() {
        return pendingProduct;
    }

    /**
     * The user confirms the purchase sheet that the app's billing flow (ProxyBillingActivity) opened: the purchase
     * is paid, and the sheet's result goes back to the billing flow.
     */
    void confirmPurchase(Activity billingFlow) throws JSONException {
        String token = "stand-in-token-" + (purchases.size() + 1);
        JSONObject purchase = new JSONObject()
                .put("orderId", "GPA.0000-0000-0000-" + (purchases.size() + 1))
                .put("packageName", app.getPackageName())
                .put("productId", pendingProduct)
                .put("purchaseTime", System.currentTimeMillis())
                .put("purchaseState", 0)
                .put("purchaseToken", token)
                .put("obfuscatedAccountId", pendingAccountId)
                .put("autoRenewing", true)
                .put("acknowledged", false);
        purchases.put(token, purchase);
        pendingProduct = null;
        Intent result = new Intent();
        result.putExtras(purchaseBundle(new ArrayList<>(List.of(purchase))));
        result.putExtra("INAPP_PURCHASE_DATA", purchase.toString());
        result.putExtra("INAPP_DATA_SIGNATURE", "");
        shadowOf(billingFlow).callOnActivityResult(100, Activity.RESULT_OK, result);
    }

    private static Bundle response(int code) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", code);
        return bundle;
    }

    private static Bundle purchaseBundle(ArrayList<JSONObject> owned) {
        ArrayList<String> products = new ArrayList<>();
        ArrayList<String> data = new ArrayList<>();
        ArrayList<String> signatures = new ArrayList<>();
        for (JSONObject purchase : owned) {
            products.add(purchase.optString("productId"));
            data.add(purchase.toString());
            signatures.add("");
        }
        Bundle bundle = response(OK);
        bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", products);
        bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return bundle;
    }

    /** One subscription's details: a monthly base plan at 9.99 USD. */
    private String details(String productId, String type) throws JSONException {
        JSONObject phase = new JSONObject().put("priceAmountMicros", 9_990_000L).put("priceCurrencyCode", "USD")
                .put("formattedPrice", "$9.99").put("billingPeriod", "P1M").put("recurrenceMode", 1).put("billingCycleCount", 0);
        JSONObject offer = new JSONObject().put("basePlanId", "monthly").put("offerIdToken", "offer-" + productId)
                .put("offerTags", new JSONArray()).put("pricingPhases", new JSONArray().put(phase));
        return new JSONObject().put("productId", productId).put("type", type).put("title", productId)
                .put("name", productId).put("description", productId).put("packageName", app.getPackageName())
                .put("skuDetailsToken", "details-" + productId)
                .put("subscriptionOfferDetails", new JSONArray().put(offer)).toString();
    }

    // Support checks: subscriptions and in-app products are supported at every API version asked.
    @Override public int zza(int apiVersion, String packageName, String token) {
        return ITEM_NOT_OWNED;
    }

    @Override public int zzb(int apiVersion, String packageName, String type) {
        return OK;
    }

    @Override public int zzc(int apiVersion, String packageName, String type, Bundle extras) {
        return OK;
    }

    /** Acknowledges a purchase sold here; any other token is not owned. */
    @Override public Bundle zzd(int apiVersion, String packageName, String token, Bundle extras) {
        JSONObject purchase = purchases.get(token);
        if (purchase == null) {
            return response(ITEM_NOT_OWNED);
        }
        try {
            purchase.put("acknowledged", true);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return response(OK);
    }

    /** Consuming: subscriptions are not consumed. */
    @Override public Bundle zze(int apiVersion, String packageName, String token, Bundle extras) {
        return response(ITEM_NOT_OWNED);
    }

    @Override public Bundle zzf(int apiVersion, String packageName, String sku, String type, String payload) {
        return zzg(apiVersion, packageName, sku, type, payload, new Bundle());
    }

    /** The purchase sheet for [sku]: its intent, which the billing flow opens. */
    @Override public Bundle zzg(int apiVersion, String packageName, String sku, String type, String payload, Bundle extras) {
        pendingProduct = sku;
        pendingAccountId = extras.getString("accountId");
        Bundle bundle = response(OK);
        bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(app, 0,
                new Intent("com.android.vending.billing.PURCHASE").setPackage(PACKAGE), PendingIntent.FLAG_IMMUTABLE));
        return bundle;
    }

    @Override public Bundle zzh(int apiVersion, String packageName, String type, String continuationToken) {
        return zzi(apiVersion, packageName, type, continuationToken, new Bundle());
    }

    /** The purchases of [type] sold here. */
    @Override public Bundle zzi(int apiVersion, String packageName, String type, String continuationToken, Bundle extras) {
        ArrayList<JSONObject> owned = new ArrayList<>();
        if ("subs".equals(type)) {
            owned.addAll(purchases.values());
        }
        return purchaseBundle(owned);
    }

    /** The details of each subscription asked for. */
    @Override public Bundle zzj(int apiVersion, String packageName, String type, Bundle skus, Bundle extras) {
        ArrayList<String> list = new ArrayList<>();
        try {
            for (String sku : skus.getStringArrayList("ITEM_ID_LIST")) {
                list.add(details(sku, type));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        Bundle bundle = response(OK);
        bundle.putStringArrayList("DETAILS_LIST", list);
        return bundle;
    }

    // Alternative billing, external offers, billing programs and the billing config: not offered here.
    @Override public void zzk(int apiVersion, String packageName, Bundle extras, zzx callback) throws android.os.RemoteException {
        callback.zza(response(BILLING_UNAVAILABLE));
    }

    @Override public void zzl(int apiVersion, String packageName, Bundle extras, zzz callback) throws android.os.RemoteException {
        callback.zza(response(BILLING_UNAVAILABLE));
    }

    @Override public void zzm(Bundle extras, zzac callback) throws android.os.RemoteException {
        callback.onDelegateToBackendResponse(response(BILLING_UNAVAILABLE));
    }

    @Override public void zzn(int apiVersion, String packageName, Bundle extras, zzae callback) throws android.os.RemoteException {
        callback.zza(response(BILLING_UNAVAILABLE));
    }

    @Override public void zzo(int apiVersion, String packageName, Bundle extras, zzag callback) throws android.os.RemoteException {
        callback.zza(response(BILLING_UNAVAILABLE));
    }

    @Override public void zzp(int apiVersion, String packageName, Bundle extras, zzai callback) throws android.os.RemoteException {
        callback.zza(response(BILLING_UNAVAILABLE));
    }

    @Override public void zzq(int apiVersion, String packageName, Bundle extras, zzak callback) throws android.os.RemoteException {
        callback.zza(response(BILLING_UNAVAILABLE));
    }

    @Override public void zzr(int apiVersion, String packageName, Bundle extras, zzam callback) throws android.os.RemoteException {
        callback.zza(response(BILLING_UNAVAILABLE));
    }

    @Override public void zzs(int apiVersion, String packageName, Bundle extras, zzar callback) throws android.os.RemoteException {
        callback.zza(response(BILLING_UNAVAILABLE));
    }

    @Override public IBinder asBinder() {
        return this;
    }
}
