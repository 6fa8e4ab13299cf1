package unnamed

/**
 * What an [UploaderInfoView] shows of a user upload (the book page details, BookPageViewHolder):
 * the uploader's name, the upload date, whether the name links to the uploader's profile, and the
 * text colour (0 keeps the view's own).
 */
class UploaderInfoOptions {
    var showUploader = false
    var showUploadDate = false
    var showUploaderLink = false
    var textColor = 0
}
