/*
 * The pincode screen with pincodeSource set to "store" at construction and a MultiClickListener
 * built with this subclass for the check button.
 */
package app.ui;

import android.view.View;

import app.ui.listeners.MultiClickListener;

/**
 * The pincode check of the store's search.
 */
public class PincodeSearchFragment extends PincodeFragment {

    public PincodeSearchFragment() {
        pincodeSource = "store";
    }

    @Override
    View.OnClickListener clickListener() {
        return new MultiClickListener(this);
    }
}
