// Stand-in for PaymentKit (not served here): the card form's security code field and its check
// against the brand's code length.
package com.paymentkit.views;

import android.content.Context;
import android.text.InputType;
import android.widget.EditText;

/** The card security code field. */
public class CVVEditText extends EditText {
    private CardType cardType = CardType.UNKNOWN;

    public CVVEditText(Context context) {
        super(context);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setSingleLine(true);
        setHint("CVV");
    }

    void setCardType(CardType cardType) {
        this.cardType = cardType;
    }

    /** Whether the code has the brand's number of digits. */
    public boolean e() {
        String text = getText().toString();
        return text.length() == cardType.cvvLength && text.matches("\\d+");
    }
}
