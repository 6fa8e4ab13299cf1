/*
 * Reads a Content object from JSON by walking its keys by hand, and writes Content by passing it
 * to the delegate adapter given to the constructor. The constructor builds three Gson instances: a
 * plain one for most keys, one with a Date deserializer set to the street-date pattern, and one
 * with a Long deserializer. read picks among them key by key. Array keys become ArrayLists that
 * are not null once the key is present, both list prices are rounded to two decimals, unrecognised
 * keys are skipped, and absent keys leave their fields as a new Content holds them.
 */
package com.norleno.audioengine.model;

import com.norleno.audioengine.model.util.SeriouslyThoughEmptyStringsAreNotDatesDeserializer;
import com.norleno.audioengine.model.util.SeriouslyThoughEmptyStringsAreNotLongsDeserializer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

public class ContentAdapter extends TypeAdapter<Content> {
    private static final String TAG = "ContentAdapter";

    /**
     * Read only by the constructor, so changing it after construction has no effect on parsing.
     */
    private String STREET_DATE_FORMAT = "yyyy-MM-dd";
    /**
     * Receives every write call; read never touches it.
     */
    private TypeAdapter<Content> delegate;
    private Gson gson;
    private Gson streetDateGson;
    private Gson integerGson;
    private DecimalFormat precision;

    public ContentAdapter(TypeAdapter<Content> delegate) {
        this.delegate = delegate;
        gson = new GsonBuilder().create();
        // Only street_date is read through this instance, so the registered deserializer and its
        // pattern apply to no other key.
        streetDateGson = new GsonBuilder().registerTypeAdapter(Date.class, new SeriouslyThoughEmptyStringsAreNotDatesDeserializer(STREET_DATE_FORMAT)).create();
        // Only actual_size is read through this instance; every other key uses the plain gson.
        integerGson = new GsonBuilder().registerTypeAdapter(Long.class, new SeriouslyThoughEmptyStringsAreNotLongsDeserializer()).create();
        // Output is parsed back with Float.parseFloat, so the decimal separator must be '.'
        precision = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
        nullSafe();
    }

    @SuppressWarnings("unchecked")
	@Override
    public Content read(JsonReader reader) throws IOException {
        // A JSON null yields a null Content and consumes the token, so the caller's reader is left
        // positioned after it.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        Content content = new Content();
        String name;
        reader.beginObject();
        // Each pass consumes one name and exactly one value, through a fromJson call or skipValue,
        // which keeps the reader in step for the next nextName.
        while (reader.hasNext()) {
            name = reader.nextName();
            if (name.equals("id")) {
                content.contentId = gson.fromJson(reader, String.class);
                // _id mirrors the id string, so both fields hold the same value after this key.
                content._id = content.contentId;
            } else if (name.equals("title")) {
                content.title = gson.fromJson(reader, String.class);
            } else if (name.equals("sub_title")) {
                content.subTitle = gson.fromJson(reader, String.class);
            } else if (name.equals("series")) {
	            // String and Chapter arrays are copied into mutable ArrayLists; a JSON null gives
	            // an empty list instead of null, so series, author, narrator, chapters and awards
	            // can be iterated without a null check once their key was present.
	            String[] series = gson.fromJson(reader, String[].class);
	            if (series != null) {
	            	content.series = new ArrayList<String>(Arrays.asList(series));
	            } else {
	            	content.series = new ArrayList<String>();
	            }
            } else if (name.equals("publisher")) {
	            content.publisher = gson.fromJson(reader, String.class);
            } else if (name.equals("description")) {
	            content.description = gson.fromJson(reader, String.class);
            } else if (name.equals("author")) {
	            String[] author = gson.fromJson(reader, String[].class);
	            if (author != null) {
	            	content.author = new ArrayList<String>(Arrays.asList(author));
	            } else {
	            	content.author = new ArrayList<String>();
	            }
            } else if (name.equals("narrator")) {
	            String[] narrator = gson.fromJson(reader, String[].class);
	            if (narrator != null) {
	            	content.narrator = new ArrayList<String>(Arrays.asList(narrator));
	            } else {
	            	content.narrator = new ArrayList<String>();
	            }
            } else if (name.equals("chapters")) {
	            Chapter[] chapters = gson.fromJson(reader, Chapter[].class);
	            if (chapters != null) {
	            	content.chapters = new ArrayList<Chapter>(Arrays.asList(chapters));
	            } else {
	            	content.chapters = new ArrayList<Chapter>();
	            }
            } else if (name.equals("runtime")) {
	            content.runtime = gson.fromJson(reader, String.class);
            } else if (name.equals("isbn_retail")) {
	            content.retailIsbn = gson.fromJson(reader, String.class);
            } else if (name.equals("isbn_library")) {
	            content.libraryIsbn = gson.fromJson(reader, String.class);
            } else if (name.equals("listprice_retail")) {
	            // Prices round-trip through the two-decimal format: 14.956 formats as "14.96" and
	            // parses back to 14.96f, while a JSON null formats 0 as "0.00" and stores 0.0f
	            // rather than null.
	            Float price = gson.fromJson(reader, Float.class);
	            if (price != null) {
	            	content.retailListPrice = Float.parseFloat(precision.format(price));
	            } else {
	            	content.retailListPrice = Float.parseFloat(precision.format(0));
	            }
            } else if (name.equals("listprice_library")) {
	            // Same rounding and null-to-zero rule as the retail price.
	            Float price = gson.fromJson(reader, Float.class);
	            if (price != null) {
	            	content.libraryListPrice = Float.parseFloat(precision.format(price));
	            } else {
	            	content.libraryListPrice = Float.parseFloat(precision.format(0));
                }
            } else if (name.equals("genre")) {
	            content.genre = gson.fromJson(reader, String.class);
            } else if (name.equals("cover_url")) {
	            content.coverUrl = gson.fromJson(reader, String.class);
            } else if (name.equals("sample_url")) {
	            content.sampleUrl = gson.fromJson(reader, String.class);
            } else if (name.equals("street_date")) {
	            content.streetDate = streetDateGson.fromJson(reader, Date.class);
            } else if (name.equals("language")) {
	            content.language = gson.fromJson(reader, String.class);
            } else if (name.equals("grade_level")) {
	            content.gradeLevel = gson.fromJson(reader, String.class);
            } else if (name.equals("abridgment")) {
	            content.abridgment = gson.fromJson(reader, String.class);
            } else if (name.equals("actual_size")) {
	            content.size = integerGson.fromJson(reader, Long.class);
            } else if (name.equals("copyright")) {
	            content.copyright = gson.fromJson(reader, String.class);
            } else if (name.equals("awards")) {
	            String[] awards = gson.fromJson(reader, String[].class);
	            if (awards != null) {
	            	content.awards = new ArrayList<String>(Arrays.asList(awards));
	            } else {
	            	content.awards = new ArrayList<String>();
	            }
            } else {
                // Unknown keys are consumed whole, nested objects included, so extra keys in the
                // input do not break parsing.
                reader.skipValue();
            }
        }
        reader.endObject();

        return content;
    }

    @Override
    public void write(JsonWriter out, Content value) throws IOException {
        // Output is whatever the delegate writes; the key names matched in read play no part in
        // it.
        delegate.write(out, value);
    }
}
