/*
 * Plain value object for one entry in the list given to VideoAdapter. It has the same twelve
 * string fields as the playlist beans but is built by its constructor instead of by Gson.
 * JsonUtil.syncData creates one for each YouTube search item and appends it to the adapter's list,
 * filling only some fields and passing empty strings for the rest.
 */
package com.obdedor.comedytv.model;

public class Video {

    /**
     * For search results this holds the YouTube video id, not a playlist id.
     */
    private String pid;
    private String cat_id;
    /**
     * For search results this holds the video title.
     */
    private String playlist_name;
    private String playlist_unique_id;
    /**
     * For search results this is the high-quality thumbnail URL from the snippet.
     */
    private String playlist_image;
    private String playlist_image_thumb;
    /**
     * Set to "youtube" by JsonUtil for entries built from search results.
     */
    private String playlist_type;
    private String playlist_status;
    private String cid;
    private String category_name;
    private String category_image;
    private String category_image_thumb;

    /**
     * All twelve parameters are Strings, so swapping two positions compiles and silently swaps the
     * fields. JsonUtil's call passes, in order, the video id, "", the title, "", the high
     * thumbnail URL, "", "youtube", then five empty strings.
     */
    public Video(String pid, String cat_id, String playlist_name, String playlist_unique_id, String playlist_image, String playlist_image_thumb, String playlist_type, String playlist_status, String cid, String category_name, String category_image, String category_image_thumb) {
        this.pid = pid;
        this.cat_id = cat_id;
        this.playlist_name = playlist_name;
        this.playlist_unique_id = playlist_unique_id;
        this.playlist_image = playlist_image;
        this.playlist_image_thumb = playlist_image_thumb;
        this.playlist_type = playlist_type;
        this.playlist_status = playlist_status;
        this.cid = cid;
        this.category_name = category_name;
        this.category_image = category_image;
        this.category_image_thumb = category_image_thumb;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getCat_id() {
        return cat_id;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public String getPlaylist_name() {
        return playlist_name;
    }

    public void setPlaylist_name(String playlist_name) {
        this.playlist_name = playlist_name;
    }

    public String getPlaylist_unique_id() {
        return playlist_unique_id;
    }

    public void setPlaylist_unique_id(String playlist_unique_id) {
        this.playlist_unique_id = playlist_unique_id;
    }

    public String getPlaylist_image() {
        return playlist_image;
    }

    public void setPlaylist_image(String playlist_image) {
        this.playlist_image = playlist_image;
    }

    public String getPlaylist_image_thumb() {
        return playlist_image_thumb;
    }

    public void setPlaylist_image_thumb(String playlist_image_thumb) {
        this.playlist_image_thumb = playlist_image_thumb;
    }

    public String getPlaylist_type() {
        return playlist_type;
    }

    public void setPlaylist_type(String playlist_type) {
        this.playlist_type = playlist_type;
    }

    public String getPlaylist_status() {
        return playlist_status;
    }

    public void setPlaylist_status(String playlist_status) {
        this.playlist_status = playlist_status;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getCategory_image() {
        return category_image;
    }

    public void setCategory_image(String category_image) {
        this.category_image = category_image;
    }

    public String getCategory_image_thumb() {
        return category_image_thumb;
    }

    public void setCategory_image_thumb(String category_image_thumb) {
        this.category_image_thumb = category_image_thumb;
    }
}
