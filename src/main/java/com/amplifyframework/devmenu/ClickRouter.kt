/*
 * Routes view clicks to one of thirty screen- or row-specific actions through a single
 * View.OnClickListener type. Each public constructor accepts one kind of target and pairs it with
 * a fixed integer index. The private constructor stores that pair, and onClick switches on the
 * index and casts clickTarget back to the matching kind before acting. The actions include
 * toggling full-screen video players, asking for storage permissions, revealing hidden views,
 * showing fragments, sharing a video link, counting taps before a remote config fetch and
 * forwarding clicks to row views. The router keeps no state of its own beyond the pair: counters
 * and flags are read from and written to the target objects.
 */
package com.amplifyframework.devmenu

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.google.android.gms.tasks.Tasks

import com.appx.core.activity.CounsellingWebViewActivity
import com.appx.core.activity.CourseActivity
import com.appx.core.activity.EPSpecialWatchActivity
import com.appx.core.activity.Exo2Activity
import com.appx.core.activity.ExoActivity
import com.appx.core.activity.InstantDoubtsAnswerActivity
import com.appx.core.activity.LiveInteractiveActivity
import com.appx.core.activity.MyCourseActivity
import com.appx.core.activity.MyHelpActivity
import com.appx.core.activity.MyPurchaseActivity
import com.appx.core.activity.OfflineCenterCoursesActivity
import com.appx.core.activity.PDFDynamicCategoryActivity
import com.appx.core.activity.PDFNotesDynamicActivity
import com.appx.core.activity.SettingActivity
import com.appx.core.activity.SimpleExoPlayerActivity
import com.appx.core.activity.StoreActivity
import com.appx.core.activity.TestActivity
import com.appx.core.activity.TestSectionActivity
import com.appx.core.activity.WebViewActivity
import com.appx.core.activity.YoutubePlayerActivity
import com.google.android.exoplayer2.ui.PlayerView
import com.wda.learning.R

import callbacks.ExitClickListener
import callbacks.FetchFailureListener
import callbacks.FetchSuccessListener

import adapters.ButtonAdapter
import adapters.CardAdapter
import adapters.ItemAdapter
import adapters.OptionDialog
import adapters.QuizAdapter
import app.ui.listeners.SectionAdapter
import adapters.SolutionAdapter

import config.ApplySettingsCallable
import config.RemoteConfig
import config.RemoteConfigSettings

import helpers.FragmentUtils

import utils.AppUtils

import fragments.FullSolutionFragment
import fragments.HelpFragment

/**
 * One instance is created per clickable view and target. The constructor chosen at the call site
 * decides which branch of onClick runs, so one listener class serves every screen listed below.
 */
class ClickRouter : View.OnClickListener {

    /**
     * Indices are not assigned in declaration order. Dialog maps to 16 while the constructors
     * around it map to 0 and 17, so when adding a target, pick an unused index and add its branch
     * to onClick.
     */
    constructor(target: Dialog) : this(CLICK_TARGET_INDEX_16, target)

    /**
     * The dev-menu fragments map to indices 0 and 1. Their branches delegate to static helpers on
     * each fragment class, passing the clicked view along.
     */
    constructor(target: DevMenuFileIssueFragment) : this(CLICK_TARGET_INDEX_0, target)

    constructor(target: DevMenuLogsFragment) : this(CLICK_TARGET_INDEX_1, target)

    constructor(target: CounsellingWebViewActivity) : this(CLICK_TARGET_INDEX_2, target)

    constructor(target: CourseActivity) : this(CLICK_TARGET_INDEX_3, target)

    constructor(target: EPSpecialWatchActivity) : this(CLICK_TARGET_INDEX_4, target)

    constructor(target: Exo2Activity) : this(CLICK_TARGET_INDEX_5, target)

    constructor(target: ExoActivity) : this(CLICK_TARGET_INDEX_6, target)

    constructor(target: InstantDoubtsAnswerActivity) : this(CLICK_TARGET_INDEX_7, target)

    constructor(target: LiveInteractiveActivity) : this(CLICK_TARGET_INDEX_8, target)

    constructor(target: MyCourseActivity) : this(CLICK_TARGET_INDEX_9, target)

    constructor(target: MyHelpActivity) : this(CLICK_TARGET_INDEX_10, target)

    constructor(target: MyPurchaseActivity) : this(CLICK_TARGET_INDEX_11, target)

    constructor(target: OfflineCenterCoursesActivity) : this(CLICK_TARGET_INDEX_12, target)

    constructor(target: PDFDynamicCategoryActivity) : this(CLICK_TARGET_INDEX_13, target)

    constructor(target: PDFNotesDynamicActivity) : this(CLICK_TARGET_INDEX_14, target)

    constructor(target: SettingActivity) : this(CLICK_TARGET_INDEX_15, target)

    constructor(target: SimpleExoPlayerActivity) : this(CLICK_TARGET_INDEX_17, target)

    constructor(target: StoreActivity) : this(CLICK_TARGET_INDEX_18, target)

    constructor(target: TestSectionActivity) : this(CLICK_TARGET_INDEX_19, target)

    constructor(target: WebViewActivity) : this(CLICK_TARGET_INDEX_20, target)

    constructor(target: YoutubePlayerActivity) : this(CLICK_TARGET_INDEX_21, target)

    /**
     * The adapter view holders use indices 22 to 27 and 29. Their branches act on the holder's own
     * bound views or adapter rather than on an activity.
     */
    constructor(target: SolutionAdapter.ViewHolder) : this(CLICK_TARGET_INDEX_22, target)

    constructor(target: QuizAdapter.ViewHolder) : this(CLICK_TARGET_INDEX_24, target)

    constructor(target: ButtonAdapter.ViewHolder) : this(CLICK_TARGET_INDEX_26, target)

    constructor(target: CardAdapter.ViewHolder) : this(CLICK_TARGET_INDEX_27, target)

    constructor(target: OptionDialog.ViewHolder) : this(CLICK_TARGET_INDEX_29, target)

    /**
     * OptionDialog itself maps to 28, and its ViewHolder on the line above maps to 29. Index 29
     * has no named branch and is handled by the else branch of onClick.
     */
    constructor(target: OptionDialog) : this(CLICK_TARGET_INDEX_28, target)

    constructor(target: ItemAdapter.ViewHolder) : this(CLICK_TARGET_INDEX_23, target)

    constructor(target: SectionAdapter.ViewHolder) : this(CLICK_TARGET_INDEX_25, target)

    /**
     * The private constructor is the only place this is set, and only the typed constructors call
     * it. This is what keeps every index paired with the type its branch casts to; a mismatched
     * pair would throw ClassCastException on click.
     */
    val clickTargetIndex : Int

    /**
     * Stored as Any and cast back to its concrete type in onClick. The router keeps this reference
     * for as long as the listener is attached to its view.
     */
    val clickTarget : Any

    /**
     * Private, so outside code cannot create an index and target pair that the typed constructors
     * do not allow.
     */
    private constructor(clickTargetIndex: Int, clickTarget: Any) {
        this.clickTargetIndex = clickTargetIndex
        this.clickTarget = clickTarget
    }

    /**
     * The view argument is ignored by every branch except the two dev-menu branches, which pass it
     * on. All other actions work only from clickTarget, so the same listener behaves the same
     * whichever view it is attached to.
     */
    override fun onClick(view: View?) {
        when (clickTargetIndex) {
            CLICK_TARGET_INDEX_0 -> {
                DevMenuFileIssueFragment.fileIssue((clickTarget as DevMenuFileIssueFragment), view)
            }
            CLICK_TARGET_INDEX_1 -> {
                DevMenuLogsFragment.copyLogs((clickTarget as DevMenuLogsFragment), view)
            }
            // The dialog's OK button is wired to ExitClickListener for this activity, and Cancel
            // passes a null listener, which just dismisses the dialog. Nothing else happens on
            // this click until the user picks one of the two.
            CLICK_TARGET_INDEX_2 -> {
                val activity = clickTarget as CounsellingWebViewActivity
                AlertDialog.Builder(activity).setTitle(activity.resources.getString(R.string.exit_confirmation))
                    .setMessage(activity.resources.getString(R.string.exit_confirmation_message))
                    .setPositiveButton(android.R.string.ok, ExitClickListener(activity))
                    .setNegativeButton(android.R.string.cancel, null)
                    .setIcon(android.R.drawable.ic_dialog_alert).show()
            }
            CLICK_TARGET_INDEX_3 -> {
                (clickTarget as CourseActivity).binding.hiddenView.visibility = View.VISIBLE
            }
            CLICK_TARGET_INDEX_4 -> {
                val activity = clickTarget as EPSpecialWatchActivity
                // Either storage permission not granted triggers the request path; when both are
                // granted this click does nothing.
                if (ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                    // shouldShowRequestPermissionRationale returns true after the user has denied
                    // a permission without blocking further prompts. If that holds for either
                    // permission, a toast is shown instead of a new request. Otherwise both
                    // permissions are requested together, and the result arrives in the activity's
                    // permission callback under activity.permissionRequestCode.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.WRITE_EXTERNAL_STORAGE")
                        && !ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.READ_EXTERNAL_STORAGE")) {
                        ActivityCompat.requestPermissions(
                            activity,
                            arrayOf("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"),
                            activity.permissionRequestCode
                        )
                    } else {
                        Toast.makeText(activity, activity.resources.getString(R.string.storage_permission), Toast.LENGTH_SHORT).show()
                    }
                }
            }
            // Each full-screen branch reads isFullScreen and then sets it to the opposite value at
            // the end. Because the flag is written last, a failure partway through leaves the flag
            // unchanged and the next tap repeats the same direction.
            CLICK_TARGET_INDEX_5 -> {
                val activity = clickTarget as Exo2Activity
                if (activity.isFullScreen) {
                    activity.fullScreenBtn.setImageDrawable(
                        ContextCompat.getDrawable(activity, R.drawable.exo_controls_fullscreen_enter)
                    )
                    if (activity.supportActionBar != null) {
                        activity.supportActionBar!!.show()
                    }
                    // Leaving full screen here hands rotation back to the system, unlike the
                    // players below, which force portrait.
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                    (activity.binding.player as PlayerView).resizeMode = 0
                    // The cast must match the player's parent layout. This activity uses
                    // RelativeLayout params, and InstantDoubtsAnswerActivity and
                    // SimpleExoPlayerActivity use LinearLayout params; a different parent would
                    // throw ClassCastException here.
                    val params = (activity.binding.player as PlayerView).layoutParams as RelativeLayout.LayoutParams
                    // A width of -1 is MATCH_PARENT. In the windowed state, the height comes from
                    // the potrairtsize2 dimension, converted to pixels for the current screen
                    // density.
                    params.width = -1
                    params.height = activity.resources.getDimensionPixelSize(R.dimen.potrairtsize2)
                    (activity.binding.player as PlayerView).layoutParams = params
                    activity.isFullScreen = false
                } else {
                    activity.fullScreenBtn.setImageDrawable(
                        ContextCompat.getDrawable(activity, R.drawable.exo_icon_fullscreen_exit)
                    )
                    if (activity.supportActionBar != null) {
                        activity.supportActionBar!!.hide()
                    }
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    // Phones and tablets get different resize modes in landscape, and
                    // AppUtils.isTablet makes the choice. InstantDoubtsAnswerActivity and
                    // SimpleExoPlayerActivity skip this check and always use the phone value.
                    if (!AppUtils.isTablet(activity)) {
                        (activity.binding.player as PlayerView).resizeMode = 2
                    } else {
                        (activity.binding.player as PlayerView).resizeMode = 1
                    }
                    // Both dimensions are set to -1 (MATCH_PARENT) so the player fills its parent
                    // once the action bar is hidden and the screen is forced to landscape.
                    val params = (activity.binding.player as PlayerView).layoutParams as RelativeLayout.LayoutParams
                    params.width = -1
                    params.height = -1
                    (activity.binding.player as PlayerView).layoutParams = params
                    activity.isFullScreen = true
                }
            }
            // The flow is the same as the branch above, with one difference: this one also
            // switches the system UI flags and pins portrait on exit instead of releasing the
            // orientation.
            CLICK_TARGET_INDEX_6 -> {
                val activity = clickTarget as ExoActivity
                if (activity.isFullScreen) {
                    activity.fullScreenButton.setImageDrawable(
                        ContextCompat.getDrawable(activity, R.drawable.exo_controls_fullscreen_enter)
                    )
                    // SYSTEM_UI_FLAG_VISIBLE clears the immersive flags set when entering full
                    // screen, which brings back the status and navigation bars.
                    activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
                    if (activity.supportActionBar != null) {
                        activity.supportActionBar!!.show()
                    }
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    (activity.binding.player as PlayerView).resizeMode = 0
                    val layoutParams = (activity.binding.player as PlayerView).layoutParams as RelativeLayout.LayoutParams
                    layoutParams.width = -1
                    layoutParams.height = activity.resources.getDimensionPixelSize(R.dimen.potrairtsize2)
                    (activity.binding.player as PlayerView).layoutParams = layoutParams
                    activity.isFullScreen = false
                } else {
                    activity.fullScreenButton.setImageDrawable(
                        ContextCompat.getDrawable(activity, R.drawable.exo_icon_fullscreen_exit)
                    )
                    // The sticky immersive flag keeps the status and navigation bars hidden. When
                    // the user swipes from the edge, they reappear briefly and then hide again,
                    // without the flags being cleared.
                    activity.window.decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    if (activity.supportActionBar != null) {
                        activity.supportActionBar!!.hide()
                    }
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    if (!AppUtils.isTablet(activity)) {
                        (activity.binding.player as PlayerView).resizeMode = 2
                    } else {
                        (activity.binding.player as PlayerView).resizeMode = 1
                    }
                    val layoutParams = (activity.binding.player as PlayerView).layoutParams as RelativeLayout.LayoutParams
                    layoutParams.width = -1
                    layoutParams.height = -1
                    (activity.binding.player as PlayerView).layoutParams = layoutParams
                    activity.isFullScreen = true
                }
            }
            // This branch matches ExoActivity's, except that the player sits in a LinearLayout and
            // the landscape resize mode is fixed rather than chosen per device.
            CLICK_TARGET_INDEX_7 -> {
                val activity = clickTarget as InstantDoubtsAnswerActivity
                if (activity.isFullScreen) {
                    activity.fullScreenButton.setImageDrawable(
                        ContextCompat.getDrawable(activity, R.drawable.exo_controls_fullscreen_enter)
                    )
                    activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
                    if (activity.supportActionBar != null) {
                        activity.supportActionBar!!.show()
                    }
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    (activity.binding.player as PlayerView).resizeMode = 0
                    val params = (activity.binding.player as PlayerView).layoutParams as LinearLayout.LayoutParams
                    params.width = -1
                    params.height = activity.resources.getDimensionPixelSize(R.dimen.potrairtsize2)
                    (activity.binding.player as PlayerView).layoutParams = params
                    activity.isFullScreen = false
                } else {
                    activity.fullScreenButton.setImageDrawable(
                        ContextCompat.getDrawable(activity, R.drawable.exo_icon_fullscreen_exit)
                    )
                    activity.window.decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    if (activity.supportActionBar != null) {
                        activity.supportActionBar!!.hide()
                    }
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    (activity.binding.player as PlayerView).resizeMode = 2
                    val params = (activity.binding.player as PlayerView).layoutParams as LinearLayout.LayoutParams
                    params.width = -1
                    params.height = -1
                    (activity.binding.player as PlayerView).layoutParams = params
                    activity.isFullScreen = true
                }
            }
            // Only forwards to onBackPressed, so whatever back handling the activity defines also
            // runs for this button.
            CLICK_TARGET_INDEX_8 -> {
                (clickTarget as LiveInteractiveActivity).onBackPressed()
            }
            // The ViewPager moves only when the condition passes and the fragment's tabTitles
            // contains the same string. The page index is that string's position in tabTitles.
            CLICK_TARGET_INDEX_9 -> {
                val fragment = (clickTarget as MyCourseActivity).myCourseFragment
                if (!AppUtils.isEmpty("") && fragment.tabTitles.contains("")) {
                    (fragment.binding.viewPager as ViewPager).currentItem = fragment.tabTitles.indexOf("") }
            }
            // The three list views are hidden before the container is made visible, so the help
            // fragment does not appear on top of the list. FragmentUtils.showFragment then places
            // a new HelpFragment in R.id.fragmentContainer under the tag "HelpFragment".
            CLICK_TARGET_INDEX_10 -> {
                (clickTarget as MyHelpActivity).binding.fab.visibility = View.GONE
                (clickTarget as MyHelpActivity).binding.messageText.visibility = View.GONE
                (clickTarget as MyHelpActivity).binding.recyclerView.visibility = View.GONE
                (clickTarget as MyHelpActivity).binding.fragmentContainer.visibility = View.VISIBLE
                FragmentUtils.showFragment(
                    (clickTarget as MyHelpActivity),
                    R.id.fragmentContainer,
                    HelpFragment(),
                    "HelpFragment"
                )
            }
            CLICK_TARGET_INDEX_11 -> {
                (clickTarget as MyPurchaseActivity).binding.hiddenView.visibility = View.VISIBLE
            }
            CLICK_TARGET_INDEX_12 -> {
                (clickTarget as OfflineCenterCoursesActivity).hiddenView.visibility = View.VISIBLE
            }
            CLICK_TARGET_INDEX_13 -> {
                (clickTarget as PDFDynamicCategoryActivity).hiddenView.visibility = View.VISIBLE
            }
            CLICK_TARGET_INDEX_14 -> {
                (clickTarget as PDFNotesDynamicActivity).hiddenView.visibility = View.VISIBLE
            }
            // Taps are counted only while the ACTIVATE_SCREENSHOT preference is false or missing.
            // Once it is true, every tap just shows a toast.
            CLICK_TARGET_INDEX_15 -> {
                val activity = clickTarget as SettingActivity
                if (!activity.sharedpreferences.getBoolean("ACTIVATE_SCREENSHOT", false)) {
                    // Worked example: with clickCount at 6, a tap sets it to 7, and the next tap
                    // sees 7, starts the fetch and resets the count to 1. From 1, six more taps
                    // reach 7 again. A count already above 7 matches neither branch and stays
                    // unchanged.
                    val count = activity.clickCount
                    // The seventh tap fetches the remote config and restarts the count
                    if (count == 7) {
                        // The settings carry 3600L as the minimum fetch interval. They are applied
                        // by ApplySettingsCallable on remoteConfig.executor through Tasks.call.
                        // The returned Task is not awaited before fetchAndActivate is issued on
                        // the next statement.
                        val remoteConfig = RemoteConfig.getInstance()
                        val builder = RemoteConfigSettings.Builder()
                        builder.setMinimumFetchInterval(3600L)
                        val settings = RemoteConfigSettings(builder)
                        Tasks.call(remoteConfig.executor, ApplySettingsCallable(remoteConfig, settings))
                        // Success is handed to FetchSuccessListener with the activity and the
                        // config instance, and failure goes to FetchFailureListener. The count is
                        // reset right away on the next line, without waiting for either outcome.
                        remoteConfig.fetchAndActivate()
                            .addOnSuccessListener(FetchSuccessListener(activity, remoteConfig))
                            .addOnFailureListener(FetchFailureListener(activity))
                        activity.clickCount = 1
                    } else if (count < 7) {
                        activity.clickCount = count + 1
                    }
                } else {
                    Toast.makeText(activity, "Screenshot Already Enabled", Toast.LENGTH_SHORT).show()
                }
            }
            // Used for any Dialog whose button should simply close it. No result or callback is
            // produced beyond dismiss.
            CLICK_TARGET_INDEX_16 -> {
                (clickTarget as Dialog).dismiss()
            }
            // This branch follows the same enter and exit steps as InstantDoubtsAnswerActivity's
            // branch, including the LinearLayout params and the single landscape resize mode.
            CLICK_TARGET_INDEX_17 -> {
                val activity = clickTarget as SimpleExoPlayerActivity
                if (activity.isFullScreen) {
                    activity.fullScreenButton.setImageDrawable(
                        ContextCompat.getDrawable(activity, R.drawable.exo_controls_fullscreen_enter)
                    )
                    activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
                    if (activity.supportActionBar != null) {
                        activity.supportActionBar!!.show()
                    }
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    (activity.binding.player as PlayerView).resizeMode = 0
                    val layoutParams = (activity.binding.player as PlayerView).layoutParams as LinearLayout.LayoutParams
                    layoutParams.width = -1
                    layoutParams.height = activity.resources.getDimensionPixelSize(R.dimen.potrairtsize2)
                    (activity.binding.player as PlayerView).layoutParams = layoutParams
                    activity.isFullScreen = false
                } else {
                    activity.fullScreenButton.setImageDrawable(
                        ContextCompat.getDrawable(activity, R.drawable.exo_icon_fullscreen_exit)
                    )
                    activity.window.decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    if (activity.supportActionBar != null) {
                        activity.supportActionBar!!.hide()
                    }
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    (activity.binding.player as PlayerView).resizeMode = 2
                    val layoutParams = (activity.binding.player as PlayerView).layoutParams as LinearLayout.LayoutParams
                    layoutParams.width = -1
                    layoutParams.height = -1
                    (activity.binding.player as PlayerView).layoutParams = layoutParams
                    activity.isFullScreen = true
                }
            }
            CLICK_TARGET_INDEX_18 -> {
                (clickTarget as StoreActivity).hiddenView.visibility = View.VISIBLE
            }
            // Nothing happens while canStartTest is false. When the test starts, the
            // isQuizTestSeries extra is added only when the flag is true, so TestActivity must
            // treat a missing extra as false.
            CLICK_TARGET_INDEX_19 -> {
                val activity = clickTarget as TestSectionActivity
                if (activity.canStartTest) {
                    val intent = Intent(activity.context, TestActivity::class.java)
                    if (activity.isQuizTestSeries) {
                        intent.putExtra("isQuizTestSeries", true)
                    }
                    // finish runs after startActivity, so this section screen is closed and
                    // pressing back from the test does not return to it.
                    activity.startActivity(intent)
                    activity.finish()
                }
            }
            // Like the LiveInteractiveActivity branch, this delegates to onBackPressed, so the
            // activity's own back handling decides the outcome.
            CLICK_TARGET_INDEX_20 -> {
                (clickTarget as WebViewActivity).onBackPressed()
            }
            // For a YouTube video, the shared link is a watch URL built from videoId; for any
            // other video, videoUrl is shared as it is. The text is put together from the
            // share_video resource strings, with the title in quotes and a fixed app name passed
            // to share_video_l.
            CLICK_TARGET_INDEX_21 -> {
                val activity = clickTarget as YoutubePlayerActivity
                val link = if (activity.isYoutubeVideo) "https://www.youtube.com/watch?v=" + activity.videoId else activity.videoUrl
                AppUtils.shareText(
                    activity,
                    activity.application.resources.getString(R.string.share_video_l, "Demo Study Portal") +
                        " \"" + activity.videoTitle + "\" " +
                        activity.application.resources.getString(R.string.share_video_r) + "\n" +
                        activity.application.resources.getString(R.string.share_video_watch) + " " + link + "\n" +
                        activity.application.resources.getString(R.string.download_the)
                )
            }
            // The solution is looked up with the holder's adapterPosition at click time. This way
            // the fragment shows the row's current item, even if the list has shifted since the
            // row was bound.
            CLICK_TARGET_INDEX_22 -> {
                val holder = clickTarget as SolutionAdapter.ViewHolder
                val adapter = holder.adapter
                // The fragment is placed in the adapter's own containerId, using the adapter's
                // activity, under the tag "FullSolutionFragment".
                FragmentUtils.showFragment(
                    adapter.activity,
                    adapter.containerId,
                    FullSolutionFragment(holder.adapter.solutions.get(holder.adapterPosition)),
                    "FullSolutionFragment"
                )
            }
            // callOnClick runs the view's click listener directly, without the click sound or
            // accessibility event that performClick produces. The SectionAdapter branch below does
            // the same, while the other row branches use performClick.
            CLICK_TARGET_INDEX_23 -> {
                (clickTarget as ItemAdapter.ViewHolder).actionView.callOnClick()
            }
            // Forwarding to itemLayout lets a tap on this child view act exactly like a tap on the
            // whole row. The row's own listener therefore decides what happens.
            CLICK_TARGET_INDEX_24 -> {
                (clickTarget as QuizAdapter.ViewHolder).binding.itemLayout.performClick()
            }
            CLICK_TARGET_INDEX_25 -> {
                (clickTarget as SectionAdapter.ViewHolder).binding.actionView.callOnClick()
            }
            CLICK_TARGET_INDEX_26 -> {
                (clickTarget as ButtonAdapter.ViewHolder).binding.actionButton.performClick()
            }
            CLICK_TARGET_INDEX_27 -> {
                (clickTarget as CardAdapter.ViewHolder).binding.itemLayout.performClick()
            }
            // Closes the dialog that the OptionDialog holds. This is different from index 16,
            // where the target passed in is itself the Dialog.
            CLICK_TARGET_INDEX_28 -> {
                (clickTarget as OptionDialog).dialog.dismiss()
            }
            else -> {
                (clickTarget as OptionDialog.ViewHolder).actionView.performClick()
            }
        }
    }

    /**
     * The constants are private, so the pairing between each index and its target type cannot be
     * changed from outside this class.
     */
    companion object {

        /**
         * Each value equals the number in its name. The when in onClick compares against these
         * values, and only 29 is left to the else branch.
         */
        private const val CLICK_TARGET_INDEX_0 : Int = 0

        private const val CLICK_TARGET_INDEX_1 : Int = 1

        private const val CLICK_TARGET_INDEX_2 : Int = 2

        private const val CLICK_TARGET_INDEX_3 : Int = 3

        private const val CLICK_TARGET_INDEX_4 : Int = 4

        private const val CLICK_TARGET_INDEX_5 : Int = 5

        private const val CLICK_TARGET_INDEX_6 : Int = 6

        private const val CLICK_TARGET_INDEX_7 : Int = 7

        private const val CLICK_TARGET_INDEX_8 : Int = 8

        private const val CLICK_TARGET_INDEX_9 : Int = 9

        private const val CLICK_TARGET_INDEX_10 : Int = 10

        private const val CLICK_TARGET_INDEX_11 : Int = 11

        private const val CLICK_TARGET_INDEX_12 : Int = 12

        private const val CLICK_TARGET_INDEX_13 : Int = 13

        private const val CLICK_TARGET_INDEX_14 : Int = 14

        private const val CLICK_TARGET_INDEX_15 : Int = 15

        private const val CLICK_TARGET_INDEX_16 : Int = 16

        private const val CLICK_TARGET_INDEX_17 : Int = 17

        private const val CLICK_TARGET_INDEX_18 : Int = 18

        private const val CLICK_TARGET_INDEX_19 : Int = 19

        private const val CLICK_TARGET_INDEX_20 : Int = 20

        private const val CLICK_TARGET_INDEX_21 : Int = 21

        private const val CLICK_TARGET_INDEX_22 : Int = 22

        private const val CLICK_TARGET_INDEX_23 : Int = 23

        private const val CLICK_TARGET_INDEX_24 : Int = 24

        private const val CLICK_TARGET_INDEX_25 : Int = 25

        private const val CLICK_TARGET_INDEX_26 : Int = 26

        private const val CLICK_TARGET_INDEX_27 : Int = 27

        private const val CLICK_TARGET_INDEX_28 : Int = 28

        private const val CLICK_TARGET_INDEX_29 : Int = 29
    }
}
