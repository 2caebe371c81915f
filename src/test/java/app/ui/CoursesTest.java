/*
 * Robolectric tests of the course screens against the test server: the category list and its
 * stored copy, sub-category tabs with Drive courses, the course tabs per exam category, pull to
 * refresh and the offline paths. Screens open inside MainActivity, and lists are read back through
 * the RowAdapter items or the tab pages' ListView adapters. rows, courses and find are small
 * readers used by the tests.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.appx.core.activity.MainActivity;
import com.wda.learning.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import app.ui.listeners.RowAdapter;
import utils.AppUtils;

public class CoursesTest extends ScreenTest {

    @Test
    public void categoriesShowAndAreStoredAndASubCategoryTabShowsItsDriveCourses() {
        // Three categories show, and the raw JSON is stored under ALL_GD_CATEGORIES_LIST; the
        // sub-category pager gets its adapter later, hence the waits.
        MainActivity activity = open("CourseCategoryFragment");
        waitFor(() -> rows(activity.findViewById(R.id.course_category_rv)).size() == 3);
        assertTrue(stored("ALL_GD_CATEGORIES_LIST").contains("{\"exam_category\":\"Railways\"}"));
        ViewPager pager = activity.findViewById(R.id.sub_category_pager);
        waitFor(() -> pager.getAdapter() != null);
        assertEquals("Video lectures", pager.getAdapter().getPageTitle(2));
        // Tapping the "Mock tests" tab selects page 1; instantiateItem gives that page's fragment,
        // whose Drive course list fills in order.
        find(pager, "Mock tests").performClick();
        assertEquals(1, pager.getCurrentItem());
        RecyclerView courses = ((GoogleDriveCourseFragment) pager.getAdapter().instantiateItem(pager, 1)).recyclerView;
        waitFor(() -> rows(courses).size() == 2);
        assertEquals(List.of("IBPS PO mock test series", "RRB NTPC mock tests"), rows(courses));
    }

    @Test
    public void aDriveCourseTapStoresTheCourse() {
        // Tapping the one Drive course stores it as JSON under SELECTED_GOOGLE_DRIVE_COURSE, with
        // its id and title.
        RecyclerView courses = open("GoogleDriveCourseFragment", "sub_category", "Notes", "category", "SSC")
                .findViewById(R.id.recycler);
        waitFor(() -> courses.getChildCount() == 1);
        courses.getChildAt(0).performClick();
        assertTrue(stored("SELECTED_GOOGLE_DRIVE_COURSE").contains("\"id\":\"703\",\"title\":\"General awareness notes\""));
    }

    @Test
    public void categorizedCoursesShowTheCategories() {
        // The categories keep the order the server sends.
        RecyclerView categories = open("CategorizedCourseFragment").findViewById(R.id.course_category_rv);
        waitFor(() -> categories.getAdapter() != null);
        assertEquals(List.of("Banking", "SSC", "Railways"), rows(categories));
    }

    @Test
    public void courseTabsShowLiveBatchesAllCoursesAndOneTabPerExamCategory() {
        // The Courses button opens five tabs: three fixed ones, then one per exam category, the
        // last being Railways. Tab 1 lists four courses, tabs 0 and 2 two each.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        find(activity.findViewById(R.id.dashboard_buttons), "Courses").performClick();
        idle();
        PagerAdapter tabs = ((ViewPager) activity.findViewById(R.id.course_tabs_viewPager)).getAdapter();
        assertEquals(5, tabs.getCount());
        assertEquals("Railways", tabs.getPageTitle(4));
        assertEquals(List.of("IBPS PO live batch", "SSC CGL live batch"), courses(0));
        assertEquals(4, courses(1).size());
        assertEquals(List.of("IBPS PO live batch", "SBI Clerk recorded course"), courses(2));
        // After the screen is shown again there are still five tabs, so the category tabs are not
        // added a second time.
        showAgain(activity);
        assertEquals(5, ((ViewPager) activity.findViewById(R.id.course_tabs_viewPager)).getAdapter().getCount());
    }

    @Test
    public void theStoredCategoriesShowBeforeTheServerAnswers() {
        // Before resume only the stored category shows; after resume the server's three replace
        // it.
        AppUtils.getPreferences(context).edit().putString("ALL_GD_CATEGORIES_LIST", "[{\"exam_category\":\"Defence\"}]").commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("screen", "CourseCategoryFragment")).create().start();
        RecyclerView categories = controller.get().findViewById(R.id.course_category_rv);
        assertEquals(List.of("Defence"), rows(categories));
        controller.resume().visible();
        waitFor(() -> rows(categories).size() == 3);
    }

    @Test
    public void pullToRefreshReloadsTheTabsAndStopsTheSpinner() {
        // onRefresh is called on the listener held in SwipeRefreshLayout's private field, as a
        // swipe would call it.
        MainActivity activity = open("CourseCategoryFragment");
        ViewPager pager = activity.findViewById(R.id.sub_category_pager);
        waitFor(() -> pager.getAdapter() != null);
        PagerAdapter before = pager.getAdapter();
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_refresh);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        // The spinner stops and a new adapter replaces the old one; the sub-categories endpoint is
        // hit twice, once on open and once on refresh.
        waitFor(() -> !swipe.isRefreshing());
        waitFor(() -> pager.getAdapter() != before);
        assertEquals(2, server.requests.stream().filter(r -> r.startsWith("/sub-categories")).count());
    }

    @Test
    public void offlineTheStoredCategoriesShowWithTheNoConnectionMessage() {
        // With no active network the screen toasts "No connection" and still shows the stored
        // categories.
        AppUtils.getPreferences(context).edit().putString("ALL_GD_CATEGORIES_LIST", "[{\"exam_category\":\"Defence\"}]").commit();
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        MainActivity activity = open("CourseCategoryFragment");
        assertEquals("No connection", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("Defence"), rows(activity.findViewById(R.id.course_category_rv)));
    }

    @Test
    public void driveCoursesOfflineShowTheNoNetworkLayout() {
        // When the server cannot be reached, the no-network layout shows and the course list is
        // hidden.
        server.stop();
        MainActivity activity = open("GoogleDriveCourseFragment", "sub_category", "Notes", "category", "SSC");
        waitFor(() -> activity.findViewById(R.id.no_network_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.recycler).getVisibility());
    }

    /**
     * A missing key gives an empty string, so a contains check fails instead of throwing.
     */
    private String stored(String key) {
        return AppUtils.getPreferences(context).getString(key, "");
    }

    /**
     * Without an adapter this is an empty list; otherwise it is the adapter's own items list.
     */
    private static List<String> rows(RecyclerView list) {
        return list.getAdapter() == null ? List.of() : ((RowAdapter) list.getAdapter()).items;
    }

    /**
     * The page fragment comes from the static pagerAdapter; each adapter item is copied as a
     * String once the adapter is set.
     */
    private static List<String> courses(int page) {
        ListView list = ((AllCoursesFragment) CourseTabsFragment.pagerAdapter.getItem(page)).list;
        waitFor(() -> list.getAdapter() != null);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add((String) list.getAdapter().getItem(i));
        }
        return names;
    }

    /**
     * Depth-first search for the first TextView whose text equals the given text; contentEquals
     * compares content, so styled text matches too. Returns null when none does.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
