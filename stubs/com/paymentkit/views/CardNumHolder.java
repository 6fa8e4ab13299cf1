// Stand-in for PaymentKit (not served here): the card form's number field and its check (length
// for the brand, then the Luhn checksum).
package com.paymentkit.views;

import android.content.Context;
import android.text.InputType;
import android.widget.EditText;
import android.widget.FrameLayout;

/** Holds the card number field. */
public class CardNumHolder extends FrameLayout {
    private final EditText cardNumberEditText;

    public CardNumHolder(Context context) {
        super(context);
        cardNumberEditText = new EditText(context);
        cardNumberEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        cardNumberEditText.setSingleLine(true);
        addView(cardNumberEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public EditText getCardNumberEditText() {
        return cardNumberEditText;
    }

    /** The digits typed, without spaces or dashes. */
    String getDigits() {
        return cardNumberEditText.getText().toString().replaceAll("\\D", "");
    }

    /** Whether the number typed is a valid card number. */
    public boolean g() {
        String digits = getDigits();
        return digits.length() == CardType.fromNumber(digits).numberLength && passesLuhn(digits);
    }

    private static boolean passesLuhn(String digits) {
        int sum = 0;
        boolean doubled = false;
        for (int i = digits.length() - 1; i >= 0; i--) {
            int d = digits.charAt(i) - '0';
            if (doubled) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
            doubled = !doubled;
        }
        return sum % 10 == 0;
    }
}
