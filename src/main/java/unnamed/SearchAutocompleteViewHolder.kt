package unnamed

/** The row holder SearchAutocompleteAdapter keeps in each dropdown row's tag. */
class SearchAutocompleteViewHolder(val binding: SearchAutocompleteItemBinding)
