/*
 * Drives the app under Robolectric against LocalServer, which is started once for the class before
 * any test runs. Each test sets up MainActivity, or a bare Activity, then waits in idleUntil for
 * HTTP callbacks to reach the main looper. Rows are read through titles. Tests that set
 * LocalServer.unavailable clear it in finally, so one failing test cannot leave later ones facing
 * 503 answers.
 */
package com.obdedor.comedytv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdedor.comedytv.adapter.VideoAdapter;
import com.obdedor.comedytv.api.Constant;
import com.obdedor.comedytv.localserver.LocalServer;
import com.obdedor.comedytv.model.Video;
import com.obdedor.comedytv.utils.AdsUtil;
import com.obdedor.comedytv.utils.JsonUtil;
import com.obdedor.comedytv.view.PlayVideoActivity;
import com.pnikosis.materialishprogress.ProgressWheel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Each job through MainActivity and the app's own classes, against the local server in stubs/.
 */
@RunWith(RobolectricTestRunner.class)
public class ComedyTvTest {

    /**
     * Toast text the tests expect after a failed request.
     */
    private static final String FAILED = "Could not load the videos";

    /**
     * Runs before any test touches Constant, whose URLs are fixed when that class loads. Any later
     * call to start returns at once.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.start();
    }

    @Test
    public void latestTabShowsNewestFirstAndLoadsTheNextPageOnScroll() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView list = activity.findViewById(R.id.tab_fragment_latest_recycleview);
        // 10 is YOUTUBE_COUNT_MAX, one full page.
        idleUntil(() -> list.getAdapter().getItemCount() == 10);
        assertEquals(Arrays.asList("Stand-Up Night: The Dentist", "Road Trip Karaoke Disaster",
                "When the Cat Learns to Open Doors"), titles(list).subList(0, 3));

        // Scrolling far past the end reaches the last row and asks for the next page. Reaching 12
        // rather than 20 means the second page held only two videos, the two oldest.
        list.scrollBy(0, 100000);
        idleUntil(() -> list.getAdapter().getItemCount() == 12);
        assertEquals(Arrays.asList("Office Pranks Gone Wrong", "Stand-Up Night: The Wedding DJ"),
                titles(list).subList(10, 12));
    }

    @Test
    public void popularTabShowsMostViewedFirst() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The Popular list already exists here because ViewPager keeps the page next to the
        // current one created by default.
        RecyclerView list = activity.findViewById(R.id.tab_fragment_popular_recycleview);
        idleUntil(() -> list.getAdapter().getItemCount() == 10);
        assertEquals(Arrays.asList("The Substitute Teacher Returns", "Grandma Reviews Video Games",
                "Road Trip Karaoke Disaster"), titles(list).subList(0, 3));
    }

    @Test
    public void completedTabShowsTheBackendPlaylists() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.tab_fragment_complete_recycleview);
        // All three playlists fit on page 0, whose size is 10.
        idleUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("Stand-Up Night: Full Season", "Best of the Substitute Teacher",
                "Cat Chronicles"), titles(list));
    }

    @Test
    public void failedRequestsAreToldAndTheTabsPageOnAfterThem() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView latest = activity.findViewById(R.id.tab_fragment_latest_recycleview);
        RecyclerView popular = activity.findViewById(R.id.tab_fragment_popular_recycleview);
        // Waits for both first pages so that only next-page requests meet the failure.
        idleUntil(() -> latest.getAdapter().getItemCount() == 10 && popular.getAdapter().getItemCount() == 10);
        try {
            for (RecyclerView list : Arrays.asList(latest, popular)) {
                // Set just before the scroll, so only the next-page request gets a 503.
                LocalServer.unavailable = true;
                list.scrollBy(0, 100000);
                // The count stays 10 after a failure, so the wait is on the toast instead.
                idleUntil(() -> FAILED.equals(ShadowToast.getTextOfLatestToast()));
                LocalServer.unavailable = false;
                // At the bottom a further downward scroll moves nothing. Going up first gives the
                // next scroll real distance, so the end is reached again.
                list.scrollBy(0, -100);
                list.scrollBy(0, 100000);
                // 12 shows the failed page was retried and the tab pages on past the failure.
                idleUntil(() -> list.getAdapter().getItemCount() == 12);
            }

            // Set before moving to Complete so its very first load fails.
            LocalServer.unavailable = true;
            ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(2);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView completed = activity.findViewById(R.id.tab_fragment_complete_recycleview);
            // The wheel sits in the same parent as the list; it stops spinning once the request
            // has ended.
            ProgressWheel wheel = (ProgressWheel) ((View) completed.getParent()).findViewById(R.id.progress_wheel);
            idleUntil(() -> !wheel.isSpinning());
            assertEquals(0, completed.getAdapter().getItemCount());
            assertEquals(FAILED, ShadowToast.getTextOfLatestToast());
        } finally {
            LocalServer.unavailable = false;
        }
    }

    @Test
    public void searchShowsOnlyTheChannelsMatchingVideosUntilBack() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Mixed case on purpose: the server matches titles ignoring case, so all four "Stand-Up
        // Night" titles come back.
        RecyclerView list = search(activity, "stand-up NIGHT");
        idleUntil(() -> list.getAdapter().getItemCount() == 4);
        // Same relative order as the Latest tab: The Dentist was its first row and The Wedding DJ
        // its last.
        assertEquals(Arrays.asList("Stand-Up Night: The Dentist", "Stand-Up Night: Family Reunion",
                "Stand-Up Night: Airport Security", "Stand-Up Night: The Wedding DJ"), titles(list));
        // The search entry is on the back stack, so the pager is gone.
        assertEquals(View.GONE, activity.findViewById(R.id.view_pager).getVisibility());

        // Back pops the entry. The idle that follows lets the back-stack listener run before
        // visibility is checked.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_pager).getVisibility());
    }

    @Test
    public void searchWithNoMatchShowsNoRows() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView list = search(activity, "zebra");
        ProgressWheel wheel = (ProgressWheel) ((View) list.getParent()).findViewById(R.id.progress_wheel);
        // With no rows ever arriving, the stopped wheel is the only sign the request finished.
        idleUntil(() -> !wheel.isSpinning());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void tappingARowCuesItsVideo() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView list = activity.findViewById(R.id.tab_fragment_latest_recycleview);
        // Waits for a bound holder, not just a count, since a click needs a laid-out row view.
        idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        // The intent the row click started, captured rather than launched.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), intent.getComponent().getClassName());
        // Built from that intent so the player reads the same id. The idle runs the player's
        // posted initialization, which cues the video and sets its id as the view's text.
        PlayVideoActivity player = Robolectric.buildActivity(PlayVideoActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("c12", ((TextView) player.findViewById(R.id.youtube_player_view)).getText().toString());
    }

    @Test
    public void adsComeOnlyFromTheEnabledEntryForThisApp() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        LinearLayout container = activity.findViewById(R.id.ad_container);
        // The banner is added only once the ad settings request has answered.
        idleUntil(() -> container.getChildCount() > 0);
        assertEquals(1, container.getChildCount());
        assertEquals("ca-app-pub-0000000000000000/1000000001", ((TextView) container.getChildAt(0)).getText().toString());
        // admobInterstitial is private and static, so it is read by reflection to check that the
        // interstitial id comes from the same entry as the banner.
        Field interstitial = AdsUtil.class.getDeclaredField("admobInterstitial");
        interstitial.setAccessible(true);
        assertEquals("ca-app-pub-0000000000000000/2000000001", interstitial.get(null));
    }

    @Test
    public void jsonUtilFillsAListAndLoadsTheNextPageOnScroll() throws Exception {
        // A bare Activity tests JsonUtil without any tab fragment.
        Activity activity = Robolectric.setupActivity(Activity.class);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        List<Video> videos = new ArrayList<>();
        // After this call the list's adapter is a VideoAdapter, which the next call is given by a
        // cast.
        JsonUtil.recyclerViewAutoEvents(activity, list, videos, null);
        // An empty page token asks for the first page, here in view-count order.
        JsonUtil.syncData(activity, String.format(Constant.API_YOUTUBE_CHANNEL, Constant.YOUTUBE_KEY1,
                Constant.YOUTUBE_CHANNEL_ID, Constant.YOUTUBE_ORDER_BY_COUNT_VIEW, Constant.YOUTUBE_COUNT_MAX, ""),
                videos, (VideoAdapter) list.getAdapter());
        idleUntil(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("The Substitute Teacher Returns", titles(list).get(0));

        try {
            LocalServer.unavailable = true;
            list.scrollBy(0, 100000);
            idleUntil(() -> FAILED.equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(2, ShadowToast.shownToastCount());
        } finally {
            LocalServer.unavailable = false;
        }
        list.scrollBy(0, -100);
        list.scrollBy(0, 100000);
        // Waits on the caller's list itself, showing that syncData appends into it.
        idleUntil(() -> videos.size() == 12);
        // Row 11 is the least viewed of the twelve.
        assertEquals("Gym Class Heroes", titles(list).get(11));

        // A separate list and adapter in date order; its first row matches the Latest tab's first
        // row.
        List<Video> newest = new ArrayList<>();
        JsonUtil.syncData(activity, String.format(Constant.API_YOUTUBE_CHANNEL, Constant.YOUTUBE_KEY1,
                Constant.YOUTUBE_CHANNEL_ID, Constant.YOUTUBE_ORDER_BY_DATE, Constant.YOUTUBE_COUNT_MAX, ""),
                newest, new VideoAdapter(activity, newest));
        idleUntil(() -> newest.size() == 10);
        assertEquals("Stand-Up Night: The Dentist", newest.get(0).getPlaylist_name());
    }

    /**
     * Submits the query through the action bar's SearchView and returns the results' list.
     */
    private static RecyclerView search(MainActivity activity, String query) {
        // Lets the options menu be created so that the SearchView exists.
        shadowOf(Looper.getMainLooper()).idle();
        // search_src_text is the SearchView's inner text field; its parents are walked up to find
        // the SearchView.
        ViewParent view = activity.findViewById(R.id.search_src_text).getParent();
        while (!(view instanceof SearchView)) {
            view = view.getParent();
        }
        ((SearchView) view).setQuery(query, true);
        shadowOf(Looper.getMainLooper()).idle();
        // The results list carries the Complete tab's id. Only the search fragment holds that id
        // here, because the pager never moved to position 2.
        return activity.findViewById(R.id.tab_fragment_complete_recycleview);
    }

    /**
     * Runs the main looper, where the HTTP callbacks land, until done holds or ten seconds pass.
     */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // 1000 rounds of 10 ms give about ten seconds. The sleep lets the server thread answer,
        // and idle then delivers the callbacks.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The last check makes a timeout fail with "timed out" instead of passing silently.
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * The rows' titles, each bound by the list's own adapter.
     */
    static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A fresh holder is bound for every position rather than read from visible children,
            // so rows off screen are included.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            titles.add(((TextView) holder.itemView.findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }
}
