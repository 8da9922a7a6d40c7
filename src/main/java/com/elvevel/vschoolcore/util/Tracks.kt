/*
 * Track codes with lookups: getAll returns the four concrete codes without ALL, getTrackString
 * gives one code's long name, and getTrack joins several codes into a shorter label joined by " |
 * ".
 */
package com.elvevel.vschoolcore.util

class Tracks {
    companion object {
        const val ACADEMIC = "acad"
        const val ART = "art"
        const val TECHVOC = "tvl"
        const val SPORTS  = "sports"
        const val ALL = "ALL_TRACKS"

        fun getAll() : ArrayList<String> {
            return arrayListOf(ACADEMIC, ART, TECHVOC, SPORTS)
        }

        /**
         * Null, ALL and unrecognised codes return "". The names here are longer than getTrack's:
         * TECHVOC becomes "Technical-Vocation-Livelihood" and SPORTS becomes "Sports Track",
         * against "TVL" and "Sports" there.
         */
        fun getTrackString(track: String?): String {
            var trackString = ""

            if (track != null) {
                when(track) {
                    Tracks.ALL -> {}
                    Tracks.ACADEMIC -> trackString = "Academic"
                    Tracks.ART -> trackString = "Art"
                    Tracks.TECHVOC -> trackString = "Technical-Vocation-Livelihood"
                    Tracks.SPORTS -> trackString = "Sports Track"
                }
            }

            return trackString
        }

        /**
         * Sets one flag per known track code, then appends names in the fixed order Academic, Art,
         * TVL, Sports. For example, ["sports", "acad", "acad"] gives "Academic | Sports". Unknown
         * codes, ALL and repeats add nothing, and an empty list gives "".
         */
        fun getTrack(tracks: List<String>) : String {
            var trackStr = ""
            var isAcademicPresent = false
            var isArtPresent = false
            var isTVLPresent = false
            var isSportsPresent = false

            for (track in tracks) {
                if (track == Tracks.ACADEMIC) {
                    isAcademicPresent = true
                }
                if (track == Tracks.ART) {
                    isArtPresent = true
                }
                if (track == Tracks.TECHVOC) {
                    isTVLPresent = true
                }
                if (track == Tracks.SPORTS) {
                    isSportsPresent = true
                }
            }

            // The first name present goes in bare and each later one gets the " | " prefix, so the
            // label never starts with a separator.
            if (isAcademicPresent) {
                if (trackStr.isEmpty()) {
                    trackStr += "Academic"
                } else {
                    trackStr += " | Academic"
                }
            }

            if (isArtPresent) {
                if (trackStr.isEmpty()) {
                    trackStr += "Art"
                } else {
                    trackStr += " | Art"
                }
            }

            if (isTVLPresent) {
                if (trackStr.isEmpty()) {
                    trackStr += "TVL"
                } else {
                    trackStr += " | TVL"
                }
            }

            if (isSportsPresent) {
                // The branches are swapped compared with the blocks above, but the effect is the
                // same: a bare name when the label is still empty, and the " | " prefix otherwise.
                if (trackStr.isNotEmpty()) {
                    trackStr += " | Sports"
                } else {
                    trackStr += "Sports"
                }

            }

            return trackStr
        }
    }
}
