/*
 * Declares an empty interface with no methods.
 */
package com.elvevel.vtreader.core.util

interface ReaderManagerListener
