/*
 * Routes many unrelated click actions through one listener type. Each secondary constructor pairs
 * a target object with a fixed case id. onClick switches on that id and casts the target back to
 * the type that constructor accepted. Most view-holder and binding cases pass the click on to a
 * view inside the target. Other cases toggle visibility, show a "not live" toast, check a pincode,
 * open a fragment or activity, switch the stored language and restart the activity, or build an
 * image-picker dialog. The primary constructor is private, so ids come only from the constructors
 * at the end of the class, and each of those matches its id to the type its branch casts to. No
 * state is kept between clicks.
 */
package app.ui.listeners

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.navigation.Navigation
import app.databinding.ActionBinding
import app.databinding.ButtonBinding
import app.databinding.CardBinding
import app.databinding.FormBinding
import app.databinding.PanelBinding
import app.databinding.RowBinding
import app.ui.CourseDetailFragment
import app.ui.ImageDialogFragment
import app.ui.ImagePickerListener
import app.ui.LanguageFragment
import app.ui.LanguageToggleFragment
import app.ui.PendingFragment
import app.ui.PincodeFragment
import app.ui.PincodeSearchFragment
import app.ui.RequestDetailFragment
import app.ui.RequestFormFragment
import app.ui.SettingsFragment
import app.ui.TabsFragment
import app.ui.listeners.ExpandAdapter.ExpandHolder
import app.ui.listeners.FrameAdapter.FrameHolder
import app.ui.listeners.FrameAdapter.FrameInner
import app.ui.listeners.LessonAdapter.LessonViewHolder
import app.ui.listeners.LiveAdapter.LiveInner
import app.ui.listeners.LiveAdapter.LiveViewHolder
import app.ui.listeners.MenuAdapter.MenuHolder
import app.ui.listeners.ToggleAdapter.ToggleHolder
import app.ui.listeners.UnitAdapter.UnitHolder
import app.util.ClickCounter
import app.util.ClickFilter
import helpers.FragmentUtils
import com.amplifyframework.devmenu.ClickRouter
import com.appx.core.activity.SliderCourseActivity
import com.google.android.material.snackbar.Snackbar
import com.wda.learning.R

/**
 * Shared click handler; the constructor used decides which action [caseId] runs on [target].
 */
class MultiClickListener private constructor(private val caseId: Int, private val target: Any) : View.OnClickListener {
    /**
     * The casts in each branch depend on the id-to-type pairing set up by the constructors.
     */
    override fun onClick(v: View?) {
        when (caseId) {
            0 -> {
                val form = target as FormBinding
                // callOnClick runs the button's listener directly. Unlike performClick, it plays
                // no click sound and sends no accessibility event.
                form.primaryButton.callOnClick()
             }
             1 -> {
                 val action = target as ActionBinding
                 action.actionButton.performClick()
             }
             2 -> {
                 // The toast uses the holder's own context, so it needs no activity reference.
                 val video = target as LiveVideoHolder
                 Toast.makeText(
                     video.context,
                     video.context.resources.getString(R.string.video_not_live_now),
                     Toast.LENGTH_SHORT
                 ).show()
             }
             3 -> {
                 val lesson = target as LessonViewHolder
                 lesson.itemButton.performClick()
             }
             4 -> {
                 val button = target as ButtonBinding
                 button.root.performClick()
             }
             5 -> {
                 // Forwarding to the root view lets the whole row reuse the listener already
                 // attached there.
                 val row = target as RowBinding
                 row.root.performClick()
             }
            // Cases 6, 7 and 8 forward to the card root in the same way. They differ only in which
            // constructor created the listener.
            6 -> {
                val row = target as CardBinding
                row.root.performClick()
            }
            7 -> {
                val row = target as CardBinding
                row.root.performClick()
            }
            8 -> {
                val row = target as CardBinding
                row.root.performClick()
            }
             9 -> {
                 val row = target as RowBinding
                 row.root.performClick()
             }
             10 -> {
                 val holder = target as LiveViewHolder
                 holder.binding.itemLayout.callOnClick()
             }
             11 -> {
                 val inner = target as LiveInner
                 // The toast is shown with the activity taken from the holder's outer adapter.
                 val recordedVideoActivity = inner.outer.activity
                 Toast.makeText(
                     recordedVideoActivity,
                     recordedVideoActivity.resources.getString(R.string.video_not_live_now),
                     Toast.LENGTH_SHORT
                 ).show()
             }
             12 -> {
                 val holder = target as ToggleHolder
                 // GONE becomes VISIBLE, and any other state, VISIBLE or INVISIBLE, becomes GONE.
                 if (holder.detailsView.visibility == View.GONE) {
                     holder.detailsView.visibility = View.VISIBLE
                 } else {
                     holder.detailsView.visibility = View.GONE
                 }
             }
             13 -> {
                 val holder = target as MenuHolder
                 holder.binding.itemLayout.callOnClick()
             }
            14 -> {
                val holder = target as UnitHolder
                holder.itemButton.performClick()
            }
             15 -> {
                 val row = target as PanelBinding
                 row.panelButton.callOnClick()
             }
             16 -> {
                 val holder = target as ExpandHolder
                 // The header's right-hand drawable tracks the state: an up arrow when expanded, a
                 // down arrow when collapsed. The 0 arguments leave the other three sides with no
                 // drawable.
                 if (holder.expandableView.visibility == View.GONE) {
                     holder.expandableView.visibility = View.VISIBLE
                     holder.headerText.setCompoundDrawablesWithIntrinsicBounds(
                         0,
                         0,
                         R.drawable.ic_arrow_drop_up,
                         0
                     )
                 } else {
                     holder.expandableView.visibility = View.GONE
                     holder.headerText.setCompoundDrawablesWithIntrinsicBounds(
                         0,
                         0,
                         R.drawable.ic_arrow_drop_down,
                         0
                     )
                 }
             }
             17 -> {
                 val holder = target as FrameHolder
                 holder.binding.itemLayout.performClick()
             }
             18 -> {
                 val inner = target as FrameInner
                 val recordedVideoActivity = inner.outer.activity
                 Toast.makeText(
                     recordedVideoActivity,
                     recordedVideoActivity.resources.getString(R.string.video_not_live_now),
                     Toast.LENGTH_SHORT
                 ).show()
             }
            19 -> {
                val fragment = target as PincodeFragment
                // Only the trimmed length is checked, not whether the characters are digits. For
                // example, " 110001 " trims to 6 characters and is sent, while "1100" shows the
                // snackbar instead.
                if (fragment.pincodeInput.text.toString().trim().length == 6) {
                    fragment.pincodeViewModel.checkPincode(
                        fragment.pincodeInput.text.toString().trim(),
                        fragment.pincodeSource)
                } else {
                    Snackbar.make(
                        fragment.requireView(),
                        fragment.resources.getString(R.string.please_enter_your_pincode), Snackbar.LENGTH_LONG
                    ).show()
                }
            }
            20 -> {
                val form = target as RequestFormFragment
                // The detail fragment gets the course id under "courseid". It is added to
                // fragment_container with the tag "RequestFormFragment" through the form's
                // fragmentManager.
                val fragment = RequestDetailFragment()
                val bundle = Bundle()
                bundle.putString("courseid", form.courseId)
                fragment.arguments = bundle
                FragmentUtils.addFragment(
                    form.fragmentManager,
                    R.id.fragment_container,
                    fragment,
                    "RequestFormFragment"
                )
            }
            21 -> {
                val fragment = target as CourseDetailFragment
                // SliderCourseActivity is started with the course id as "id" and "fromCourse" set
                // to true.
                val intent = Intent(fragment.hostContext, SliderCourseActivity::class.java)
                intent.putExtra("id", fragment.courseId)
                intent.putExtra("fromCourse", true)
                fragment.startActivity(intent)
            }
            22 -> {
                val view = target as View
                // The NavController is found from the clicked view, so that view must sit inside a
                // navigation host.
                Navigation.findNavController(view).navigate(R.id.action_list_fragment_to_content_fragment)
            }
            23 -> {
                val fragment = target as ImageDialogFragment
                // The dialog is built fresh on each click, with a transparent window and the
                // image_dialog layout. The camera and gallery buttons get ImagePickerListener
                // modes 0 and 1, and close gets a ClickRouter, each given the dialog.
                val dialog = Dialog(fragment.requireContext())
                dialog.setCancelable(true)
                dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
                dialog.setContentView(R.layout.image_dialog)
                dialog.findViewById<Button>(R.id.camera)!!
                    .setOnClickListener(ImagePickerListener(dialog, fragment, 0))
                dialog.findViewById<Button>(R.id.gallery)!!
                    .setOnClickListener(ImagePickerListener(dialog, fragment, 1))
                dialog.findViewById<View>(R.id.close)!!.setOnClickListener(ClickRouter(dialog))
                dialog.show()
            }
            24 -> {
                val fragment = target as SettingsFragment
                // The language flips between "en" and "hi", and any other stored value is left
                // unchanged. commit() writes synchronously, so the value is saved before the
                // activity restarts and reads it.
                if ("en" == fragment.settingViewModel.language()) {
                    fragment.settingViewModel.editor.putString("LANGUAGE", "hi")
                    fragment.settingViewModel.editor.commit()
                } else if ("hi" == fragment.settingViewModel.language()) {
                    fragment.settingViewModel.editor.putString("LANGUAGE", "en")
                    fragment.settingViewModel.editor.commit()
                }
                // The host activity is relaunched with its own intent so the screen reloads in the
                // new language. hostContext must be an Activity or this cast throws.
                val intent = (fragment.hostContext as Activity).intent
                fragment.activity!!.finish()
                fragment.activity!!.startActivity(intent)
            }
            25 -> {
                val fragment = target as LanguageFragment
                // This is the same language flip and restart as case 24, but the activity is
                // finished through requireActivity().
                if ("en" == fragment.settingViewModel.language()) {
                    fragment.settingViewModel.editor.putString("LANGUAGE", "hi")
                    fragment.settingViewModel.editor.commit()
                } else if ("hi" == fragment.settingViewModel.language()) {
                    fragment.settingViewModel.editor.putString("LANGUAGE", "en")
                    fragment.settingViewModel.editor.commit()
                }
                val intent = (fragment.hostContext as Activity).intent
                fragment.requireActivity().finish()
                fragment.activity!!.startActivity(intent)
            }
            26 -> {
                target as PendingFragment
                // This click always ends in a NullPointerException.
                throw NullPointerException()
            }
            27 -> {
                val fragment = target as TabsFragment
                // Selecting page 0 returns the pager to its first tab.
                fragment.binding.pager.setCurrentItem(0)
            }
            28 -> {
                val fragment = target as LanguageToggleFragment
                val viewModel = fragment.settingViewModel
                // This is the same language flip and restart as the settings and language
                // fragments, here read through the toggle fragment's view model.
                if ("en" == viewModel.language()) {
                    viewModel.editor.putString("LANGUAGE", "hi")
                    viewModel.editor.commit()
                } else if ("hi" == viewModel.language()) {
                    viewModel.editor.putString("LANGUAGE", "en")
                    viewModel.editor.commit()
                }
                val intent = (fragment.hostContext as Activity).intent
                fragment.requireActivity().finish()
                fragment.requireActivity().startActivity(intent)
            }
            else -> {
                // This is the same six-character pincode check as case 19, applied to the search
                // fragment. It runs for id 29 and for any id with no branch of its own.
                val fragment = target as PincodeSearchFragment
                if (fragment.pincodeInput.text.toString().trim().length == 6) {
                    fragment.pincodeViewModel.checkPincode(
                        fragment.pincodeInput.text.toString().trim(),
                        fragment.pincodeSource)
                } else {
                    Snackbar.make(
                        fragment.requireView(),
                        fragment.resources.getString(R.string.please_enter_your_pincode), Snackbar.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    /**
     * Each constructor below fixes the case id for its target type.
     */
    constructor(view: View) : this(22, view)

    constructor(holder: FrameHolder) : this(17, holder)

    constructor(inner: FrameInner) : this(18, inner)

    constructor(holder: ToggleHolder) : this(12, holder)

    constructor(expandHolder: ExpandHolder) : this(16, expandHolder)

    constructor(holder: MenuHolder) : this(13, holder)

    constructor(liveVideoHolder: LiveVideoHolder) : this(2, liveVideoHolder)

    constructor(holder: LiveViewHolder) : this(10, holder)

    constructor(inner: LiveInner) : this(11, inner)

    constructor(holder: LessonViewHolder) : this(3, holder)

    constructor(holder: UnitHolder) : this(14, holder)

    constructor(binding: FormBinding) : this(0, binding)

    constructor(binding: ButtonBinding) : this(4, binding)

    constructor(binding: ActionBinding) : this(1, binding)

    constructor(binding: CardBinding) : this(6, binding)

    /**
     * The overloads that take a second argument choose separate ids for the same binding type: 7
     * and 8 for CardBinding, and 9 for RowBinding.
     */
    constructor(binding: CardBinding, listener: ClickFilter) : this(7, binding)

    constructor(binding: CardBinding, listener: ClickCounter) : this(8, binding)

    constructor(binding: RowBinding) : this(5, binding)

    constructor(binding: RowBinding, listener: ClickFilter) : this(9, binding)

    constructor(binding: PanelBinding) : this(15, binding)

    constructor(fragment: LanguageFragment) : this(25, fragment)

    constructor(fragment: SettingsFragment) : this(24, fragment)

    constructor(fragment: PincodeFragment) : this(19, fragment)

    constructor(fragment: LanguageToggleFragment) : this(28, fragment)

    constructor(fragment: CourseDetailFragment) : this(21, fragment)

    constructor(fragment: RequestFormFragment) : this(20, fragment)

    constructor(fragment: PendingFragment) : this(26, fragment)

    constructor(fragment: TabsFragment) : this(27, fragment)

    constructor(fragment: ImageDialogFragment) : this(23, fragment)

    /**
     * Id 29 has no branch of its own, so its clicks go to the else branch.
     */
    constructor(fragment: PincodeSearchFragment) : this(29, fragment)
}
