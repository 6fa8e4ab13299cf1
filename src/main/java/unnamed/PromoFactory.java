/*
 * Builds fixed single-promo CarouselData objects for two cases, with title and action texts taken
 * from string resources via SolvirelApp.instance. Each promo has a fixed name, one title label and
 * one link; its remaining fields are zero, false, empty strings and nulls.
 */
package unnamed;

import com.solvirel.api.models.Promo;
import com.solvirel.app.SolvirelApp;
import com.solvirel.app.reader0.R;

import java.util.Objects;

public abstract class PromoFactory {

    /**
     * Builds a carousel holding exactly one promo, with texts read from string resources.
     * SolvirelApp.instance must already be set.
     */
    public static CarouselData createDunningPromo() {
        CarouselData carouselData = new CarouselData();
        carouselData.setType("promo");

        // The title goes through requireNonNull, so a null string fails here with
        // NullPointerException, while a null action text is passed on.
        Promo promo = new Promo(
                "dunning",
                new PromoLabel[]{new PromoLabel(
                        PromoLabel.PromoLabelType.TITLE.getType(),
                        Objects.requireNonNull(SolvirelApp.instance.getString(R.string.dunning_lock_module_title_lock_shock)))
                },
                new PromoLink[]{new PromoLink(
                        "update_cc_details",
                        SolvirelApp.instance.getString(R.string.dunning_lock_module_action))
                },
                0,
                false,
                "",
                "",
                null,
                null
        );
        carouselData.setPromos(new Promo[]{promo});

        return carouselData;
    }

    /**
     * Same shape as createDunningPromo, but with its own carousel type, promo and link names and
     * no-credit-card texts; it also needs SolvirelApp.instance to be set.
     */
    public static CarouselData createReadFreePromo() {
        CarouselData carouselData = new CarouselData();
        carouselData.setType("client_read_free_promo_interest_hardcode");

        Promo promo = new Promo(
                "read_free",
                new PromoLabel[]{new PromoLabel(
                        PromoLabel.PromoLabelType.TITLE.getType(),
                        Objects.requireNonNull(SolvirelApp.instance.getString(R.string.NoCreditCardPromoTitle)))
                },
                new PromoLink[]{new PromoLink(
                        "read_free",
                        SolvirelApp.instance.getString(R.string.NoCreditCardPromoSubitle))
                },
                0,
                false,
                "",
                "",
                null,
                null
        );
        carouselData.setPromos(new Promo[]{promo});

        return carouselData;
    }
}
