package com.obdedor.comedytv.api;

/**
 * Request URLs and YouTube settings. The two base URLs are read from the system properties
 * comedytv.youtube.url and comedytv.backend.url when this class loads, so runs and tests can point
 * them at a server on this machine.
 */
public class Constant {

    private static final String YOUTUBE_URL = System.getProperty("comedytv.youtube.url",
            "https://www.googleapis.com/youtube/v3/");
    private static final String BACKEND_URL = System.getProperty("comedytv.backend.url",
            "https://YOUR_BACKEND_HOST/");

    /**
     * Placeholders: key, channel id, order, max results, page token.
     */
    public static final String API_YOUTUBE_CHANNEL = YOUTUBE_URL
            + "search?part=snippet&type=video&key=%s&channelId=%s&order=%s&maxResults=%s&pageToken=%s";
    /**
     * Placeholders: query, key, channel id, order, max results, page token.
     */
    public static final String API_YOUTUBE_SEARCH_IN_CHANNEL = YOUTUBE_URL
            + "search?part=snippet&type=video&q=%s&key=%s&channelId=%s&order=%s&maxResults=%s&pageToken=%s";
    /**
     * Placeholder: the page number.
     */
    public static final String API_URL_COMPLETED = BACKEND_URL + "completed?page=%d";
    public static final String API_ADMOB_URL = BACKEND_URL + "admob";

    public static final String YOUTUBE_KEY1 = "YOUR_YOUTUBE_API_KEY_1";
    public static final String YOUTUBE_KEY2 = "YOUR_YOUTUBE_API_KEY_2";
    public static final String YOUTUBE_KEY3 = "YOUR_YOUTUBE_API_KEY_3";
    public static final String YOUTUBE_CHANNEL_ID = "YOUR_YOUTUBE_CHANNEL_ID";
    public static final String YOUTUBE_ORDER_BY_DATE = "date";
    public static final String YOUTUBE_ORDER_BY_COUNT_VIEW = "viewCount";
    public static final int YOUTUBE_COUNT_MAX = 10;
}
