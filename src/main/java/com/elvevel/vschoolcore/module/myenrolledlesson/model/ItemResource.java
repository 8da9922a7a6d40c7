/*
 * A plain bean with no logic: Room maps each private field through its get/set pair, renaming
 * resourceId and sectionItemId to item_id and course_section_item_id, while every other column
 * keeps its field's name.
 */
package com.elvevel.vschoolcore.module.myenrolledlesson.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A resource (link or attachment) of a section item, cached in course_section_item_resource.
 * Java-bean accessors, as both its property and getter callers use them.
 */
@Entity(tableName = "course_section_item_resource")
public class ItemResource {
  /**
   * With autoGenerate, an id of 0 tells Room to assign a new key on insert.
   */
  @PrimaryKey(autoGenerate = true)
  private long id;

  /**
   * The server's resource id.
   */
  @ColumnInfo(name = "item_id")
  private String resourceId;

  /**
   * The local course_section_items row the resource belongs to.
   */
  @ColumnInfo(name = "course_section_item_id")
  private Long sectionItemId;

  private String uuid;

  private String name;

  private String url;

  /**
   * Boxed, so a resource with no known type stores NULL instead of 0.
   */
  private Integer itemResourceTypeId;

  private String itemResourceTypeName;

  private String localContentPath;

  /**
   * One field behind isDownloaded(), getDownloaded() and setDownloaded(), so all three names share
   * the same flag.
   */
  private boolean isDownloaded;

  /**
   * One of the DownloadStatus codes.
   */
  private int downloadStatus;

  /**
   * Kept as the text given; nothing here parses it.
   */
  private String deletedAt;

  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  public String getResourceId() {
    return resourceId;
  }

  public void setResourceId(String resourceId) {
    this.resourceId = resourceId;
  }

  /**
   * A boxed Long, null until the resource is linked; unboxing it into a long then throws
   * NullPointerException.
   */
  public Long getSectionItemId() {
    return sectionItemId;
  }

  public void setSectionItemId(Long sectionItemId) {
    this.sectionItemId = sectionItemId;
  }

  public String getUuid() {
    return uuid;
  }

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public Integer getItemResourceTypeId() {
    return itemResourceTypeId;
  }

  public void setItemResourceTypeId(Integer itemResourceTypeId) {
    this.itemResourceTypeId = itemResourceTypeId;
  }

  public String getItemResourceTypeName() {
    return itemResourceTypeName;
  }

  public void setItemResourceTypeName(String itemResourceTypeName) {
    this.itemResourceTypeName = itemResourceTypeName;
  }

  public String getLocalContentPath() {
    return localContentPath;
  }

  public void setLocalContentPath(String localContentPath) {
    this.localContentPath = localContentPath;
  }

  /**
   * Kotlin sees this getter as the property isDownloaded and getDownloaded() as downloaded; both
   * write through setDownloaded.
   */
  public boolean isDownloaded() {
    return isDownloaded;
  }

  /**
   * The same flag as isDownloaded(), under the name some callers use (`downloaded`).
   */
  public boolean getDownloaded() {
    return isDownloaded;
  }

  public void setDownloaded(boolean downloaded) {
    this.isDownloaded = downloaded;
  }

  public int getDownloadStatus() {
    return downloadStatus;
  }

  public void setDownloadStatus(int downloadStatus) {
    this.downloadStatus = downloadStatus;
  }

  public String getDeletedAt() {
    return deletedAt;
  }

  public void setDeletedAt(String deletedAt) {
    this.deletedAt = deletedAt;
  }
}
