/*
 * Publishes converted subjects to subjectData. A null result leaves subjectData unchanged, but an
 * empty list is still converted.
 */
package com.elvevel.vschoolcore.module.testguru

import com.elvevel.vschoolcore.GetStudentSubjectsQuery

internal fun TestGuruRepository.applyStudentSubjects(
    studentSubjectsResult: List<GetStudentSubjectsQuery.StudentSubject>?
) {
    studentSubjectsResult?.let {
        subjectData.value = convertSubjectItem(it)
    }
}
