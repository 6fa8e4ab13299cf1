/*
 * Placement names for promo banners, each mapped to a string key.
 */
package unnamed;

public enum PromoBannerPlacement {
    /**
     * This key is also used by READER_PROMO_BANNER, so keys are not unique. A lookup that scans
     * values() in declaration order would return this constant for it.
     */
    READER_BANNER("app_reader_promo_banner"),
    /**
     * Shares its key with READER_PROMO_RESUBSCRIBE_BANNER.
     */
    READER_BANNER_RESUBSCRIBE("app_reader_promo_resubscribe_banner"),
    /**
     * Shares its key with READER_PROMO_BANNER_UGC_LIMIT.
     */
    READER_BANNER_UGC("app_reader_promo_banner_ugc_limit"),
    LOGGED_IN_ARTICLE_READER("app_logged_in_article_reader"),
    LOGGED_OUT_ARTICLE_READER("app_logged_out_article_reader"),
    LOGGED_IN_HOME_PROMO_BANNER("app_logged_in_home_promo_banner"),
    LOGGED_IN_BROWSE_PROMO_BANNER("app_logged_in_browse_promo_banner"),
    LOGGED_IN_HOME_STICKY("app_logged_in_home_sticky"),
    LOGGED_OUT_HOME_PROMO_BANNER("app_logged_out_home_promo_banner"),
    LOGGED_OUT_HOME_STICKY("app_logged_out_home_sticky"),
    LOGGED_IN_HOME_RESUBSCRIBE_BANNER("app_logged_in_home_resubscribe_banner"),
    READER_PROMO_BANNER("app_reader_promo_banner"),
    READER_PROMO_BANNER_LOGGED_OUT("app_reader_promo_banner_logged_out"),
    READER_PROMO_BANNER_UGC_LIMIT("app_reader_promo_banner_ugc_limit"),
    READER_PROMO_RESUBSCRIBE_BANNER("app_reader_promo_resubscribe_banner"),
    CONTENT_AUTHORIZATION_REQUIRED_ALERT("app_content_authorization_required_alert"),
    SETTINGS_ACCOUNT_SUBSCRIBE("app_settings_account_subscribe"),
    SETTINGS_ACCOUNT_RESUBSCRIBE("app_settings_account_resubscribe"),
    TOOLBAR_DAYS_LEFT("app_toolbar_days_left"),
    BOOK_PAGE_PURCHASE("app_book_page_purchase"),
    LOGGED_IN_HOME_RESUBSCRIBE_STICKY("app_logged_in_home_resubscribe_sticky"),
    LAST_PREVIEW_PAGE_UPSELL("app_last_preview_page_upsell"),
    LAST_UGC_PAGE_WITH_UGC_LIMIT("app_last_ugc_page_ugc_limit"),
    UGC_LIMIT_DIALOG("ugc_limit_dialog"),
    APP_INTRO("app_intro"),
    ANNUAL_PLAN_UPSELL("annual_plan_upsell"),
    /**
     * The only constant whose key lacks the app_, ugc_ or annual_ prefixes.
     */
    UNKNOWN("unknown");
    
    /**
     * Set once in the constructor and never changed afterwards.
     */
    public final String key;

    PromoBannerPlacement(String str) {
        this.key = str;
    }
}
