/*
 * Shows the drawings saved for the file path passed in the fragment arguments, as a list backed by
 * the activity-scoped TocTabViewModel. setupUi must run before subscribeToData, because the
 * observer writes to the adapter. Tapping a row hands the VTDrawing back to the calling activity
 * as its result and closes the activity.
 */
package com.elvevel.vtreader.modules.navigation.school.drawing

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elvevel.vtreader.R
import com.elvevel.vtreader.core.di.TocTabViewModel
import com.elvevel.vtreader.core.model.VTDrawing
import timber.log.Timber

class DrawingList : Fragment() {

    private lateinit var list:RecyclerView
    private lateinit var adapter:DrawingListAdapter

    private lateinit var viewModel: TocTabViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return layoutInflater.inflate(R.layout.tab_drawing_list_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoping to the activity makes every fragment of that activity share one TocTabViewModel;
        // activity!! throws if the fragment is detached.
        viewModel = ViewModelProviders.of(activity!!).get(TocTabViewModel::class.java)
        // Runs first so the lateinit adapter exists before the observer can fire.
        setupUi()

        arguments?.let {bundle->
            val path = bundle.getString("file_path")!!
            subscribeToData(path)
        }
    }

    private fun setupUi(){
        val darkMode = arguments?.getBoolean("INTENT_DARK_MODE")?:false
        list = view?.findViewById(R.id.listDrawings)!!
        // The cast requires VTDrawing to be Parcelable, otherwise it throws ClassCastException on
        // tap.
        adapter = DrawingListAdapter({
            val intent = Intent()

            intent.putExtra("drawing_item", it as Parcelable)
            // Result code telling the reader that a drawing was picked
            activity!!.setResult(1128, intent)
            activity!!.finish()
        }, darkMode)

        if (darkMode){
            // The isAdded check guards requireContext, which throws when the fragment has no
            // context.
            if (isAdded) view?.findViewById<TextView>(R.id.tvNoDrawing)?.setTextColor(requireContext().resources.getColor(R.color.whitefafa))
        }
        else {
            if (isAdded) view?.findViewById<TextView>(R.id.tvNoDrawing)?.setTextColor(requireContext().resources.getColor(R.color.vsmartschool_gray_dark))
        }



        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
    }

    private fun subscribeToData(path:String) {
        // A null LiveData means nothing is observed; tying it to viewLifecycleOwner drops the
        // observer when the view is destroyed.
        viewModel.getDrawingsData(path)?.observe(viewLifecycleOwner, Observer<List<VTDrawing>> { items ->
            if(items.isNotEmpty()) {
                Timber.d("Size: ${items.size}")
                adapter.submitList(items)
            }
            else {
                // Submitting null clears any rows that are still shown.
                adapter.submitList(null)
                view!!.findViewById<TextView>(R.id.tvNoDrawing).visibility = View.VISIBLE
            }
        })
    }
}
