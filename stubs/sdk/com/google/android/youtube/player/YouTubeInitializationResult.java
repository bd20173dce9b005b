// Stand-in for the YouTube Android Player API's failure reason, which is not served here. This
// stand-in never fails, so it has no values.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
}
