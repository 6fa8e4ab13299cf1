/*
 * Turns one audiobook JSON object into a Content by walking its keys and sending each known key to
 * a matching parser, while unknown keys are skipped. String arrays become mutable lists, and
 * chapters get the content id stamped on them whichever key arrives first. Street dates and sizes
 * go through parsers that have their own deserializers registered, while every other value goes
 * through mGson. Writing hands the whole Content to the delegate unchanged.
 */
package io.audioengine.model;

import com.google.b.d.a_2;
import com.google.b.d.b_2;
import com.google.b.d.c_2;
import com.google.b.f_2;
import com.google.b.g;
import com.google.b.v;

import io.audioengine.model.util.SeriouslyThoughEmptyStringsAreNotDatesDeserializer;
import io.audioengine.model.util.SeriouslyThoughEmptyStringsAreNotLongsDeserializer;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ContentAdapter extends v<Content> {

    /**
     * The same pattern is given to the street date deserializer, so a value like "2015-03-10" is
     * expected.
     */
    public static final String STREET_DATE_FORMAT = "yyyy-MM-dd";
    private static final String TAG = ContentAdapter.class.getSimpleName();
    private SimpleDateFormat df = new SimpleDateFormat(STREET_DATE_FORMAT, Locale.US);

    private final v<Content> delegate;
    private final v<Chapter> mChapterDelegate;
    private f_2 mGson;
    /**
     * Has SeriouslyThoughEmptyStringsAreNotDatesDeserializer registered for Date with
     * STREET_DATE_FORMAT, and read uses it only for the street_date key.
     */
    private f_2 streetDateGson;
    private f_2 integerGson;
    private DecimalFormat precision;

    public ContentAdapter(v<Content> delegate, v<Chapter> chapterAdapter) {
        this.delegate = delegate;
        this.mChapterDelegate = chapterAdapter;
        this.mGson = new g().a();
        this.streetDateGson = new g()
                .a(Date.class, new SeriouslyThoughEmptyStringsAreNotDatesDeserializer(STREET_DATE_FORMAT))
                .a();
        // Has SeriouslyThoughEmptyStringsAreNotLongsDeserializer registered for Long, and read
        // uses it only for actual_size.
        this.integerGson = new g()
                .a(Long.class, new SeriouslyThoughEmptyStringsAreNotLongsDeserializer())
                .a();
        this.precision = new DecimalFormat("0.00");
        this.nullSafe();
    }

    @Override
    public Content read(a_2 reader) throws IOException {
        // When the current token equals b_2.NULL, the reader.j() call comes first and null is
        // returned, so no Content is built for a JSON null.
        if (reader.f() == b_2.NULL) {
            reader.j();
            return null;
        }
        Content content = new Content();

        reader.c();
        while (reader.e()) {
            String name = reader.g();
            // The id may come after chapters, so chapters already parsed are back-filled here; for
            // example, {"chapters":[...],"id":"123"} first builds chapters with no contentId, then
            // this loop sets each one to "123".
            if (name.equals("id")) {
                content.contentId = mGson.a(reader, String.class);
                if (content.chapters != null) {
                    for (Chapter chapter : content.chapters) {
                        chapter.contentId = content.contentId;
                    }
                }
            } else if (name.equals("title")) {
                content.title = mGson.a(reader, String.class);
            } else if (name.equals("sub_title")) {
                content.subTitle = mGson.a(reader, String.class);
            } else if (name.equals("series")) {
                content.series = parseStringArray(reader);
            } else if (name.equals("publisher")) {
                content.publisher = mGson.a(reader, String.class);
            } else if (name.equals("description")) {
                content.description = mGson.a(reader, String.class);
            } else if (name.equals("authors")) {
                content.authors = parseStringArray(reader);
            } else if (name.equals("narrators")) {
                content.narrators = parseStringArray(reader);
            } else if (name.equals("chapters")) {
                // Chapters are parsed as a whole array through mGson rather than through
                // mChapterDelegate.
                Chapter[] values = mGson.a(reader, Chapter[].class);
                if (values != null) {
                    // Copying into an ArrayList makes the list growable, which the fixed-size list
                    // from Arrays.asList is not.
                    content.chapters = new ArrayList<>(Arrays.asList(values));
                    // This covers the other key order, where id came first; together with the loop
                    // above, every chapter ends up with the content id in either order.
                    if (content.contentId != null) {
                        for (Chapter chapter : content.chapters) {
                            chapter.contentId = content.contentId;
                        }
                    }
                } else {
                    // A null chapters value gives an empty list, so once the key is seen chapters
                    // is never null.
                    content.chapters = new ArrayList<>();
                }
            } else if (name.equals("chapterized")) {
                content.chapterized = mGson.a(reader, Boolean.class);
            } else if (name.equals("runtime")) {
                content.runtime = mGson.a(reader, String.class);
            } else if (name.equals("cover_url")) {
                content.coverUrl = mGson.a(reader, String.class);
            } else if (name.equals("sample_url")) {
                content.sampleUrl = mGson.a(reader, String.class);
            } else if (name.equals("street_date")) {
                // Street dates need the custom Date deserializer, so they go through
                // streetDateGson instead of mGson.
                content.streetDate = streetDateGson.a(reader, Date.class);
            } else if (name.equals("language")) {
                content.language = mGson.a(reader, String.class);
            } else if (name.equals("grade_level")) {
                content.gradeLevel = mGson.a(reader, String.class);
            } else if (name.equals("abridgement")) {
                content.abridgement = mGson.a(reader, String.class);
            } else if (name.equals("bisac_codes")) {
                content.bisacCodes = parseStringArray(reader);
            } else if (name.equals("metadata_sig")) {
                content.metadataSignature = mGson.a(reader, String.class);
            } else if (name.equals("title_acquisition_status")) {
                content.titleAcquisitionStastus = mGson.a(reader, String.class);
            } else if (name.equals("actual_size")) {
                // The size is read as a Long through integerGson, the only parser here with the
                // custom Long deserializer.
                content.size = integerGson.a(reader, Long.class);
            } else if (name.equals("copyright")) {
                content.copyright = mGson.a(reader, String.class);
            } else if (name.equals("awards")) {
                content.awards = parseStringArray(reader);
            } else {
                reader.n(); // Unknown attribute, don't care to parse it
            }
        }
        // Matches the reader.c() call before the loop; every key, known or not, must be consumed
        // first or the object would not be at its end.
        reader.d();

        return content;
    }

    /**
     * Always returns a new growable list: a null array gives an empty list and never null, so
     * callers can add to the series, authors, narrators, bisacCodes or awards lists without
     * checks.
     */
    private List<String> parseStringArray(a_2 reader) {
        List<String> list = null;
        String[] values = mGson.a(reader, String[].class);
        if (values != null) {
            list = new ArrayList<>(Arrays.asList(values));
        } else {
            list = new ArrayList<>();
        }
        return list;
    }

    @Override
    public void write(c_2 out, Content value) throws IOException {
        // Writing does not mirror read: the delegate decides the output field names, not the key
        // names matched above.
        delegate.write(out, value);
    }
}
