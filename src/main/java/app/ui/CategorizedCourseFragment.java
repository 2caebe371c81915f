/*
 * Shows course categories in a list. Once the view exists it asks a CategoryViewModel to fetch the
 * categorized course list, passing itself as the CategoriesView. The result comes back through
 * showCategories, which builds a CourseCategoryAdapter with this fragment as its CategoryListener.
 * The host context is kept from attach to detach and is used for the preferences and the adapter.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.CategoriesView;
import app.adapter.CourseCategoryAdapter;
import utils.AppUtils;
import app.viewmodel.CategoryViewModel;
import com.appx.core.model.CourseCategoryItem;
import com.wda.learning.R;

import java.util.ArrayList;
import java.util.List;

public class CategorizedCourseFragment extends BaseFragment
        implements CourseCategoryAdapter.CategoryListener, CategoriesView
{
  public CategorizedCourseFragment self;
  public SharedPreferences preferences;
  public List<String > categoryNames = new ArrayList<>();
  public List < CourseCategoryItem > categories = new ArrayList<>();
  public RecyclerView categoryRecyclerView;
  public Context attachedContext;

  @Override
  public void onAttach( @NonNull Context context )
  {
    super.onAttach( context );
    // Held until onDetach clears it, so the preferences and the adapter get the host context only
    // while the fragment is attached.
    attachedContext = context;
  }

  @Override
  public View onCreateView( LayoutInflater inflater , ViewGroup container ,
      Bundle savedInstanceState )
  {
    return inflater.inflate( R.layout.categorized_course_fragment , container , false );
  }

  @Override
  public void onDetach()
  {
    attachedContext = null;
    super.onDetach();
  }

  @Override
  public void onViewCreated( @NonNull View view , @Nullable Bundle savedInstanceState )
  {
    super.onViewCreated( view , savedInstanceState );
    self = this;
    categoryRecyclerView = view.findViewById( R.id.course_category_rv );
    preferences = AppUtils.getPreferences( attachedContext );
    SharedPreferences.Editor editor = preferences.edit();
    // The view model is scoped to this fragment, so the same instance comes back if the view is
    // recreated while the fragment lives.
    new ViewModelProvider( this ).get( CategoryViewModel.class ).fetchCategorizedCourseList( self );

  }

  @Override
  public void showCategories( List < CourseCategoryItem > categories )
  {
    // The incoming list replaces the field by reference, and each call sets a new adapter.
    this.categories = categories;
    categoryRecyclerView.setAdapter( new CourseCategoryAdapter( attachedContext , categories , this ) );
  }
}
