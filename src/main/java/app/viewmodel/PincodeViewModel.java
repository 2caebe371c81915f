/*
 * checkPincode puts one string into result per request: the server's text on a successful answer,
 * the generic error string for a non-2xx answer, or the server-not-responding string when the call
 * itself fails. Observers can tell these cases apart only by their text.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.appx.core.model.TextResponse;
import com.wda.learning.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import viewmodel.BaseViewModel;

/**
 * Asks the server whether it delivers to a pincode for a source (course or store); result holds its answer.
 */
public class PincodeViewModel extends BaseViewModel {
    public final MutableLiveData<String> result = new MutableLiveData<>();

    public PincodeViewModel(Application application) {
        super(application);
    }

    public void checkPincode(String pincode, String source) {
        api.checkPincode(pincode, source).enqueue(new Callback<TextResponse>() {
            @Override
            public void onResponse(Call<TextResponse> call, Response<TextResponse> response) {
                // Both branches set a String, so observers always receive text rather than an
                // error object.
                result.setValue(response.isSuccessful() ? response.body().getData()
                        : application.getString(R.string.something_went_wrong_));
            }

            @Override
            public void onFailure(Call<TextResponse> call, Throwable t) {
                // Retrofit reports network and response-conversion errors here.
                result.setValue(application.getString(R.string.server_not_responding));
            }
        });
    }
}
