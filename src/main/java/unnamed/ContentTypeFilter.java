/*
 * Filters module entities for one card layout. The constructor turns an int kind into a
 * CardLayoutType, getType reports it, and matches accepts an entity only if it is the subclass for
 * that kind and its required text fields are not blank. Kind and layout are fixed at construction,
 * so one instance always answers for the same layout.
 */
package unnamed;

import kotlin.text.StringsKt;

public final class ContentTypeFilter implements ModuleFilter {

    public final CardLayoutType contentType;
    public final int kind;

    public ContentTypeFilter(int kind) {
        this.kind = kind;
        // Kinds 1 to 6 pick a specific layout; 0 and any other value fall to ARTICLE.
        switch (kind) {
            case 1:
                contentType = CardLayoutType.DEEP_LINK;
                break;
            case 2:
                contentType = CardLayoutType.DOCUMENT_CAROUSEL;
                break;
            case 3:
                contentType = CardLayoutType.FEATURED_DOCUMENT;
                break;
            case 4:
                contentType = CardLayoutType.HERO_CONTENT;
                break;
            case 5:
                contentType = CardLayoutType.HERO_PUBLICATION;
                break;
            case 6:
                contentType = CardLayoutType.UNKNOWN;
                break;
            default:
                contentType = CardLayoutType.ARTICLE;
                break;
        }
    }

    @Override
    public final CardLayoutType getType() {
        // Every branch returns the same field, so the result is the layout chosen in the
        // constructor whatever kind is.
        return switch (kind) {
            case 1 -> contentType;
            case 2 -> contentType;
            case 3 -> contentType;
            case 4 -> contentType;
            case 5 -> contentType;
            default -> contentType;
        };
    }

    @Override
    public final boolean matches(ModuleEntity moduleEntity) {
        return switch (kind) {
            // Kind 0 needs only the right type; no field is checked.
            case 0 -> moduleEntity instanceof ArticleModuleEntity;
            case 1 -> {
                boolean notBlank = false;
                if (moduleEntity instanceof DeepLinkModuleEntity) {
                    DeepLinkModuleEntity deepLinkModule = (DeepLinkModuleEntity) moduleEntity;
                    // isBlank is true for empty or whitespace-only text, so a title of "News" with
                    // a link of "  " is rejected.
                    if (!StringsKt.isBlank(deepLinkModule.title) && !StringsKt.isBlank(deepLinkModule.link)) {
                        notBlank = true;
                    }
                }
                yield notBlank;
            }
            case 2 -> {
                boolean hasTitle = false;
                if (moduleEntity instanceof DocumentCarouselModuleEntity) {
                    DocumentCarouselModuleEntity carouselModuleEntity = (DocumentCarouselModuleEntity) moduleEntity;
                    // A carousel needs at least one document, and its title is only required when
                    // the header type is not UNTITLED; an untitled carousel with a null title
                    // still matches.
                    if (!carouselModuleEntity.getDocuments().isEmpty() && (carouselModuleEntity.getHeaderType().equals(CarouselHeaderType.UNTITLED) || (carouselModuleEntity.getTitle() != null && !StringsKt.isBlank(carouselModuleEntity.getTitle())))) {
                        hasTitle = true;
                    }
                }
                yield hasTitle;
            }
            case 3 -> {
                boolean hasText = false;
                if (moduleEntity instanceof FeaturedDocumentModuleEntity) {
                    FeaturedDocumentModuleEntity featured = (FeaturedDocumentModuleEntity) moduleEntity;
                    if (!StringsKt.isBlank(featured.getBlurbHeader()) && !StringsKt.isBlank(featured.getBlurbParagraph())) {
                        hasText = true;
                    }
                }
                yield hasText;
            }
            case 4 ->
                (moduleEntity instanceof HeroContentModuleEntity) && !StringsKt.isBlank(((HeroContentModuleEntity) moduleEntity).title);
            case 5 ->
                (moduleEntity instanceof HeroPublicationModuleEntity) && !StringsKt.isBlank(((HeroPublicationModuleEntity) moduleEntity).getTitle());
            // Kind 6 (UNKNOWN) and kinds outside 0 to 6 match nothing, even though the latter
            // report ARTICLE from getType.
            default -> false;
        };
    }
}
