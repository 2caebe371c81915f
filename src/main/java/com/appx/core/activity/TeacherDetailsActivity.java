/*
 * Reads the Teacher_ID extra and asks CategoryViewModel for that instructor. If the result has
 * data, the first item's name goes into the name view. In every case a TeacherCourseFragment for
 * the same id is placed in the container.
 */
package com.appx.core.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.appx.core.model.InstructorDataItem;
import com.appx.core.model.ListResponse;
import com.wda.learning.R;

import app.ui.TeacherCourseFragment;
import app.viewmodel.CategoryViewModel;

/**
 * A teacher's page: the name of the teacher of the extra "Teacher_ID" above that teacher's paid courses.
 */
public class TeacherDetailsActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_details);
        String teacherId = getIntent().getStringExtra("Teacher_ID");
        // The result is used as soon as fetchInstructor returns it, so a null or data-less result
        // simply leaves the name view unset.
        ListResponse<InstructorDataItem> teacher = new ViewModelProvider(this).get(CategoryViewModel.class)
                .fetchInstructor(teacherId);
        if (teacher != null && teacher.getData() != null) {
            ((TextView) findViewById(R.id.name)).setText(teacher.getData().get(0).getName());
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.container, new TeacherCourseFragment(teacherId))
                .commit();
    }
}
