/*
 * Pages video search results into a RecyclerView. syncData requests getUrl plus the stored page
 * token, turns each item into a Video, appends it to the shared list and refreshes the adapter.
 * recyclerViewAutoEvents sets an adapter and a scroll listener that calls syncData again with the
 * last URL when the end of the list comes into view. The URL, token and loading flag are static,
 * so only one feed pages at a time and a new URL restarts paging.
 */
package com.obdedor.comedytv.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.obdedor.comedytv.adapter.VideoAdapter;
import com.obdedor.comedytv.model.Video;
import com.obdedor.comedytv.model.Youtube;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class JsonUtil {

    private static AsyncHttpClient asyncHttpClient;
    private static Video video;
    private static Gson gson;
    private static String nextPage = "";
    private static int visibleItemCount, totalItemCount, pastVisiblesItems;
    /**
     * Starts true, so scrolling requests nothing until a syncData call succeeds with a next-page
     * token.
     */
    private static boolean loading = true;
    private static String getUrl = "";


    public static void recyclerViewAutoEvents(final Context context, RecyclerView recyclerView, final List<Video> albumList, VideoAdapter adapter) {

        // The listener passes this adapter to syncData, so the rows it appends are refreshed on
        // the adapter the view shows.
        final VideoAdapter videoAdapter = new VideoAdapter(context, albumList);
        recyclerView.setAdapter(videoAdapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    visibleItemCount = recyclerView.getLayoutManager().getChildCount();
                    totalItemCount = recyclerView.getLayoutManager().getItemCount();
                    // The cast requires a LinearLayoutManager or a subclass such as
                    // GridLayoutManager.
                    pastVisiblesItems = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    if (!loading) {
                        // With 5 rows visible from position 15 of 20, 5 + 15 >= 20, so the next
                        // page loads.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {

                            // Set before the request so further scroll events do not start a
                            // second fetch of the same page.
                            loading = true;
                            Toast.makeText(context, "Loading...", Toast.LENGTH_SHORT).show();
                            syncData(context, getUrl, albumList, videoAdapter);

                        }
                    }
                }
            }
        });
    }

    /**
     * getUrl must end so that the page token can be appended directly. nextPage is "" on the first
     * call for each feed.
     */
    public static void syncData(final Context context, String getUrl, final List<Video> albumList, final VideoAdapter videoAdapter) {

        // A different URL restarts at the first page; the same URL continues from the token left
        // by the last success.
        if (!getUrl.equals(JsonUtil.getUrl)) {
            nextPage = "";
        }
        System.out.println(getUrl+nextPage);
        JsonUtil.getUrl = getUrl;

        gson = new Gson();
        asyncHttpClient = new AsyncHttpClient();
        asyncHttpClient.get(context,getUrl +nextPage, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                String json = new String(responseBody);

                Youtube youtube = gson.fromJson(json, Youtube.class);
                // Stored before the items are added, so the next request asks for the following
                // page.
                nextPage = youtube.getNextPageToken();
                for (int i = 0; i < youtube.getItems().size(); i++) {
                    String pid = youtube.getItems().get(i).getId().getVideoId();
                    String playlist_name = youtube.getItems().get(i).getSnippet().getTitle();
                    String playlist_image = youtube.getItems().get(i).getSnippet().getThumbnails().getHigh().getUrl();

                    video = new Video(pid, "", playlist_name, "", playlist_image, "", "youtube", "", "", "", "", "");
                    albumList.add(video);
                }
                // A page without a next token is the last: loading stays true and scrolling requests
                // no further pages.
                loading = nextPage == null;
                videoAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // The next scroll asks for the same page again.
                loading = false;
                Toast.makeText(context, "Could not load the videos", Toast.LENGTH_SHORT).show();
            }
        });
    }


}
