/*
 * Maps a Checkout to and from a JSON object by hand. read walks the object's names, fills the
 * matching fields and parses the two dates with one shared pattern, failing the whole read on a
 * malformed date; write emits the same names back, skipping dates that are unset.
 */
package io.audioengine.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.c.a_2;
import com.google.gson.c.b_2;
import com.google.gson.c.c_2;
import com.google.gson.n;
import com.google.gson.t;

import io.audioengine.mobile.Checkout;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class CheckoutAdapter extends t<Checkout> {
    private t<Checkout> delegate;
    private Gson gson;
    private SimpleDateFormat df;

    public CheckoutAdapter(t<Checkout> delegate) {
        this.delegate = delegate;
        gson = new GsonBuilder()
                .b();
        // Dates carry no zone or fractional seconds, and since no time zone is set they are parsed
        // and formatted in the JVM's default zone; Locale.US keeps the pattern independent of the
        // device locale.
        df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
    }

    @Override
    public Checkout read(a_2 in) throws IOException {
        Checkout obj = new Checkout();
        in.c();

        while (in.e()) {
            String name = in.g();
            // Wire names differ from field names: audiobook_id becomes contentId, consumer_key
            // becomes consumerId, loan_period_minutes becomes loanPeriod; id is read here but
            // write emits no id key.
            if (name.equals("id")) {
                obj.id = in.h();
                continue;
            }
            if (name.equals("audiobook_id")) {
                obj.contentId = in.h();
                continue;
            }
            if (name.equals("consumer_key")) {
                obj.consumerId = in.h();
                continue;
            }
            if (name.equals("account_id")) {
                obj.accountId = in.h();
                continue;
            }
            if (name.equals("loan_period_minutes")) {
                obj.loanPeriod = in.m();
                continue;
            }
            if (name.equals("checkout_date")) {
                // A null date is consumed with in.j() and leaves the field null instead of
                // reaching the parser.
                if (in.f() == b_2.NULL) {
                    in.j();
                    continue;
                }
                try {
                    // parse stops after the seconds and ignores any trailing text, but text that
                    // doesn't match the pattern aborts the read with an error naming the date
                    // field.
                    obj.checkoutDate = df.parse(in.h());
                } catch (ParseException e) {
                    throw new n("Exception parsing checkout date: " + e.getMessage());
                }
                continue;
            }
            if (name.equals("checkin_date")) {
                if (in.f() == b_2.NULL) {
                    in.j();
                    continue;
                }
                try {
                    obj.checkinDate = df.parse(in.h());
                } catch (ParseException e) {
                    throw new n("Exception parsing checkin date: " + e.getMessage());
                }
                continue;
            }
            // Any other key goes to in.n() and sets nothing.
            in.n();
        }

        in.d();
        return obj;
    }

    @Override
    public void write(c_2 out, Checkout value) throws IOException {
        out.d();

        out.a("account_id").b(value.accountId);
        out.a("consumer_key").b(value.consumerId);
        out.a("audiobook_id").b(value.contentId);

        // Unset dates are left out rather than written as null, so reading the output back leaves
        // them null.
        if (value.checkoutDate != null) {
            out.a("checkout_date").b(df.format(value.checkoutDate));
        }

        if (value.checkinDate != null) {
            out.a("checkin_date").b(df.format(value.checkinDate));
        }

        // loan_period_minutes is always written, even when it is 0.
        out.a("loan_period_minutes").a(value.loanPeriod);
        out.e();
    }
}
