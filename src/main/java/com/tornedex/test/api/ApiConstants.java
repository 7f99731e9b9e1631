/*
 * Holds the string constants shared across the app: relative web-service paths, app-type values,
 * names used for video downloads and app language, analytics event names, and extension or suffix
 * strings. Every member is public static final, so callers read the values directly and never need
 * an instance.
 */
package com.tornedex.test.api;

public class ApiConstants {

    /**
     * These paths start with a slash and carry no host, so a caller must put a base address in
     * front of them before making a request.
     */
    public static final String hotspotListUrl = "/ws_hotspot_list/hotspot_details.json";
    public static final String triviaUrl = "/ws_trivia_content/trivia_questions.json";

    //Constant for WWII & Korean War App type
    public static final String versionApiUrl = "/ws_version/get_versions?app_type=";
    /**
     * TriviaQuestionsController compares its app type to this value with equals, which is
     * case-sensitive, so only this exact lowercase text selects the Korean branch there.
     */
    public static final String appTypeKoreanString = "korean";
    public static final String appTypeWWIIString = "ww2";

    //Constant for downloading video from the server.
    public static final String VIDEOSCOUNT = "videos_count";
    public static final String DOWNLOADCOMPLETEACTION = "onDownloadComplete";
    public static final String APP_LANGUAGE = "App_Language";

    //Constant for Analytics
    public static final String DEMO_VIDEO_VIEWED = "Demo_Video_Viewed";
    public static final String START_TOUR_CLICKED = "Start_Tour_Clicked";
    public static final String MOBILE_TOUR_CLICKED = "Mobile_Tour_Clicked";
    public static final String HONOR_ROLL_CLICKED = "Honor_Roll_Clicked";
    public static final String HOTSPOT_LISTING_PAGE_CLICKED = "Hotspot_List_Clicked";
    public static final String MEDIA_ROOM_CLICKED = "Media_Room_Clicked";
    public static final String TRIVIA_CLICKED = "Trivia_Clicked";
    public static final String SUPPORT_ORGANIZATIONS_CLICKED = "Support_Organizations_Clicked";

    //scanAR Identified Hotspot Analytics
    public static final String AR_IDENTIFIED_OBJECT = "Hotspot_Identified_Geo";
    public static final String TORNEDEX_IDENTIFIED_OBJECT = "Hotspot_Identified_IR";

    //Extension
    public static final String BDKVIDEOS = ".bdkvideos";
    public static final String AR = "Geo";
    public static final String IR = "IR";
    public static final String RECOGNIZED = "_";



}
