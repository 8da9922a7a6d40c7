/*
 * Converts the query's assessment types, paired with the current school year, into the
 * repository's assessment types data.
 */
package com.elvevel.vschoolcore.module.testguru

import com.elvevel.vschoolcore.GetSchoolYearAssessmentTypesQuery

internal fun schoolYearAssessmentTypesResponse(
    assessmentTypesResults: MutableList<GetSchoolYearAssessmentTypesQuery.Vas_assessmentType>?,
    repository: TestGuruRepository,
    currentSchoolYearResults: GetSchoolYearAssessmentTypesQuery.CurrentSchoolYear
) {
    // A null list leaves the stored data unchanged.
    assessmentTypesResults?.let {
        repository.assessmentTypesData.value =
            repository.convertAssessmentTypes(it, currentSchoolYearResults)
    }
}
