/*
 * Shows the guide screen for one role. onCreateView obtains GuideViewModel from the injected
 * factory, so viewModelFactory must already be set at that point. onViewCreated prepares the list
 * and back button and shows the activity's notifications layout. onActivityCreated reads the role
 * argument and observes the matching LiveData. Each emitted list goes to setupAdapter, which
 * builds a new adapter, fills the header texts and image, and submits the list.
 */
package com.elvevel.vsmartschool.modules.guide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elvevel.vschoolcore.module.guide.GuideViewModel
import com.elvevel.vschoolcore.module.guide.model.Inquiry
import com.elvevel.vsmartschool.R
import com.elvevel.vsmartschool.di.Injectable
import com.elvevel.vsmartschool.di.ViewModelFactory
import com.elvevel.vsmartschool.util.hide
import com.elvevel.vsmartschool.util.show

import javax.inject.Inject

class GuideFragment : Fragment(), Injectable {
    lateinit var viewModel: GuideViewModel
    @Inject lateinit var viewModelFactory: ViewModelFactory
    private lateinit var adapter: GuideAdapter
    /**
     * Belongs to the host activity, not to this fragment's view. It is shown on entry and hidden
     * only by the back button.
     */
    private var layoutNotifs: ConstraintLayout? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(GuideViewModel::class.java)

        return inflater.inflate(R.layout.fragment_guide, container, false)
    }

    private fun initNotifsButton() {
        // Null when there is no activity or its layout has no such id. The safe calls below then
        // do nothing.
        layoutNotifs = activity?.findViewById(R.id.layoutNotifs)
        layoutNotifs?.show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initNotifsButton()
        requireView().findViewById<RecyclerView>(R.id.rvGuideList).layoutManager =
            LinearLayoutManager(requireContext())

        // Hides the activity-level notifications layout that initNotifsButton showed, then pops
        // this screen off the back stack.
        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            layoutNotifs?.hide()
            findNavController().popBackStack()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val args = GuideFragmentArgs.fromBundle(requireArguments())

        // Any other role string, for example "admin", observes nothing. The list then stays empty
        // and the headers keep their layout defaults.
        when(args.role) {
            "student" -> viewModel.getStudentGuide.observe(viewLifecycleOwner, Observer {
                setupAdapter(R.string.student_guide, R.drawable.img_student, R.string.st, it)
            })
            "teacher" -> viewModel.getTeacherGuide.observe(viewLifecycleOwner, Observer { setupAdapter(R.string.teacher_guide, R.drawable.img_teacher, R.string.tc, it) })
            "parent" -> viewModel.getParentGuide.observe(viewLifecycleOwner, Observer { setupAdapter(R.string.parent_guide, R.drawable.img_parent, R.string.pr, it) })
        }
    }

    /**
     * guide, image and title are resource ids. Each emission builds a fresh adapter instead of
     * resubmitting to the old one, so all rows are bound anew and start collapsed. The sub-label
     * gets R.string.al for every role.
     */
    private fun setupAdapter(guide: Int, image: Int, title: Int, list: ArrayList<Inquiry>) {
        adapter = GuideAdapter(requireContext())
        requireView().findViewById<RecyclerView>(R.id.rvGuideList).adapter = adapter
        requireView().findViewById<TextView>(R.id.tvGuide).setText(guide)
        requireView().findViewById<ImageView>(R.id.imgGuide).setBackgroundResource(image)
        requireView().findViewById<TextView>(R.id.tvTextLabel).setText(title)
        requireView().findViewById<TextView>(R.id.tvSubTextLabel).setText(R.string.al)
        adapter.submitList(list)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        requireView().findViewById<RecyclerView>(R.id.rvGuideList).adapter = null
    }

    companion object {
        const val TAG = "BROWSE_GRADE_LEVEL"
    }
}
