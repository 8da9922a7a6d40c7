/*
 * Opens a book like ReaderActivity, but also reads a user id, a device id and an encryption flag
 * from the intent, saves them in the ReaderViewModel, and sets up the VTDrm singleton with the
 * user, the device and the book's file path. VTDrm is set up in both branches of onCreate and
 * cleared in onDestroy, so its lifetime follows this activity's instance. The book travels through
 * the saved state the same way as in ReaderActivity. Its intent keys for the book and the root
 * directory are the same strings, so the same extras work for either activity.
 */
package com.elvevel.vtreader.activity.school

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.elvevel.folioreader.Constants
import com.elvevel.vtreader.R
import com.elvevel.vtreader.core.ReaderViewModel
import com.elvevel.vtreader.core.drm.VTDrm
import com.elvevel.vtreader.core.model.VTBook
import com.elvevel.vtreader.core.util.FileUtil
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject

class SchoolReaderActivity : AppCompatActivity(), HasSupportFragmentInjector {
    @Inject
    lateinit var dispatchingAndroidFragmentInjector: DispatchingAndroidInjector<Fragment>

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: ReaderViewModel

    override fun supportFragmentInjector(): AndroidInjector<Fragment> {
        return dispatchingAndroidFragmentInjector
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.reader_activity)

        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this, Constants.appPermissions,
                Constants.WRITE_EXTERNAL_STORAGE_REQUEST
            )
        }

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ReaderViewModel::class.java)

        if (savedInstanceState == null) {
            val vtBook: VTBook? = intent?.extras?.getParcelable(INTENT_BOOK)
            // Each missing extra falls back to a fixed default; the encryption flag falls back to
            // false.
            val rootDirectory: String = intent?.extras?.getString(INTENT_ROOT_DIRECTORY) ?: ".VTREADER"
            val userId: String = intent?.extras?.getString(INTENT_USERID) ?: "user@reader.example"
            val deviceId: String = intent?.extras?.getString(INTENT_DEVICEID) ?: "123456789"
            // getBoolean with a default value never gives null, so this !! throws only when the
            // intent has no extras at all.
            val isEncrypted: Boolean = intent?.extras?.getBoolean(INTENT_ISENCRYPTED, false)!!

            viewModel.saveUserId(userId)
            viewModel.saveDeviceId(deviceId)
            viewModel.saveRootDirectory(rootDirectory)
            viewModel.saveIsEncrypted(isEncrypted)

            FileUtil.createReaderDirectories(this)

            // VTDrm is set up before the book is saved; a missing book or a book with no file path
            // throws here.
            VTDrm.initInstance(userId, deviceId, vtBook?.filepath!!)
            viewModel.saveVtBook(vtBook!!)

            // The fragment is added only on a fresh start; after recreation the fragment manager
            // restores it.
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, ReaderFragment.newInstance())
                .commit()
        } else {
            // Only the book is restored on this path; user, device, root and encryption settings
            // are not re-saved. VTDrm is set up again from the intent's user and device.
            val vtBook: VTBook? = savedInstanceState.getParcelable("BOOK")
            val userId: String = intent?.extras?.getString(INTENT_USERID) ?: "user@reader.example"
            val deviceId: String = intent?.extras?.getString(INTENT_DEVICEID) ?: "123456789"

            vtBook?.also {
                // A restored book with no file path is still saved, but VTDrm is then left without
                // an instance.
                it.filepath?.let { path -> VTDrm.initInstance(userId, deviceId, path) }
                viewModel.saveVtBook(it)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The saved book comes from the launching intent, not from the view model.
        val vtBook: VTBook? = intent?.extras?.getParcelable(INTENT_BOOK)
        vtBook?.also {
            outState.putParcelable("BOOK", it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.stopReader()
        viewModel.clearVtBook()
        // This runs on every destroy, including a rotation, so the else branch of onCreate has to
        // call initInstance again.
        VTDrm.clear()
    }

    companion object {
        const val INTENT_BOOK = "INTENT_VTBOOK"
        const val INTENT_ROOT_DIRECTORY = "INTENT_ROOT_DIRECTORY"
        const val INTENT_USERID = "USERID"
        const val INTENT_DEVICEID = "DEVICEID"
        const val INTENT_ISENCRYPTED = "ENCRYPTED"
    }
}
