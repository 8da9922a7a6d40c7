/*
 * Hosts tabbed navigation for a school book: table of contents, bookmarks, highlights and
 * drawings. onCreate injects fields, picks a light or dark layout from an intent flag, obtains the
 * view model and then builds the view. Tabs are built only when the launching intent carries a
 * file path. The book id, path and dark flag go on to TabViewPagerAdapter, which passes them to
 * every tab fragment. Fragments in this activity are injected through the dispatching injector it
 * exposes.
 */
package com.elvevel.vtreader.modules.navigation.school

import android.app.Activity
import android.os.Bundle
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import com.google.android.material.tabs.TabLayout
import com.elvevel.vtreader.R
import com.elvevel.vtreader.core.di.TocTabViewModel
import com.elvevel.vtreader.view.NoScrollingViewPager

import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector

import javax.inject.Inject

class SchoolTabActivity: androidx.appcompat.app.AppCompatActivity(),
    HasSupportFragmentInjector {
    @Inject
    lateinit var dispatchingAndroidFragmentInjector: DispatchingAndroidInjector<Fragment>

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Child fragments ask this activity for their injector, so the field must be injected before
     * any fragment attaches.
     */
    override fun supportFragmentInjector(): AndroidInjector<Fragment> {
        return dispatchingAndroidFragmentInjector
    }

    private lateinit var viewModel: TocTabViewModel

    private var darkMode: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate because restored fragments may attach during that
        // call and request the injector.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        darkMode = intent.getBooleanExtra(INTENT_DARK_MODE, false)
        // The same flag is later passed to the tabs so that their styling matches this layout.
        if(darkMode)
            setContentView(R.layout.tab_activity_school_dark)
        else
            setContentView(R.layout.tab_activity_school)

        viewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(TocTabViewModel::class.java)
    
        setupView()
    }

    private fun setupView() {
        findViewById<ImageView>(R.id.btnBackTab).setOnClickListener{
            // Closing with the back button reports a cancelled result to the caller.
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
        // Without a file path only the back button is wired, and the pager stays empty.
        intent.getStringExtra("file_path")?.let {
            setupTabs()
        }
    }

    private fun setupTabs() {
        // A missing book id becomes 0.
        val vtBookId = intent.getIntExtra("vtbook_id", 0)
        val fragMan= this.supportFragmentManager
        val vtbook = intent.getStringExtra("file_path") ?: ""
        val adapter = TabViewPagerAdapter(fragMan, vtBookId, vtbook, darkMode)
        findViewById<NoScrollingViewPager>(R.id.viewPager).adapter = adapter
        // The TabLayout takes its titles and count from the adapter set on the line above.
        findViewById<TabLayout>(R.id.layoutTabs).setupWithViewPager(findViewById<NoScrollingViewPager>(R.id.viewPager))
    }

    /**
     * INTENT_DARK_MODE is the key for reading the flag here and for writing it into the tab
     * fragments' arguments.
     */
    companion object{
        const val GET_LINK_RESULT: Int = 1124
        const val GET_TOC: Int = 1125
        const val GET_BOOKMARK: Int = 1126
        const val GET_HIGHLIGHT: Int = 1127
        const val GET_DRAWING: Int = 1128
        const val INTENT_DARK_MODE = "INTENT_DARK_MODE"
    }
}
