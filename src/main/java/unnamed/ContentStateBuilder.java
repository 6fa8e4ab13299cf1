/*
 * Builds a ContentState for the end-of-reading screen. It uses the captured content, two thumbnail
 * flags and session info, plus the item and config passed on each call. invoke makes a fresh
 * instance per call, stores the two arguments in its fields and runs invokeSuspend, which returns
 * the state directly without suspending. The state has three parts: a header with or without a
 * thumbnail, an action chosen by content type (review, navigation or none), and the next content,
 * chosen from the parent and whether the type is podcast episode or audiobook.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ContentStateBuilder extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * Set by invoke just before invokeSuspend reads it, together with config.
     */
    public CountProvider item;
    public ContentConfig config;
    public final EndOfReadingContent $source;
    public final boolean primaryThumbnailFlag;
    public final boolean secondaryThumbnailFlag;
    public final MetadataLogUtils $sessionInfo;

    public ContentStateBuilder(EndOfReadingContent endOfReadingContent, boolean primaryFlag, boolean secondaryFlag, MetadataLogUtils metadataLogUtils, Continuation continuation) {
        // Arity 3 covers the item, the config and the continuation that invoke receives.
        super(3, continuation);
        this.$source = endOfReadingContent;
        this.primaryThumbnailFlag = primaryFlag;
        this.secondaryThumbnailFlag = secondaryFlag;
        this.$sessionInfo = metadataLogUtils;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object t, Object t2, Object continuation) {
        // A new instance per call shares the captured values, while each call gets its own item
        // and config.
        ContentStateBuilder contentStateBuilder = new ContentStateBuilder(this.$source, this.primaryThumbnailFlag, this.secondaryThumbnailFlag, this.$sessionInfo, (Continuation) continuation);
        contentStateBuilder.item = (CountProvider) t;
        contentStateBuilder.config = (ContentConfig) t2;
        return contentStateBuilder.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object intent) {
        ReviewAction readingStrategy;
        NextContent readingStrategy2;
        CountProvider countProvider = this.item;
        ContentConfig contentConfig = this.config;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.checkFailure(intent);
        EndOfReadingContent endOfReadingContent = this.$source;
        // getClass throws NullPointerException at once if the content, config or session info is
        // null.
        endOfReadingContent.getClass();
        contentConfig.getClass();
        MetadataLogUtils sessionInfo = this.$sessionInfo;
        sessionInfo.getClass();
        ThumbnailData thumbnailData = endOfReadingContent.thumbnail;
        ContentType6 contentType6 = endOfReadingContent.contentType;
        EndOfReadingContent endOfReadingContent2 = endOfReadingContent.parent;
        boolean primaryFlag = this.primaryThumbnailFlag;
        boolean secondaryFlag = this.secondaryThumbnailFlag;
        // A thumbnail header is used when there is no parent or the type is PODCAST_EPISODE; it is
        // built from the thumbnail data if present, else from the content itself. Otherwise only
        // the title is kept; for example, an audiobook with a parent gives
        // DocumentWithoutThumbnail(documentTitle).
        EndOfReadingHeader documentWithoutThumbnail = (endOfReadingContent2 == null || contentType6 == ContentType6.PODCAST_EPISODE) ? thumbnailData != null ? new DocumentWithThumbnail(new EndOfReadingDocumentThumbnailContent(thumbnailData, primaryFlag, secondaryFlag), CommonUtils2.resolveDocumentDisplayType(endOfReadingContent)) : new DocumentWithThumbnail(new EndOfReadingDocumentThumbnailContent(endOfReadingContent, primaryFlag, secondaryFlag), CommonUtils2.resolveDocumentDisplayType(endOfReadingContent)) : new DocumentWithoutThumbnail(endOfReadingContent.documentTitle);
        // Review types are checked first, so a type in both sets gets a review action.
        if (ReviewState.REVIEW_TYPES.contains(contentType6)) {
            // Only a ReviewState item counts; any other item, or null, means rating 0.0f and no
            // text.
            ReviewState review = countProvider instanceof ReviewState ? (ReviewState) countProvider : null;
            String str2 = review != null ? review.text : null;
            if (str2 != null && !StringsKt.isBlank(str2)) {
                String text = review.text;
                // Here text is known to be non-blank, so the action is always UPDATE_REVIEW_TEXT.
                readingStrategy = new ReviewWithRating(review.rating, (text != null && !StringsKt.isBlank(text)) ? ReviewTextAction.UPDATE_REVIEW_TEXT : ReviewTextAction.CREATE_REVIEW_TEXT, text);
            } else {
                float rating = review != null ? review.rating : 0.0f;
                String text = review != null ? review.text : null;
                // In this branch text is null or blank, so the action is always
                // CREATE_REVIEW_TEXT.
                readingStrategy = new RatingOnlyReview(rating, (text != null && !StringsKt.isBlank(text)) ? ReviewTextAction.UPDATE_REVIEW_TEXT : ReviewTextAction.CREATE_REVIEW_TEXT);
            }
        } else {
            if (ReadingStrategy.READING_TYPES.contains(contentType6)) {
                ReadingStrategy strategy = countProvider instanceof ReadingStrategy ? (ReadingStrategy) countProvider : null;
                EpisodeSourceType sourceType;
                // Only PODCAST_EPISODE gets its own source type; every other reading type maps to
                // DEFAULT.
                switch (contentType6) {
                    case PODCAST_EPISODE:
                        sourceType = EpisodeSourceType.PODCAST_EPISODE;
                        break;
                    default:
                        sourceType = EpisodeSourceType.DEFAULT;
                        break;
                }
                // ReflowReadingStrategy gives UP, DownDocumentId gives DOWN, and anything else,
                // including a null strategy, gives NONE.
                readingStrategy = new NavigationAction(sourceType, strategy instanceof ReflowReadingStrategy ? Direction.UP : strategy instanceof DownDocumentId ? Direction.DOWN : Direction.NONE);
            } else {
                // Types in neither set get no action.
                readingStrategy = NoReviewAction.INSTANCE;
            }
        }
        // Without a parent there is no next content, whatever the type.
        if (endOfReadingContent2 == null) {
            readingStrategy2 = EmptyContent.INSTANCE;
        } else {
            if (contentType6 != ContentType6.PODCAST_EPISODE) {
                int i = endOfReadingContent2.documentId;
                // An AUDIOBOOK parent becomes NextAudiobook; every other non-podcast type becomes
                // NextDocument. Both take the parent's id and thumbnail.
                readingStrategy2 = contentType6 == ContentType6.AUDIOBOOK ? new NextAudiobook(i, new EndOfReadingDocumentThumbnailContent(endOfReadingContent2, primaryFlag, secondaryFlag), contentConfig, sessionInfo) : new NextDocument(i, new EndOfReadingDocumentThumbnailContent(endOfReadingContent2, primaryFlag, secondaryFlag), contentConfig, sessionInfo);
            } else {
                int i2 = endOfReadingContent2.documentId;
                EndOfReadingDocumentThumbnailContent endOfReadingDocumentThumbnailContent = new EndOfReadingDocumentThumbnailContent(endOfReadingContent2, primaryFlag, secondaryFlag);
                String str3 = endOfReadingContent2.documentTitle;
                String str4 = endOfReadingContent2.description;
                // A missing description and episode name become empty strings, so
                // NextPodcastEpisode always gets non-null text.
                if (str4 == null) {
                    str4 = "";
                }
                String str5 = endOfReadingContent2.episodeName;
                readingStrategy2 = new NextPodcastEpisode(i2, endOfReadingDocumentThumbnailContent, str3, str4, str5 != null ? str5 : "", endOfReadingContent2.releaseDateMillis, contentConfig, sessionInfo);
            }
        }
        return new ContentState(documentWithoutThumbnail, readingStrategy, readingStrategy2);
    }
}
