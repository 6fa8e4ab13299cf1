package com.pspdfkit.document;

import android.os.Parcelable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.framework.jni.NativeDateUtilities;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import auto.parcel.AutoParcel;

/**
 * Provides information about a document.
 *
 * Note: Empty metadata fields will be null.
 */
@AutoParcel
public abstract class PSPDFDocumentMetadata implements Parcelable {

    // Metadata key definitions.
    public static final String PDF_METADATA_TITLE = "Title";
    public static final String PDF_METADATA_AUTHOR = "Author";
    public static final String PDF_METADATA_SUBJECT = "Subject";
    public static final String PDF_METADATA_KEYWORDS = "Keywords";
    public static final String PDF_METADATA_CREATOR = "Creator";
    public static final String PDF_METADATA_PRODUCER = "Producer";
    /**
     * Both date keys hold the raw PDF date string, not a parsed value; convert with pdfDateToDate.
     */
    public static final String PDF_METADATA_CREATION_DATE = "CreationDate";
    /**
     * The key is "ModDate", not "ModificationDate"; map lookups need the exact, case-sensitive
     * name.
     */
    public static final String PDF_METADATA_MODIFICATION_DATE = "ModDate";

    /**
     * Get the map of metadata.
     *
     * @return A map with all metadata variables.
     */
    public abstract HashMap<String, String> getMetadata();

    /**
     * Parses a PDF format string to a date object.
     *
     * @param pdfDateString The string from a {@link #getCreationDate()} or {@link #getModificationDate()}
     *                      call.
     * @return The date or <c>null</c> if the date could not be parsed.
     */
    @Nullable
    public static Calendar pdfDateToDate(@Nullable String pdfDateString) {
        if (pdfDateString != null) {
            // A string the native parser cannot read gives null here, so the method returns null
            // rather than throwing.
            Date date = NativeDateUtilities.stringToPdfDate(pdfDateString);
            if (date != null) {
                // Calendar.getInstance() uses the device's default time zone and locale, so the
                // parsed instant is kept but the calendar's fields show local time.
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                return calendar;
            }
        }
        // Reached for both null input and unparseable input; callers cannot tell the two apart.
        return null;
    }

    /**
     * Creates a PDF format date string based on the date object.
     *
     * @param date The calendar to create the string from.
     * @return A PDF format date string value.
     */
    @Nullable
    public static String dateToPdfDate(@Nullable Calendar date) {
        if (date == null) {
            return null;
        } else {
            // getTime() yields a zone-less Date, so the Calendar's own time zone is not passed on.
            return NativeDateUtilities.pdfDateToString(date.getTime());
        }
    }

    /**
     * Constructs a document metadata object from the given metadata map.
     *
     * @param metadata The metadata map.
     * @return A document metadata object.
     */
    @NonNull
    public static PSPDFDocumentMetadata create(@Nullable HashMap<String, String> metadata) {
        // Every getter calls getMetadata().get(), so a null map would throw there. An empty map
        // instead makes each getter return null.
        return new AutoParcel_PSPDFDocumentMetadata(metadata != null ? metadata : new HashMap<String, String>());
    }

    /**
     * Returns the document title.
     *
     * @return The document title.
     */
    @Nullable
    public String getTitle() {
        // A missing key gives null, as HashMap.get does.
        return getMetadata().get(PDF_METADATA_TITLE);
    }

    /**
     * Returns the document author.
     *
     * @return The document author.
     */
    @Nullable
    public String getAuthor() {
        return getMetadata().get(PDF_METADATA_AUTHOR);
    }

    /**
     * Returns the document subject.
     *
     * @return The document subject.
     */
    @Nullable
    public String getSubject() {
        return getMetadata().get(PDF_METADATA_SUBJECT);
    }

    /**
     * Returns the document keywords.
     *
     * @return The document keywords.
     */
    @Nullable
    public String getKeywords() {
        return getMetadata().get(PDF_METADATA_KEYWORDS);
    }

    /**
     * Returns the document creator.
     *
     * @return The document creator.
     */
    @Nullable
    public String getCreator() {
        return getMetadata().get(PDF_METADATA_CREATOR);
    }

    /**
     * Returns the document producer.
     *
     * @return The document producer.
     */
    @Nullable
    public String getProducer() {
        return getMetadata().get(PDF_METADATA_PRODUCER);
    }

    /**
     * @return The date of the document creation as PDF format date string.
     * @see #pdfDateToDate(String)
     */
    @Nullable
    public String getCreationDate() {
        return getMetadata().get(PDF_METADATA_CREATION_DATE);
    }

    /**
     * @return The date of the document modification as PDF format date string.
     * @see #pdfDateToDate(String)
     */
    @Nullable
    public String getModificationDate() {
        return getMetadata().get(PDF_METADATA_MODIFICATION_DATE);
    }

}
