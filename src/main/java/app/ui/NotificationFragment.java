/*
 * Lists the stored notifications, reversed from the order the view model returns them, with an
 * empty-state layout when there are none. When the host is MainActivity, opening the screen also
 * hides its notification badge and resets the unread count in default shared preferences to zero.
 */
package app.ui;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.activity.MainActivity;
import com.wda.learning.R;

import java.util.Collections;
import java.util.List;

import app.ui.listeners.NotificationAdapter;
import viewmodels.NotificationViewModel;

public class NotificationFragment extends BaseFragment {

    public NotificationViewModel viewModel;
    public RecyclerView recycler;
    public LinearLayout noItemLayout;

    public NotificationFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification, container, false);
        // The view model is scoped to this fragment, not shared with the activity.
        viewModel = new ViewModelProvider(this).get(NotificationViewModel.class);

        noItemLayout = view.findViewById(R.id.no_item_layout);
        // Hidden at first; onViewCreated shows it only if the notification list turns out empty.
        noItemLayout.setVisibility(View.GONE);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getActivity() instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) getActivity();
            mainActivity.notificationBadge.setVisibility(View.GONE);
            // apply() writes the zeroed unread count asynchronously, while the badge is hidden at
            // once.
            PreferenceManager.getDefaultSharedPreferences(mainActivity.preferenceHelper.context).edit().putInt("unreadNotification", 0).apply();
        }

        List dataList = viewModel.getNotifications();
        // Reverses in place the list object returned by getNotifications, before it is handed to
        // the adapter.
        Collections.reverse(dataList);
        if (dataList.isEmpty()) {
            noItemLayout.setVisibility(View.VISIBLE);
        }

        recycler = view.findViewById(R.id.notification_recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recycler.setLayoutManager(linearLayoutManager);
        recycler.setAdapter(new NotificationAdapter(getActivity(), dataList));
    }
}
