/*
 * Holds the views of an instructor screen with a course search and course list, each passed in
 * already found, so callers reach them through fields instead of searching the view tree. getRoot
 * hands back the ScrollView given first, as the ViewBinding contract requires.
 */
package app.viewbinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The views of fragment_instructor.
 */
public class InstructorBinding implements ViewBinding {
    public final ScrollView rootView;
    public final FrameLayout clear;
    public final RecyclerView courseRecycler;
    public final LinearLayout courseSearchLayout;
    public final TextView features;
    public final ImageView header;
    public final TextView headline;
    public final TextView name;
    public final LinearLayout nameLl;
    public final CircleImageView picture;
    public final TextView plans;
    public final FrameLayout search;
    public final EditText searchText;

    /**
     * No lookup or null check happens here: every argument is stored exactly as given, so whoever
     * builds this binding must have found each view in the inflated layout first, in this
     * parameter order.
     */
    public InstructorBinding(ScrollView rootView, FrameLayout clear, RecyclerView courseRecycler,
                             LinearLayout courseSearchLayout, TextView features, ImageView header, TextView headline,
                             TextView name, LinearLayout nameLl, CircleImageView picture, TextView plans,
                             FrameLayout search, EditText searchText) {
        this.rootView = rootView;
        this.clear = clear;
        this.courseRecycler = courseRecycler;
        this.courseSearchLayout = courseSearchLayout;
        this.features = features;
        this.header = header;
        this.headline = headline;
        this.name = name;
        this.nameLl = nameLl;
        this.picture = picture;
        this.plans = plans;
        this.search = search;
        this.searchText = searchText;
    }

    /**
     * The root is the ScrollView passed first; hosts attach this view, not any of the inner
     * fields, as the screen's content.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
