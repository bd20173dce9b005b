/*
 * Turns each Video in the held list into a video_item row with its name and thumbnail.
 * getItemCount and onBindViewHolder both read the list at the moment RecyclerView asks. The count
 * and the rows therefore stay in step only when the caller notifies after each change to the list.
 */
package com.obdedor.comedytv.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdedor.comedytv.R;
import com.obdedor.comedytv.model.Video;
import com.obdedor.comedytv.view.PlayVideoActivity;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Shows the list it is given, which the caller keeps appending to before notifying. A tapped row
 * opens PlayVideoActivity with the row's playlist_unique_id.
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.MyViewHolder> {

    private Context context;
    /**
     * The caller's own list, not a copy; appends made elsewhere show up here.
     */
    private List<Video> albumList;

    public VideoAdapter(Context context, List<Video> albumList) {
        this.context = context;
        this.albumList = albumList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Final so the click listener captures this row's video. The listener is set again on
        // every bind, so a recycled view opens the video it now shows, not the one it showed
        // before.
        final Video video = albumList.get(position);
        holder.title.setText(video.getPlaylist_name());
        // Picasso fetches the image in the background and sets it on the thumbnail when it
        // arrives.
        Picasso.with(context).load(video.getPlaylist_image()).into(holder.thumbnail);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PlayVideoActivity.class);
                // PlayVideoActivity must read the id under this same "PLAYLIST_ID" key.
                intent.putExtra("PLAYLIST_ID", video.getPlaylist_unique_id());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return albumList.size();
    }

    /**
     * Caches the two child views so each bind skips searching the row's view tree.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private ImageView thumbnail;

        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            thumbnail = view.findViewById(R.id.thumbnail);
        }
    }
}
