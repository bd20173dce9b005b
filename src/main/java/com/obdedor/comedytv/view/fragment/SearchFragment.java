/*
 * Shows YouTube search results from one channel in a RecyclerView. onCreateView builds the list
 * and its VideoAdapter around one shared albumList, reads the query from the TEXT_SEARCH argument
 * and calls syncData once. syncData formats the search URL and fetches it with AsyncHttpClient. On
 * success it parses the JSON with Gson, appends one Video per result to albumList and has the
 * adapter redraw. The host activity must implement OnFragmentInteractionListener, which onAttach
 * checks and onDetach clears.
 */
package com.obdedor.comedytv.view.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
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

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link SearchFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 */
public class SearchFragment extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;
    private VideoAdapter adapter;
    private List<Video> albumList;
    private RecyclerView recyclerViewAuto;
    private Video video;
    private AsyncHttpClient asyncHttpClient;
    private Gson gson = new Gson();
    private String searchText = "";
    /**
     * Replaced by the next page token of each successful response, and null when the response
     * carries none.
     */
    private String nextPageToken = "";
    private ProgressWheel progressWheel;

    public SearchFragment() {
        // Required empty public constructor
    }

    /**
     * Creates a new instance of this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment SearchFragment.
     */
    public static SearchFragment newInstance(String param1, String param2) {
        SearchFragment fragment = new SearchFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.nav_menu_home));

        progressWheel = view.findViewById(R.id.progress_wheel);

        recyclerViewAuto = view.findViewById(R.id.tab_fragment_complete_recycleview);
        // Tells RecyclerView that adapter changes don't alter its own size, so it can skip a full
        // relayout on each notify.
        recyclerViewAuto.setHasFixedSize(true);
        asyncHttpClient = new AsyncHttpClient();
        // syncData encodes the query itself, so the client must not decode and encode the URL again.
        asyncHttpClient.setURLEncodingEnabled(false);
        // albumList is the same list the adapter shows, so the response handler only adds to it
        // and then calls notifyDataSetChanged.
        albumList = new ArrayList<>();
        adapter = new VideoAdapter(getContext(), albumList);
        recyclerViewAuto.setAdapter(adapter);

        // getArguments must return a bundle here; a fragment created without arguments fails on
        // the next line with a NullPointerException.
        Bundle bundle = getArguments();
        searchText = bundle.getString("TEXT_SEARCH");
        syncData(searchText);

        return view;
    }

    /**
     * Forwards to the host only while attached; after onDetach mListener is null and the call does
     * nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a context that lacks the listener fails at once with a RuntimeException,
        // rather than later in onButtonPressed.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    private void syncData(String query) {
        // Arguments fill the format's placeholders in order: encoded query, key, channel id,
        // order, result count and page token. Uri.encode turns a query such as stand up into
        // stand%20up.
        String url = String.format(Constant.API_YOUTUBE_SEARCH_IN_CHANNEL, Uri.encode(query), Constant.YOUTUBE_KEY3,
                Constant.YOUTUBE_CHANNEL_ID, Constant.YOUTUBE_ORDER_BY_DATE, Constant.YOUTUBE_COUNT_MAX, nextPageToken);
        asyncHttpClient.get(getContext(), url, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                progressWheel.stopSpinning();
                // new String without a charset decodes the bytes with the platform's default
                // charset.
                String responseString = new String(responseBody);
                Youtube youtube = gson.fromJson(responseString, Youtube.class);

                nextPageToken = youtube.getNextPageToken();

                // Each search result becomes a Video: the video id goes in the first and fourth
                // places, the high thumbnail URL in both image places and youtube as the type. The
                // title fills the name and the last three places.
                for (int i = 0; i < youtube.getItems().size(); i++) {
                    String id = youtube.getItems().get(i).getId().getVideoId();
                    String title = youtube.getItems().get(i).getSnippet().getTitle();
                    String url = youtube.getItems().get(i).getSnippet().getThumbnails().getHigh().getUrl();
                    video = new Video(id, "", title, id, url, url,
                            "youtube", "", "", title, title,title);
                    albumList.add(video);
                }
                // One notify after the loop redraws all rows added by this response.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Both outcomes stop the spinner, so it stops turning once the request has ended
                // either way.
                progressWheel.stopSpinning();
                Toast.makeText(progressWheel.getContext(), "Could not load the videos", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
