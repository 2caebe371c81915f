/*
 * Builds a vertical layout in code and asks the server for the slides of the course given by the
 * id extra. When the answer arrives, each slide's title is added as a padded text row; a failed
 * call leaves the screen empty.
 */
package com.appx.core.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.appx.core.model.ListResponse;
import com.google.gson.JsonObject;

import api.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AppUtils;

/**
 * The slides (titles) of the course of extra id, from the server; fromCourse tells it was opened from the course.
 */
public class SliderCourseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.init(this);
        LinearLayout slides = new LinearLayout(this);
        slides.setOrientation(LinearLayout.VERTICAL);
        setContentView(slides);
        ApiClient.getInstance().getApi().getSlides(getIntent().getStringExtra("id")).enqueue(new Callback<ListResponse<JsonObject>>() {
            @Override
            public void onResponse(Call<ListResponse<JsonObject>> call, Response<ListResponse<JsonObject>> response) {
                // A non-success HTTP answer loops over an empty list, so the screen stays blank
                // just as it does on failure; each slide's title field is read as a string.
                for (JsonObject slide : response.isSuccessful() ? response.body().getData() : java.util.List.<JsonObject>of()) {
                    TextView title = new TextView(SliderCourseActivity.this);
                    title.setText(slide.get("title").getAsString());
                    // Padding is in raw pixels, not dp: 48 on the left and right, 32 on the top
                    // and bottom.
                    title.setPadding(48, 32, 48, 32);
                    slides.addView(title);
                }
            }

            @Override
            public void onFailure(Call<ListResponse<JsonObject>> call, Throwable t) {
            }
        });
    }
}
