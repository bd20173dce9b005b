/*
 * Builds the home screen: a ViewPager whose adapter creates one tab fragment per position, a
 * back-stack listener that hides or shows that pager, and an ad banner loaded into ad_container.
 * Submitting a query in the action-bar SearchView puts a SearchFragment into R.id.content and
 * pushes it on the back stack. The submit never touches the pager itself. The pager's visibility
 * follows the back-stack count, so popping the search with Back is enough to bring the tabs back.
 */
package com.obdedor.comedytv;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.View;

import com.obdedor.comedytv.utils.AdsUtil;
import com.obdedor.comedytv.view.fragment.SearchFragment;
import com.obdedor.comedytv.view.fragment.tab.CompleteTabFragment;
import com.obdedor.comedytv.view.fragment.tab.LatestTabFragment;
import com.obdedor.comedytv.view.fragment.tab.PopularTabFragment;

/**
 * The three tabs over the banner. A submitted search shows its results in place of the tabs until
 * Back is pressed.
 */
public class MainActivity extends AppCompatActivity implements SearchFragment.OnFragmentInteractionListener {

    /**
     * The order must match getItem's switch: 0 Latest, 1 Popular, 2 Complete. getCount uses this
     * length, so a fourth title with no matching case would fall to the default branch and get
     * another Complete tab.
     */
    private static final String[] TITLES = {LatestTabFragment.TITLE, PopularTabFragment.TITLE, CompleteTabFragment.TITLE};

    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        viewPager = findViewById(R.id.view_pager);
        // FragmentPagerAdapter calls getItem only when the fragment manager holds no fragment for
        // that position yet, so each newInstance here runs once per position rather than on every
        // swipe.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return LatestTabFragment.newInstance();
                    case 1:
                        return PopularTabFragment.newInstance();
                    // Covers position 2 and any other index; getCount keeps positions within 0 to
                    // 2.
                    default:
                        return CompleteTabFragment.newInstance();
                }
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        // The tabs are hidden while a search is on the back stack.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // Only search transactions are added to the back stack here, so a count above zero
                // means a search is showing. With two searches submitted the count is 2, and the
                // first Back leaves 1, so the tabs stay hidden until the second Back.
                boolean searching = getSupportFragmentManager().getBackStackEntryCount() > 0;
                viewPager.setVisibility(searching ? View.GONE : View.VISIBLE);
            }
        });

        // Runs after setContentView because the container is looked up in the inflated layout.
        AdsUtil.showAdmobBanner(this, findViewById(R.id.ad_container));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Each submit makes a new fragment. SearchFragment must read the query back under
                // the same "TEXT_SEARCH" key.
                SearchFragment fragment = new SearchFragment();
                Bundle bundle = new Bundle();
                bundle.putString("TEXT_SEARCH", query);
                fragment.setArguments(bundle);
                // addToBackStack both fires the listener above and lets Back undo the replace;
                // without it the tabs would stay hidden.
                getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment)
                        .addToBackStack(null).commit();
                // True tells SearchView the submit is handled, so its default search action does
                // not also run.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // False leaves typing to SearchView itself; nothing is searched until submit.
                return false;
            }
        });
        return true;
    }

    @Override
    public void onFragmentInteraction(Uri uri) {
    }
}
