/*
 * Declares an empty class with no members, fields or behaviour.
 */
package com.elvevel.vschoolcore

class SubmitAssessmentMutationVasSubmitAssessmentExternalSyntheticBackport0
