/*
 * Hosts the reader screen: it injects itself with Dagger, asks for storage permission if it is
 * missing, then on a fresh start moves the intent's book and root directory into a shared
 * ReaderViewModel before adding ReaderFragment. On recreation only the book is restored, from
 * state that onSaveInstanceState copies out of the launching intent. onDestroy stops the reader
 * and clears the book again.
 */
package com.elvevel.vtreader.activity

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
import com.elvevel.vtreader.core.model.VTBook
import com.elvevel.vtreader.core.util.FileUtil
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject

class ReaderActivity : AppCompatActivity(), HasSupportFragmentInjector {
    @Inject
    lateinit var dispatchingAndroidFragmentInjector: DispatchingAndroidInjector<Fragment>

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: ReaderViewModel

    override fun supportFragmentInjector(): AndroidInjector<Fragment> {
        return dispatchingAndroidFragmentInjector
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the factory is set before restored fragments
        // ask for injection.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.reader_activity)

        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // The request does not wait for an answer; the code below runs whether or not
            // permission is granted.
            ActivityCompat.requestPermissions(
                this, Constants.appPermissions,
                Constants.WRITE_EXTERNAL_STORAGE_REQUEST
            )
        }

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ReaderViewModel::class.java)

        if (savedInstanceState == null) {
            val vtBook: VTBook? = intent?.extras?.getParcelable(INTENT_BOOK)
            val rootDirectory: String? = intent?.extras?.getString(INTENT_ROOT_DIRECTORY)

            // With no root directory in the intent, ".VTREADER" is saved instead.
            rootDirectory?.also {
                viewModel.saveRootDirectory(it)
            } ?: viewModel.saveRootDirectory(".VTREADER")

            FileUtil.createReaderDirectories(this)

            // The intent must carry a book; without one, !! throws and the activity fails to
            // start.
            viewModel.saveVtBook(vtBook!!)

            // The fragment is added only on a fresh start; after recreation the fragment manager
            // brings it back itself.
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, ReaderFragment.newInstance())
                .commit()
        } else {
            val vtBook: VTBook? = savedInstanceState.getParcelable("BOOK")

            vtBook?.also {
                viewModel.saveVtBook(it)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val vtBook: VTBook? = intent?.extras?.getParcelable(INTENT_BOOK)
        vtBook?.also {
            outState.putParcelable("BOOK", it)
        }
    }

    /**
     * onDestroy also runs on a rotation, which is why the else branch of onCreate saves the book
     * into the view model again.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.stopReader()
        viewModel.clearVtBook()
    }

    companion object {
        const val INTENT_BOOK = "INTENT_VTBOOK"
        const val INTENT_ROOT_DIRECTORY = "INTENT_ROOT_DIRECTORY"
    }
}
