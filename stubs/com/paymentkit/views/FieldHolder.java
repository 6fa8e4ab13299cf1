// Stand-in for PaymentKit (not served here): the card entry form (brand icon, number, expiry and
// security code in a row). It keeps the brand up to date as the number is typed and checks the
// fields.
package com.paymentkit.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** Card number, expiry and security code fields. */
public class FieldHolder extends LinearLayout {
    private final CardIcon cardIcon;
    private final CardNumHolder cardNumHolder;
    private final ExpirationEditText expirationEditText;
    private final CVVEditText cvvEditText;

    public FieldHolder(Context context) {
        this(context, null);
    }

    public FieldHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        cardIcon = new CardIcon(context);
        cardNumHolder = new CardNumHolder(context);
        expirationEditText = new ExpirationEditText(context);
        cvvEditText = new CVVEditText(context);
        addView(cardIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(cardNumHolder, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(expirationEditText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(cvvEditText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        cardNumHolder.getCardNumberEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                CardType type = CardType.fromNumber(cardNumHolder.getDigits());
                cardIcon.setCardType(type);
                cvvEditText.setCardType(type);
            }
        });
    }

    public CardNumHolder getCardNumHolder() {
        return cardNumHolder;
    }

    public ExpirationEditText getExpirationEditText() {
        return expirationEditText;
    }

    public CVVEditText getCVVEditText() {
        return cvvEditText;
    }

    public CardIcon getCardIcon() {
        return cardIcon;
    }

    /** Whether number, expiry and security code are all valid. */
    public boolean i() {
        return cardNumHolder.g() && expirationEditText.i() && cvvEditText.e();
    }

    public String getCardNumber() {
        return cardNumHolder.getDigits();
    }

    public String getExprMonth() {
        return expirationEditText.getMonth();
    }

    public String getExprYear() {
        return expirationEditText.getYear();
    }

    public String getCVV() {
        return cvvEditText.getText().toString();
    }
}
