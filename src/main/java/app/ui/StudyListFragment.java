/*
 * Lists the study material of one type. The view is the e-book layout, and onViewCreated gives its
 * list a vertical LinearLayoutManager. It then asks a fragment-scoped ContentViewModel to fetch
 * material of type, passing this fragment as the EBookView that receives the outcome through
 * showEbooks or showNoData. Subclasses choose the type through the constructor.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.model.StudyModel;
import com.wda.learning.R;

import java.util.List;

import app.adapter.EBookAdapter;
import app.listener.EBookView;
import app.viewmodel.ContentViewModel;

/**
 * The study material of one type from the server, listed as the e-books are, or "no data".
 */
public class StudyListFragment extends BaseFragment implements EBookView {
    public final String type;
    public RecyclerView list;

    public StudyListFragment(String type) {
        this.type = type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ebook, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        list = view.findViewById(R.id.eBook_rcv);
        list.setLayoutManager(new LinearLayoutManager(context));
        new ViewModelProvider(this).get(ContentViewModel.class).fetchStudyMaterial(type, this);
    }

    @Override
    public void showEbooks(List<StudyModel> items) {
        list.setAdapter(new EBookAdapter(context, items));
    }

    @Override
    public void showNoData() {
        // The no-data view is only ever made visible here; a later showEbooks does not hide it
        // again.
        getView().findViewById(R.id.ebookNoData).setVisibility(View.VISIBLE);
    }
}
