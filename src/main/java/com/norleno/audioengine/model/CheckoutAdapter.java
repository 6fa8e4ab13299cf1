package com.norleno.audioengine.model;

import com.google.b.d.a_2;
import com.google.b.d.b_2;
import com.google.b.d.c_2;
import com.google.b.f;
import com.google.b.h;
import com.google.b.q;
import com.google.b.z;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Reads and writes Checkout with dates as text in df's pattern.
 */
public class CheckoutAdapter
    extends z<Checkout> {

    private z<Checkout> delegate;
    private SimpleDateFormat df;
    private f gson;

    public CheckoutAdapter(final z<Checkout> delegate) {
        this.delegate = delegate;
        gson = new h().a();
        // The pattern is year, month and day, a literal T, then 24-hour time to the second, with
        // no fraction or zone. Values are therefore read and written in the device's default time
        // zone. Locale.US keeps the digits fixed whatever the device locale.
        df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
    }

    @Override
    public Checkout read(final a_2 input) {
        final Checkout checkout = new Checkout();
        input.c();
        while (input.e()) {
            final String name = input.g();
            if (name.equals(Checkout.ID_ATTR)) {
                checkout.id = input.h();
            } else if (name.equals(Checkout.CONTENT_ID_ATTR)) {
                checkout.contentId = input.h();
            } else if (name.equals(Checkout.CONSUMER_ID_ATTR)) {
                checkout.consumerId = input.h();
            } else if (name.equals(Checkout.ACCOUNT_ID_ATTR)) {
                checkout.accountId = input.h();
            } else if (name.equals(Checkout.LOAN_PERIOD_ATTR)) {
                checkout.loanPeriod = input.m();
            } else if (name.equals(Checkout.CHECKOUT_DATE_ATTR)) {
                // A NULL value leaves checkoutDate null. Any other text that does not match df
                // stops reading with an exception naming the date.
                if (input.f() == b_2.NULL) {
                   input.j();
                } else {
                    try {
                        checkout.checkoutDate = df.parse(input.h());
                    } catch (ParseException pe) {
                        throw new q("Exception parsing checkout date: " + pe.getMessage());
                    }
                }
            } else if (name.equals(Checkout.CHECKIN_DATE_ATTR)) {
                if (input.f() == b_2.NULL) {
                    input.j();
                } else {
                    try {
                        checkout.checkinDate = df.parse(input.h());
                    } catch (ParseException pe) {
                        throw new q("Exception parsing checkin date: " + pe.getMessage());
                    }
                }
            } else {
                input.n();
            }
        }
        input.d();

        return checkout;
    }

    @Override
    public void write(final c_2 output, final Checkout checkout) throws IOException {
        // Null dates are left out, loanPeriod is always written, and id is never written.
        output.d();
        output.a(Checkout.ACCOUNT_ID_ATTR).b(checkout.accountId);
        output.a(Checkout.CONSUMER_ID_ATTR).b(checkout.consumerId);
        output.a(Checkout.CONTENT_ID_ATTR).b(checkout.contentId);
        if (checkout.checkoutDate != null) {
            output.a(Checkout.CHECKOUT_DATE_ATTR).b(df.format(checkout.checkoutDate));
        }
        if (checkout.checkinDate != null) {
            output.a(Checkout.CHECKIN_DATE_ATTR).b(df.format(checkout.checkinDate));
        }
        output.a(Checkout.LOAN_PERIOD_ATTR).a(checkout.loanPeriod);
        output.e();
    }
}
