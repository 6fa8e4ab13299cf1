package unnamed;

import com.solvirel.app.SolvirelApp;

/**
 * The home promo rows' counters: the "solvirel_promo" SharedPreferences, in state. Of the merged
 * base PlayerBase it only ever used the (context, name) role (type 8: the named preferences), so
 * that role is held here and the union's other roles (media3 Player, kotlin-reflect types, ...)
 * are not inherited.
 */
public final class PromoStore {
   public final Object state;

   public PromoStore(SolvirelApp app) {
      // Always uses the fixed name "solvirel_promo"; mode 0 is Context.MODE_PRIVATE.
      this.state = app.getSharedPreferences("solvirel_promo", 0);
   }
}
