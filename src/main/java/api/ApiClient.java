/*
 * Builds the Retrofit client for CourseApi once and hands out that single instance. create adds an
 * OkHttp interceptor that sets the userid header on each request, and it posts callbacks to the
 * main looper so enqueue callbacks can touch views. getApi, getApiService and getCourseApi all
 * return the same CourseApi.
 */
package api;

import android.os.Handler;
import android.os.Looper;

import com.wda.learning.R;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import utils.AppUtils;
import utils.LoginManager;

/**
 * The one client of the backend, at the address of the setting api_base_url. Results come back on the main thread.
 */
public class ApiClient {
    private static ApiClient instance;
    private final CourseApi api;

    private ApiClient() {
        api = create(AppUtils.getString(R.string.api_base_url));
    }

    // A client of the backend at baseUrl.
    public static CourseApi create(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("userid", new LoginManager(AppUtils.context).getUserId()).build()))
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(CourseApi.class);
    }

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public CourseApi getApi() {
        return api;
    }

    public CourseApi getApiService() {
        return api;
    }

    public CourseApi getCourseApi() {
        return api;
    }
}
