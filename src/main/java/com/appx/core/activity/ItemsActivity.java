package com.appx.core.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.amplifyframework.devmenu.ClickRouter;
import com.wda.learning.R;

import api.ApiClient;
import api.RowsCallback;
import app.ui.WebViewFragment;
import app.ui.listeners.RowAdapter;
import databinding.ActivityItemsBinding;
import utils.AppUtils;

/**
 * A list from the server under the screen's label, the items after the third in hiddenView; the web page of the
 * extra "url" if any. Each screen names its list and its button, which carries ClickRouter.
 */
public class ItemsActivity extends AppCompatActivity {
    public ActivityItemsBinding binding;
    public View hiddenView;
    /**
     * The key of the server list; null means no request is made and the list stays empty.
     */
    protected String list;
    /**
     * Label of the button; subclasses overwrite it in their constructors.
     */
    protected int button = R.string.show_all;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.init(this);
        binding = ActivityItemsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        hiddenView = binding.hiddenView;
        binding.messageText.setText(getTitle());
        binding.fab.setText(button);
        try {
            // ClickRouter has a constructor for each screen's class
            binding.fab.setOnClickListener(ClickRouter.class.getConstructor(getClass()).newInstance(this));
        } catch (ReflectiveOperationException e) {
            // Rethrown unchecked so that a missing constructor stops the screen at creation.
            throw new IllegalStateException(e);
        }
        String url = getIntent().getStringExtra("url");
        // Only on first creation; after a re-creation the fragment manager restores the page, and
        // adding it again would stack a second one.
        if (url != null && savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragmentContainer, WebViewFragment.newInstance(url)).commit();
        }
        RowAdapter adapter = new RowAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        // Screens without a list key show only the page and the button.
        if (list != null) {
            ApiClient.getInstance().getApi().getRows(list).enqueue(new RowsCallback<>(this, rows -> {
                // At most three rows are shown; Math.min keeps a shorter list from throwing, e.g.
                // 2 rows show both.
                adapter.addAll(rows.subList(0, Math.min(3, rows.size())));
                // Continues where the shown rows end: with 5 rows, rows 3 and 4 go to hiddenView,
                // one per line, and with 3 or fewer rows it is empty.
                binding.hiddenView.setText(TextUtils.join("\n", rows.subList(adapter.itemCount(), rows.size())));
            }));
        }
    }
}
