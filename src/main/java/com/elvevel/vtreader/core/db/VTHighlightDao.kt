/*
 * Room DAO for the highlight table, whose rows belong to a book and chapter and carry start and
 * end offsets, a rangy string, a colour type and a note. upsertHighlight merges a new highlight
 * into the first overlapping one in its chapter, deletes any highlights the merged range now
 * swallows, and inserts a new row only when nothing overlaps. All editing of rangy strings goes
 * through HighlightUtil.
 */
package com.elvevel.vtreader.core.db

import android.annotation.SuppressLint

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import com.elvevel.vtreader.core.model.HighlightData
import com.elvevel.vtreader.core.util.HighlightUtil

import timber.log.Timber

@Dao
abstract class VTHighlightDao {

    @Insert
    abstract fun insert(highlight: HighlightData)

    @Query("SELECT * FROM highlight WHERE bookId = :bookId AND chapterIndex=:chapterNo")
    abstract fun getHighlightsByChapterNo(bookId: Int, chapterNo: Int): List<HighlightData>

    @Query("SELECT * FROM highlight WHERE bookId = :bookId")
    abstract fun getHighlights(bookId: Int): LiveData<List<HighlightData>>

    @Delete
    abstract fun delete(highlight: HighlightData)

    @Query("UPDATE highlight SET rangy = :newRangy, updatedHighlightColor = :newType WHERE bookId = :bookId AND id = :highlightId")
    abstract fun updateHighlight(newRangy: String?, newType: String?, bookId: Int, highlightId: Int)

    @Query("UPDATE highlight SET content = :content, updatedHighlightColor = :type, start = :start, end = :end, rangy = :rangy, note = :note WHERE id = :highlightId")
    abstract fun updateHighlight(
        content: String, type: String,
        start: Int, end: Int, rangy: String,
        note: String, highlightId: Int
    )

    @Query("DELETE FROM highlight WHERE id = :id")
    abstract fun deleteHighlightById(id: Int)

    /**
     * Uses LIKE, so wildcards in href can match several chapter paths.
     */
    @Query("SELECT rangy FROM highlight WHERE bookId = :bookId AND chapterHREF LIKE :href")
    abstract fun getRangyByHref(bookId: Int, href: String): List<String>

    @Query("DELETE FROM highlight WHERE bookId = :id")
    abstract fun deleteAllHighlightsById(id: Int)

    @Query("UPDATE highlight SET note = :note WHERE id = :id")
    abstract fun updateNote(id: Int, note: String)

    @Query("SELECT * FROM highlight WHERE rangy = :rangy")
    abstract fun getHighlightByRangy(rangy: String): HighlightData

    /**
     * Runs as one Room transaction, so the chapter read, the merge, the deletes and the final
     * update or insert commit together. Existing highlights are checked in query order.
     */
    @SuppressLint("TimberArgCount")
    @Transaction
    open fun upsertHighlight(
        newHighlight: HighlightData
    ) {
        var wasOverlappingExisting = false

        val existingHighlights = getHighlightsByChapterNo(
            newHighlight.bookId,
            newHighlight.chapterIndex
        )
        for (existingHighlight: HighlightData in existingHighlights) {
            val oldHighlightContent = existingHighlight.content
            when {
                // Identical range, so only the colour changes. This break leaves the for loop
                // directly, which skips the range cleanup and full update below.
                existingHighlight.start == newHighlight.start && existingHighlight.end == newHighlight.end -> {
                    Timber.d(
                        "Old Highlight %d-%d equals New Highlight %d-%d", existingHighlight.start, existingHighlight.end,
                        newHighlight.start, newHighlight.end
                    )
                    val newRangy =
                        HighlightUtil.updateColor(existingHighlight.rangy, existingHighlight.type, newHighlight.type)
                    Timber.d("updated rangy: %s", newRangy)
                    updateHighlight(newRangy, newHighlight.type, newHighlight.bookId, existingHighlight.id)
                    wasOverlappingExisting = true
                    break
                }
                // The new highlight starts inside the existing one, with both bounds inclusive.
                // The existing one is recoloured and its end is extended if the new one reaches
                // further.
                newHighlight.start in existingHighlight.start..existingHighlight.end -> {

                    existingHighlight.rangy =
                        HighlightUtil.updateColor(existingHighlight.rangy, existingHighlight.type, newHighlight.type)
                    existingHighlight.type = newHighlight.type

                    if (newHighlight.end > existingHighlight.end) {
                        // Only the part past the old end is appended, taken from the tail of the
                        // new content. For example, existing 10..20 and new 15..25 with 10
                        // characters give addLength 5, so the last 5 characters are appended. The
                        // new content must be at least addLength long.
                        val addLength = newHighlight.end - existingHighlight.end
                        existingHighlight.content =
                            oldHighlightContent + newHighlight.content.substring(
                                newHighlight.content.length - addLength,
                                newHighlight.content.length
                            )
                        existingHighlight.end = newHighlight.end
                        existingHighlight.rangy =
                            HighlightUtil.updateEnd(existingHighlight.rangy, newHighlight.end)
                    }
                    wasOverlappingExisting = true
                }
                // The second test reduces to new end >= existing start: the new highlight begins
                // earlier and reaches at least the existing start, e.g. existing 10..20 and new
                // 5..15.
                newHighlight.start < existingHighlight.start && newHighlight.end - newHighlight.start >= existingHighlight.start - newHighlight.start -> {
                    existingHighlight.rangy =
                        HighlightUtil.updateColor(existingHighlight.rangy, existingHighlight.type, newHighlight.type)
                    existingHighlight.rangy =
                        HighlightUtil.updateStart(existingHighlight.rangy, newHighlight.start)
                    existingHighlight.type = newHighlight.type
                    existingHighlight.content = oldHighlightContent
                    if (newHighlight.end <= existingHighlight.end) {
                        // This must be computed before start is overwritten below. For new 5..15
                        // over existing 10..20 it is 5, so the first 5 characters of the new
                        // content are prepended.
                        val prependLength = existingHighlight.start - newHighlight.start
                        existingHighlight.content =
                            newHighlight.content.substring(0, prependLength) + oldHighlightContent
                    }
                    existingHighlight.start = newHighlight.start
                    // The new highlight covers the whole existing one, so its content replaces the
                    // merged text and the end is extended.
                    if (newHighlight.end > existingHighlight.end) {
                        existingHighlight.content = newHighlight.content
                        existingHighlight.end = newHighlight.end
                        existingHighlight.rangy =
                            HighlightUtil.updateEnd(existingHighlight.rangy, newHighlight.end)
                    }
                    wasOverlappingExisting = true
                }
            }

            // Reached only from the two partial-overlap branches. Other highlights lying wholly
            // inside the merged range are deleted first. The merged row is then written back by
            // id, with its rangy passed through HighlightUtil.removeDuplicate on '$'.
            if (wasOverlappingExisting) {
                Timber.d(
                    "Updated Highlight: " + existingHighlight.id + ", " + existingHighlight.start + ", " + existingHighlight.end + ", " + existingHighlight.rangy
                )
                deleteAllWithinRange(
                    existingHighlight.id, existingHighlight.bookId, existingHighlight.chapterIndex,
                    existingHighlight.start, existingHighlight.end
                )
                updateHighlight(
                    existingHighlight.content, existingHighlight.type,
                    existingHighlight.start, existingHighlight.end,
                    HighlightUtil.removeDuplicate('$', existingHighlight.rangy),
                    existingHighlight.note, existingHighlight.id
                )
                // At most one existing highlight absorbs the new one. Later overlaps are touched
                // only by the range cleanup above.
                break
            }
        }
        if (!wasOverlappingExisting) {
            insert(newHighlight)
        }
    }

    /**
     * Deletes every highlight in the chapter, except highlightId, whose range lies within
     * start..end. Both bounds are inclusive, so a highlight with exactly the same range is also
     * removed.
     */
    open fun deleteAllWithinRange(
        highlightId: Int,
        bookId: Int,
        chapterIndex: Int,
        start: Int,
        end: Int
    ) {
        val highlights = getHighlightsByChapterNo(bookId, chapterIndex)
        for (highlight: HighlightData in highlights) {
            if (highlight.id != highlightId &&
                (highlight.start >= start) &&
                (highlight.end <= end)
            ) {
                delete(highlight)
            }
        }
    }

}
