package unnamed

/**
 * Why a product details query that answered OK still gave no product: [NOT_FOUND], the query
 * returned an empty product list (ProductDetailsCallback fails the waiting caller with it).
 */
class ProductLookupError private constructor(message: String) : Exception(message) {
    companion object {
        @JvmField
        val NOT_FOUND = ProductLookupError("NOT_FOUND")
    }
}
