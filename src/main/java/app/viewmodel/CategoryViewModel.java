package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.appx.core.model.CourseCategoryItem;
import com.appx.core.model.CourseSubCategoryResponse;
import com.appx.core.model.GoogleDriveCourseListResponse;
import com.appx.core.model.CourseModel;
import com.appx.core.model.GoogleDriveCourseModel;
import com.appx.core.model.InstructorDataItem;
import com.appx.core.model.ListResponse;
import com.appx.core.model.TeacherPaidCourseModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.callbacks.CategoriesView;
import app.callbacks.CourseView;
import app.callbacks.SearchResultView;
import callbacks.TeacherCourseListener;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import logging.AppLogger;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import viewmodel.BaseViewModel;

/**
 * Course categories, their sub-categories and Google-Drive courses from the server. A value the server could not
 * give is null.
 */
public class CategoryViewModel extends BaseViewModel {
    public final MutableLiveData<List<CourseCategoryItem>> categories = new MutableLiveData<>();
    public final MutableLiveData<CourseSubCategoryResponse> subCategories = new MutableLiveData<>();
    public final MutableLiveData<GoogleDriveCourseListResponse> googleDriveList = new MutableLiveData<>();
    public final MutableLiveData<List<GoogleDriveCourseModel>> courseList = new MutableLiveData<>();
    public Type courseListType;

    public CategoryViewModel(@NonNull Application application) {
        super(application);
    }

    // The sub-categories and the Google-Drive courses of a category (of every category for null).
    public void loadCourseList(String category) {
        // Both requests go out at once and may answer in either order. Observers of subCategories
        // and googleDriveList must not expect one before the other.
        api.getSubCategories(category).enqueue(new Callback<CourseSubCategoryResponse>() {
            @Override
            public void onResponse(Call<CourseSubCategoryResponse> call, Response<CourseSubCategoryResponse> response) {
                // Set for an unsuccessful status too, whose body is null, so observers see null
                // for any unusable answer.
                subCategories.setValue(response.body());
            }

            @Override
            public void onFailure(Call<CourseSubCategoryResponse> call, Throwable throwable) {
                subCategories.setValue(null);
            }
        });
        api.getGoogleDriveCourses(category).enqueue(new Callback<GoogleDriveCourseListResponse>() {
            @Override
            public void onResponse(Call<GoogleDriveCourseListResponse> call, Response<GoogleDriveCourseListResponse> response) {
                googleDriveList.setValue(response.body());
                // googleDriveList takes the body whatever the status; courseList takes the data of
                // a successful answer only, null otherwise.
                courseList.setValue(response.isSuccessful() ? response.body().getData() : null);
            }

            @Override
            public void onFailure(Call<GoogleDriveCourseListResponse> call, Throwable throwable) {
                googleDriveList.setValue(null);
                courseList.setValue(null);
            }
        });
    }

    // The categories, shown through showCategories.
    public void fetchCategorizedCourseList(CategoriesView view) {
        api.fetchCategories().enqueue(new Callback<ListResponse<CourseCategoryItem>>() {
            @Override
            public void onResponse(Call<ListResponse<CourseCategoryItem>> call, Response<ListResponse<CourseCategoryItem>> response) {
                if (response.isSuccessful()) {
                    view.showCategories(response.body().getData());
                } else {
                    // handleError gets the HTTP status for an error answer and NO_NETWORK when
                    // there was no answer at all.
                    handleError(view, response.code());
                }
            }

            @Override
            public void onFailure(Call<ListResponse<CourseCategoryItem>> call, Throwable throwable) {
                handleError(view, NO_NETWORK);
            }
        });
    }

    // The categories: fresh from the server when it answers (and stored again), else the stored ones. The tabs that
    // ask for them are built at once, so this waits for the answer.
    public List<CourseCategoryItem> getCategoryList() {
        try {
            // Routing the response through CategoryListCallback stores it and sets categories
            // before the stored list is read below. blockingGet holds the calling thread while the
            // request runs on io.
            new CategoryListCallback(this).onResponse(null,
                    Single.fromCallable(() -> api.fetchCategories().execute()).subscribeOn(Schedulers.io()).blockingGet());
        } catch (RuntimeException e) {
            AppLogger.log("fetchCategories No Network");
        }
        List<CourseCategoryItem> stored = new Gson().fromJson(sharedPreferences.getString("ALL_GD_CATEGORIES_LIST", ""),
                new TypeToken<List<CourseCategoryItem>>() { }.getType());
        // An empty list, never null, when nothing usable is stored.
        return stored != null ? stored : new ArrayList<>();
    }

    // A teacher's paid courses, stored again as TEACHER_ALL_COURSE_LIST.
    public void fetchTeacherCourses(TeacherCourseListener listener, String teacherId) {
        api.getTeacherCourses(teacherId).enqueue(new Callback<ListResponse<TeacherPaidCourseModel>>() {
            @Override
            public void onResponse(Call<ListResponse<TeacherPaidCourseModel>> call, Response<ListResponse<TeacherPaidCourseModel>> response) {
                if (response.isSuccessful()) {
                    // apply writes in the background; the list is handed on without waiting for
                    // the write.
                    editor.putString("TEACHER_ALL_COURSE_LIST", new Gson().toJson(response.body().getData())).apply();
                    listener.onCoursesLoaded(response.body().getData());
                } else {
                    listener.onNetworkError();
                }
            }

            @Override
            public void onFailure(Call<ListResponse<TeacherPaidCourseModel>> call, Throwable throwable) {
                listener.onNetworkError();
            }
        });
    }

    // The course chosen, stored as SELECTED_COURSE.
    public void openCourse(CourseModel course) {
        // commit writes before returning, unlike apply.
        editor.putString("SELECTED_COURSE", new Gson().toJson(course)).commit();
    }

    // A teacher with their courses as the server answers (null without an answer). The screens show the teacher at
    // once, so this waits for the answer off the main thread.
    public ListResponse<InstructorDataItem> fetchInstructor(String teacherId) {
        try {
            // Runs on io and blocks the caller until the answer. body is null for an unsuccessful
            // status, so that also returns null.
            return Single.fromCallable(() -> api.getTeacher(teacherId).execute()).subscribeOn(Schedulers.io()).blockingGet().body();
        } catch (RuntimeException e) {
            // Any failure of the request comes out as null.
            return null;
        }
    }

    // The teacher, stored as CURRENT_INSTRUCTOR, and their courses shown; the server's message for a teacher it does
    // not know.
    public <V extends CourseView & SearchResultView> void loadInstructor(V view, String teacherId) {
        ListResponse<InstructorDataItem> teacher = fetchInstructor(teacherId);
        if (teacher == null) {
            handleError(view, NO_NETWORK);
        } else if (teacher.getData() == null) {
            view.showError(teacher.getMessage());
        } else {
            // Only the first item of data is stored and its courses shown. It is committed before
            // the list is shown, so getSelectedInstructor reads this teacher.
            editor.putString("CURRENT_INSTRUCTOR", new Gson().toJson(teacher.getData().get(0))).commit();
            view.showCourseList(teacher.getData().get(0).getCourses());
        }
    }

    /**
     * The teacher that loadInstructor last stored.
     */
    public InstructorDataItem getSelectedInstructor() {
        return new Gson().fromJson(sharedPreferences.getString("CURRENT_INSTRUCTOR", ""), InstructorDataItem.class);
    }
}
