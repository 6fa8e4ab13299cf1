/*
 * A Gson factory that serves one fixed adapter. It picks the type to match by kind: exactly Number
 * for kind 0, and Calendar or GregorianCalendar for any other kind.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.util.Calendar;
import java.util.GregorianCalendar;

public final class SingleTypeAdapterFactory implements TypeAdapterFactory {
    public final TypeAdapter adapter;
    public final int kind;

    public SingleTypeAdapterFactory(TypeAdapter adapter, int kind) {
        super();
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public final TypeAdapter create(Gson gson, TypeToken type) {
        int kind = this.kind;
        TypeAdapter adapter = this.adapter;
        // Only the exact raw type matches, so Integer.class gets null here. A null result lets
        // Gson try its next factory.
        if (kind == 0) {
            return type.getRawType() == Number.class ? (NumberTypeAdapter) adapter : null;
        } else {
            Class rawType = type.getRawType();
            if (rawType == Calendar.class || rawType == GregorianCalendar.class) {
                // The cast requires the stored adapter to be a CalendarTypeAdapter whenever kind
                // is non-zero.
                return (CalendarTypeAdapter) adapter;
            }

            return null;
        }
    }

    @Override
    public String toString() {
        int kind = this.kind;
        // Only kind 1 gets the descriptive text; any other kind falls back to Object's default
        // toString.
        return kind == 1 ? "Factory[type=" + Calendar.class.getName() + "+" + GregorianCalendar.class.getName() + ",adapter=" + (CalendarTypeAdapter) this.adapter + "]" : super.toString();
    }
}
