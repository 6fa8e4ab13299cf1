/*
 * Builds the six-entry analytics map for a promo: promo_state, source, location, display_method,
 * is_logged_in and resubscribe_reason. The ordinal of the promo kind picks a source and location
 * pair. For some kinds, that pair is refined by the user manager's login status, the account's
 * promo state, and whether displayMode is "button". When the isLoggedIn flag is true, the chosen
 * source is also stored on the user manager as pendingAccountData.
 */
package unnamed;

import android.util.Pair;

import com.solvirel.api.models.UserAccountInfo;

import java.util.HashMap;

public abstract class PromoAnalytics {
    /**
     * promoType is converted with EnumUtils.ordinal before the switch. The isLoggedIn parameter
     * controls only the pendingAccountData write; the is_logged_in value comes from
     * userManager.isLoggedIn().
     */
    public static HashMap buildPromoParams(int promoType, String displayMode, String pageName, boolean isLoggedIn, UserManager2 userManager) {
        boolean isUserLoggedIn = userManager.isLoggedIn();
        UserAccountInfo accountInfo = userManager.getAccountInfo();
        // With null account info, the state falls back to PromoState.NONE and the reason to
        // "none", so the map is still fully populated.
        UserAccountInfo.PromoState promoState = accountInfo != null ? accountInfo.getSubscriptionPromoState() : UserAccountInfo.PromoState.NONE;
        String resubscribeReason = accountInfo != null && accountInfo.getResubscribeReason() != null ? accountInfo.getResubscribeReason() : "none";
        // The Pair only regroups the two values, which are read straight back out.
        Pair promoStateAndResubscribeReason = new Pair(resubscribeReason, promoState);
        String reason = (String) promoStateAndResubscribeReason.first;
        UserAccountInfo.PromoState state = (UserAccountInfo.PromoState) promoStateAndResubscribeReason.second;
        String sourceName = "unknown";
        // Only kind 3 uses pageName as its location, and a null pageName becomes "unknown".
        if (pageName == null) {
            pageName = "unknown";
        }
        Pair sourceAndLocation;
        switch (EnumUtils.ordinal(promoType)) {
            case 0:
                // Example: when the user is logged out and displayMode is "button", the source is
                // app_logged_out_home_promo_banner with location home. Any other mode, including
                // null, gives the sticky source.
                if (!isUserLoggedIn) {
                    sourceName = "button".equals(displayMode) ? "app_logged_out_home_promo_banner" : "app_logged_out_home_sticky";
                    sourceAndLocation = new Pair(sourceName, "home");
                    break;
                }

                // For logged-in users, the resubscribe state takes priority over the banner or
                // sticky choice.
                if (UserAccountInfo.PromoState.RESUBSCRIBE == state) {
                    sourceName = "button".equals(displayMode) ? "app_logged_in_home_resubscribe_banner" : "app_logged_in_home_resubscribe_sticky";
                    sourceAndLocation = new Pair(sourceName, "home");
                    break;
                }
                if (!"button".equals(displayMode)) {
                    sourceName = "app_logged_in_home_sticky";
                    sourceAndLocation = new Pair(sourceName, "home");
                    break;
                }

                sourceName = "app_logged_in_home_promo_banner";
                sourceAndLocation = new Pair(sourceName, "home");
                break;
            case 1:
                sourceAndLocation = new Pair("app_toolbar_days_left", "home");
                break;
            case 2:
                sourceAndLocation = new Pair("app_book_page_purchase", "book_page");
                break;
            case 3:
                sourceAndLocation = new Pair("app_content_authorization_required_alert", pageName);
                break;
            case 4:
                if (!isUserLoggedIn) {
                    sourceName = "app_reader_promo_banner_logged_out";
                    sourceAndLocation = new Pair(sourceName, "reader");
                    break;
                }

                if (UserAccountInfo.PromoState.RESUBSCRIBE == state) {
                    sourceName = "app_reader_promo_resubscribe_banner";
                    sourceAndLocation = new Pair(sourceName, "reader");
                    break;
                }
                sourceName = "app_reader_promo_banner";
                sourceAndLocation = new Pair(sourceName, "reader");
                break;
            case 5:
                sourceAndLocation = new Pair("app_reader_promo_banner_ugc_limit", "reader");
                break;
            case 6:
                sourceAndLocation = new Pair("app_last_preview_page_upsell", "reader");
                break;
            case 7:
                sourceAndLocation = new Pair("app_last_ugc_page_ugc_limit", "reader");
                break;
            case 8:
                sourceName = UserAccountInfo.PromoState.RESUBSCRIBE == state ? "app_settings_account_resubscribe" : "app_settings_account_subscribe";
                sourceAndLocation = new Pair(sourceName, "account_page");
                break;
            case 9:
                sourceAndLocation = new Pair("app_intro", "app_intro");
                break;
            case 10:
            // Kinds 10 and 12 share one mapping that depends only on login status.
            case 12:
                sourceAndLocation = new Pair(isUserLoggedIn ? "app_logged_in_article_reader" : "app_logged_out_article_reader", "article_reader");
                break;
            case 11:
                sourceAndLocation = new Pair("app_logged_in_browse_promo_banner", "browse");
                break;
            // An unlisted ordinal logs a fatal-tagged message and falls back to "unknown" for both
            // source and location.
            default:
                Logger.logFatalTagged("Analytics", "supplied promo kind enum not accounted for");
                sourceAndLocation = new Pair(sourceName, sourceName);
                break;
        }

        Pair sourceAndLocation2 = sourceAndLocation;
        String pendingSource = (String) sourceAndLocation2.first;
        String source = (String) sourceAndLocation2.first;
        String location = (String) sourceAndLocation2.second;
        if (isLoggedIn) {
            // Stores the same string that is placed under "source" below.
            userManager.pendingAccountData = pendingSource;
        }
        String promoStateStr = state.getStringRepresentation();
        String isUserLoggedStr = Boolean.toString(isUserLoggedIn);
        // The capacity of 6 matches the six keys put below. display_method may hold null, because
        // displayMode is stored as it is.
        HashMap map = new HashMap(6);
        map.put("promo_state", promoStateStr);
        map.put("source", source);
        map.put("location", location);
        map.put("display_method", displayMode);
        map.put("is_logged_in", isUserLoggedStr);
        map.put("resubscribe_reason", reason);
        return map;
    }
}
