/*
 * Checks both directions of the generated profile query: the request body names the operation and
 * its selection, and a sample response parses into typed fields. Runs under Robolectric with a
 * plain Application.
 */
package com.elvevel.vschoolcore

import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GetProfileQueryTest {

    @Test
    fun composesItsDocumentAndParsesTheProfile() {
        val query = GetProfileQuery()
        // utf8 turns the composed body into text so plain substring checks can run.
        val body = query.composeRequestBody().utf8()
        assertTrue(body.contains("\"operationName\":\"getProfile\""))
        assertTrue(body.contains("myProfile { id username email"))

        val json = """{"data":{"myProfile":{"id":"7","username":"ana","email":"ana@school.test",
            "firstname":"Ana","lastname":"Cruz","birthdate":null,"gender":"F","contact_number":null,
            "designation":null,"prc_license_number":null,"educational_attainment":null,"years_in_teaching":3,
            "civil_status":null,"profile_image":null,"school":"North","roles":[{"id":"4","__typename":"UserRole"}],
            "__typename":"User"}}}"""
        // Many fields in the JSON are null; parsing must still succeed and keep the typed values.
        val response = query.parse(Buffer().writeUtf8(json))
        val profile = response.data!!.myProfile!!
        assertEquals("ana", profile.username)
        assertEquals(3, profile.years_in_teaching)
        assertEquals("4", profile.roles!![0]!!.id)
        // The response has no errors key, so errors stays null.
        assertNull(response.errors)
    }
}
