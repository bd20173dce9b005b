/*
 * Holds the parts of a search response the app reads: the page token and, per item, the video id
 * plus the snippet's title and high thumbnail URL. Any other JSON keys are dropped when parsed. A
 * key missing from the JSON leaves its field, and so its getter, null.
 */
package com.obdedor.comedytv.model;

import java.util.List;

/**
 * Gson target for a YouTube Data API search response. Field names mirror the JSON keys.
 */
public class Youtube {


    /**
     * Sent back as the pageToken of the next request to get the following page.
     */
    private String nextPageToken;
    private List<ItemsBean> items;

    /**
     * Null on the last page.
     */
    public String getNextPageToken() {
        return nextPageToken;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {

        private IdBean id;
        private SnippetBean snippet;

        public IdBean getId() {
            return id;
        }

        public SnippetBean getSnippet() {
            return snippet;
        }

        public static class IdBean {

            private String videoId;

            public String getVideoId() {
                return videoId;
            }
        }

        public static class SnippetBean {

            private String title;
            private ThumbnailsBean thumbnails;

            public String getTitle() {
                return title;
            }

            public ThumbnailsBean getThumbnails() {
                return thumbnails;
            }

            /**
             * Only the high size is mapped; other thumbnail sizes in the JSON are ignored.
             */
            public static class ThumbnailsBean {

                private HighBean high;

                public HighBean getHigh() {
                    return high;
                }

                public static class HighBean {

                    private String url;

                    public String getUrl() {
                        return url;
                    }
                }
            }
        }
    }
}
