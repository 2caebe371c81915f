/*
 * Three screens built from bare TextViews, plus one tabbed screen. RowsFragment keeps a list name
 * in its arguments, asks the server's getRows for that list when its view is made, and fills the
 * text when RowsCallback answers. HelpFragment and both tabs of MyCourseFragment are RowsFragments
 * with fixed names. FullSolutionFragment formats one question held in a field. MyCourseFragment
 * fills an ExamPagerAdapter with titles and fragments in matching order and links the tabs to the
 * pager.
 */
package fragments

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import api.ApiClient
import api.RowsCallback
import app.binding.FragmentNewDownloadBinding
import app.ui.listeners.ExamPagerAdapter
import com.appx.core.model.QuizQuestionsModel
import com.google.android.material.tabs.TabLayout
import com.wda.learning.R

/** The items of the server's list named by the argument "list", one paragraph each. */
open class RowsFragment(list: String) : Fragment() {
    init {
        // The name is kept only in the arguments bundle, which onCreateView reads back through
        // requireArguments.
        arguments = Bundle().apply { putString("list", list) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        TextView(requireContext()).also { view ->
            view.setPadding(32, 32, 32, 32)
            // A new request starts each time the view is made. Items are joined with a blank line
            // between them, so the list ["a", "b"] shows "a", an empty line, then "b".
            ApiClient.getInstance().api.getRows(requireArguments().getString("list"))
                .enqueue(RowsCallback(requireContext()) { view.text = TextUtils.join("\n\n", it) })
        }
}

/** The help text from the server. */
class HelpFragment : RowsFragment("help")

/** One question with its right answer and full solution. */
class FullSolutionFragment(private val solution: QuizQuestionsModel) : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        TextView(requireContext()).apply {
            text = solution.question + "\n\n" + getString(R.string.quiz_answer, solution.answer) + "\n\n" + solution.solution
        }
}

/** The user's courses by tab (paid, free), each tab's list from the server. */
class MyCourseFragment : Fragment() {
    lateinit var binding: FragmentNewDownloadBinding
    lateinit var tabTitles: List<String>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ViewGroup {
        val root = inflater.inflate(R.layout.fragment_new_download, container, false) as LinearLayout
        binding = FragmentNewDownloadBinding(root, root.findViewById(R.id.heading), root.findViewById(R.id.tab_layout),
            root.findViewById(R.id.view_pager))
        tabTitles = listOf(getString(R.string.paid), getString(R.string.free))
        val adapter = ExamPagerAdapter(childFragmentManager)
        // Titles and fragments are added in the same order. Tab 0 ("paid") therefore shows
        // my_paid_courses and tab 1 ("free") shows my_free_courses.
        adapter.titles.addAll(tabTitles)
        adapter.fragments.add(RowsFragment("my_paid_courses"))
        adapter.fragments.add(RowsFragment("my_free_courses"))
        (binding.viewPager as ViewPager).adapter = adapter
        (binding.tabLayout as TabLayout).setupWithViewPager(binding.viewPager as ViewPager)
        return root
    }
}
