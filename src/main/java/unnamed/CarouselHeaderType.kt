package unnamed

/**
 * How a document carousel module heads its row (DocumentCarouselModuleEntity.headerType): with its
 * title above the documents, or untitled. ContentTypeFilter keeps an untitled carousel whatever its
 * title, and a titled one only when the title is not blank.
 */
enum class CarouselHeaderType {
    TITLED,
    UNTITLED,
}
