package com.elvevel.vschoolcore.type

import com.apollographql.apollo.api.EnumValue

/**
 * User types of an announcement
 */
enum class AnnouncementUserTypes(override val rawValue: String) : EnumValue {
  /**
   * Student
   */
  STUDENT("STUDENT"),
  /**
   * Teacher
   */
  TEACHER("TEACHER"),
  /**
   * Teacher Coordinator
   */
  TEACHERCOOR("TEACHERCOOR"),
  /**
   * Admin
   */
  ADMIN("ADMIN"),
  /**
   * School Admin
   */
  SCHLADMIN("SCHLADMIN"),
  /**
   * System Admin
   */
  SYSADMIN("SYSADMIN"),
  /**
   * Catch-all for raw values that no other constant matches.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Matches on rawValue, not on the constant name. Unmatched strings return UNKNOWN__ instead of
     * throwing.
     */
    fun safeValueOf(rawValue: String): AnnouncementUserTypes {
      return values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
  }
}
