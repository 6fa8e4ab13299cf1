package io.audioengine.model;

import com.google.b.d.a_2;
import com.google.b.d.c_2;
import com.google.b.f_2;
import com.google.b.g;
import com.google.b.v;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Used to convert from the json that comes back on an account to the POJO representation of the object.
 */
public class AccountAdapter extends v<Account> {
    /**
     * Used only by write; read builds the Account field by field.
     */
    private v<Account> delegate;
    private f_2 gson;

    /**
     * Initializes the adapter on creation
     *
     * @param delegate The underlying delegate of the type adapter
     */
    public AccountAdapter(v<Account> delegate) {
        this.delegate = delegate;
        // Built once per adapter and reused for every ContentInfo element.
        gson = new g().a();
    }

    /**
     * Converts from the json that comes back on an account to the POJO representation of the object.
     *
     * @param reader The JSON reader used to convert the JSON into the POJO.
     * @return The POJO representation of the JSON.
     * @throws IOException If there is a problem converting the JSON into the POJO.
     */
    @Override
    public Account read(a_2 reader) throws IOException {
        // Starts all-null; fields whose key never arrives stay null, and purchases is never set
        // here.
        Account account = new Account();

        reader.c();
        while (reader.e()) {
            String name = reader.g();
            // A key repeated in the object overwrites the value read earlier.
            if (name.equals(Account.ID_ATTR)) {
                account.id = reader.l();
            } else if (name.equals(Account.NAME_ATTR)) {
                account.name = reader.h();
            } else if (name.equals(Account.CONTENT_INFO_ATTR)) {
                // A fresh list for each occurrence, so a repeated key replaces the earlier list
                // instead of appending to it.
                List<ContentInfo> list = new ArrayList<>();
                reader.a();
                while (reader.e()) {
                    list.add(gson.a(reader, ContentInfo.class));
                }
                reader.b();

                account.contentInfo = list;
            } else {
                reader.n();
            }
        }
        reader.d();

        return account;
    }

    @Override
    public void write(c_2 out, Account value) throws IOException {
        delegate.write(out, value);
    }
}
