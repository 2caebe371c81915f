package com.amplifyframework.devmenu

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Process
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import java.io.IOException

/*
 * Stand-ins for the Amplify dev menu's screens (not served here): each shows the app's log lines under one button,
 * whose click (through ClickRouter) files an issue by sharing them, or copies them to the clipboard.
 */

abstract class DevMenuScreen(private val action: String) : Fragment() {
    lateinit var logs: TextView

    abstract fun router(): ClickRouter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            addView(Button(context).also { it.text = action; it.setOnClickListener(router()) })
            logs = TextView(context).also { it.text = appLogs(); addView(it) }
        }

    // The app's own log lines; none where logcat cannot be read.
    private fun appLogs() = try {
        Runtime.getRuntime().exec(arrayOf("logcat", "-d", "--pid=" + Process.myPid())).inputStream.bufferedReader().readText()
    } catch (e: IOException) {
        ""
    }
}

class DevMenuFileIssueFragment : DevMenuScreen("File an issue") {
    override fun router() = ClickRouter(this)

    companion object {
        @JvmStatic
        fun fileIssue(fragment: DevMenuFileIssueFragment, view: View?) {
            fragment.startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, fragment.logs.text.toString()), null))
        }
    }
}

class DevMenuLogsFragment : DevMenuScreen("Copy logs") {
    override fun router() = ClickRouter(this)

    companion object {
        @JvmStatic
        fun copyLogs(fragment: DevMenuLogsFragment, view: View?) {
            (fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                .setPrimaryClip(ClipData.newPlainText("logs", fragment.logs.text))
        }
    }
}
