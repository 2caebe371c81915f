/*
 * Fills RowAdapter's text rows from the courses once, in the constructor, and on each bind adds a
 * click that passes the course at that position to listener.onCourseSelected; activity and
 * horizontal are not kept.
 */
package app.ui.listeners;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.model.CourseModel;

import java.util.List;

import app.callbacks.CourseClickListener;

/**
 * Rows of courses' names (with the price when showPrice), a tap choosing the course.
 */
public class CourseAdapter extends RowAdapter {
    public final CourseClickListener listener;
    public final List<CourseModel> courses;

    public CourseAdapter(FragmentActivity activity, CourseClickListener listener, List<CourseModel> courses,
                         boolean horizontal, boolean showPrice) {
        this.listener = listener;
        this.courses = courses;
        for (CourseModel course : courses) {
            // With showPrice, a course named Maths priced 499 gives "Maths  ₹499", with two spaces
            // before the sign; without it, just "Maths".
            items.add(showPrice ? course.getCourseName() + "  ₹" + course.getPrice() : course.getCourseName());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.itemView.setOnClickListener(v -> listener.onCourseSelected(courses.get(position)));
    }
}
