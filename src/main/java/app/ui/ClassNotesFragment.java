/*
 * Shows a list of study notes with pull-to-refresh, switching between a loading message, a
 * no-internet message, a no-data message, an empty-list layout and the list itself. The context
 * arrives in onAttach and is cleared in onDetach. onViewCreated reads resources from that context,
 * finds the views, creates the ContentViewModel and runs the first load. loadNotes checks
 * connectivity and either shows the offline message or asks the view model for notes, passing this
 * fragment as the EBookView whose showNotes and showNoData methods put the result on screen. Each
 * of the three paths sets the refresh spinner explicitly.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.appx.core.model.StudyModel;
import com.wda.learning.R;

import adapter.NotesAdapter;
import app.listener.EBookView;
import utils.AppUtils;
import app.viewmodel.ContentViewModel;

import java.util.List;

public class ClassNotesFragment extends BaseFragment implements EBookView {
    public static final int DEFAULT_POSITION = 0;
    /**
     * Set in onAttach and cleared in onDetach. onViewCreated reads resources from it and loadNotes
     * passes it to the network check, so both rely on the fragment being attached.
     */
    public Context context;
    public ContentViewModel notesViewModel;
    public RecyclerView notesList;
    /**
     * Holds the list from the latest showNotes call; each delivery replaces both this list and the
     * adapter.
     */
    public List<StudyModel> notes;
    public NotesAdapter notesAdapter;
    public TextView noInternetText, noDataText;
    public LinearLayout emptyLayout;
    public SwipeRefreshLayout refreshLayout;
    public Resources resources;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_class_notes, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Resources are cached because loadNotes and showNoData read strings from them, so this
        // must come before the loadNotes call below.
        resources = context.getResources();
        notesList = view.findViewById(R.id.notes_rcv);
        noInternetText = view.findViewById(R.id.notesNoInternet);
        noDataText = view.findViewById(R.id.notesNoData);
        refreshLayout = view.findViewById(R.id.notesRefresh);
        emptyLayout = view.findViewById(R.id.no_item_layout);

        notesList.setHasFixedSize(true);
        notesList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Hidden at start; only showNotes shows it, and only for an empty list.
        emptyLayout.setVisibility(View.GONE);

        // The view model is scoped to this fragment and must exist before loadNotes, which calls
        // fetchNotes on it.
        notesViewModel = new ViewModelProvider(this).get(ContentViewModel.class);
        loadNotes();

        // A pull gesture repeats the full load, including the connectivity check and the reset of
        // the messages.
        refreshLayout.setOnRefreshListener(() -> loadNotes());


    }

    @Override
    public void onDetach() {
        context = null;
        super.onDetach();
    }

    @Override
    public void showNotes(List<StudyModel> notes) {
        // Stops the spinner that the online branch of loadNotes started.
        refreshLayout.setRefreshing(false);
        this.notes = notes;
        // A new adapter is built for every delivery instead of updating the previous one, so the
        // list mirrors exactly the latest notes.
        notesAdapter = new NotesAdapter(getActivity(), this.notes, false);
        notesList.setAdapter(notesAdapter);
        notesAdapter.notifyDataSetChanged();
        noDataText.setVisibility(View.GONE);
        noInternetText.setVisibility(View.GONE);
        notesList.setVisibility(View.VISIBLE);

        // The list stays visible either way, and the empty layout appears only when nothing came
        // back: zero notes shows it, three notes hide it.
        emptyLayout.setVisibility(notes.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showNoData() {
        refreshLayout.setRefreshing(false);
        // The same TextView held the please-wait text set in loadNotes; here it is reused for the
        // no-data message.
        noDataText.setText(resources.getString(R.string.no_data_available));
        noDataText.setVisibility(View.VISIBLE);
        noInternetText.setVisibility(View.GONE);
        notesList.setVisibility(View.GONE);
    }

    public final void loadNotes() {
        getContext().getSharedPreferences("login-check", Context.MODE_PRIVATE).edit();
        if (AppUtils.isNetworkConnected(context)) {
            // Online path: starts the spinner and shows the please-wait text in place of the list
            // until showNotes or showNoData replaces it.
            refreshLayout.setRefreshing(true);
            noDataText.setText(resources.getString(R.string.please_wait_));
            notesList.setVisibility(View.GONE);
            noInternetText.setVisibility(View.GONE);
            noDataText.setVisibility(View.VISIBLE);
            // The request gets the string "2" and this fragment as the receiver of its result.
            notesViewModel.fetchNotes(String.valueOf(2), this);
        } else {
            // Offline path: no request is made, the spinner stops and only the no-internet text is
            // shown.
            refreshLayout.setRefreshing(false);
            noInternetText.setText(resources.getString(R.string.no_internet_));
            noDataText.setVisibility(View.GONE);
            noInternetText.setVisibility(View.VISIBLE);
            notesList.setVisibility(View.GONE);
        }
    }
}
