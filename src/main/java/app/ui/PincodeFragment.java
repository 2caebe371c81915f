/*
 * A pincode screen: the typed pincode sits in pincodeInput, the check button gets its listener
 * from clickListener(), and the answer reaches the result text through the view model's LiveData.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.wda.learning.R;

import app.ui.listeners.MultiClickListener;
import app.viewmodel.PincodeViewModel;

/**
 * A pincode check for delivery of a course's material: a 6-character pincode is asked of the server, which tells
 * whether it delivers there.
 */
public class PincodeFragment extends BaseFragment {
    public EditText pincodeInput;
    public PincodeViewModel pincodeViewModel;
    /**
     * Defaults to "course"; a subclass sets another value in its constructor, before any view
     * exists.
     */
    public String pincodeSource = "course";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pincode, container, false);
        pincodeInput = view.findViewById(R.id.pincode_input);
        pincodeViewModel = new ViewModelProvider(this).get(PincodeViewModel.class);
        TextView result = view.findViewById(R.id.pincode_result);
        // Bound to the view's lifecycle, so updates stop when the view is destroyed; each new
        // value replaces the text.
        pincodeViewModel.result.observe(getViewLifecycleOwner(), result::setText);
        view.findViewById(R.id.check_pincode).setOnClickListener(clickListener());
        return view;
    }

    /**
     * A package-private hook that subclasses override to give the check button their own listener;
     * it is called once per view creation.
     */
    View.OnClickListener clickListener() {
        return new MultiClickListener(this);
    }
}
