package api;

import com.appx.core.model.CaResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The app's backend API. Each call carries the signed-in user's id (header "userid", see ApiClient); the server
 * answers 401 to a user it does not know.
 */
public interface CourseApi {

    // Current-affairs items of one type, or of every type for "-1".
    @GET("current-affairs")
    Call<CaResponse> getCurrentAffairs(@Query("type") String type);

    @GET("current-affairs")
    Call<CaResponse> getCaList(@Query("type") String type);
}
