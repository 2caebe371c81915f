package app.adapter;

import android.content.Context;

import com.appx.core.model.StudyModel;

import java.util.List;

import adapter.NotesAdapter;

/**
 * Rows of e-books (and the other study material), opened as the notes are.
 */
public class EBookAdapter extends NotesAdapter {

    /**
     * saveFlag is always false here, and it reaches the viewer as the extra "save_flag".
     */
    public EBookAdapter(Context context, List<StudyModel> items) {
        super(context, items, false);
    }
}
