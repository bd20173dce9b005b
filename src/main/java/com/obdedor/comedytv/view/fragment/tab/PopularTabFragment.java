/*
 * Lists a YouTube channel's videos ordered by YOUTUBE_ORDER_BY_COUNT_VIEW and loads further pages
 * on scroll. It works the same way as LatestTabFragment but uses YOUTUBE_KEY1 and its own layout.
 * onCreateView builds the adapter over albumList, stops the wheel, requests the first page with
 * nextPage at its initial value and adds a scroll listener. syncData fetches the channel URL,
 * appends each result to albumList as a Video and saves the next page token. The loading flag lets
 * at most one scroll-triggered request run at a time.
 */
package com.obdedor.comedytv.view.fragment.tab;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.obdedor.comedytv.R;
import com.obdedor.comedytv.adapter.VideoAdapter;
import com.obdedor.comedytv.api.Constant;
import com.obdedor.comedytv.model.Video;
import com.obdedor.comedytv.model.Youtube;
import com.pnikosis.materialishprogress.ProgressWheel;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class PopularTabFragment extends Fragment {
    public static final String TITLE = "Popular";

    private VideoAdapter adapter;
    private List<Video> albumList;
    private RecyclerView recyclerViewAuto;
    private Video video;
    /**
     * Starts true, so scrolling can't start a request before the first response arrives; onSuccess
     * and onFailure set it again.
     */
    private boolean loading = true;
    private int pastVisiblesItems = 0;
    private int visibleItemCount = 0;
    private int totalItemCount = 0;
    /**
     * Counts scroll-triggered requests; the URL comes from nextPage, not from this count.
     */
    private int indexPage = 0;
    private AsyncHttpClient asyncHttpClient;
    /**
     * Token sent by the next syncData call; each successful response overwrites it, and it becomes
     * null when no further page exists.
     */
    private String nextPage = "";
    private Gson gson=new Gson();
    private ProgressWheel progressWheel;

    public static PopularTabFragment newInstance() {
        return new PopularTabFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_fragment_popular, container, false);

        progressWheel = view.findViewById(R.id.progress_wheel);
        // Stopped before the first request, so this tab shows no spinner while loading.
        progressWheel.stopSpinning();
        recyclerViewAuto = view.findViewById(R.id.tab_fragment_popular_recycleview);
        recyclerViewAuto.setHasFixedSize(true);
        asyncHttpClient = new AsyncHttpClient();
        albumList = new ArrayList<>();
        adapter = new VideoAdapter(getContext(), albumList);
        recyclerViewAuto.setAdapter(adapter);
        syncData(nextPage);

        recyclerViewAuto.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Upward scrolls can't reach the end of the list, so only downward ones are
                // checked.
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = recyclerView.getLayoutManager().getChildCount();
                    totalItemCount = recyclerView.getLayoutManager().getItemCount();
                    // The cast throws ClassCastException unless the RecyclerView uses a
                    // LinearLayoutManager or a subclass.
                    pastVisiblesItems = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                    if (!loading)
                    {
                        // Becomes true at the end of the list. With 100 items, 8 children visible
                        // and the first visible at position 92, 8 + 92 = 100 reaches 100 and a
                        // load starts.
                        if ( (visibleItemCount + pastVisiblesItems) >= totalItemCount)
                        {
                            // Set first, so further scroll events during the request can't start
                            // another one.
                            loading = true;
                            indexPage+=1;
                            Toast.makeText(getContext(),"Loading...",Toast.LENGTH_SHORT).show();
                            syncData(nextPage);
                        }
                    }
                }
            }
        });
        return view;
    }

    private void syncData(String pageToken) {
        // Placeholders in order: key, channel id, order, page size and page token.
        String url = String.format(Constant.API_YOUTUBE_CHANNEL, Constant.YOUTUBE_KEY1, Constant.YOUTUBE_CHANNEL_ID,
                Constant.YOUTUBE_ORDER_BY_COUNT_VIEW, Constant.YOUTUBE_COUNT_MAX, pageToken);
        asyncHttpClient.get(getContext(), url, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                progressWheel.stopSpinning();
                String responseString = new String(responseBody);
                Youtube youtube=gson.fromJson(responseString,Youtube.class);

                nextPage = youtube.getNextPageToken();

                // Each result is mapped as in LatestTabFragment: the video id goes in twice, the
                // high thumbnail URL twice, youtube as the type, and the title in the name and
                // last three places.
                for(int i=0;i<youtube.getItems().size();i++){
                    String id= youtube.getItems().get(i).getId().getVideoId();
                    String title= youtube.getItems().get(i).getSnippet().getTitle();
                    String url= youtube.getItems().get(i).getSnippet().getThumbnails().getHigh().getUrl();
                    video=new Video(id,"",title,id,url,url,
                            "youtube","","",title,title,title);
                    albumList.add(video);
                }

                // Only a successful response with a next page token re-enables scroll loading.
                loading = nextPage == null;
                // One notify after the loop redraws every row this page added.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // The next scroll asks for the same page again.
                loading = false;
                Toast.makeText(progressWheel.getContext(), "Could not load the videos", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
