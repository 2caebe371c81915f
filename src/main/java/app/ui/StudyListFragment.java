package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
    public TextView noDataText;

    public StudyListFragment(String type) {
        this.type = type;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ebook, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        list = view.findViewById(R.id.eBook_rcv);
        noDataText = view.findViewById(R.id.ebookNoData);
        list.setLayoutManager(new LinearLayoutManager(context));
        new ViewModelProvider(this).get(ContentViewModel.class).fetchStudyMaterial(type, this);
    }

    @Override
    public void showEbooks(List<StudyModel> items) {
        list.setAdapter(new EBookAdapter(context, items));
    }

    @Override
    public void showNoData() {
        noDataText.setVisibility(View.VISIBLE);
    }
}
