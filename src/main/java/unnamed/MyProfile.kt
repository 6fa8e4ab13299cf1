package unnamed

/** The signed-in user whose Saved tab page is shown (null: signed out); RecentTitlesFragment hands it to its menu. */
data class MyProfile(val userId: Int?)
