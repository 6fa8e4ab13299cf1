package unnamed;

import com.solvirel.app.SolvirelApp;

public final class PromoStore extends PlayerBase {

   public PromoStore(SolvirelApp app) {
      // Always uses the fixed name "solvirel_promo" for the base.
      super(app, "solvirel_promo");
   }
}
