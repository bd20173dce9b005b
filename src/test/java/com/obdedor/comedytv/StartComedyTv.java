package com.obdedor.comedytv;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.obdedor.comedytv.localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: the host's part only. It starts the local server, launches MainActivity under
 * Robolectric and prints what the screen shows once the first tab has rows. The normal test
 * command does not run it; the README's start command does.
 */
@RunWith(RobolectricTestRunner.class)
public class StartComedyTv {

    @Test
    public void start() throws Exception {
        LocalServer.start();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView list = activity.findViewById(R.id.tab_fragment_latest_recycleview);
        ComedyTvTest.idleUntil(() -> list.getAdapter().getItemCount() > 0);

        ViewPager pager = activity.findViewById(R.id.view_pager);
        StringBuilder screen = new StringBuilder("\n" + activity.getTitle() + "\n");
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            screen.append(i == pager.getCurrentItem() ? "[" + pager.getAdapter().getPageTitle(i) + "] "
                    : " " + pager.getAdapter().getPageTitle(i) + "  ");
        }
        for (String title : ComedyTvTest.titles(list)) {
            screen.append("\n  ").append(title);
        }
        System.out.println(screen.append("\n"));
    }
}
