/*
 * Hosts the current-affairs sections as tabs over a ViewPager. onCreateView fills an ordered list
 * of localized section titles. onViewCreated wires the pager and tab strip to an adapter that
 * reads that list, and the adapter turns each page position back into a section fragment by
 * matching its title against the same string resources. Because the adapter reads titles and
 * resources, both must be set in onCreateView before the pager is given its adapter.
 */
package app.ui;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import utils.AppUtils;
import com.google.android.material.tabs.TabLayout;
import com.wda.learning.R;

import java.util.ArrayList;

public class CurrentAffairsFragment2 extends BaseFragment
{
    public ArrayList < String > titles;
    public Resources resources;
    public TextView titleView;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * Optional heading passed through the second constructor; when it is null or empty the heading
     * reads Current Affairs.
     */
    public String title;

    @Override
    public View onCreateView( LayoutInflater inflater , ViewGroup container , Bundle savedInstanceState )
    {
        View s = inflater.inflate( R.layout.fragment_current_affairs , container , false );
        resources = getActivity().getResources();
        // The order of titles sets the tab and page order. getItem maps each title back to its
        // fragment by comparing the text.
        titles = new ArrayList < String >();
        titleView = s.findViewById( R.id.textCurrentAffairs );
        titles.add( getContext().getResources().getString( R.string.video_title_in_current_affairs ) );
        titles.add( getContext().getResources().getString( R.string.daily_title_in_current_affairs ) );
        titles.add( getContext().getResources().getString( R.string.monthly_title_in_current_affairs ) );
        titles.add( getContext().getResources().getString( R.string.quiz_title_in_current_affairs ) );
        titles.add( getContext().getResources().getString( R.string.bytes_title_in_current_affairs ) );
        return s;
    }

    @Override
    public void onViewCreated( @NonNull View view , @Nullable Bundle savedInstanceState )
    {
        super.onViewCreated( view , savedInstanceState );
        tabLayout = view.findViewById( R.id.ca_tabs );
        viewPager = view.findViewById( R.id.ca_tabs_viewPager );
        titleView.setText( AppUtils.isEmptyString( title ) ? "Current Affairs" : title );
        // With the five titles added in onCreateView this branch is not taken; a single title
        // would show the heading text in place of the tab strip.
        if( titles.size() == 1 )
        {
            titleView.setVisibility( View.VISIBLE );
            tabLayout.setVisibility( View.GONE );
        }
        CurrentAffairsPagerAdapter adapter = new CurrentAffairsPagerAdapter( getChildFragmentManager() );
        viewPager.setAdapter( adapter );
        // Pages kept alive on each side of the current one. With five titles the limit is 4, so
        // every page stays created once built; a single title still gives 1.
        int limit = (adapter.getCount() > 1 ? adapter.getCount() - 1 : 1);
        // Up to three tabs share the width, and more tabs scroll.
        if( adapter.getCount() <= 3 )
        {
            tabLayout.setTabMode( TabLayout.MODE_FIXED );
        } else
        {
            tabLayout.setTabMode( TabLayout.MODE_SCROLLABLE );
        }
        viewPager.setOffscreenPageLimit( limit );
        // setupWithViewPager builds the tabs from getPageTitle, so tab labels follow the order of
        // the titles list.
        tabLayout.setupWithViewPager( viewPager );
        viewPager.addOnPageChangeListener( new TabLayout.TabLayoutOnPageChangeListener( tabLayout ) );
        tabLayout.addOnTabSelectedListener( new TabLayout.ViewPagerOnTabSelectedListener( viewPager ) );
    }

    public CurrentAffairsFragment2()
    {
    }

    /**
     * When the system recreates the fragment it uses the empty constructor, so title is null and
     * the default heading shows.
     */
    public CurrentAffairsFragment2( String title )
    {
        this.title = title;
    }

    public class CurrentAffairsPagerAdapter extends FragmentPagerAdapter
    {
        public CurrentAffairsPagerAdapter( FragmentManager fm )
        {
            // Only the visible page's fragment is moved to the resumed state; the other created
            // pages stop at started.
            super( fm , BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT );
        }

        @Override
        public int getCount()
        {
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle( int position )
        {
            return titles.get( position );
        }

        @Override
        public Fragment getItem( int position )
        {
            // Titles are compared as text with the same resource strings used to build the list,
            // so two sections with identical text would both map to the first match in this chain.
            String title = titles.get( position );
            if( title.equals( resources.getString( R.string.video_title_in_current_affairs ) ) )
            {
                return new CurrentAffairsFragment();
            } else if( title.equals( resources.getString( R.string.daily_title_in_current_affairs ) ) )
            {
                return new DailyCaFragment();
            } else if( title.equals( resources.getString( R.string.monthly_title_in_current_affairs ) ) )
            {
                return new MonthlyFragment();
            } else if( title.equals( resources.getString( R.string.quiz_title_in_current_affairs ) ) )
            {
                return new QuizFragment( "current affairs" , null , R.id.cf_fragment_container );
            } else if( title.equals( resources.getString( R.string.pdf_title_in_current_affairs ) ) )
            {
                return new PdfFragment();
            } else if( title.equals( resources.getString( R.string.bytes_title_in_current_affairs ) ) )
            {
                return new BytesFragment();
            }
            // A title that matches none of the branches falls back to the daily page. The pdf
            // title is not added to the list, so its branch is not reached from these titles.
            return new DailyCaFragment();
        }
    }
}
