// Stand-in for PaymentKit (not served here): the card form's brand icon, which knows the brand of
// the number typed so far.
package com.paymentkit.views;

import android.content.Context;
import android.widget.ImageView;

/** Shows (and keeps) the brand of the card being typed. */
public class CardIcon extends ImageView {
    private CardType cardType = CardType.UNKNOWN;

    public CardIcon(Context context) {
        super(context);
        setContentDescription(cardType.name());
    }

    public CardType getCardType() {
        return cardType;
    }

    void setCardType(CardType cardType) {
        this.cardType = cardType;
        setContentDescription(cardType.name());
    }
}
