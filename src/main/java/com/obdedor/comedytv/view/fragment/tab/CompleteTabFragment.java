/*
 * Lists completed playlists from the app's own API in a RecyclerView. onCreateView creates the
 * adapter over albumList and requests page indexPage, which is still 0 at that point. syncData
 * formats that page number into API_URL_COMPLETED and fetches it with AsyncHttpClient. On success
 * it parses the body into LatestVideo with Gson, copies each YOUTUBE_PLAYLIST entry into a Video,
 * appends it to albumList and then notifies the adapter. Only one page is requested, since nothing
 * else here calls syncData.
 */
package com.obdedor.comedytv.view.fragment.tab;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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
import com.obdedor.comedytv.model.LatestVideo;
import com.obdedor.comedytv.model.Video;
import com.pnikosis.materialishprogress.ProgressWheel;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class CompleteTabFragment extends Fragment {
    public static final String TITLE = "Completed";

    private VideoAdapter adapter;
    private List<Video> albumList;
    private RecyclerView recyclerViewAuto;
    private Video video;
    private boolean loading = true;
    private int pastVisiblesItems = 0;
    private int visibleItemCount = 0;
    private int totalItemCount = 0;
    private int indexPage = 0;
    private AsyncHttpClient asyncHttpClient;
    private Gson gson = new Gson();
    private ProgressWheel progressWheel;

    public static CompleteTabFragment newInstance() {
        return new CompleteTabFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_fragment_complete, container, false);

        progressWheel = view.findViewById(R.id.progress_wheel);

        recyclerViewAuto = view.findViewById(R.id.tab_fragment_complete_recycleview);
        recyclerViewAuto.setHasFixedSize(true);
        asyncHttpClient = new AsyncHttpClient();
        albumList = new ArrayList<>();
        // The adapter holds albumList itself, so new rows appear by appending to that list and
        // calling notifyDataSetChanged.
        adapter = new VideoAdapter(getContext(), albumList);
        recyclerViewAuto.setAdapter(adapter);
        // indexPage has not changed from 0, so this first request asks for page 0.
        syncData(indexPage);

        return view;
    }

    private void syncData(int page) {
        // page goes through String.format, so API_URL_COMPLETED needs a placeholder that accepts
        // an int.
        String url = String.format(Constant.API_URL_COMPLETED, page);
        asyncHttpClient.get(getContext(), url, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The spinner is stopped only once the request ends, here or in onFailure.
                progressWheel.stopSpinning();
                // Decoded with the platform's default charset, since no charset is given.
                String responseString = new String(responseBody);
                LatestVideo latestVideo = gson.fromJson(responseString, LatestVideo.class);

                // Each playlist entry's twelve fields are copied without conversion, in the order
                // the Video constructor takes them.
                for (int i = 0; i < latestVideo.getYOUTUBE_PLAYLIST().size(); i++) {
                    String pid = latestVideo.getYOUTUBE_PLAYLIST().get(i).getPid();
                    String cat_id = latestVideo.getYOUTUBE_PLAYLIST().get(i).getCat_id();
                    String playlist_name = latestVideo.getYOUTUBE_PLAYLIST().get(i).getPlaylist_name();
                    String playlist_unique_id = latestVideo.getYOUTUBE_PLAYLIST().get(i).getPlaylist_unique_id();
                    String playlist_image = latestVideo.getYOUTUBE_PLAYLIST().get(i).getPlaylist_image();
                    String playlist_image_thumb = latestVideo.getYOUTUBE_PLAYLIST().get(i).getPlaylist_image_thumb();
                    String playlist_type = latestVideo.getYOUTUBE_PLAYLIST().get(i).getPlaylist_type();
                    String playlist_status = latestVideo.getYOUTUBE_PLAYLIST().get(i).getPlaylist_status();
                    String cid = latestVideo.getYOUTUBE_PLAYLIST().get(i).getCid();
                    String category_name = latestVideo.getYOUTUBE_PLAYLIST().get(i).getCategory_name();
                    String category_image = latestVideo.getYOUTUBE_PLAYLIST().get(i).getCategory_image();
                    String category_image_thumb = latestVideo.getYOUTUBE_PLAYLIST().get(i).getCategory_image_thumb();
                    video = new Video(pid, cat_id, playlist_name, playlist_unique_id, playlist_image, playlist_image_thumb,
                            playlist_type,playlist_status, cid,category_name,category_image,category_image_thumb);
                    albumList.add(video);
                }
                // One notify after the loop redraws every row added from this response.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // On failure albumList keeps what it held, which is nothing on this first request,
                // and a short toast reports the error.
                progressWheel.stopSpinning();
                Toast.makeText(progressWheel.getContext(), "Could not load the videos", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
