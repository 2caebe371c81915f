/*
 * Callbacks through which loading code hands a course screen its data and reports each stage of a
 * fetch, such as its start, its failure, empty results and changes in loading. None of the methods
 * has a default, so an implementer must provide every one.
 */
package app.callbacks;

import com.appx.core.model.AllRecordModel;
import com.appx.core.model.AllRecordYoutubeClassModel;
import com.appx.core.model.CourseModel;
import com.appx.core.model.DiscountModel;
import com.appx.core.model.ProductDataItem;

import java.util.List;

/**
 * A screen that shows courses and what is loaded with them.
 */
public interface CourseView {
    void showCourseList(List<CourseModel> courses);

    void onCoursesLoaded(List<CourseModel> courses);

    void onDiscountLoaded(DiscountModel discount);

    void onProductsLoaded(List<ProductDataItem> products);

    void onRecordsLoaded(List<AllRecordModel> records);

    void onYoutubeClassesLoaded(List<AllRecordYoutubeClassModel> classes);

    void onFetchStarted();

    void onFetchFailed();

    void onNoData();

    void onDataChanged();

    void onLoadingChanged(boolean loading);

    void onRefresh();

    void onTabSelected();

    void onPageChanged();
}
