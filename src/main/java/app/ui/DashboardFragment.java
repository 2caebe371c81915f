/*
 * Builds the home screen inside the inflated LinearLayout. It sets a greeting from the view
 * model's name and starts a notification fetch for the MainActivity host. It then appends one row
 * or button per screen, so the order of these calls is the order on screen. Rows made by addScreen
 * open their fragment in the activity's coordinator container through FragmentUtils.addFragment,
 * while the store and profile buttons start activities. Each new view also replaces the static
 * greetingListener with a DashboardHolder for this fragment.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.amplifyframework.devmenu.ClickRouter;
import com.amplifyframework.devmenu.DevMenuFileIssueFragment;
import com.amplifyframework.devmenu.DevMenuLogsFragment;
import com.appx.core.activity.MainActivity;
import com.appx.core.activity.SettingActivity;
import com.appx.core.activity.StoreActivity;
import com.wda.learning.R;

import java.util.function.Supplier;

import adapters.CardAdapter;
import app.databinding.PanelBinding;
import app.ui.listeners.MenuAdapter;
import app.ui.listeners.MultiClickListener;
import app.viewmodel.DashboardViewModel;
import databinding.ItemLayoutBinding;
import helpers.FragmentUtils;
import utils.AppUtils;
import viewmodels.NotificationViewModel;

/**
 * The home screen: a greeting, and a button for each top-level screen. It fetches the notifications for the host's
 * badge.
 */
public class DashboardFragment extends BaseFragment {
    // The dashboard on show, whose greeting the profile refreshes.
    public static GreetingListener greetingListener;
    public TextView greetingText;
    /**
     * Scoped to this fragment by ViewModelProvider(this), so it lives as long as the fragment
     * does.
     */
    public DashboardViewModel viewModel;

    /**
     * Declares no methods; DashboardHolder implements it to carry a reference to the fragment.
     */
    public interface GreetingListener {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dashboard, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        greetingText = view.findViewById(R.id.greeting_text);
        viewModel = new ViewModelProvider(this).get(DashboardViewModel.class);
        // Set again on every view creation, so it refers to the most recently created dashboard;
        // nothing here clears it.
        greetingListener = new DashboardHolder(this);
        String name = viewModel.getName();
        // An empty name shows hello_blank. Otherwise the greeting is the hello_ string, a space,
        // AppUtils.formatName(name) and "!".
        greetingText.setText(name.isEmpty() ? context.getString(R.string.hello_blank)
                : String.format("%s %s!", context.getString(R.string.hello_), AppUtils.formatName(name)));
        // The cast requires MainActivity as host; any other activity throws ClassCastException
        // here.
        new ViewModelProvider(this).get(NotificationViewModel.class).fetchNotifications((MainActivity) getActivity());
        // Every add casts the root to LinearLayout, so fragment_dashboard's root must be one.
        addScreen((LinearLayout) view, R.string.daily_title_in_current_affairs, DailyCaFragment.class);
        addScreen((LinearLayout) view, R.string.monthly_title_in_current_affairs, MonthlyFragment.class);
        // The Supplier form is used here because the fragment takes a constructor argument, which
        // the factory path cannot supply. A new instance is built on every tap.
        addScreen((LinearLayout) view, R.string.job_alerts, () -> new JobsCategoryFragment(getString(R.string.job_alerts)));
        Button store = new Button(context);
        store.setText(R.string.store);
        store.setOnClickListener(v -> startActivity(new Intent(context, StoreActivity.class)));
        ((LinearLayout) view).addView(store);
        addScreen((LinearLayout) view, R.string.doubts, DoubtsFragment.class);
        addScreen((LinearLayout) view, R.string.upload_image, ImageUploadFragment.class);
        // The courses screen gets liveBatch and liveBatch2, both set true, as its arguments.
        addScreen((LinearLayout) view, R.string.courses, () -> {
            Bundle liveBatches = new Bundle();
            liveBatches.putBoolean("liveBatch", true);
            liveBatches.putBoolean("liveBatch2", true);
            Fragment courses = new CourseTabsFragment();
            courses.setArguments(liveBatches);
            return courses;
        });
        addScreen((LinearLayout) view, R.string.course_categories, CourseCategoryFragment.class);
        addScreen((LinearLayout) view, R.string.categorized_courses, CategorizedCourseFragment.class);
        addScreen((LinearLayout) view, R.string.study_material, StudyTabsFragment.class);
        // The same StudyTabsFragment2 class is used for two rows: 0 for the videos row and 1 for
        // the PDFs row.
        addScreen((LinearLayout) view, R.string.study_videos, () -> new StudyTabsFragment2(0));
        addScreen((LinearLayout) view, R.string.study_pdfs, () -> new StudyTabsFragment2(1));
        addScreen((LinearLayout) view, R.string.free_classes, () -> new ExamListFragment(getString(R.string.free_classes)));
        addScreen((LinearLayout) view, R.string.current_affairs, () -> new CurrentAffairsFragment2(getString(R.string.current_affairs)));
        Button profile = new Button(context);
        profile.setText(R.string.profile);
        profile.setOnClickListener(v -> startActivity(new Intent(context, SettingActivity.class)));
        ((LinearLayout) view).addView(profile);
        // A tap on the greeting opens the profile.
        greetingText.setOnClickListener(new MultiClickListener(new PanelBinding(view, profile)));
        addScreen((LinearLayout) view, R.string.notifications, NotificationFragment.class);
        addScreen((LinearLayout) view, R.string.live_classes, TimeTableVideoFragment.class);
        addScreen((LinearLayout) view, R.string.file_an_issue, DevMenuFileIssueFragment.class);
        addScreen((LinearLayout) view, R.string.logs, DevMenuLogsFragment.class);
    }

    /**
     * Builds a new fragment on each tap through the parent manager's FragmentFactory, by class
     * name, and adds it tagged with the class's simple name. The default factory needs a public
     * no-argument constructor.
     */
    private void addScreen(LinearLayout layout, int title, Class<? extends Fragment> screen) {
        addRow(layout, title).setOnClickListener(v -> FragmentUtils.addFragment(getActivity(), R.id.coordinator,
                getParentFragmentManager().getFragmentFactory().instantiate(context.getClassLoader(), screen.getName()),
                screen.getSimpleName()));
    }

    // A screen that takes constructor arguments.
    private void addScreen(LinearLayout layout, int title, Supplier<Fragment> screen) {
        // Passes null as the tag, where the class form passes the simple name.
        addRow(layout, title).setOnClickListener(v -> FragmentUtils.addFragment(getActivity(), R.id.coordinator, screen.get(), null));
    }

    // A screen's row: the row and its arrow pass their taps on to its title, which opens the screen.
    private TextView addRow(LinearLayout layout, int title) {
        // The first child of item_live's root is bound as the item layout, and the second child is
        // the arrow.
        ViewGroup row = (ViewGroup) getLayoutInflater().inflate(R.layout.item_live, layout, false);
        // The same binding is wrapped again in a CardAdapter.ViewHolder for the ClickRouter, so
        // both listeners refer to the same title view.
        MenuAdapter.MenuHolder holder = new MenuAdapter.MenuHolder(ItemLayoutBinding.bind(row.getChildAt(0)));
        holder.binding.itemLayout.setText(title);
        row.setOnClickListener(new MultiClickListener(holder));
        row.getChildAt(1).setOnClickListener(new ClickRouter(new CardAdapter.ViewHolder(holder.binding)));
        layout.addView(row);
        // Returned so the caller can set the click that opens the screen on the title.
        return holder.binding.itemLayout;
    }
}
