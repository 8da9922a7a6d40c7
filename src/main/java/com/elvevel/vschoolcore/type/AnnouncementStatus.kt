/*
 * Lists announcement statuses, each with the string it has in the GraphQL schema.
 */
package com.elvevel.vschoolcore.type

import com.apollographql.apollo.api.EnumValue

/**
 * Status of announcement
 */
enum class AnnouncementStatus(override val rawValue: String) : EnumValue {
  /**
   * Published
   */
  PUBLISHED("PUBLISHED"),
  /**
   * Draft
   */
  DRAFT("DRAFT"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Matching is exact and case-sensitive, so "published" returns UNKNOWN__ instead of throwing.
     */
    fun safeValueOf(rawValue: String): AnnouncementStatus {
      return values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
  }
}
