/*
 * Declares an empty class with no members or behavior.
 */
package com.elvevel.vtreader.core.util

class ReaderManager
