/*
 * Shows the splash layout, waits half a second off the main thread, then navigates to login with
 * the logo as a shared element. onPause cancels the pending wait held in splashJob, and onResume
 * starts a new one only if that job was cancelled, so leaving and returning restarts the wait.
 */
package com.elvevel.vsmartschool.modules

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import com.elvevel.vsmartschool.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SplashFragment : Fragment() {
    private var splashJob: Job? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_splash, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        doSplash()
    }

    override fun onResume() {
        super.onResume()
        // On the first resume the job started in onViewCreated is still active, so this check
        // keeps a second navigation from starting; only a wait cut short by onPause is restarted.
        if (splashJob?.isCancelled == true) {
            doSplash()
        }
    }

    override fun onPause() {
        splashJob?.cancel()
        super.onPause()
    }

    private fun doSplash() {
        // A fresh Job on each call, so a job cancelled earlier does not stop the new scope.
        val job = Job()
        splashJob = job
        CoroutineScope(Dispatchers.IO + job).launch {
            delay(500)
            withContext(Dispatchers.Main) {
                // Shared element transition of the logo into the login screen
                var extras: FragmentNavigator.Extras? = null
                // At KitKat and below, extras stay null and navigation runs without the logo
                // transition.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                    @Suppress("UNCHECKED_CAST")
                    extras = FragmentNavigatorExtras(
                        (view?.findViewById<View>(R.id.ivLogo) to "loginLogo") as Pair<View, String>
                    )
                }

                // Skips navigation if the fragment was detached while the delay ran.
                if (isAdded) {
                    findNavController().navigate(
                        R.id.action_splash_to_login,
                        null,
                        null,
                        extras
                    )
                }
            }
        }
    }
}
