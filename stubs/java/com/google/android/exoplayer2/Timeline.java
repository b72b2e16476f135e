// Stand-in for ExoPlayer 2.10, which is not served here. The stand-in player parses no media, so a
// timeline carries no windows or periods; one is handed to the listeners per prepared source.
package com.google.android.exoplayer2;

public final class Timeline {
}
