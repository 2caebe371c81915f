package com.appx.core.activity;

import android.os.Bundle;

import com.wda.learning.R;

import fragments.MyCourseFragment;

/**
 * The user's courses (myCourseFragment, by tab) under the button that turns to a tab.
 */
public class MyCourseActivity extends ItemsActivity {
    public MyCourseFragment myCourseFragment;

    public MyCourseActivity() {
        // The label is set before ItemsActivity.onCreate puts it on the button.
        button = R.string.open_tab;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myCourseFragment = new MyCourseFragment();
        // commitNow runs at once, so myCourseFragment is attached when onCreate returns; replace
        // also removes any page added by the superclass.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, myCourseFragment).commitNow();
    }
}
