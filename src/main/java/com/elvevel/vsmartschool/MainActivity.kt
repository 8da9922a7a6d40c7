/*
 * Hosts the main layout, supplies Dagger fragment injection, and passes book-download broadcasts
 * on to HomeViewModel. On creation it starts the security provider install, injects dependencies,
 * calls deleteAllNotDownloaded, registers one receiver for progress, status and connectivity
 * actions, and then asks Play for a flexible update. Progress extras become updateBookDownload
 * calls and status codes become sendBookDownloadStatus calls. When an update has finished
 * downloading, a snackbar appears whose action completes the install. onDestroy releases the
 * receiver and the install listener, and stopBookDownload can release the receiver earlier.
 */
package com.elvevel.vsmartschool

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.gms.security.ProviderInstaller
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.ActivityResult
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.elvevel.vschoolcore.module.home.HomeViewModel
import com.elvevel.vschoolcore.util.DownloadBookService
import com.elvevel.vsmartschool.util.ConnectionReceiver
import dagger.android.AndroidInjection
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject
import timber.log.Timber

class MainActivity : AppCompatActivity(), HasSupportFragmentInjector, ConnectionReceiver.ConnectivityReceiverListener {
    /**
     * Tags the Play update flow so that onActivityResult can tell its result apart from any other
     * request.
     */
    private val REQUESTCODE_UPDATE = 1200

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    @Inject
    lateinit var homeViewModel: HomeViewModel

    /**
     * Created in checkUpdate. Before that it is null, so the safe calls in onActivityResult and
     * onDestroy do nothing.
     */
    private var appUpdateManager: AppUpdateManager? = null

    override fun supportFragmentInjector(): DispatchingAndroidInjector<Fragment> {
        return dispatchingAndroidInjector
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs asynchronously, so onCreate does not wait for it. providerInstallListener is
        // already set here because property initializers run while the activity is constructed.
        ProviderInstaller.installIfNeededAsync(this, providerInstallListener)
        // Must come before homeViewModel is touched on the next lines, because the lateinit fields
        // are unset until injection.
        AndroidInjection.inject(this)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        setContentView(R.layout.activity_main)
        homeViewModel.deleteAllNotDownloaded()
        // Registered once for the activity's life, so book download progress that arrives while
        // it is paused still reaches Room; any exception is logged and does not stop the start.
        try {
            registerReceiver()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        checkUpdate()
    }

    private fun checkUpdate() {
        appUpdateManager = AppUpdateManagerFactory.create(this)

        val appUpdateInfoTask = appUpdateManager?.appUpdateInfo

        // Registered before the info task resolves, so a download started by the flow below still
        // reports DOWNLOADED here.
        appUpdateManager?.registerListener(installUpdateListener)

        Timber.v("Version Code: 20220203 Version Name: 1.11.0")
        Timber.d("Checking for updates!")

        appUpdateInfoTask?.addOnSuccessListener { appUpdateInfo ->
            if(appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                Timber.d("Update Available!")
                appUpdateManager?.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.FLEXIBLE,
                    this,
                    REQUESTCODE_UPDATE
                )
            } else if(appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                showUpdateSnackbar()
            } else {
                Timber.d("No Available Update!")
            }
        }
    }

    /**
     * Only the DOWNLOADED state reacts. Other install states, such as pending or downloading, are
     * ignored.
     */
    private val installUpdateListener = InstallStateUpdatedListener { state ->
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            Timber.d("An update has been downloaded")
            showUpdateSnackbar()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == REQUESTCODE_UPDATE) {
            // RESULT_OK keeps the listener registered so that the later DOWNLOADED state still
            // arrives. Cancel and failure unregister it, since no download will follow.
            when(resultCode) {
                RESULT_OK ->  Timber.d("Result Ok")
                RESULT_CANCELED -> {
                    Timber.d("Result Cancelled")
                    appUpdateManager?.unregisterListener(installUpdateListener)
                }
                ActivityResult.RESULT_IN_APP_UPDATE_FAILED -> {
                    Timber.d("Update Failure")
                    appUpdateManager?.unregisterListener(installUpdateListener)
                }
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        appUpdateManager?.unregisterListener(installUpdateListener)
        // The catch covers a receiver that was never registered or was already removed by
        // stopBookDownload; unregisterReceiver throws IllegalArgumentException in those cases.
        try {
            unregisterReceiver(mBroadcastReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStop() {
        super.onStop()
        Timber.d("onSTOP MainActivity")
    }

    override fun onNetworkConnectionChanged(isConnected: Boolean) {

    }

    private val providerInstallListener = object : ProviderInstaller.ProviderInstallListener {
        override fun onProviderInstalled() = Unit

        override fun onProviderInstallFailed(errorCode: Int, intent: Intent?) {
        }
    }

    fun stopBookDownload() {
        try {
            // After this call no more progress broadcasts reach homeViewModel, because the
            // receiver is dropped as well.
            stopService(Intent(this, DownloadBookService::class.java))
            unregisterReceiver(mBroadcastReceiver)
        } catch (e:Exception) {
            e.printStackTrace()
        }
    }

    private fun registerReceiver() {
        val intentFilter = IntentFilter().apply {
            addAction("progress_book_update")
            addAction("downloadBookUpdate")
            addAction(android.net.ConnectivityManager.CONNECTIVITY_ACTION)
        }
        // RECEIVER_NOT_EXPORTED keeps other apps from sending the custom progress and status
        // actions to this receiver.
        registerReceiver(mBroadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
    }

    private val mBroadcastReceiver: ConnectionReceiver = object : ConnectionReceiver() {
        init {
            // Makes the activity the connectivity listener for this receiver instance as soon as
            // it is constructed.
            setConnectivityReceiverListener(this@MainActivity)
        }

        override fun onReceive(context: Context?, intent: Intent?) {
            super.onReceive(context, intent)

            if (intent == null) return
            val action = intent.action
            if(action == "progress_book_update") {
                val progressBookDownload = intent.getIntExtra("progressBookDownload", 0)
                // A missing id reads as 0 and is passed on unchanged.
                val bookDBId = intent.getLongExtra("bookDBId", 0)
                val localBookPaths = intent.getStringExtra("localBookPaths")
                val downloadBookComplete = intent.getBooleanExtra("downloadBookComplete", false)
                Timber.v("Downloading $progressBookDownload... Complete = $downloadBookComplete")

                // There are three outcomes. A complete download sends its progress and paths. An
                // error sends progress 0, an empty path and the error flag. Anything else is a
                // plain progress step: progress 40 and no error gives updateBookDownload(id,
                // false, 40, path).
                if(downloadBookComplete)
                    homeViewModel.updateBookDownload(bookDBId, downloadBookComplete, progressBookDownload, localBookPaths ?: "")
                else {
                    val isError = intent.getBooleanExtra("downloadBookError", false)
                    if(isError)
                        homeViewModel.updateBookDownload(bookDBId, false, 0, "", true)
                    else
                        homeViewModel.updateBookDownload(bookDBId, downloadBookComplete, progressBookDownload, localBookPaths ?: "")
                }
            } else if(action == "downloadBookUpdate") {
                // -1 stands for a missing extra and is forwarded as is.
                val downloadStatus = intent.getIntExtra("bookDownloadStatus", -1)
                Timber.d("Received status: $downloadStatus")
                homeViewModel.sendBookDownloadStatus(downloadStatus)
            }
        }
    }

    private fun showUpdateSnackbar() {
        // LENGTH_INDEFINITE keeps the prompt on screen until the user taps UPDATE or dismisses it.
        // completeUpdate then installs the downloaded update.
        Snackbar.make(
            findViewById(android.R.id.content),
            "Update has been downloaded!",
            Snackbar.LENGTH_INDEFINITE
        ).setAction("UPDATE") {
            appUpdateManager?.completeUpdate()
        }.show()
    }
}
