/*
 * Three small listeners for two screens: a dialog button that finishes the counselling web view,
 * and a success and failure pair for a remote-config fetch on the settings screen. On success, a
 * true activate_screenshot flag is copied into the activity's preferences as ACTIVATE_SCREENSHOT
 * and a toast confirms it; a false flag writes nothing, so an earlier true stays stored.
 */
package callbacks

import android.content.DialogInterface
import android.widget.Toast
import com.appx.core.activity.CounsellingWebViewActivity
import com.appx.core.activity.SettingActivity
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.wda.learning.R
import config.RemoteConfig

/** OK of the exit confirmation: closes the screen. */
class ExitClickListener(private val activity: CounsellingWebViewActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) = activity.finish()
}

/** The remote config fetched: its flag activate_screenshot on allows screenshots. */
class FetchSuccessListener(private val activity: SettingActivity, private val remoteConfig: RemoteConfig) :
    OnSuccessListener<Boolean> {
    /**
     * The flag is read whatever activated says, so values that were already active count as well.
     */
    override fun onSuccess(activated: Boolean) {
        if (remoteConfig.getBoolean("activate_screenshot")) {
            // apply stores the value in memory at once and writes it to disk in the background.
            activity.sharedpreferences.edit().putBoolean("ACTIVATE_SCREENSHOT", true).apply()
            Toast.makeText(activity, R.string.screenshot_enabled, Toast.LENGTH_SHORT).show()
        }
    }
}

/** The remote config could not be fetched. */
class FetchFailureListener(private val activity: SettingActivity) : OnFailureListener {
    override fun onFailure(e: Exception) = Toast.makeText(activity, R.string.fetch_failed, Toast.LENGTH_SHORT).show()
}
