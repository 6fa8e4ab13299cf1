package com.solvirel.app.ratings_reviews

import android.view.ViewGroup

/**
 * The thumbs rating row of a book page (the bookpageRatingThumbsContent container): the book
 * details holder builds it over that container when the row is inflated.
 */
class ThumbsRatingPresenter(val container: ViewGroup)
