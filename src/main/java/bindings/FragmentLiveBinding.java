/*
 * A data binding whose only work is finding the list and its progress bar by id when it is built.
 * With no variables and no observed fields, every binding hook does nothing and reports no pending
 * work.
 */
package bindings;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.wda.learning.R;

/**
 * Binding of fragment_live: the list and its progress bar. The layout has no variables.
 */
public class FragmentLiveBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final ProgressBar progressBar;

    public FragmentLiveBinding(DataBindingComponent component, View root) {
        // The 0 is the count of observable local fields, matching onFieldChange never reacting to
        // any.
        super(component, root, 0);
        recyclerView = root.findViewById(R.id.recycler_view);
        progressBar = root.findViewById(R.id.progressBar);
        // Tags the root so data binding can find this binding again from the view.
        setRootTag(root);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
