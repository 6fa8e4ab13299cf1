/*
 * Lists the app's screens as constants, each paired with a fixed lowercase snake_case route
 * string; UNKNOWN is one of the constants, not a null marker.
 */
package unnamed;

public enum AppScreen {
   ACCOUNT_SETTINGS("account_settings"),
   MANAGE_SUBSCRIPTION_DRAWER_TRIALER("manage_subscription_drawer_trialer"),
   MANAGE_SUBSCRIPTION_DRAWER_RGU("manage_subscription_drawer_rgu"),
   APP_INTRO("app_intro"),
   APP_LAUNCH_RESUBSCRIBE_PROMO("app_launch_resubscribe_promo"),
   ARTICLE_READER("article_reader"),
   AUDIO_PLAYER("audio_player"),
   AUTHENTICATOR("authenticator"),
   BOOKPAGE("bookpage"),
   END_OF_DOCUMENT("end_of_document"),
   END_OF_PREVIEW("end_of_preview"),
   END_OF_READING("end_of_reading"),
   HOME("home"),
   ISSUE_HERO("issue_hero"),
   REVIEWS("reviews"),
   INVALID_SESSION("invalid_session"),
   INTERESTS("interests"),
   LIBRARY_COLLECTIONS("library_collections"),
   PAYMENT_WEBVIEW("payment_webview"),
   PROFILE("profile"),
   MY_LIBRARY("my_library"),
   READER("reader"),
   UPDATE_PAYMENT_DETAILS("update_payment_details"),
   UNKNOWN("unknown"),
   QUICKVIEW("quickview"),
   DEEPLINK("deeplink"),
   GALAXY_GIFTS("galaxy_gifts");

   /**
    * For every constant the route equals its name in lowercase, e.g. MY_LIBRARY gives
    * "my_library", but it is stored separately, so renaming a constant leaves its route unchanged.
    */
   public final String route;

   AppScreen(String route) {
      this.route = route;
   }
}
