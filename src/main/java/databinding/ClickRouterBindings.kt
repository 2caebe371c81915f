/*
 * Holds two view bindings, for activity_items and activity_exo. Each inflates its layout with no
 * parent and looks up every child view once, when the binding is built.
 */
package databinding

import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.exoplayer2.ui.PlayerView
import com.wda.learning.R

/** Binding of activity_items: heading, list, hidden view, container, and the button (fab). */
class ActivityItemsBinding(private val rootView: LinearLayout) : ViewBinding {
    /**
     * Each !! throws NullPointerException at construction if the layout lacks that id, so a
     * missing view fails at once rather than on first use.
     */
    @JvmField val messageText: TextView = rootView.findViewById(R.id.message_text)!!
    @JvmField val recyclerView: RecyclerView = rootView.findViewById(R.id.recycler_view)!!
    @JvmField val hiddenView: TextView = rootView.findViewById(R.id.hidden_view)!!
    @JvmField val fragmentContainer: FrameLayout = rootView.findViewById(R.id.fragmentContainer)!!
    @JvmField val fab: Button = rootView.findViewById(R.id.fab)!!

    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            ActivityItemsBinding(inflater.inflate(R.layout.activity_items, null, false) as LinearLayout)
    }
}

/** Binding of activity_exo: the player in its RelativeLayout. */
class ActivityExoBinding(private val rootView: RelativeLayout) : ViewBinding {
    /**
     * As in ActivityItemsBinding, a missing player id throws as soon as the binding is built.
     */
    @JvmField val player: PlayerView = rootView.findViewById(R.id.player)!!

    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            ActivityExoBinding(inflater.inflate(R.layout.activity_exo, null, false) as RelativeLayout)
    }
}
