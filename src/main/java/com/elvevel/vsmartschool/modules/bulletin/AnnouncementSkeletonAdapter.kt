/*
 * Declares an empty class named AnnouncementSkeletonAdapter, with no members or behavior.
 */
package com.elvevel.vsmartschool.modules.bulletin

class AnnouncementSkeletonAdapter
