package com.solvirel.domain.entities

/**
 * The list of books a search-results screen shows: the type of
 * NavigationDestinations.SearchResults.bookList. No file of the tree builds that destination or
 * reads this value beyond its equality, so it has no members.
 */
class BookList
