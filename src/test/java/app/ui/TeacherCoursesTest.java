/*
 * Tests the teacher screens: TeacherDetailsActivity, which lists a teacher's courses first from
 * the stored preference list and then from the server, and the InstructorFragment in MainActivity,
 * which shows an instructor's courses with a search box. Rows come straight from the RowAdapter's
 * items, so the checks see the adapter's data whether or not views are laid out. server.requests
 * counts the calls made to /teacher-courses.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.appx.core.activity.MainActivity;
import com.appx.core.activity.TeacherDetailsActivity;
import com.wda.learning.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import app.ui.listeners.RowAdapter;
import utils.AppUtils;

public class TeacherCoursesTest extends ScreenTest {

    @Test
    public void theTeachersPaidCoursesShowAndATapStoresTheCourse() {
        TeacherDetailsActivity activity = teacher("21").setup().get();
        RecyclerView list = activity.findViewById(R.id.course_list);
        waitFor(() -> rows(list).size() == 2);
        assertEquals("Ravi Kumar", ((TextView) activity.findViewById(R.id.name)).getText().toString());
        // Each row joins the course name and price with two spaces and the rupee sign.
        assertEquals(List.of("Quantitative aptitude  ₹1499", "Reasoning made easy  ₹999"), rows(list));
        assertEquals(View.GONE, activity.findViewById(R.id.no_course_layout).getVisibility());
        list.getChildAt(1).performClick();
        // Tapping row 1 stores that course's JSON, id 902, under SELECTED_TEACHER_COURSE.
        assertTrue(stored("SELECTED_TEACHER_COURSE").contains("\"id\":\"902\""));
    }

    @Test
    public void theStoredCoursesShowFirstAndPullToRefreshReloads() {
        AppUtils.getPreferences(context).edit()
                .putString("TEACHER_ALL_COURSE_LIST", "[{\"courseName\":\"Old course\",\"price\":\"5\"}]").commit();
        // The activity stops after start and before resume, to see what the stored list shows
        // before any fetch comes back.
        ActivityController<TeacherDetailsActivity> controller = teacher("21").create().start();
        RecyclerView list = controller.get().findViewById(R.id.course_list);
        // The stored JSON shows at once as one row: "Old course" at price 5.
        assertEquals(List.of("Old course  ₹5"), rows(list));
        // Once resumed, the screen shows the server's two courses and rewrites the stored list.
        controller.resume().visible();
        waitFor(() -> rows(list).size() == 2);
        assertTrue(stored("TEACHER_ALL_COURSE_LIST").contains("Reasoning made easy"));
        // The count is taken before the refresh so the check below expects exactly one more
        // request.
        long fetches = server.requests.stream().filter(r -> r.startsWith("/teacher-courses")).count();
        SwipeRefreshLayout swipe = controller.get().findViewById(R.id.swipe_layout);
        // Refreshing is turned on first so the wait for it to turn off marks the end of the
        // reload; the listener is private and read by reflection.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        waitFor(() -> !swipe.isRefreshing());
        assertEquals(fetches + 1, server.requests.stream().filter(r -> r.startsWith("/teacher-courses")).count());
    }

    @Test
    public void aTeacherWithNoPaidCourseShowsTheNoCourseLayoutAndOfflineTheNoNetworkLayout() {
        TeacherDetailsActivity activity = teacher("22").setup().get();
        // For teacher 22 the screen makes two /teacher-courses requests and stores an empty list.
        waitFor(() -> server.requests.stream().filter(r -> r.startsWith("/teacher-courses")).count() == 2);
        waitFor(() -> stored("TEACHER_ALL_COURSE_LIST").equals("[]"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_course_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.course_list).getVisibility());
        // With the server stopped the next request fails, which shows the no-network layout, not
        // the no-course one.
        server.stop();
        TeacherDetailsActivity offline = teacher("21").setup().get();
        waitFor(() -> offline.findViewById(R.id.no_network_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, offline.findViewById(R.id.course_list).getVisibility());
    }

    @Test
    public void theInstructorShowsWithCoursesAndASearchNarrowsThem() {
        MainActivity activity = open("InstructorFragment", "Teacher_ID", "21");
        RecyclerView list = activity.findViewById(R.id.course_recycler);
        assertEquals("Ravi Kumar", ((TextView) activity.findViewById(R.id.name)).getText().toString());
        // Three courses before the search; "aptitude" also keeps "Aptitude practice sets", so the
        // result does not depend on letter case.
        assertEquals(3, rows(list).size());
        assertTrue(stored("CURRENT_INSTRUCTOR").contains("\"name\":\"Ravi Kumar\""));
        search(activity, "aptitude");
        waitFor(() -> rows(list).size() == 2);
        assertEquals(List.of("Quantitative aptitude", "Aptitude practice sets"), rows(list));
    }

    @Test
    public void anEmptySearchANoMatchAndClearHideTheList() {
        MainActivity activity = open("InstructorFragment", "Teacher_ID", "21");
        // A search of one space counts as empty: a toast, and no request with query= is sent.
        search(activity, " ");
        assertEquals("Please enter text to search", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests.stream().noneMatch(r -> r.contains("query=")));
        search(activity, "history");
        // A search with no match shows a toast and hides the list.
        waitFor(() -> "No Results Found".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, activity.findViewById(R.id.course_recycler).getVisibility());
        MainActivity again = open("InstructorFragment", "Teacher_ID", "21");
        ((EditText) again.findViewById(R.id.search_text)).setText("reasoning");
        // Clear empties the box and hides the list.
        again.findViewById(R.id.clear).performClick();
        assertEquals("", ((EditText) again.findViewById(R.id.search_text)).getText().toString());
        assertEquals(View.GONE, again.findViewById(R.id.course_recycler).getVisibility());
    }

    @Test
    public void anUnknownTeacherGivesTheServersMessage() {
        open("InstructorFragment", "Teacher_ID", "99");
        // The server's error text for an unknown id is shown as the toast.
        assertEquals("No such teacher", ShadowToast.getTextOfLatestToast());
    }

    private static ActivityController<TeacherDetailsActivity> teacher(String id) {
        // Returns the controller before any lifecycle step so a test can run the steps one by one.
        return Robolectric.buildActivity(TeacherDetailsActivity.class, new Intent().putExtra("Teacher_ID", id));
    }

    private static void search(MainActivity activity, String text) {
        EditText box = activity.findViewById(R.id.search_text);
        box.setText(text);
        // Sends the search action as the keyboard's search key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private String stored(String key) {
        return AppUtils.getPreferences(context).getString(key, "");
    }

    private static List<String> rows(RecyclerView list) {
        // An empty list while no adapter is set; otherwise the adapter's items field.
        return list.getAdapter() == null ? List.of() : ((RowAdapter) list.getAdapter()).items;
    }
}
