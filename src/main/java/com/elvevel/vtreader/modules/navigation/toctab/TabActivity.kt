/*
 * Hosts a tabbed screen for one book. It injects its dependencies, creates the shared
 * TocTabViewModel through the injected factory, and wires a back button that closes with
 * RESULT_CANCELED. When the launching intent carries a "file_path" extra, it fills a
 * TabLayout-linked pager with the book's tab pages. Those fragments read the same intent values
 * from their arguments and may end the activity with their own result codes, such as GET_BOOKMARK.
 */
package com.elvevel.vtreader.modules.navigation.toctab

import android.app.Activity
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.tabs.TabLayout
import com.elvevel.folioreader.util.UiUtil
import com.elvevel.vtreader.R
import com.elvevel.vtreader.core.di.TocTabViewModel
import com.elvevel.vtreader.view.NoScrollingViewPager
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject

class TabActivity : AppCompatActivity(), HasSupportFragmentInjector {

    /**
     * Result codes that child tabs pass to setResult when they hand back a chosen item;
     * BookmarkList uses GET_BOOKMARK.
     */
    companion object {
        const val GET_LINK_RESULT = 1124
        const val GET_TOC = 1125
        const val GET_BOOKMARK = 1126
        const val GET_HIGHLIGHT = 1127
        const val GET_DRAWING = 1128
    }

    @Inject
    lateinit var dispatchingAndroidFragmentInjector: DispatchingAndroidInjector<Fragment>

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: TocTabViewModel

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = dispatchingAndroidFragmentInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the injected fields, including the fragment
        // injector, are ready when restored fragments attach.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tab_activity)
        // Created here with the factory so the tab fragments can later fetch this same
        // activity-scoped instance without needing one.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(TocTabViewModel::class.java)
        setupView()
    }

    private fun setupView() {
        val btnBack = findViewById<ImageView>(R.id.btnBackTab)
        btnBack.setOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
        UiUtil.setColorToImage(this, R.color.white, btnBack.drawable)
        if (intent.getStringExtra("file_path") != null) {
            setupTabs()
        }
    }

    private fun setupTabs() {
        // A missing book id falls back to 0, and a missing path falls back to an empty string
        // below.
        val bookId = intent.getIntExtra("vtbook_id", 0)
        val adapter = TabViewPagerAdapter(
            supportFragmentManager,
            bookId,
            intent.getStringExtra("file_path") ?: ""
        )
        val pager = findViewById<NoScrollingViewPager>(R.id.viewPager)
        pager.adapter = adapter
        findViewById<TabLayout>(R.id.layoutTabs).setupWithViewPager(pager)
    }

}
