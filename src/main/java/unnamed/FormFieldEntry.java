/*
 * Writes one named value into an outgoing request: type 0 adds it as a form field, type 1 as a
 * query parameter, and any other type as a header. A null value is skipped in each case, the value
 * is turned into text with toString, and the encoded flag is passed on to mark the text as already
 * encoded.
 */
package unnamed;

import java.util.Objects;

import okhttp3.FormBody;

public final class FormFieldEntry extends AppUtils2 {
    public final int type;
    public final String name;
    public final ArticleMetadataSizeCompanion converter;
    public final boolean encoded;

    public FormFieldEntry(String name, int type, boolean encoded) {
        super();
        this.type = type;
        // A null name fails here, at construction, with "name == null", not later when the request
        // is built.
        Objects.requireNonNull(name, "name == null");
        this.name = name;
        this.converter = ArticleMetadataSizeCompanion.INSTANCE;
        this.encoded = encoded;
    }

    @Override
    public final void apply(HttpRequestBuilder writer, Object value) {
        switch (this.type) {
            case 0: {
                if (value == null) break;
                String convertedValue = value.toString();
                // A null text result is skipped the same way as a null value.
                if (convertedValue == null) break;
                FormBody.Builder bodyBuilder = writer.formBuilder;
                // Per OkHttp's FormBody.Builder, addEncoded takes the pair as already encoded,
                // while add encodes it first.
                if (this.encoded) {
                    bodyBuilder.addEncoded(this.name, convertedValue);
                    break;
                }
                bodyBuilder.add(this.name, convertedValue);
                break;
            }
            case 1: {
                if (value == null) break;
                String convertedValue = value.toString();
                if (convertedValue == null) break;
                writer.addQueryParam(this.name, convertedValue, this.encoded);
                break;
            }
            default: {
                if (value == null) break;
                String convertedValue = value.toString();
                if (convertedValue == null) break;
                writer.addHeader(this.name, convertedValue, this.encoded);
            }
        }
    }
}
