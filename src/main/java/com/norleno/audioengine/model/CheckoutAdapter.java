/*
 * Converts Checkout to and from JSON by hand so that both date fields go through one fixed text
 * pattern. read fills fields from known keys and skips the rest. write emits the account, consumer
 * and content ids, the dates only when set, and the loan period.
 */
package com.norleno.audioengine.model;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class CheckoutAdapter
    extends TypeAdapter<Checkout> {

    private TypeAdapter<Checkout> delegate;
    private SimpleDateFormat df;
    private Gson gson;

    public CheckoutAdapter(final TypeAdapter<Checkout> delegate) {
        this.delegate = delegate;
        gson = new GsonBuilder().create();
        // The pattern is year-month-day, a literal T and 24-hour time to the second, with no zone
        // or fraction. Dates are therefore parsed and printed in the default time zone, and
        // Locale.US keeps the digits fixed.
        df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
    }

    @Override
    public Checkout read(final JsonReader input) throws IOException {
        // The no-argument constructor sets loanPeriod to 0, so a missing loan_period_minutes reads
        // as 0, while the dates stay null.
        final Checkout checkout = new Checkout();
        input.beginObject();
        while (input.hasNext()) {
            final String name = input.nextName();
            if (name.equals(Checkout.ID_ATTR)) {
                checkout.id = input.nextString();
            } else if (name.equals(Checkout.CONTENT_ID_ATTR)) {
                checkout.contentId = input.nextString();
            } else if (name.equals(Checkout.CONSUMER_ID_ATTR)) {
                checkout.consumerId = input.nextString();
            } else if (name.equals(Checkout.ACCOUNT_ID_ATTR)) {
                checkout.accountId = input.nextString();
            } else if (name.equals(Checkout.LOAN_PERIOD_ATTR)) {
                checkout.loanPeriod = input.nextInt();
            } else if (name.equals(Checkout.CHECKOUT_DATE_ATTR)) {
                // A JSON null has to be consumed with nextNull, because nextString would throw on
                // it; the date is left null.
                if (input.peek() == JsonToken.NULL) {
                   input.nextNull();
                } else {
                    try {
                        checkout.checkoutDate = df.parse(input.nextString());
                    } catch (ParseException pe) {
                        // Turns the checked ParseException into Gson's unchecked
                        // JsonParseException, so read keeps its IOException-only signature.
                        throw new JsonParseException("Exception parsing checkout date: " + pe.getMessage());
                    }
                }
            } else if (name.equals(Checkout.CHECKIN_DATE_ATTR)) {
                if (input.peek() == JsonToken.NULL) {
                    input.nextNull();
                } else {
                    try {
                        checkout.checkinDate = df.parse(input.nextString());
                    } catch (ParseException pe) {
                        throw new JsonParseException("Exception parsing checkin date: " + pe.getMessage());
                    }
                }
            } else {
                input.skipValue();
            }
        }
        input.endObject();

        return checkout;
    }

    @Override
    public void write(final JsonWriter output, final Checkout checkout) throws IOException {
        // id is not written, so a Checkout read back from this output has a null id.
        output.beginObject();
        output.name(Checkout.ACCOUNT_ID_ATTR).value(checkout.accountId);
        output.name(Checkout.CONSUMER_ID_ATTR).value(checkout.consumerId);
        output.name(Checkout.CONTENT_ID_ATTR).value(checkout.contentId);
        if (checkout.checkoutDate != null) {
            output.name(Checkout.CHECKOUT_DATE_ATTR).value(df.format(checkout.checkoutDate));
        }
        if (checkout.checkinDate != null) {
            output.name(Checkout.CHECKIN_DATE_ATTR).value(df.format(checkout.checkinDate));
        }
        // loanPeriod is written every time, even when null, as it is after the three-argument
        // constructor.
        output.name(Checkout.LOAN_PERIOD_ATTR).value(checkout.loanPeriod);
        output.endObject();
    }
}
