/*
 * Shows announcements from BulletinViewModel in a paged RecyclerView, with pull-to-refresh and a
 * back button. onViewCreated first wires the views, then observes the view model's announcement
 * LiveData, then requests the first page with fetchAllAnnouncements(true, this). When the adapter
 * binds its last row it calls onBottomReached, and the fragment asks for the next page with false.
 * That request is guarded by isLoading and isLimitReached. The view model answers through
 * BulletinListCallback: onSuccess and onFailed clear isLoading, and onLimitReached sets the limit
 * flag.
 */
package com.elvevel.vsmartschool.modules.bulletin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.elvevel.vschoolcore.module.bulletin.BulletinListCallback
import com.elvevel.vschoolcore.module.bulletin.BulletinViewModel
import com.elvevel.vsmartschool.R
import com.elvevel.vsmartschool.di.Injectable
import com.elvevel.vsmartschool.di.ViewModelFactory
import com.elvevel.vsmartschool.util.show
import timber.log.Timber
import javax.inject.Inject

class BulletinFragment : Fragment(), Injectable, BulletinListAdapterListener, BulletinListCallback {

    private var ivBack: ImageView? = null

    private var rvBulletinList: RecyclerView? = null
    private var listAdapter: BulletinListAdapter? = null

    private var swipeBulletin: SwipeRefreshLayout? = null

    //rv scrolling
    private var isLimitReached: Boolean = false
    /**
     * Set to true just before each refresh or next-page fetch, and cleared only by onSuccess or
     * onFailed, so overlapping page requests are blocked.
     */
    private var isLoading: Boolean = false

    lateinit var viewModel: BulletinViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // The view model is scoped to this fragment and built by the injected factory; if
        // viewModelFactory has not been set yet, lateinit access throws here.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(BulletinViewModel::class.java)
        return inflater.inflate(R.layout.fragment_bulletin, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi(view)
        initData()
        // The first load passes true, like a refresh, but unlike refreshList and nextPageList it
        // does not set isLoading.
        viewModel.fetchAllAnnouncements(true, this)

    }

    private fun initUi(view: View) {
        ivBack = view.findViewById(com.elvevel.vschoolcore.R.id.ivBack)
        ivBack?.setOnClickListener {
            activity?.let { fragActivity ->
                Navigation.findNavController(fragActivity, R.id.subHostFragment)
                    .popBackStack()
            }
        }

        swipeBulletin = view.findViewById(R.id.swipeBulletin)
        swipeBulletin?.setOnRefreshListener {
            // The spinner is hidden at once, so its state is not tied to when the fetch finishes.
            swipeBulletin?.isRefreshing = false
            refreshList()

        }

        rvBulletinList = view.findViewById(R.id.rvBulletinList)
        listAdapter = BulletinListAdapter(context, this)
        rvBulletinList?.layoutManager = LinearLayoutManager(context)
        rvBulletinList?.adapter = listAdapter
    }

    private fun initData() {
        if (viewLifecycleOwner != null) {
            // Observing with viewLifecycleOwner stops updates once the view is destroyed; a null
            // list is ignored, so the adapter keeps its last list.
            viewModel.getAllAnnouncements()
                .observe(viewLifecycleOwner, Observer { list ->
                    Timber.d("Announcements: ${list?.size}")
                    if (list != null) {
                        listAdapter?.submitList(list)
                        rvBulletinList?.show()
                    }

                })

        }


    }

    override fun onSuccess() {
        isLoading = false
    }

    override fun onFailed(error: String?) {
        isLoading = false
    }

    private fun refreshList() {
        isLoading = true
        viewModel.fetchAllAnnouncements(true, this)
    }

    override fun onBottomReached() {
        Timber.d("On Bottom Reached")
        if (rvBulletinList != null) {
            // A page is requested only while no limit has been reported and no load is flagged.
            if (!isLimitReached && !isLoading) {
                nextPageList()
            }
        }
    }

    override fun onLimitReached(result: Boolean) {
        // Once true, onBottomReached stops paging until the view model reports false; nothing in
        // this fragment resets it on refresh.
        isLimitReached = result

    }


    private fun nextPageList() {
        isLoading = true
        viewModel.fetchAllAnnouncements(false, this)

    }

    companion object {
        const val TAG = "BULLETIN_FRAGMENT"
    }
}
