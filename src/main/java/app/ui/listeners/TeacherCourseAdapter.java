/*
 * Fills RowAdapter's text rows from a teacher's courses once, in the constructor, and on each bind
 * adds a click that passes the course at that position to listener.onCourseSelected; activity,
 * horizontal and teacherDetailsActivity are not kept.
 */
package app.ui.listeners;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.activity.TeacherDetailsActivity;
import com.appx.core.model.TeacherPaidCourseModel;

import java.util.List;

import callbacks.TeacherCourseListener;

/**
 * Rows of a teacher's courses' names (with the price when showPrice), a tap choosing the course.
 */
public class TeacherCourseAdapter extends RowAdapter {
    public final TeacherCourseListener listener;
    public final List<TeacherPaidCourseModel> courses;

    public TeacherCourseAdapter(FragmentActivity activity, TeacherCourseListener listener,
                                List<TeacherPaidCourseModel> courses, boolean horizontal, boolean showPrice,
                                TeacherDetailsActivity teacherDetailsActivity) {
        this.listener = listener;
        this.courses = courses;
        for (TeacherPaidCourseModel course : courses) {
            // Rows are built in list order, so row n's text matches courses.get(n); with
            // showPrice, a course named Physics priced 300 reads "Physics  ₹300".
            items.add(showPrice ? course.getCourseName() + "  ₹" + course.getPrice() : course.getCourseName());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.itemView.setOnClickListener(v -> listener.onCourseSelected(courses.get(position)));
    }
}
