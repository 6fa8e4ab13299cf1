/*
 * Converts Document3 records into Document models and derives labels, icons, reading-time
 * estimates and access flags from a Document. The conversion follows linked series, canonical and
 * whole documents recursively. Reading time passes from getReadingSpeedWpm through
 * getReadingTimeMinutes into the hours-or-minutes text builders. Access checks pass from
 * isSubscriberRestricted through isThrottledOrRestricted into isDownloadable, partitionThrottled
 * and getAccessCategory. The static ratingFormat and the lazily filled contributorRoleLabels map
 * are the shared state, reused by every caller.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.solvirel.api.models.Document;
import com.solvirel.api.models.UserAccountInfo;
import com.solvirel.api.models.legacy.ContributionLegacy;
import com.solvirel.api.models.legacy.UserLegacy;
import com.solvirel.app.SolvirelApp;
import com.solvirel.app.reader0.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Static helpers that turn Document3 into Document and derive display text, icons and access
 * flags. Most read SolvirelApp.instance or UserManager2.instance, so both must exist before these
 * helpers are called.
 */
public abstract class DocumentUtils {
    /**
     * Keeps at most two decimals and drops trailing zeros, so 12.0 prints as "12". It is used only
     * by formatRatingCount.
     */
    public static final DecimalFormat ratingFormat = new DecimalFormat("#.##");
    static {
        // Rounding down means a shortened count never reads higher than the real one: 1999 ratings
        // give 1.999, which prints as 1.99 rather than 2.
        ratingFormat.setRoundingMode(RoundingMode.DOWN);
    }

    /**
     * A null input returns null. Otherwise a new Document is filled field by field, and the linked
     * documents are converted by calling this method again on each of them.
     */
    @Nullable
    public static Document toDocument(Document3 document3) {
        if (document3 == null) {
            return null;
        }
        Document document = new Document();
        document.setId(document3.getId());
        document.setTitle(document3.getString("title"));
        document.setSecondarySubtitle(document3.secondarySubtitle);
        // The "page_count_disp" attribute becomes the page count, while the separate "pageCount"
        // attribute becomes the block count, so the two keys must not be swapped.
        document.setPageCount(document3.getInt("page_count_disp"));
        document.setBlockCount(document3.getInt("pageCount"));
        document.setRating(document3.ratingInfo);
        document.setDocumentType(document3.getString("document_type"));
        // The file type is read raw from the attribute map, so any non-string value is turned into
        // text with toString, and a missing entry stays null.
        Object fileType = document3.attributes.get("fileType");
        document.setFiletype(fileType != null ? fileType.toString() : null);
        document.setReaderType(document3.getReaderType());
        document.setDownloadFileSize(document3.downloadFileSize);
        document.setDiskFileSize(document3.diskFileSize);
        document.setReleasedAt(document3.releasedAt);

        // Authors are set only for a positive author_id, as a one-element array carrying that id,
        // name and username. Otherwise the Document keeps whatever authors it starts with.
        if (document3.getInt("author_id") > 0) {
            UserLegacy[] authors = new UserLegacy[1];
            UserLegacy user = new UserLegacy();
            authors[0] = user;
            user.setServerId(document3.getInt("author_id"));
            user.setName(document3.getString("author_name"));
            user.setUsername(document3.getString("author_username"));
            document.setAuthors(authors);
        }
        // A publisher is attached only when the uploader id is positive. getAuthorsText falls back
        // to this publisher when there are no authors.
        if (document3.getUploaderId() > 0) {
            UserLegacy publisher = new UserLegacy();
            publisher.setServerId(document3.getUploaderId());
            publisher.setUsername(document3.getString("uploaded_by"));
            publisher.setPrimaryContributionType(document3.getString("uploader_primary_contribution_type"));
            document.setPublisher(publisher);
        }

        document.setDescription(document3.getString("description"));
        document.setFullDescription(document3.fullDescription);
        document.setRestrictions(document3.contentAccessInfo);
        document.setPositionInSeries(document3.positionInSeries);
        document.setProgress(document3.progress);
        document.setDocumentType(document3.getString("document_type"));
        // The rtl column, false unless set.
        document.setRightToLeft(document3.rtl);
        document.setAudiobook(document3.audiobook);
        document.setWordCount(document3.wordCount);
        document.setRestrictedCreditTypes(document3.restrictedCreditTypes);
        document.setSupportedBrands(document3.supportedBrands);
        // A null contributions list leaves contributions unset. Otherwise the list is copied into
        // an array of exactly its size, keeping its order.
        if (document3.contributions != null) {
            ContributionLegacy[] legacyContributions = new ContributionLegacy[document3.contributions.size()];
            document.setContributions(document3.contributions.toArray(legacyContributions));
        }

        document.setRestrictions(document3.contentAccessInfo);

        if (document3.nextDocumentInSeries != null) {
            document.setNextDocumentInSeries(toDocument(document3.nextDocumentInSeries));
        }

        if (document3.canonicalDocument != null) {
            document.setCanonicalDocument(toDocument(document3.canonicalDocument));
        }

        if (document3.seriesMembership != null) {
            document.setSeriesMembership(document3.seriesMembership);
        }
        if (document3.seriesCollection != null) {
            document.setSeriesCollection(document3.seriesCollection);
        }
        if (document3.wholeDocument != null) {
            document.setWholeDocument(toDocument(document3.wholeDocument));
        }
        if (document3.enclosingMembership != null) {
            document.setEnclosingMembership(document3.enclosingMembership);
        }
        // A chapter selection is built only when both the start page and the end page are
        // positive. It reuses this document's own title and id.
        if (document3.chapterPageStart > 0 && document3.chapterPageEnd > 0) {
            document.setChapterDocument(new DocumentSelection(document3.getString("title"),
                    document3.getId(), document3.chapterPageStart, document3.chapterPageEnd));
        }
        document.setLibraryStatus(document3.getString("library_status"));
        document.setInLibrary(document3.isInLibrary());
        if (document3.globalRating != null) {
            document.setGlobalRating(document3.globalRating);
        }
        document.setGlobalReadingSpeedWPM(document3.globalReadingSpeedWpm);
        document.setShortDescription(document3.shortDescription);
        Object readsCount = document3.attributes.get("reads_count");
        // A missing reads_count becomes 0. A present value is parsed from its text, so a value
        // such as "12" gives 12, and text that is not an integer throws NumberFormatException.
        document.setReadsCount(readsCount == null ? 0 : Integer.parseInt(readsCount.toString()));
        document.setBadges(document3.badges);
        document.setHasBeenRedeemed(document3.hasBeenRedeemed);
        document.setIsUnlocked(document3.unlocked);
        document.setCatalogTier(document3.catalogTier);
        document.setPromptToSave(document3.promptToSave);
        // Every converted document is marked as having a resolved library status, whatever the
        // library_status string holds.
        document.setLibraryStatusResolved(true);
        document.setAudioStream(document3.audioStream);
        document.setIsThrottled(document3.isThrottled);
        return document;
    }

    /**
     * The output has the same size and order as the input, and a null element comes out as a null
     * entry. The list itself must not be null, because its size is read first.
     */
    public static ArrayList<Document> toDocuments(List<Document3> documents3) {
        ArrayList<Document> documents = new ArrayList<Document>(documents3.size());
        for (Document3 doc3 : documents3) {
            documents.add(toDocument(doc3));
        }
        return documents;
    }

    public static int getReadingTimeMinutes(Document document, UserAccountInfo accountInfo) {
        // Minutes are word count divided by speed, rounded to the nearest whole number. For
        // example, 28100 words at the 281 wpm fallback give exactly 100. The document must be
        // non-null here, even though getReadingSpeedWpm accepts null.
        float readingSpeedWPM = getReadingSpeedWpm(document, accountInfo);
        return Math.round(((float) (document.getWordCount())) / readingSpeedWPM);
    }

    /**
     * Returns the reading speed in words per minute.
     */
    public static float getReadingSpeedWpm(Document document, UserAccountInfo accountInfo) {
        // A null account or null document counts as speed 0 for that side. Only a positive value
        // is ever used directly.
        float userSetReadingSpeed = accountInfo != null ? accountInfo.getReadingSpeedWpm() : 0.0f;
        float docGlobalReadingSpeed = document != null ? document.getGlobalReadingSpeedWPM() : 0.0f;
        // weighted combination of the user's and the document's global reading speed
        if (userSetReadingSpeed > 0f && docGlobalReadingSpeed > 0f) {
            // With a user speed of 300 and a document speed of 250, this gives 255.71 + 130.38 -
            // 100.25, about 285.8 wpm. Low inputs can reach zero or below: 50 and 50 give about
            // -31.6. This is why the text builders check for a positive speed before dividing.
            return (0.8523777f * userSetReadingSpeed) + (0.5215383f * docGlobalReadingSpeed) - 100.25204f;
        } else if (userSetReadingSpeed > 0) {
            return userSetReadingSpeed;
        } else if (docGlobalReadingSpeed > 0) {
            return docGlobalReadingSpeed;
        } else {
            // 281 wpm is returned when neither the user speed nor the document speed is positive.
            return 281f;
        }
    }

    public static boolean isDownloadable(Document doc) {
        // UserManager2.instance must already exist. The document must be available for the current
        // isPmp state, must not be an article, an issue or a canonical series, and must not be
        // throttled or subscriber-restricted.
        UserManager2 userManager2 = UserManager2.instance;
        return doc.isAvailable(userManager2.isPmp()) && !doc.isArticleOrIssue()
                && !doc.isCanonical() && !isThrottledOrRestricted(doc, userManager2.getAccountInfo());
    }

    /**
     * Returns null when the word count or the speed is not positive. Otherwise the text is whole
     * hours once the estimate reaches 30 minutes, because Math.round(0.5f) is 1: 8430 words at 281
     * wpm is 30 minutes, which shows as 1 hour. Shorter estimates show minutes.
     */
    @Nullable
    public static String getReadingTimeText(Resources resources, Document document) {
        float readingSpeedWPM = getReadingSpeedWpm(document, UserManager2.instance.getAccountInfo());

        if (document.getWordCount() > 0 && readingSpeedWPM > 0) {
            int hours = Math.round((((float) document.getWordCount()) / readingSpeedWPM) / 60);

            if (hours > 0) {
                return resources.getQuantityString(R.plurals.reading_time_hours, hours, hours);
            }

            // Minutes are worked out again through getReadingTimeMinutes, which reads the account
            // info a second time and rounds words over speed.
            int minutes = getReadingTimeMinutes(document, UserManager2.instance.getAccountInfo());
            return resources.getQuantityString(R.plurals.reading_time_minutes, minutes, minutes);
        }

        return null;
    }

    public static String getEstimatedTimeText(Resources resources, Document document) {
        // Uses the same speed, the same null result and the same 30-minute switch to hours as
        // getReadingTimeText. Only the plural resources for the wording differ.
        float readingSpeedWPM = getReadingSpeedWpm(document, UserManager2.instance.getAccountInfo());

        if (document.getWordCount() > 0 && readingSpeedWPM > 0) {
            int hours = Math.round((((float) document.getWordCount()) / readingSpeedWPM) / 60);

            if (hours > 0) {
                return resources.getQuantityString(R.plurals.estimated_time_hours, hours, hours);
            }

            int minutes = getReadingTimeMinutes(document, UserManager2.instance.getAccountInfo());
            return resources.getQuantityString(R.plurals.estimated_time_minutes, minutes, minutes);
        }

        return null;
    }

    public static String formatDuration(int milliseconds, boolean showShortText) {
        Resources resources = SolvirelApp.instance.getResources();
        StringBuilder buffer = new StringBuilder();

        // Hours come from whole-hour integer division, and minutes from what is left, so seconds
        // are dropped. For example, 5,400,000 ms gives 1 hour and 30 minutes.
        int hours = milliseconds / (1000 * 60 * 60);
        int minutes = (milliseconds % (1000 * 60 * 60)) / (1000 * 60);
        // Under one hour only minutes are shown, so anything below 60,000 ms reads as 0 minutes.
        if (hours < 1) {
            buffer.append(resources.getQuantityString(R.plurals.estimated_time_minutes, minutes, minutes));
        } else {
            buffer.append(resources.getQuantityString(R.plurals.estimated_time_hours, hours, hours));
            // Short text keeps the hours only, so 90 minutes shows as 1 hour. The long form adds
            // the minutes after a space, and only when they are non-zero.
            if (!showShortText && minutes > 0) {
                if (!buffer.toString().isEmpty()) {
                    buffer.append(" ");
                }
                buffer.append(resources.getQuantityString(R.plurals.estimated_time_minutes, minutes, minutes));
            }
        }

        return buffer.toString();
    }

    public static String getDurationText(Document doc) {
        // Canonical series documents get the series title instead of a duration. A zero audio
        // runtime gives an empty string.
        Context app = SolvirelApp.instance;
        if (doc.isCanonical()) {
            return app.getString(R.string.book_page_series_default_title);
        }
        String durationText = "";
        if (doc.getAudioRuntimeMs() != 0) {
            durationText = DocumentUtils.formatDuration(doc.getAudioRuntimeMs(), false);
        }
        return durationText;
    }

    public static String getAuthorsText(Document doc) {
        UserLegacy[] authorsList = doc.getAuthors();
        if (authorsList == null || authorsList.length == 0) {
            // if there are no authors, we default to the publisher
            if (doc.getPublisher() != null) {
                authorsList = new UserLegacy[] { doc.getPublisher() };
            } else if (!TextUtils.isEmpty(doc.getFirstAuthorOrPublisherName())) {
                authorsList = new UserLegacy[1];
                UserLegacy publisher = new UserLegacy();
                publisher.setName(doc.getFirstAuthorOrPublisherName());
                authorsList[0] = publisher;
            } else {
                authorsList = new UserLegacy[0];
            }
        }

        String[]currentAuthors = new String[authorsList.length];

        for (int i = 0; i < authorsList.length; i++) {
            // Each entry shows its name, or its username when there is no name, and the entries
            // are joined with ", " in array order.
            currentAuthors[i] = authorsList[i].getNameOrUsername();
        }

        return StringUtils2.join(", ", currentAuthors);
    }

    @DrawableRes
    public static int getDocumentIconRes(Document document) {
        // 0 is returned for a null document or for any type without an icon, such as articles. The
        // series icon replaces the book or audio icon only inside those two branches.
        int iconRes = 0;
        if (document != null) {
            if (document.isBook()) {
                if (document.isCanonical()) {
                    iconRes = R.drawable.ic_small_series_fill_circle;
                } else {
                    iconRes = R.drawable.ic_small_book_fill_circle;
                }
            } else if (document.isAudioBook() || document.isPodcastEpisode() || document.isPodcastSeries()) {
                if (document.isCanonical()) {
                    iconRes = R.drawable.ic_small_series_fill_circle;
                } else {
                    iconRes = R.drawable.ic_small_audiobook_fill_circle;
                }
            } else if (document.isSheetMusic()) {
                iconRes = R.drawable.ic_small_music_fill_circle;
            }
        }
        return iconRes;
    }

    @StringRes
    public static int getContentDescriptionRes(@NonNull Document document) {
        // The order of checks decides overlapping types: book wins over audiobook, and audiobook
        // over sheet music and the rest. Series wording is given only to books and audiobooks, and
        // anything unmatched gets the generic document description.
        if (document.isBook()) {
            if (document.isCanonical()) {
                return R.string.content_description_document_type_book_series;
            } else {
                return R.string.content_description_document_type_book;
            }
        } else if (document.isAudioBook()) {
            if (document.isCanonical()) {
                return R.string.content_description_document_type_audiobook_series;
            } else {
                return R.string.content_description_document_type_audiobook;
            }
        } else if (document.isSheetMusic()) {
            return R.string.content_description_document_type_sheet_music;
        } else if (document.isIssue()) {
            return R.string.content_description_document_type_issue;
        } else if(document.isPodcastSeries()) {
            return R.string.content_description_document_type_podcast_series;
        } else if(document.isPodcastEpisode()) {
            return R.string.content_description_document_type_podcast_episode;
        }

        return R.string.content_description_document_type_document;
    }

    /**
     * Stays null until the first getContributorLabel call fills it. After that, every lookup
     * shares the same public map.
     */
    public static HashMap<String, Integer> contributorRoleLabels;

    public static String getContributorLabel(String contributorType) {
        // The map is built once, on first use. Callers must not rely on it before any label has
        // been requested.
        if (contributorRoleLabels == null) {
            contributorRoleLabels = new HashMap<>();
            contributorRoleLabels.put("author", R.string.book_page_author);
            contributorRoleLabels.put("writer", R.string.book_page_writer);
            contributorRoleLabels.put("artist", R.string.book_page_artist);
            contributorRoleLabels.put("narrator", R.string.book_page_narrator);
            contributorRoleLabels.put("penciler", R.string.book_page_penciler);
            contributorRoleLabels.put("inker", R.string.book_page_inker);
            contributorRoleLabels.put("colorist", R.string.book_page_colorist);
            contributorRoleLabels.put("letterer", R.string.book_page_letterer);
            contributorRoleLabels.put("cover_artist", R.string.book_page_cover_artist);
            contributorRoleLabels.put("performing_artist", R.string.book_page_performing_artist);
            contributorRoleLabels.put("character", R.string.book_page_character);
            contributorRoleLabels.put("other_contributor", R.string.book_page_other_contributor);
            contributorRoleLabels.put("composer", R.string.book_page_composer);
            contributorRoleLabels.put("lyricist", R.string.book_page_lyricist);
            contributorRoleLabels.put("arranger", R.string.book_page_arranger);
            contributorRoleLabels.put("user", R.string.book_page_user);
            contributorRoleLabels.put("publisher", R.string.book_page_publisher);
            contributorRoleLabels.put("publication", R.string.book_page_publication);
            contributorRoleLabels.put("editor", R.string.book_page_editor);
            contributorRoleLabels.put("translator", R.string.book_page_translator);
        }

        // An unknown role is returned as given, so "illustrator" stays "illustrator". A null role
        // is not a key, so it comes back as null.
        if (contributorRoleLabels.containsKey(contributorType)) {
            return SolvirelApp.instance.getString(contributorRoleLabels.get(contributorType));
        } else {
            return contributorType;
        }
    }

    @NonNull
    public static String getUgcFormatSuffix(Document document) {
        // Non-UGC documents get no suffix. Each UGC suffix starts with ", " so it can be appended
        // directly to other text.
        if (!document.isUgc()) {
            return "";
        }

        String readerType = document.getReaderType();
        if(TextUtils.isEmpty(readerType)) {
            return ", " + SolvirelApp.instance.getString(R.string.accessibility_document_format_pdf);
        }

        // Lower-casing with Locale.US makes "EPUB" match regardless of the device language. Every
        // value except epub, including an empty reader type, reads as PDF.
        switch (readerType.toLowerCase(Locale.US)) {
            case "pdf":
                return ", " + SolvirelApp.instance.getString(R.string.accessibility_document_format_pdf);
            case "epub":
                return ", " + SolvirelApp.instance.getString(R.string.accessibility_document_format_epub);
            default:
                return ", " + SolvirelApp.instance.getString(R.string.accessibility_document_format_pdf);
        }
    }

    public static String getFormatTypeText(Document document, boolean useAbridged) {
        // The abridged wording applies only when the caller asks for it and the audiobook data
        // says it is abridged. Otherwise a canonical audiobook gets the series wording.
        if (document.isAudioBook()) {
            AudiobookData audiobookData = document.getAudiobook();
            if (useAbridged && audiobookData != null && audiobookData.isAbridged()) {
                return SolvirelApp.instance.getString(R.string.book_page_format_type_audiobook_abridged);
            }
            if (document.isBookAudiobookCanonical()) {
                return SolvirelApp.instance.getString(R.string.book_page_format_type_audiobook_series);
            }
            return SolvirelApp.instance.getString(R.string.book_page_format_type_audiobook);
        }
        if (document.isPodcastSeries()) {
            return SolvirelApp.instance.getString(R.string.book_page_format_type_podcast_series);
        }
        if (document.isPodcastEpisode()) {
            return SolvirelApp.instance.getString(R.string.book_page_format_type_podcast_episode);
        }

        if (document.isSheetMusic()) {
            return SolvirelApp.instance.getString(R.string.book_page_format_type_sheet_music);
        }

        // Books are checked after audio, podcast and sheet music types, so one of those takes
        // priority for a document that matches more than one.
        if (document.isBook()) {
            if (document.isBookAudiobookCanonical()) {
                return SolvirelApp.instance.getString(R.string.book_page_format_type_book_series);
            }
            return SolvirelApp.instance.getString(R.string.book_page_format_type_book);
        }

        if (document.isIssue()) {
            return SolvirelApp.instance.getString(R.string.book_page_format_type_issue);
        }
        if (document.isArticle()) {
            return SolvirelApp.instance.getString(R.string.book_page_format_type_article);
        }
        return SolvirelApp.instance.getString(R.string.book_page_format_type_document);
    }

    public static String getContentTypeText(Document document) {
        if (document.isBook()) {
            return SolvirelApp.instance.getString(R.string.content_type_book);
        }
        if (document.isAudioBook()) {
            return SolvirelApp.instance.getString(R.string.content_type_audiobook);
        }
        if (document.isSheetMusic()) {
            return SolvirelApp.instance.getString(R.string.content_type_music);
        }
        if (document.isUgc()) {
            return SolvirelApp.instance.getString(R.string.content_type_document);
        }
        if (document.isIssue()) {
            return SolvirelApp.instance.getString(R.string.content_type_magazine_issue);
        }
        if (document.isArticle()) {
            return SolvirelApp.instance.getString(R.string.content_type_article);
        }
        if (document.isPodcastSeries()) {
            return SolvirelApp.instance.getString(R.string.content_type_podcast_series);
        }
        if (document.isPodcastEpisode()) {
            return SolvirelApp.instance.getString(R.string.content_type_podcast_episode);
        }
        // Types without a label are logged as fatal and then returned unchanged, so the result can
        // be the raw type string or null.
        Logger.logFatalMessage(document.getDocumentType() + ": not handled");
        return document.getDocumentType();
    }

    @DrawableRes
    public static int getCategoryIconRes(@DrawableRes int defaultIconRes, @Nullable String category) {
        // Null, empty or unmatched categories keep the caller's default. Matching is exact and
        // case-sensitive, so "Books" does not map to the books icon.
        if (!TextUtils.isEmpty(category)) {
            if ("book".equals(category) || "books".equals(category)) {
                defaultIconRes = R.drawable.books_24;
            } else if ("podcast_episode".equals(category) || "podcasts".equals(category) || "podcast".equals(category)) {
                defaultIconRes = R.drawable.podcasts_24;
            } else if ("audiobook".equals(category) || "audiobooks".equals(category)) {
                defaultIconRes = R.drawable.audiobooks_24;
            } else if ("publication_issue".equals(category) || "article".equals(category) || "articles".equals(category)) {
                defaultIconRes = R.drawable.articles_24;
            } else if ("document".equals(category) || "documents".equals(category)) {
                defaultIconRes = R.drawable.documents_24;
            } else if ("sheet_music".equals(category) || "sheet_music".equals(category) || "sheet_music_chapter".equals(category)) {
                defaultIconRes = R.drawable.sheet_music_24;
            } else if ("collections".equals(category)) {
                defaultIconRes = R.drawable.episodes_24;
            } else if ("publishers".equals(category) || "authors".equals(category)) {
                defaultIconRes = R.drawable.author_24;
            }
        }
        return defaultIconRes;
    }

    @Nullable
    public static String getPageCountText(Document document) {
        Context app = SolvirelApp.instance;
        String pageCountText = null;
        // Audio documents show their runtime, while issues, podcast series and canonical series
        // show a fixed label instead of a count.
        if (document.isReaderTypeAudio()) {
            pageCountText = DocumentUtils.getDurationText(document);
        } else if (document.isIssue()) {
            pageCountText = app.getString(R.string.issue);
        } else if (document.isPodcastSeries()) {
            pageCountText = app.getString(R.string.book_page_format_type_podcast_series);
        } else if (document.isCanonical()) {
            pageCountText = app.getString(R.string.book_page_series_default_title);
        } else {
            int documentCount;
            int pluralId;
            // 0 marks "no singular label", which is safe because Android never assigns 0 as a
            // resource id. Only sheet music sets a real id here.
            int singularId = 0;
            if (document.isSheetMusic()) {
                if (document.isSong()) {
                    singularId = R.string.song;
                } else {
                    singularId = R.string.songbook;
                }

                // Sheet music counts its chapter documents as songs. Everything else counts pages
                // of the full document.
                documentCount = document.getChapterDocumentCount();
                pluralId = R.plurals.num_songs;
            } else {
                documentCount = document.getFullDocPageCount();
                pluralId = R.plurals.num_pages;
            }

            // With a zero count, sheet music falls back to the single "song" or "songbook" label,
            // and other documents get an empty string.
            if (documentCount == 0) {
                if (singularId > 0) {
                    pageCountText = app.getResources().getString(singularId);
                } else {
                    pageCountText = "";
                }
            } else {
                pageCountText = app.getResources().getQuantityString(pluralId, documentCount, documentCount);
            }
        }
        return pageCountText;
    }

    public static Pair<ArrayList<Document>, ArrayList<Document>> partitionThrottled(ArrayList<Document> documents) {
        ArrayList<Document> unthrottled = new ArrayList<>();
        ArrayList<Document> throttled = new ArrayList<>();
        // The account info is read once and used for every document. Both result lists keep the
        // input order, with the first holding unthrottled documents and the second throttled ones.
        UserAccountInfo accountInfo = UserManager2.instance.getAccountInfo();
        for (Document document : documents) {
            if (isThrottledOrRestricted(document, accountInfo)) {
                throttled.add(document);
            } else {
                unthrottled.add(document);
            }
        }
        return Pair.create(unthrottled, throttled);
    }

    @NonNull
    public static String formatRatingCount(int numRatings, @NonNull Resources resources) {
        // At 1000 or more the count is shown in thousands with down-rounding, so 12,345 shows as
        // 12.34. The full count still picks the plural form.
        if (numRatings >= 1000) {
            return resources.getQuantityString(R.plurals.num_ratings_truncated, numRatings, ratingFormat.format(numRatings / 1000.0f));
        }

        // Counts below 1000 are passed as plain text, without grouping separators.
        return resources.getString(R.string.num_ratings, String.valueOf(numRatings));
    }

    public static String getRemainingText(@NonNull Document document) {
        // Canonical series and songbooks show nothing. Audiobooks and podcast episodes show
        // remaining time in short form, so hours alone once an hour or more is left. Other
        // documents show remaining pages, and without progress the full total counts as remaining.
        Resources resources = SolvirelApp.instance.getResources();
        PlaybackProgress progress = document.getProgress();
        if (document.isCanonical() || document.isSongbook()) {
            return "";
        }
        if (document.isAudioBook() || document.isPodcastEpisode()) {
            return resources.getString(R.string.remaining_time, formatDuration(progress != null ? getRemainingAmount(document.getAudioRuntimeMs(), progress.getPercentage()) : document.getAudioRuntimeMs(), true));
        } else {
            int remainingPages = progress != null ? getRemainingAmount(document.getFullDocPageCount(), progress.getPercentage()) : document.getFullDocPageCount();
            return resources.getQuantityString(R.plurals.pages_remaining, remainingPages, remainingPages);
        }
    }

    public static int getRemainingAmount(int totalAmount, Double percentRead) {
        // percentRead is on a 0–100 scale: 200 pages at 25.0 give 200 - 50 = 150. intValue
        // truncates toward zero. A null percentRead throws when it is unboxed, and a value over
        // 100 gives a negative result.
        return Double.valueOf(totalAmount - (percentRead / 100.0) * totalAmount).intValue();
    }

    /**
     * @param doc document to get category from
     * @return category of the document
     */
    public static int getAccessCategory(@NonNull Document doc) {
        // The checks run in a fixed order and the first match wins: access level 0 gives 1, a user
        // expiration date gives 3, an excerpt gives 2, and a catalog-tier transition with both
        // date and type set gives 5. Any document that is neither throttled nor restricted gives
        // 6, and everything else falls through to 4.
        ContentAccessInfo restrictions = doc.getRestrictions();
        if (restrictions != null) {
            if (restrictions.getAccessLevel() != null && restrictions.getAccessLevel().getLevel() == 0) {
                return 1;
            } else if (restrictions.getUserExpirationDate() > 0) {
                return 3;
            } else if (restrictions.isExcerpt()) {
                return 2;
            } else if (restrictions.getCatalogTierTransitionDateSeconds() != null && restrictions.getCatalogTierTransitionType() != null) {
                return 5;
            } else if (!isThrottledOrRestricted(doc, UserManager2.instance.getAccountInfo())) {
                return 6;
            }
        } else if (!isThrottledOrRestricted(doc, UserManager2.instance.getAccountInfo())) {
            return 6;
        }

        return 4;
    }

    public static String getTitleByAuthor(Document doc) {
        // Picks the uploader format for UGC, the magazine format for issues and the author format
        // otherwise. Each format receives the title and the first author or publisher name.
        return SolvirelApp.instance.getString(
                doc.isUgc()
                        ? R.string.document_by_uploader
                        : (doc.isIssue()
                                ? R.string.issue_of_magazine
                                : R.string.title_by_author),
                doc.getTitle(),
                doc.getFirstAuthorOrPublisherName()
        );
    }

    public static String getUnavailableMessage(Context context, ContentAccessInfo accessInfo, String errorType) {
        // The access-level codes are mapped only when context, access info and access level are
        // all present. Any missing piece falls back to a message chosen by errorType alone.
        if (context != null &&
                accessInfo != null &&
                accessInfo.getAccessLevel() != null) {
            if (accessInfo.getAccessLevel().getCode() == 0) {
                return context.getString(R.string.unavailable_book_message);
            } else if (accessInfo.getAccessLevel().getCode() == 2) {
                return context.getString(R.string.ErrorDRMExceeded);
            } else if (accessInfo.getAccessLevel().getCode() == 1) {     // geoip restriction applied to content
                return context.getString(R.string.ErrorGeoIP);
            } else if(!TextUtils.isEmpty(accessInfo.getAccessLevel().getMessage())) {
                return accessInfo.getAccessLevel().getMessage();
            } else {
                return context.getString(R.string.ErrorDRMGenericMsg);
            }
        } else {
            return BaseBuilder.drmErrorMessage(errorType);
        }
    }

    public static boolean isHiddenFromUser(Document document) {
        // A document with an empty type counts as unpublished and is always hidden.
        boolean isUnpublished = TextUtils.isEmpty(document.getDocumentType());
        DocumentDownloadManager downloads = (DocumentDownloadManager) AppContainer.component.documentDownloadsProvider.get();
        int serverId = document.getServerId();
        boolean isCompletedDownload = downloads.isDownloadComplete(serverId);
        boolean isUserOnline = NetworkState.isOnline();

        // The && binds tighter than ||, so a published document is hidden only when it is both not
        // fully downloaded and offline. The download lookup and the network check run even for
        // unpublished documents.
        return isUnpublished || !isCompletedDownload && !isUserOnline;
    }

    public static boolean isSubscriberRestricted(UserAccountInfo accountInfo, ContentAccessInfo contentAccessInfo) {
        // Both arguments may be null, and either one makes the result false. The dunning check on
        // UserManager2.instance is reached only after every other condition holds: access level 1
        // with a code other than 5, and a subscriber account with no plan type.
        return contentAccessInfo != null &&
                contentAccessInfo.getAccessLevel() != null &&
                contentAccessInfo.getAccessLevel().getLevel() == 1 &&
                contentAccessInfo.getAccessLevel().getCode() != 5 &&
                accountInfo != null &&
                accountInfo.getMembershipInfo() != null &&
                accountInfo.getMembershipInfo().isSubscriber() &&
                accountInfo.getMembershipInfo().getPlanType() == null &&
                !UserManager2.instance.isDunning();
    }

    public static boolean isThrottledOrRestricted(@NonNull Document document, UserAccountInfo accountInfo) {
        // The throttle flag short-circuits, so the restriction check runs only for documents that
        // are not throttled.
        return document.getIsThrottled() || isSubscriberRestricted(accountInfo, document.getRestrictions());
    }
}
