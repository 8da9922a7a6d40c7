/*
 * Shows a bottom sheet with quarter and subject spinners and reports the chosen pair to a
 * listener. Both spinners start with empty adapters. They are filled when the view model's quarter
 * and subject LiveData emit, and each emission re-applies the caller's starting index. Pressing
 * Apply closes the sheet, reads both current positions and passes the items' uids, names and
 * positions to the listener, while Close only dismisses.
 */
package com.elvevel.vsmartschool.modules.testguru

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Spinner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.elvevel.vschoolcore.module.testguru.TestGuruViewModel
import com.elvevel.vsmartschool.R
import com.elvevel.vsmartschool.di.Injectable
import com.elvevel.vsmartschool.di.ViewModelFactory
import javax.inject.Inject

/**
 * Starting positions and the listener come in through the constructor; the listener may be null,
 * in which case Apply only dismisses.
 */
class TestGuruFilterMenuFragment(val quarterIndex:Int = 0,val subjectIndex:Int = 0,var testGuruFilterMenuFragmentListener: TestGuruFilterMenuFragmentListener? = null) :
    BottomSheetDialogFragment(),Injectable {

    lateinit var viewModel: TestGuruViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private var spQuarterAdapter: GradingFilterAdapter? = null
    private var spSubjectAdapter: SubjectFilterAdapter? = null
    private var selectedQuarter=0
    private var selectedSubject=0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val rootView = inflater.inflate(R.layout.fragment_testguru_filter_menu, container, false)

        // The view model is scoped to this fragment; viewModelFactory must already be injected, or
        // reading the lateinit property throws.
        viewModel = ViewModelProviders.of(
            this,
            viewModelFactory
        )
            .get(TestGuruViewModel::class.java)


        return rootView

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Adapters are built only while a context is attached; without one they stay null and the
        // spinners below get no adapter.
        context?.let {
            spQuarterAdapter = GradingFilterAdapter(arrayListOf(), it)
            spSubjectAdapter = SubjectFilterAdapter(arrayListOf(), it)
        }
        this.view?.findViewById<Spinner>(R.id.spQuarter)?.adapter = spQuarterAdapter
        this.view?.findViewById<Spinner>(R.id.spSubject)?.adapter = spSubjectAdapter

        // The adapters are still empty here, so these starting selections are set again in the
        // observers once data arrives.
        this.view?.findViewById<Spinner>(R.id.spQuarter)?.setSelection(quarterIndex)
        this.view?.findViewById<Spinner>(R.id.spSubject)?.setSelection(subjectIndex)

        this.view?.findViewById<Button>(R.id.btnApply)?.setOnClickListener{

            dismiss()

            val selectedQuarterItem = spQuarterAdapter?.getItem(this.view?.findViewById<Spinner>(R.id.spQuarter)!!.selectedItemPosition)
            selectedQuarter = this.view?.findViewById<Spinner>(R.id.spQuarter)!!.selectedItemPosition
            val selectedSubjectItem = spSubjectAdapter?.getItem(this.view?.findViewById<Spinner>(R.id.spSubject)!!.selectedItemPosition)
            selectedSubject = this.view?.findViewById<Spinner>(R.id.spSubject)!!.selectedItemPosition
            // Subject comes before quarter here, the reverse of the constructor order. For
            // example, subject position 2 and quarter position 0 send the subject item's uid and
            // name first, then the quarter's, then 2 and 0. A missing item yields empty strings.
            testGuruFilterMenuFragmentListener?.onFilterSelectedItem(selectedSubjectItem?.uid ?:"",selectedQuarterItem?.uid ?:"",selectedSubjectItem?.name ?:"",selectedQuarterItem?.name ?:"",selectedSubject,selectedQuarter)



        }


        // Null emissions are ignored, leaving the previous list in place.
        viewModel.getQuarterData().observe(viewLifecycleOwner, Observer { data ->

            if(data != null){

                spQuarterAdapter?.setData(data)

                // Re-applies the caller's starting index once the data has loaded.
                // selectedQuarter stays 0 until Apply is pressed.
                this.view?.findViewById<Spinner>(R.id.spQuarter)?.setSelection(quarterIndex)


            }

        })

        viewModel.getSubjectData().observe(viewLifecycleOwner, Observer {data ->

            if(data != null) {

                spSubjectAdapter?.setData(data)

                // Re-applies the caller's starting index once the data has loaded. selectedSubject
                // stays 0 until Apply is pressed.
                this.view?.findViewById<Spinner>(R.id.spSubject)?.setSelection(subjectIndex)
            }


        })


        // Close dismisses without notifying the listener.
        this.view?.findViewById<Button>(R.id.btnClose)?.setOnClickListener{

            dismiss()

        }

    }

    companion object{
        const val TAG_TESTGURU_FILTER_MENU_FRAGMENT="TESTGURU_FILTER_MENU_FRAGMENT"
    }

}
