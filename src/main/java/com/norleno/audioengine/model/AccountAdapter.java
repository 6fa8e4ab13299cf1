/*
 * Turns a JSON object into an Account by walking its keys with a streaming reader and filling id,
 * name and the licenses array. Writing an Account is handed to the delegate adapter passed in.
 * Each license element is decoded by a separate Gson built in the constructor.
 */
package com.norleno.audioengine.model;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AccountAdapter
    extends TypeAdapter<Account> {

    private TypeAdapter<Account> delegate;
    private Gson gson;

    public AccountAdapter(final TypeAdapter<Account> delegate) {
        this.delegate = delegate;
        gson = new GsonBuilder().create();
    }

    @Override
    public Account read(final JsonReader input) throws IOException {
        // Starting from the no-argument constructor leaves any key absent from the JSON as null.
        // The purchases key is skipped like any other unknown key, so purchases stays null even
        // when present.
        final Account account = new Account();
        input.beginObject();
        while (input.hasNext()) {
            final String name = input.nextName();
            if (name.equals(Account.ID_ATTR)) {
                account._id = input.nextLong();
            } else if (name.equals(Account.NAME_ATTR)) {
                account.name = input.nextString();
            } else if (name.equals(Account.CONTENT_INFO_ATTR)) {
                final List<ContentInfo> contentInfo = new ArrayList<>();
                input.beginArray();
                while (input.hasNext()) {
                    // Decoded with this adapter's own default Gson, so adapters registered on the
                    // calling Gson do not apply to ContentInfo elements.
                    contentInfo.add((ContentInfo) gson.fromJson(input, ContentInfo.class));
                }
                input.endArray();
                account.contentInfo = contentInfo;
            } else {
                input.skipValue();
            }
        }
        input.endObject();

        return account;
    }

    @Override
    public void write(final JsonWriter output, final Account account) throws IOException {
        delegate.write(output, account);
    }
}
