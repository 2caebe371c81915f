package api;

import com.appx.core.model.BytesModel;
import com.appx.core.model.CaResponse;
import com.appx.core.model.CourseCategoryItem;
import com.appx.core.model.CourseModel;
import com.appx.core.model.CourseSubCategoryResponse;
import com.appx.core.model.GoogleDriveCourseListResponse;
import com.appx.core.model.InstructorDataItem;
import com.appx.core.model.TeacherPaidCourseModel;
import com.appx.core.model.DoubtCommentDataModel;
import com.appx.core.model.DoubtExamDataModel;
import com.appx.core.model.DoubtListDataModel;
import com.appx.core.model.EPSpecialResponse;
import com.appx.core.model.GeneralResponse;
import com.appx.core.model.LiveVideoModel;
import com.appx.core.model.NotificationResponse;
import com.appx.core.model.UpdateNameResponse;
import com.appx.core.model.TextResponse;
import com.google.gson.JsonObject;
import com.appx.core.model.ListResponse;
import com.appx.core.model.QuizExam;
import com.appx.core.model.QuizQuestionsModel;
import com.appx.core.model.QuizTitleModel;
import com.appx.core.model.DiscountResponse;
import com.appx.core.model.ProductDataItem;
import com.appx.core.model.PurchaseResponse;
import com.appx.core.model.StudyModel;
import com.appx.core.model.YoutubeClassExamListModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import java.util.HashMap;

/**
 * The app's backend API. Each call carries the signed-in user's id (header "userid", see ApiClient); the server
 * answers 401 to a user it does not know.
 */
public interface CourseApi {

    // Current-affairs items of one type, or of every type for "-1".
    @GET("current-affairs")
    Call<CaResponse> getCurrentAffairs(@Query("type") String type);

    /**
     * Sends the same request as getCurrentAffairs.
     */
    @GET("current-affairs")
    Call<CaResponse> getCaList(@Query("type") String type);

    // Current-affairs videos: the page of 10 from the start offset, with the total; what the user did with an item
    // (type 6: a video), recorded.
    @GET("special-exams")
    Call<EPSpecialResponse> getSpecialExams(@Query("start") String start);

    @FormUrlEncoded
    @POST("events")
    Call<Void> trackEvent(@Field("itemId") int itemId, @Field("type") int type, @Field("label") String label);

    // The quizzes of a type (as "current affairs"), and the short current-affairs bytes.
    @GET("quiz-titles")
    Call<ListResponse<QuizTitleModel>> getQuizzesOfType(@Query("type") String type);

    /**
     * Takes no parameters; the user is known only from the "userid" header.
     */
    @GET("bytes")
    Call<ListResponse<BytesModel>> getBytes();

    // The quizzes of a course, the questions of a quiz, a user's status of an item (type 5: a quiz), job posts.
    @GET("quiz-titles")
    Call<ListResponse<QuizTitleModel>> getQuizTitles(@Query("courseId") String courseId, @Query("userId") String userId);

    @GET("quiz-questions")
    Call<ListResponse<QuizQuestionsModel>> getQuizQuestions(@Query("quizId") String quizId);

    /**
     * Void: only the status code counts, and any body is discarded.
     */
    @FormUrlEncoded
    @POST("status")
    Call<Void> updateStatus(@Field("status") String status, @Field("type") int type, @Field("id") int id);

    @GET("job-posts")
    Call<ListResponse<QuizExam>> getJobPosts(@Query("category") int category);
    // The store's products.
    @GET("products")
    Call<ListResponse<ProductDataItem>> getProducts();

    // Checks a coupon for an item: valid, unknown or expired.
    @GET("coupon")
    Call<DiscountResponse> applyCoupon(@Query("coupon") String coupon, @Query("source") String source,
                                       @Query("itemType") String itemType, @Query("itemId") String itemId);

    // Records a purchase request; paid once it carries the gateway's transaction id.
    @FormUrlEncoded
    @POST("purchase")
    Call<PurchaseResponse> purchaseCourse(@Field("userId") int userId, @Field("itemId") String itemId,
                                          @Field("transactionId") String transactionId,
                                          @Field("itemType") String itemType, @Field("price") String price,
                                          @Field("isStudyMaterialSelected") boolean isStudyMaterialSelected,
                                          @Field("isBookSelected") boolean isBookSelected,
                                          @Field("pricePlanId") String pricePlanId);

    // Every row of one of the lists that ScrollLoadListener's screens show, by its name in the server's data.
    @GET("rows")
    Call<ListResponse<String>> getRows(@Query("list") String list);

    // The page of 15 rows of that list from the start offset.
    @GET("rows")
    Call<ListResponse<String>> getRowsPage(@Query("list") String list, @Query("start") int start);

    // A user's doubts, the exams they are asked for, a doubt's replies; a reply posted (image: Base64, a data URL or
    // "") or deleted; a picture uploaded (Base64).
    @GET("doubts")
    Call<ListResponse<DoubtListDataModel>> getDoubts(@Query("userId") String userId);

    @GET("doubt-exams")
    Call<ListResponse<DoubtExamDataModel>> getDoubtExams();

    @GET("doubt-comments")
    Call<ListResponse<DoubtCommentDataModel>> getDoubtComments(@Query("doubtId") String doubtId);

    /**
     * With no picture, image is "", so the field is still sent. A null value would leave the field
     * out.
     */
    @FormUrlEncoded
    @POST("doubt-comments/add")
    Call<Void> addDoubtComment(@Field("doubtId") String doubtId, @Field("comment") String comment,
                               @Field("userId") String userId, @Field("userName") String userName,
                               @Field("image") String image);

    /**
     * Gives no body back, so the replies have to be fetched again to show the deletion.
     */
    @FormUrlEncoded
    @POST("doubt-comments/delete")
    Call<Void> deleteDoubtComment(@Field("commentId") String commentId);

    @FormUrlEncoded
    @POST("upload-image")
    Call<Void> uploadImage(@Field("image") String image);

    // The course categories; the sub-categories and the Google-Drive courses of a category (of all for null); the
    // courses of an exam category (all for null).
    @GET("categories")
    Call<ListResponse<CourseCategoryItem>> fetchCategories();

    @GET("sub-categories")
    Call<CourseSubCategoryResponse> getSubCategories(@Query("category") String category);

    /**
     * A null category leaves the parameter out, as above.
     */
    @GET("gd-courses")
    Call<GoogleDriveCourseListResponse> getGoogleDriveCourses(@Query("category") String category);

    /**
     * A null examCategory leaves the parameter out, so the server gets no filter.
     */
    @GET("courses")
    Call<ListResponse<CourseModel>> getCourses(@Query("examCategory") String examCategory);
    // The study material of one type (see StudyModel), the store's categories, the exams of the free classes.
    @GET("study")
    Call<ListResponse<StudyModel>> getStudyMaterial(@Query("type") String type);

    /**
     * The categories come back as plain names.
     */
    @GET("store-categories")
    Call<ListResponse<String>> getCategories();

    @GET("free-class-exams")
    Call<ListResponse<YoutubeClassExamListModel>> getFreeClassExams();
    // The user's details; changes to them.
    @GET("profile")
    Call<GeneralResponse> getGeneralDetails(@Query("userId") int userId);

    /**
     * Only the new name is sent; the user comes from the header.
     */
    @FormUrlEncoded
    @POST("profile/name")
    Call<UpdateNameResponse> updateName(@Field("name") String name);

    /**
     * Both passwords go in the form body, not in the URL.
     */
    @FormUrlEncoded
    @POST("profile/password")
    Call<UpdateNameResponse> updatePassword(@Field("currentPassword") String currentPassword,
                                            @Field("newPassword") String newPassword);

    /**
     * A POST with no fields; the user to disable is known from the header alone.
     */
    @POST("profile/disable")
    Call<UpdateNameResponse> disableAccount();

    // The notifications, and how many are later than since.
    @GET("notifications")
    Call<NotificationResponse> getNotifications(@Query("since") String since);

    /**
     * Each entry becomes one query parameter. Retrofit throws on a null key or value in the map.
     */
    @GET("timetable")
    Call<ListResponse<LiveVideoModel>> getTimeTable(@QueryMap HashMap<String, String> params);
    // The remote config's values (stand-in of config.RemoteConfig).
    @GET("remote-config")
    Call<JsonObject> getRemoteConfig();

    // Whether a pincode is served for a source (course or store); a request about a course, and the one stored; a
    // course by id and its slides.
    @GET("pincode")
    Call<TextResponse> checkPincode(@Query("pincode") String pincode, @Query("source") String source);

    /**
     * The same path as getCourseRequest: POST stores a request and GET reads it back.
     */
    @FormUrlEncoded
    @POST("course-request")
    Call<TextResponse> requestCourse(@Field("courseId") String courseId, @Field("message") String message);

    @GET("course-request")
    Call<TextResponse> getCourseRequest(@Query("courseId") String courseId);

    /**
     * Answered as a list, like the other calls.
     */
    @GET("course")
    Call<ListResponse<CourseModel>> getCourse(@Query("id") String id);

    /**
     * Slides stay raw JSON objects and are not mapped to a model.
     */
    @GET("slides")
    Call<ListResponse<JsonObject>> getSlides(@Query("courseId") String courseId);

    // A teacher with all their courses; the teacher's paid courses; the teacher's courses whose names hold a text.
    @GET("teacher")
    Call<ListResponse<InstructorDataItem>> getTeacher(@Query("teacherId") String teacherId);

    /**
     * The same path as searchCourses. Without a query it answers the paid courses, as
     * TeacherPaidCourseModel.
     */
    @GET("teacher-courses")
    Call<ListResponse<TeacherPaidCourseModel>> getTeacherCourses(@Query("teacherId") String teacherId);

    @GET("teacher-courses")
    Call<ListResponse<CourseModel>> searchCourses(@Query("query") String query, @Query("teacherId") String teacherId);
}
