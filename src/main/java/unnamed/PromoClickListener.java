package unnamed;

import android.view.View;

/**
 * The manual plan transition promo's taps (SearchSection.bindPromo): mode 0 the promo container,
 * mode 1 the "learn more" link in its text. Both open the account flow's subscribe page, where a
 * plans_v2 account is shown the plans it can move to, with [promoId] (the promo's document, -1
 * without one) as the referring document and the book page as the source when there is one.
 */
public final class PromoClickListener implements View.OnClickListener {
    public final SearchSection section;
    public final int promoId;
    public final int mode;

    public PromoClickListener(SearchSection section, int promoId, int mode) {
        this.section = section;
        this.promoId = promoId;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        AuthFlowBuilder builder = new AuthFlowBuilder(this.section.fragment.requireActivity(),
                this.promoId != -1 ? AppScreen.BOOKPAGE : AppScreen.MY_LIBRARY);
        builder.setInitialPage(AccountFlowPage.SUBSCRIBE_MODAL);
        builder.setDocumentId(this.promoId);
        builder.show();
    }
}
