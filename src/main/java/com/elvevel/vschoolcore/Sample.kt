/*
 * Prints a fixed message to standard output whenever log is called.
 */
package com.elvevel.vschoolcore

class Sample {
    fun log() {
        println("From Core...")
    }
}
