package viewmodels;

import com.appx.core.model.TeacherPaidCourseModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Captures the type List<TeacherPaidCourseModel> for reading the stored teacher's courses.
 */
public class TeacherCourseListTypeToken extends TypeToken<List<TeacherPaidCourseModel>> {
}
