package com.amplifyframework.devmenu

import android.view.View
import androidx.fragment.app.Fragment

/*
 * Stand-ins for the Amplify dev menu's screens (not served here); L0, a click on a screen's button, gets its action
 * with its host (ClickRouter part 2).
 */

class DevMenuFileIssueFragment : Fragment() {
    companion object {
        @JvmStatic
        fun L0(fragment: DevMenuFileIssueFragment, view: View?) {
        }
    }
}

class DevMenuLogsFragment : Fragment() {
    companion object {
        @JvmStatic
        fun L0(fragment: DevMenuLogsFragment, view: View?) {
        }
    }
}
