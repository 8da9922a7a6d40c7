/*
 * Shows FileDownloadDialog in a Robolectric activity for a lesson with one article and waits for
 * its size message. It then presses Download and checks that the listener ran once and that the
 * dialog went away.
 */
package com.elvevel.vsmartschool.util

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.elvevel.vsmartschool.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FileDownloadDialogTest {

    @Test
    fun inflatesItsLayoutShowsTheArticleSizeAndHandsOnTheDownload() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var downloads = 0
        // The article is 3 + 2041 + 4 = 2048 ASCII characters, exactly 2 × 1024, and the message
        // must read 2 KB.
        val article = "<p>" + "x".repeat(2041) + "</p>"
        val dialog = FileDownloadDialog("lesson", arrayOf("Article" to article), object : FileDownloadDialogListener {
            override fun onDownload() { downloads++ }
        })
        dialog.show(activity.supportFragmentManager, "download")
        shadowOf(Looper.getMainLooper()).idle()

        val view = dialog.requireView()
        val message = view.findViewById<TextView>(R.id.tvDownloadMessage1)
        val deadline = System.currentTimeMillis() + 5000
        // Polls every 10 ms, idling the main looper each time, until the message shows or 5
        // seconds pass; on timeout the text assertion fails instead of hanging.
        while (message.visibility != View.VISIBLE && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("This lesson's size is 2 KB.", message.text.toString())
        assertEquals(View.GONE, view.findViewById<View>(R.id.tvDownloadMessage2).visibility)

        // The click must call onDownload exactly once and dismiss the dialog, which isAdded shows
        // once the looper has idled.
        view.findViewById<View>(R.id.btnDownload).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, downloads)
        assertFalse(dialog.isAdded)
    }
}
