/*
 * Reads and writes JSON numbers in one of two modes chosen by kind: 0 works in doubles and any
 * other kind works in floats. JSON null maps to Java null in both directions. When checkFinite is
 * set, each value passes through NumberChecks.a before it is written.
 */
package unnamed;

public final class NumberTypeAdapter extends TypeAdapter2 {
    public final int kind;
    public final boolean checkFinite;

    public NumberTypeAdapter(boolean checkFinite, int kind) {
        super();
        this.kind = kind;
        this.checkFinite = checkFinite;
    }

    @Override
    public final Object read(bl9 jsonReader) {
        switch (this.kind) {
            case 0:
                // 9: the next value is null
                if (jsonReader.H0() != 9) {
                    // Returns the reader's double value, boxed as a Double.
                    return jsonReader.k0();
                }
                jsonReader.D0();
                return null;
            default:
                if (jsonReader.H0() == 9) {
                    jsonReader.D0();
                    return null;
                }
                // Narrowing to float loses precision: 16777217.0 becomes 16777216.0f.
                return Float.valueOf((float) jsonReader.k0());
        }
    }

    @Override
    public final void write(JsonWriter2 jsonWriter, Object obj) {
        switch (this.kind) {
            case 0:
                Number number = (Number) obj;
                if (number == null) {
                    // A null Number is written through Q(), in line with read turning the null
                    // token into null.
                    jsonWriter.Q();
                    return;
                }
                double doubleValue = number.doubleValue();
                if (this.checkFinite) {
                    NumberChecks.a(doubleValue);
                }
                jsonWriter.h0(doubleValue);
                return;
            default:
                Number number2 = (Number) obj;
                if (number2 == null) {
                    jsonWriter.Q();
                    return;
                }
                float floatValue = number2.floatValue();
                if (this.checkFinite) {
                    NumberChecks.a(floatValue);
                }
                // A non-Float value is replaced by its narrowed float, so a Double of 16777217.0
                // is written as 16777216.
                if (!(number2 instanceof Float)) {
                    number2 = Float.valueOf(floatValue);
                }
                jsonWriter.q0(number2);
                return;
        }
    }
}
