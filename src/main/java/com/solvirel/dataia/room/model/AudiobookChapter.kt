/*
 * Holds one audiobook chapter row, identified by audiobook id, part and chapter number, with a
 * runtime and a mutable title.
 */
package com.solvirel.dataia.room.model

import unnamed.Alias

data class AudiobookChapter(
    val _id: Long?,
    @Alias("audiobook_id") val audiobookId: String?,
    @Alias("chapter_number") val chapterNumber: Int? = 0,
    @Alias("part_number") val partNumber: Int? = 0,
    val runtime: Int?,
    var title: String?
) {

    //region Override Method(s)
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Every constructor field takes part, including _id and the mutable title, so renaming a
        // chapter makes it unequal to its earlier copy.
        if (other !is AudiobookChapter) return false
        if (_id != other._id) return false
        if (audiobookId != other.audiobookId) return false
        if (chapterNumber != other.chapterNumber) return false
        if (partNumber != other.partNumber) return false
        if (runtime != other.runtime) return false
        if (title != other.title) return false
        return true
    }

    override fun hashCode(): Int {
        // Each null field contributes 0, and the running value is multiplied by 31 before each
        // next field is added. For example, _id = 1 with every other field null gives 31^5 =
        // 28629151.
        var result = _id?.hashCode() ?: 0
        result = 31 * result + (audiobookId?.hashCode() ?: 0)
        result = 31 * result + (chapterNumber?.hashCode() ?: 0)
        result = 31 * result + (partNumber?.hashCode() ?: 0)
        result = 31 * result + (runtime?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AudiobookChapter(_id=$_id, audiobookId=$audiobookId, chapterNumber=$chapterNumber, partNumber=$partNumber, runtime=$runtime, title=$title)"
    }
    //endregion
}
