/*
 * Gson target for a playlist response. The top-level YOUTUBE_PLAYLIST array holds playlist records
 * with category data, and each record nests a fembed_videos array of playable entries with a name,
 * URL and images. The outer bean repeats LatestVideo's bean field for field and adds only that
 * nested list, so the same JSON shape parses into either class. Gson matches JSON keys to field
 * names exactly and leaves any missing key null, lists included.
 */
package com.obdedor.comedytv.model;

import java.util.List;

public class PlayList {


    /**
     * Must keep this exact upper-case name to match the JSON key.
     */
    private List<YOUTUBEPLAYLISTBean> YOUTUBE_PLAYLIST;

    public List<YOUTUBEPLAYLISTBean> getYOUTUBE_PLAYLIST() {
        return YOUTUBE_PLAYLIST;
    }

    public void setYOUTUBE_PLAYLIST(List<YOUTUBEPLAYLISTBean> YOUTUBE_PLAYLIST) {
        this.YOUTUBE_PLAYLIST = YOUTUBE_PLAYLIST;
    }

    /**
     * Static, like its nested bean, so Gson can build both levels without enclosing instances.
     */
    public static class YOUTUBEPLAYLISTBean {

        /**
         * All identifiers are strings; compare them with equals.
         */
        private String pid;
        private String cat_id;
        private String playlist_name;
        private String playlist_unique_id;
        private String playlist_image;
        private String playlist_image_thumb;
        private String playlist_type;
        private String playlist_status;
        private String cid;
        private String category_name;
        private String category_image;
        private String category_image_thumb;
        /**
         * The one field beyond LatestVideo's bean. It is null rather than empty when a playlist
         * record has no fembed_videos key, so callers iterating it must check for null first.
         */
        private List<FembedVideosBean> fembed_videos;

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

        /**
         * Returns the list Gson built, so changes made through it change this bean.
         */
        public List<FembedVideosBean> getFembed_videos() {
            return fembed_videos;
        }

        public void setFembed_videos(List<FembedVideosBean> fembed_videos) {
            this.fembed_videos = fembed_videos;
        }

        /**
         * One playable item of a playlist; it holds no link back to its playlist, so the parent
         * must be kept alongside it when needed.
         */
        public static class FembedVideosBean {

            private String video_name;
            /**
             * Holds whatever text the response sent; nothing here checks that it is a well-formed
             * URL.
             */
            private String video_url;
            private String video_image;
            /**
             * The thumbnail is a separate key from video_image and is not derived from it.
             */
            private String video_image_thumb;

            public String getVideo_name() {
                return video_name;
            }

            public void setVideo_name(String video_name) {
                this.video_name = video_name;
            }

            public String getVideo_url() {
                return video_url;
            }

            public void setVideo_url(String video_url) {
                this.video_url = video_url;
            }

            public String getVideo_image() {
                return video_image;
            }

            public void setVideo_image(String video_image) {
                this.video_image = video_image;
            }

            public String getVideo_image_thumb() {
                return video_image_thumb;
            }

            public void setVideo_image_thumb(String video_image_thumb) {
                this.video_image_thumb = video_image_thumb;
            }
        }
    }
}
