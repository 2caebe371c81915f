/*
 * Declares the holder and binding types that ClickRouter is built from, plus SolutionAdapter,
 * which lists quiz questions. Each holder exposes its binding or action view as a @JvmField, so
 * Java code reads it as a plain field. SolutionAdapter inflates an ItemLayoutBinding per row and
 * shows the question text in the row root. It sets a ClickRouter built from the new holder as the
 * row's click listener.
 */
package adapters

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.amplifyframework.devmenu.ClickRouter
import com.appx.core.model.QuizQuestionsModel
import androidx.viewbinding.ViewBinding
import databinding.ItemLayoutBinding

/* The rows and the option dialog that ClickRouter serves, with the members it reads. */

/** Binding of a row with an action button. */
class ButtonRowBinding(private val rootView: View, @JvmField val actionButton: View) : ViewBinding {
    override fun getRoot() = rootView
}

class QuizAdapter {
    class ViewHolder(@JvmField val binding: ItemLayoutBinding) : RecyclerView.ViewHolder(binding.root)
}

class CardAdapter {
    class ViewHolder(@JvmField val binding: ItemLayoutBinding) : RecyclerView.ViewHolder(binding.root)
}

class ButtonAdapter {
    class ViewHolder(@JvmField val binding: ButtonRowBinding) : RecyclerView.ViewHolder(binding.root)
}

class ItemAdapter {
    class ViewHolder(itemView: View, @JvmField val actionView: View) : RecyclerView.ViewHolder(itemView)
}

class OptionDialog(@JvmField val dialog: Dialog) {
    class ViewHolder(itemView: View, @JvmField val actionView: View) : RecyclerView.ViewHolder(itemView)
}

/** A row per question of the quiz; a tap shows its full solution in containerId. */
class SolutionAdapter(@JvmField val activity: FragmentActivity, @JvmField val containerId: Int,
                      @JvmField val solutions: List<QuizQuestionsModel>) : RecyclerView.Adapter<SolutionAdapter.ViewHolder>() {
    class ViewHolder(itemView: View, @JvmField val adapter: SolutionAdapter) : RecyclerView.ViewHolder(itemView)

    /**
     * Each holder carries this adapter, so anything handed the holder can reach activity,
     * containerId and solutions. The listener is attached once per created holder, not on each
     * bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemLayoutBinding.inflate(activity.layoutInflater, parent).root, this).also {
            it.itemView.setOnClickListener(ClickRouter(it))
        }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        (holder.itemView as TextView).text = solutions[position].question
    }

    override fun getItemCount() = solutions.size
}
