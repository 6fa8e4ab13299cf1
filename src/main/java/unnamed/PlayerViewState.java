/*
 * Immutable snapshot of a player screen: whether it is initialised and playing, the title and
 * chapter text, an int status, the slider progress and five further flags. equals, hashCode and
 * toString each cover all eleven fields. Two states built from the same values therefore compare
 * equal, and changing any one field makes them unequal.
 */
package unnamed;

public final class PlayerViewState implements UiState {
    public final boolean isInitialized;
    public final boolean isPlaying;
    public final String title;
    public final String chapterDisplayText;
    public final int playerStatus; 
    public final float sliderProgress;
    public final boolean isEndOfPreview; 
    public final boolean isPlayButtonEnabled; 
    public final boolean isEndOfContent; 
    public final boolean isNearEndOfContent; 
    public final boolean hasNextSeriesTitle;

    public PlayerViewState(boolean isInitialized, boolean isPlaying, String title, String chapterDisplayText, int playerStatus, float sliderProgress, boolean isEndOfPreview, boolean isPlayButtonEnabled, boolean isEndOfContent, boolean isNearEndOfContent, boolean hasNextSeriesTitle) {
        this.isInitialized = isInitialized;
        this.isPlaying = isPlaying;
        this.title = title;
        this.chapterDisplayText = chapterDisplayText;
        this.playerStatus = playerStatus;
        this.sliderProgress = sliderProgress;
        this.isEndOfPreview = isEndOfPreview;
        this.isPlayButtonEnabled = isPlayButtonEnabled;
        this.isEndOfContent = isEndOfContent;
        this.isNearEndOfContent = isNearEndOfContent;
        this.hasNextSeriesTitle = hasNextSeriesTitle;
    }
    
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlayerViewState)) {
            return false;
        }
        PlayerViewState other = (PlayerViewState) obj;
        // title and chapterDisplayText are compared by calling equals on this object's values, so
        // those must be non-null here; a null on the other side just yields false. sliderProgress
        // uses Float.compare, so NaN matches NaN and 0.0f does not match -0.0f.
        return this.isInitialized == other.isInitialized &&
               this.isPlaying == other.isPlaying &&
               this.title.equals(other.title) &&
               this.chapterDisplayText.equals(other.chapterDisplayText) &&
               this.playerStatus == other.playerStatus &&
               Float.compare(this.sliderProgress, other.sliderProgress) == 0 &&  
               this.isEndOfPreview == other.isEndOfPreview &&
               this.isPlayButtonEnabled == other.isPlayButtonEnabled &&
               this.isEndOfContent == other.isEndOfContent &&
               this.isNearEndOfContent == other.isNearEndOfContent &&
               this.hasNextSeriesTitle == other.hasNextSeriesTitle;
    }

    @Override
    public int hashCode() {
        // Starts from isInitialized's hash times 31 and passes the running total, with 31, through
        // a helper for each field in declaration order: isPlaying, title, chapterDisplayText,
        // playerStatus, sliderProgress, then four flags. hasNextSeriesTitle's hash is added last
        // with no further multiply.
        int result = HashUtils.addString(HashUtils.addString(HashUtils.addBoolean(Boolean.hashCode(isInitialized) * 31, 31, isPlaying), 31, title), 31, chapterDisplayText);
        int rest = HashUtils.addBoolean(HashUtils.addBoolean(HashUtils.addBoolean(HashUtils.addBoolean(HashCombiner.addFloat(HashMixer.addInt(playerStatus, result, 31), sliderProgress, 31), 31, isEndOfPreview), 31, isPlayButtonEnabled), 31, isEndOfContent), 31, isNearEndOfContent);
        return Boolean.hashCode(hasNextSeriesTitle) + rest;
    }

    @Override
    public String toString() {
        // The printed form starts with ViewState( and lists the fields in declaration order, each
        // as name=value, ending with a closing parenthesis.
        StringBuilder builder = TextAppender.begin("ViewState(isInitialized=", ", isPlaying=", isInitialized, isPlaying, ", title=");
        TextAppender.appendStrings(builder, title, ", chapterDisplayText=", chapterDisplayText, ", playerStatus=");
        builder.append(playerStatus);
        builder.append(", sliderProgress=");
        builder.append(sliderProgress);
        builder.append(", isEndOfPreview=");
        BooleanTextAppender.appendBooleans(builder, isEndOfPreview, ", isPlayButtonEnabled=", isPlayButtonEnabled, ", isEndOfContent=");
        BooleanTextAppender.appendBooleans(builder, isEndOfContent, ", isNearEndOfContent=", isNearEndOfContent, ", hasNextSeriesTitle=");
        return TextFinisher.appendBooleanAndBuild(builder, hasNextSeriesTitle, ")");
    }
}
