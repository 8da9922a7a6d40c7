/*
 * Declares an empty class with no properties, methods or constructor parameters.
 */
package com.elvevel.vschoolcore.module.myenrolledlesson.model

class ItemActivitySubmission
