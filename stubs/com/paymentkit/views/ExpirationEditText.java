// Stand-in for PaymentKit (not served here): the card form's expiry field (MM/YY) and its check.
package com.paymentkit.views;

import android.content.Context;
import android.text.InputType;
import android.widget.EditText;

import java.util.Calendar;

/** The expiry date field, typed as MM/YY. */
public class ExpirationEditText extends EditText {

    public ExpirationEditText(Context context) {
        super(context);
        setInputType(InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE);
        setSingleLine(true);
        setHint("MM/YY");
    }

    private String digits() {
        return getText().toString().replaceAll("\\D", "");
    }

    /** The month typed, as two digits, or "" while incomplete. */
    String getMonth() {
        String d = digits();
        return d.length() == 4 ? d.substring(0, 2) : "";
    }

    /** The year typed, as four digits, or "" while incomplete. */
    String getYear() {
        String d = digits();
        return d.length() == 4 ? "20" + d.substring(2) : "";
    }

    /** Whether a real month is typed and it has not ended yet. */
    public boolean i() {
        String month = getMonth();
        if (month.isEmpty()) {
            return false;
        }
        int m = Integer.parseInt(month);
        int y = Integer.parseInt(getYear());
        if (m < 1 || m > 12) {
            return false;
        }
        Calendar now = Calendar.getInstance();
        int thisYear = now.get(Calendar.YEAR);
        return y > thisYear || (y == thisYear && m >= now.get(Calendar.MONTH) + 1);
    }
}
