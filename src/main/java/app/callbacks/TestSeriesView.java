package app.callbacks;

import com.appx.core.model.TestSeriesModel;

import java.util.List;

/**
 * A screen that shows test series.
 */
public interface TestSeriesView {
    /**
     * Gets the test series once they are loaded.
     */
    void onTestSeriesLoaded(List<TestSeriesModel> testSeries);

    void onTestSeriesClicked(TestSeriesModel testSeries);
}
