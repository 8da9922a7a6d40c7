/*
 * A plain bean with no logic. Room reads and writes every private field through its get/set pair,
 * and each column takes the field's name, so renaming a field or its accessors changes the schema
 * that MIGRATION_1_2 has to match. The boxed userId can hold NULL, while the primitive fields
 * default to 0 or false on an object built in code.
 */
package com.elvevel.vschoolcore.module.shelf;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A book assigned to the user, cached in the books table. The fields, in this order, are the columns
 * that VSchoolDatabase's MIGRATION_1_2 creates.
 */
@Entity(tableName = "books")
public class Book {
  /**
   * With autoGenerate, an id of 0 tells Room to assign a new key on insert.
   */
  @PrimaryKey(autoGenerate = true)
  private long id;

  /**
   * The local users row (AppPreference id) the book is assigned to.
   */
  private Long userId;

  private String bookId;

  private String bookUid;

  private String userUid;

  private String bookUuid;

  private String title;

  private String publisher;

  private String authors;

  private String typeName;

  private String fileUrl;

  private String coverUrl;

  private String filename;

  /**
   * An int, so values above 2147483647 cannot be stored.
   */
  private int size;

  /**
   * One field behind isDownloaded(), getDownloaded() and setDownloaded(), so every one of those
   * names reads and writes the same flag.
   */
  private boolean isDownloaded;

  /**
   * One of the DownloadStatus codes.
   */
  private int downloadState;

  private int downloadProgress;

  /**
   * createdAt and updateddAt are kept as the text given; nothing here parses or checks them.
   */
  private String createdAt;

  /**
   * The column takes this spelling, updateddAt, from the field, so queries and the migration have
   * to use it too.
   */
  private String updateddAt;

  private String folderPath;

  /**
   * Rows with a deletedAt are hidden from the user's lists.
   */
  private String deletedAt;

  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  /**
   * A boxed Long, null until a user is assigned; unboxing it into a long then throws
   * NullPointerException.
   */
  public Long getUserId() {
    return userId;
  }

  public void setUserId(Long userId) {
    this.userId = userId;
  }

  public String getBookId() {
    return bookId;
  }

  public void setBookId(String bookId) {
    this.bookId = bookId;
  }

  public String getBookUid() {
    return bookUid;
  }

  public void setBookUid(String bookUid) {
    this.bookUid = bookUid;
  }

  public String getUserUid() {
    return userUid;
  }

  public void setUserUid(String userUid) {
    this.userUid = userUid;
  }

  public String getBookUuid() {
    return bookUuid;
  }

  public void setBookUuid(String bookUuid) {
    this.bookUuid = bookUuid;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getPublisher() {
    return publisher;
  }

  public void setPublisher(String publisher) {
    this.publisher = publisher;
  }

  public String getAuthors() {
    return authors;
  }

  public void setAuthors(String authors) {
    this.authors = authors;
  }

  public String getTypeName() {
    return typeName;
  }

  public void setTypeName(String typeName) {
    this.typeName = typeName;
  }

  public String getFileUrl() {
    return fileUrl;
  }

  public void setFileUrl(String fileUrl) {
    this.fileUrl = fileUrl;
  }

  public String getCoverUrl() {
    return coverUrl;
  }

  public void setCoverUrl(String coverUrl) {
    this.coverUrl = coverUrl;
  }

  public String getFilename() {
    return filename;
  }

  public void setFilename(String filename) {
    this.filename = filename;
  }

  public int getSize() {
    return size;
  }

  public void setSize(int size) {
    this.size = size;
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

  public int getDownloadState() {
    return downloadState;
  }

  public void setDownloadState(int downloadState) {
    this.downloadState = downloadState;
  }

  public int getDownloadProgress() {
    return downloadProgress;
  }

  public void setDownloadProgress(int downloadProgress) {
    this.downloadProgress = downloadProgress;
  }

  public String getCreatedAt() {
    return createdAt;
  }

  public void setCreatedAt(String createdAt) {
    this.createdAt = createdAt;
  }

  public String getUpdateddAt() {
    return updateddAt;
  }

  public void setUpdateddAt(String updateddAt) {
    this.updateddAt = updateddAt;
  }

  public String getFolderPath() {
    return folderPath;
  }

  public void setFolderPath(String folderPath) {
    this.folderPath = folderPath;
  }

  public String getDeletedAt() {
    return deletedAt;
  }

  public void setDeletedAt(String deletedAt) {
    this.deletedAt = deletedAt;
  }
}
