package com.garrero.actionEvents.preview.YouTube;

/**
 * Class containing the Developer key & YouTube Video code
 */
public class Config {

    /**
     * Compile-time constants, so their values are inlined into callers.
     */
    public static final String DEVELOPER_KEY = "YOUR_YOUTUBE_API_KEY";

    //YouTube Video Code pass from here what code you want to play
      public static final String YOUTUBE_VIDEO_CODE = "_oEA18Y8gM0";
}
