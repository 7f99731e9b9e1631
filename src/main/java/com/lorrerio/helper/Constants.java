/*
 * Holds values shared across the application as fields of an interface: server base addresses and
 * path suffixes, key strings, image bundle and folder names, content version strings, and lookup
 * tables keyed by language code. The language tables cover the seven codes en, de, es, fr, ja, ko
 * and zh-hant, and their inner tables map a display label or node slug to a node id, a boolean
 * flag, a video or thumbnail file name, or an HTML text fragment. Each table is built once, when
 * the interface is initialized, through double-brace initialization, and that one instance is what
 * every reader gets. No table is wrapped as read-only, so a put or remove anywhere changes what
 * all other readers see. A lookup with a code, label or slug that is not listed returns null
 * rather than a default.
 */
package com.lorrerio.helper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Constants shared across the application.
 */
public interface Constants {
    /**
     * Default server base address. Like the other base addresses in this interface it ends with a
     * slash, and a field in an interface is implicitly public, static and final, so any class can
     * read it as Constants.IP or, if it implements the interface, as plain IP.
     */
    public static final String IP    =    "http://kwm-uat.example/";
    /**
     * Alternate base address for a host on a private network range; it also ends with a slash, so
     * it has the same shape as IP when the two are swapped.
     */
    public static final String LOCAL_IP     =   "http://192.168.20.10/";

    /**
     * A complete page address, not a base: it has no trailing slash, unlike the base addresses
     * around it, so appending a path to it would run the path straight onto the last segment.
     */
    public static final String IP_ABOUT_ABMC_KOREAN    = "http://abmc.gov/about-us";

    /**
     * Base address for the KWM people finder. Its text is equal to IP, but the two are separate
     * constants, so editing one leaves the other unchanged.
     */
    public static final String IP_PEOPLE_FINDER_KWM     = "http://kwm-uat.example/";
    /**
     * Base address for the WWII people finder, on a different host from the KWM one above.
     */
    public static final String IP_PEOPLE_FINDER_WWII    = "http://ww2-qa.example/";
    /**
     * Base address for the Korean set. It differs from IP_PEOPLE_FINDER_KWM, so the two
     * Korean-related bases can point at different servers.
     */
    public static final String IP_KOREAN                = "http://kwm-qa.example/";
    /**
     * Path suffix for the people-finder search; it begins with a slash.
     */
    public static final String URL_PEOPLE_FINDER        = "/search-me-mobile";
    /**
     * Korean variant of the suffix above; the two differ only by the extra "-korean" segment
     * before "-mobile".
     */
    public static final String URL_PEOPLE_FINDER_KOREAN        = "/search-me-korean-mobile";
    /**
     * Key text, not a version value. The version numbers themselves are worldWarVersion and
     * koreanVersion further down.
     */
    public static final String VERSION_KEY = "current_version";
    /**
     * Ends with "=", so a value can be appended directly. For example, KEY_FROM_VERSION +
     * worldWarVersion gives version_from=28.09, and KEY_FROM_VERSION + koreanVersion gives
     * version_from=4.34.
     */
    public static final String KEY_FROM_VERSION = "version_from=";
    /**
     * Short lowercase key strings. Each value is the literal key text, so renaming the Java
     * constant changes nothing at run time, while changing the quoted value changes the key that
     * is matched.
     */
    public static final String KEY_UPDATED_HOTSPOT = "hotspot";
    public static final String KEY_UPDATED_TRIVIA = "trivia";
    public static final String KEY_DELETED_NODES = "deleted";
    /**
     * Child and parent key strings. As with every key here, matching is by exact, case-sensitive
     * text, so "Child" would not match "child".
     */
    public static final String KEY_UPDATED_HOTSPOT_CHILD = "child";
    public static final String KEY_UPDATED_HOTSPOT_PARENT = "parent";
    /**
     * Each value spells its own constant name in capitals, so it is key text and holds no number
     * itself.
     */
    public static final String VERSION_NUMBER_HOTSPOT="VERSION_NUMBER_HOTSPOT";
    public static final String VERSION_NUMBER_TRIVIA="VERSION_NUMBER_TRIVIA";
    /**
     * Key string for a thumbnail image field. Case matters: "thumbImage" and "thumbimage" are
     * different keys.
     */
    public static final String THUMBIMAGE   =   "thumbImage";

    /**
     * One token per collection, WWII and Korean. They are separate constants, so each collection's
     * value can change on its own.
     */
    public static final String COLLECTION_TOKEN_WWII = "YOUR_COLLECTION_TOKEN_WWII";
    public static final String COLLECTION_TOKEN_KOREAN = "YOUR_COLLECTION_TOKEN_KOREAN";

    /**
     * Key string for a title field, lowercase like the other field keys.
     */
    public static final String TITLE    =   "title";
    /**
     * Zip bundle names, one per collection. They differ only in the last name segment before
     * ".zip".
     */
    public static final String IMAGE_BUNDLE_NAME_WWII = "com.tornedex.test.zip";
    public static final String IMAGE_BUNDLE_NAME_KOREAN = "com.tornedex.test4.zip";
    /**
     * Folder name that begins with a slash, so it can be appended to a directory path. The landing
     * and thumbnail sub-paths below also begin with a slash, so base + IMAGE_FOLDER_NAME +
     * IMAGE_THUMB_PATH ends in /BDK_IMAGE_RESOURCE/THUMB_IMAGE.
     */
    public static final String IMAGE_FOLDER_NAME = "/BDK_IMAGE_RESOURCE";
    /**
     * Despite its name, the value is key text equal to the constant name, not a file-system path.
     */
    public static final String IMAGE_FOLDER_PATH = "IMAGE_FOLDER_PATH";
    /**
     * Content version numbers, stored as strings. String.compareTo orders them character by
     * character, so "4.34" sorts after "28.09" even though 4.34 is the smaller number; a numeric
     * comparison needs parsing first. Both per-language version maps below copy these values.
     */
    public static final String worldWarVersion = "28.09";
    public static final String koreanVersion = "4.34";
    /**
     * One list shared by the whole process, empty when the interface is initialized. final fixes
     * only the reference, so anything added or removed by one caller is seen by every other
     * caller. An ArrayList keeps insertion order, so index 0 holds the earliest item still
     * present.
     */
    public static final List<String> listDownloadQue = new ArrayList<>();
    /**
     * Sub-folder paths that begin with a slash, so each can follow IMAGE_FOLDER_NAME directly to
     * form a landing or thumbnail image path.
     */
    public static final String IMAGE_LANDING_PATH = "/LANDING_IMAGE";
    public static final String IMAGE_THUMB_PATH = "/THUMB_IMAGE";

    /**
     * Fixed English header text. Unlike the dedication stone texts it has no per-language variant,
     * so every language gets this same string.
     */
    public static final String TRIVIA_QUESTIONS_HEADER_STR = "Test your knowledge of the Korean War and the Korean Veterans War Memorial.";
    /**
     * Three numbered key strings, url1 to url3, that differ only in their final digit.
     */
    public static final String KEY_URL_1 = "url1";
    public static final String KEY_URL_2 = "url2";
    public static final String KEY_URL_3 = "url3";

    /**
     * Maps each of the seven language codes to worldWarVersion, so every language currently
     * reports "28.09". To give one language its own version, replace just that entry's value. A
     * code outside the seven, such as "zh" or "en-US", returns null. Double-brace initialization
     * creates an anonymous HashMap subclass whose instance initializer runs these puts once, while
     * the interface is initialized.
     */
    public static final HashMap<String,String> worldWarVersionBasedOnLanguageType = new HashMap<String , String>(){{
        put("en",worldWarVersion);
        put("de",worldWarVersion);
        put("es",worldWarVersion);
        put("fr",worldWarVersion);
        put("ja",worldWarVersion);
        put("ko",worldWarVersion);
        // Language codes are lowercase, and this one includes a hyphen. HashMap compares keys with
        // equals, so "zh-Hant" or "ZH-HANT" returns null from every table in this interface.
        put("zh-hant",worldWarVersion);
    }};

    /**
     * Same layout as the map above, but every entry holds koreanVersion, "4.34". The two maps are
     * independent, so a language can move to a new version in one collection and not the other.
     */
    public static final HashMap<String,String> koreanVersionBasedOnLanguageType = new HashMap<String , String>(){{
        put("en",koreanVersion);
        put("de",koreanVersion);
        put("es",koreanVersion);
        put("fr",koreanVersion);
        put("ja",koreanVersion);
        put("ko",koreanVersion);
        put("zh-hant",koreanVersion);
    }};

    /**
     * An Integer per language code for the first trivia question's size, from 340 for "en" up to
     * 360 for "de", "es" and "fr". Values are boxed Integer objects, so unboxing the result for an
     * unlisted code into an int throws NullPointerException.
     */
    public static final HashMap<String,Integer> triviaFirstQuestionSizeBasedOnLanguageType= new HashMap<String , Integer>(){{
        put("en",340);
        put("de",360);
        put("es",360);
        put("fr",360);
        put("ja",350);
        put("ko",350);
        put("zh-hant",350);
    }};

    /**
     * Matching map for every question after the first. For each language the value is larger than
     * the first-question value: "en" goes from 340 to 360, "de" and "es" from 360 to 480, "fr"
     * from 360 to 680, and "ja", "ko" and "zh-hant" from 350 to 400.
     */
    public static final HashMap<String,Integer> triviaRestQuestionSizeBasedOnLanguageType= new HashMap<String , Integer>(){{
        put("en",360);
        put("de",480);
        put("es",480);
        put("fr",680);
        put("ja",400);
        put("ko",400);
        put("zh-hant",400);
    }};

    /**
     * Per-language HTML lead-in text, each value a single div. Callers receive markup, so shown as
     * plain text the tags would appear literally. Keys are the same seven codes as the other
     * language tables.
     */
    public static final HashMap<String,String> dedicationStoneFirstTextBasedOnLanguageType = new HashMap<String, String>(){{
        put("en","<div>At the point of the triangle leading to the American flag is the dedication stone, which reads:</div>");
        put("de","<div>Zum Punkt des zur amerikanischen Flagge führenden Dreiecks ist der Einweihungsstein, der liest:</div>");
        put("es","<div>En el punto del triángulo que lleva a la bandera de Estados Unidos se encuentra la piedra de dedicación, que dice:</div>");
        put("fr","<div>Au point du triangle menant au drapeau américain est la pierre de dédicace, qui se lit: </div>");
        put("ja","<div>アメリカ国旗に結びつく三角形の先端には、献辞の石があります。それは次のことが読めます：</div>");
        put("ko","<div>미국의 깃발에 삼각형 포인트는 헌정식 돌로 이렇게 적혀 있습니다:</div>");
        put("zh-hant","<div>在三角形点导致美国国旗的是奉献的石头，其内容如下： </div>");
    }};

    /**
     * Per-language HTML for the second part of the dedication text, shown after the lead-in above.
     * Most entries nest one strong-wrapped div per line inside an outer div, which gives three
     * bold lines when rendered as HTML.
     */
    public static final HashMap<String,String> dedicationStoneSecondTextBasedOnLanguageType = new HashMap<String, String>(){{
        put("en","<div><div><strong>Our nation honors her sons and daughters</strong></div><div><strong>who answered the call to defend a country</strong></div><div><strong>they never knew and a people they never met</strong></div></div>");
        put("de","<div><div><strong>Unsere Nation ehrt ihre Söhne und Töchter</strong></div><div><strong>Wer folgte dem Ruf, ein Land zu verteidigen</strong></div><div><strong>Sie wussten nie, und ein Volk, das sie noch nie getroffen</strong></div></div>");
        put("es","<div><div><strong>Nuestra nación rinde homenaje a sus hijos e hijas</strong></div><div><strong>que respondieron al llamado para defender a un país</strong></div><div><strong>que nunca conocieron y a personas con las que nunca se cruzaron</strong></div></div>");
        // The "fr" value puts the whole text in one strong block inside a single inner div, so it
        // renders as one bold paragraph rather than three lines.
        put("fr","<div><div><strong>Notre nation honore ses fils et ses filles qui ont répondu à l'appel pour défendre un pays qu’ils n’avaient jamais connu et un peuple qu'ils n’avaient jamais rencontré.</strong></div></div>");
        put("ja","<div><div><strong>我が国はその息子と娘を讃え</strong></div><div><strong>彼らは知らない国と会ったことのない</strong></div><div><strong>人民を守るための招集に応えました</strong></div></div>");
        // The "ko" value is a single div with no inner divs or strong tags, so it renders as one
        // plain, non-bold paragraph.
        put("ko","<div>우리의 국가를 지키기 위해 답하였고 그녀의 아들과 딸들에게 명예를 주었습니다, 이들은 절대 모르고 만난 적 없는 사람들입니다.</div>");
        put("zh-hant","<div><div><strong>我们的国家缅怀她的儿子和女儿</strong></div><div><strong>谁响应了号召保卫国家</strong></div><div><strong>他们从来不知道也没见过那些人</strong></div></div>");
    }};

    // Video file names for each node.
    public static final HashMap<String,String> videoFileNamesCorrespondingToDifferentNodesForww2 = new HashMap<String , String>(){{
        // Keys are node slugs, made of a "kwm-" prefix, a number and a name, plus the label "Intro
        // Video". Values are file names with no extension. A slug absent here, such as
        // "kwm-2302-united-curb", returns null.
        put("kwm-2268-dedication-stone","kwm_dedicationstone");
        put("kwm-2290-statue","kwm_statues");
        put("kwm-2277-mural-wall","kwm_mural");
        put("kwm-2287-pool","kwm_poolofremembrance");
        put("kwm-2295-united-curb","kwm_un_curb");
        // "Intro Video" maps to the same file name in this map, in the KWM video map and in the
        // thumbnail map below.
        put("Intro Video","abmc_how_to_video");
    }};

    /**
     * Same six keys as the map above, but with different hyphenated file names that carry their
     * own numbers. For example, "kwm-2287-pool" gives "kwm-646-pool-of-remembrance" here but
     * "kwm_poolofremembrance" above, so choosing a map chooses the file set.
     */
    public static final HashMap<String,String> videoFileNamesCorrespondingToDifferentNodesForKWM = new HashMap<String , String>(){{
        put("kwm-2268-dedication-stone","kwm-654-dedication-stone");
        put("kwm-2290-statue","kwm-645-statues");
        put("kwm-2277-mural-wall","kwm-648-mural-wall");
        put("kwm-2287-pool","kwm-646-pool-of-remembrance");
        put("kwm-2295-united-curb","kwm-647-united-nations--curb");
        put("Intro Video","abmc_how_to_video");
    }};

    /**
     * Thumbnail names for eleven keys: the six keys of the video maps plus five more "united-curb"
     * slugs numbered 2298 to 2302. Every key of the video maps appears here, but the reverse does
     * not hold, since the five extra slugs have thumbnails and no video file name.
     */
    public static final HashMap<String,String> videoThumbNailFileNamesCorrespondingToDifferentNodesForww2 = new HashMap<String , String>(){{
        put("kwm-2290-statue","kwm_the_statues");

        put("kwm-2277-mural-wall","kwm_mural_wall_1");

        put("kwm-2287-pool","kwm_pool_of_remembrance");

        put("kwm-2295-united-curb","kwm_united_nations_curb");

        put("kwm-2268-dedication-stone","kwm_dedication_stone");

        put("Intro Video","abmc_how_to_video");

        // "kwm-2302-united-curb" shares its thumbnail name with "kwm-2295-united-curb", so both
        // slugs resolve to the same image.
        put("kwm-2302-united-curb","kwm_united_nations_curb");

        // The four slugs from 2301 down to 2298 each get a distinct thumbnail whose name starts
        // with "phase_".
        put("kwm-2301-united-curb","phase_four_first_un_counteroffensive_and_ccf_spring_offensive");

        put("kwm-2300-united-curb","phase_three_chinese_intervention");

        put("kwm-2299-united-curb","phase_two_united_nations_offensive");

        put("kwm-2298-united-curb","phase_one_united_nations_defensive");
    }};

    /**
     * Two-level table: language code, then an English display label, then a node id held as a
     * string of digits. The labels stay in English for every language and only the ids change; for
     * example, "Pool" gives "2353" for "en" but "2625" for "ko". Ids are strings, so a caller that
     * needs a number must parse them. A get with an unlisted code returns null for the inner map
     * itself, and calling get on that null throws NullPointerException.
     */
    public static final HashMap<String,HashMap<String,String>> nodeIdsCorrespondingToLanguageTypesForKorean = new HashMap<String , HashMap<String,String>>(){{

        // The "en" inner table holds seven labels, one more than each of the other six languages.
        put("en",new HashMap<String, String>(){{
            put("Statues" , "2359");
            put("Dedication Stone" , "2268");
            put("Freedom Is Not Free" , "2325");
            put("Mural Wall" , "2333");
            put("Pool" , "2353");
            put("United Nations' Curb" , "2369");
            // "Honor Roll" exists only in the "en" table, so looking it up for any other language
            // returns null from the inner map.
            put("Honor Roll" , "2385");
        }});
        // From here on, each language lists the same six labels. The apostrophe in "United
        // Nations' Curb" is part of the key, so a label without it does not match.
        put("de",new HashMap<String, String>(){{
            put("Statues","2426");
            put("Dedication Stone","2458");
            put("Freedom Is Not Free","2500");
            put("Mural Wall","2438");
            put("Pool","2489");
            put("United Nations' Curb","2434");
        }});
        put("es",new HashMap<String, String>(){{
            put("Statues","2795");
            put("Dedication Stone","2747");
            put("Freedom Is Not Free","2759");
            put("Mural Wall","2769");
            put("Pool","2789");
            put("United Nations' Curb","2805");
        }});
        put("fr",new HashMap<String, String>(){{
            put("Statues", "2471");
            put("Dedication Stone", "2529");
            put("Freedom Is Not Free", "2572");
            put("Mural Wall", "2502");
            put("Pool", "2564");
            put("United Nations' Curb", "2546");
        }});
        put("ja",new HashMap<String, String>(){{
            put("Statues", "2671");
            put("Dedication Stone", "2859");
            put("Freedom Is Not Free", "2849");
            put("Mural Wall", "2871");
            put("Pool", "2287");
            put("United Nations' Curb", "2827");
        }});
        put("ko",new HashMap<String, String>(){{
            put("Statues", "2544");
            put("Dedication Stone", "2656");
            put("Freedom Is Not Free", "2631");
            put("Mural Wall", "2597");
            put("Pool", "2625");
            put("United Nations' Curb", "2568");
        }});
        put("zh-hant",new HashMap<String, String>(){{
            put("Statues", "2727");
            put("Dedication Stone", "2678");
            put("Freedom Is Not Free", "2693");
            put("Mural Wall", "2701");
            put("Pool", "2721");
            put("United Nations' Curb", "2733");
        }});}};

    /**
     * Two-level table for the WWII set: language code, then display label, then a node id string.
     * Each language holds the same 75 labels: ten landmark labels, 55 place names and ten quote
     * labels. Many labels resolve to one id, so the table cannot be inverted to get a single label
     * back from an id. For example, for "en" every place name gives "478", the same id as "State
     * Pillars". No single offset turns one language's ids into another's: "Atlantic Theater" goes
     * from "497" to "1991" for "de" while "Bas Reliefs" goes from "448" to "1105".
     */
    public static final HashMap<String,HashMap<String,String>> nodeIdsCorrespondingToLanguageTypesForww2 = new HashMap<String , HashMap<String,String>>(){{

        put("en",new HashMap<String, String>(){{
            // "Atlantic Theater", "Pacific Theater" and the combined label below share one id in
            // every language, for example "497" here and "1991" for "de".
            put("Atlantic Theater" , "497");
            put("Bas Reliefs" , "448");
            // This key has a newline between the two theater names, so only a label built with
            // exactly that single newline matches; a space or a carriage-return-plus-newline in
            // its place returns null.
            put("Atlantic Theater\nPacific Theater" , "497");
            put("Flag Poles" , "454");
            put("Fountain" , "458");
            put("Wall of Stars" , "460");
            put("Kilroy" , "461");
            put("Pacific Theater" , "497");
            put("Memorial Quotes" , "468");
            put("State Pillars" , "478");
            // Each of the 55 place names from here on maps to the "State Pillars" id of the same
            // language. A new place name keeps that pattern only if it gets the pillar id in all
            // seven language tables.
            put("New Jersey","478");
            put("Delaware","478");
            put("Pennsylvania","478");
            put("Virginia","478");
            put("South Carolina","478");
            put("Massachusetts","478");
            put("Georgia","478");
            put("Connecticut","478");
            put("Mary Land","478");
            put("New Hampshire","478");
            put("New York","478");
            put("Rhode Island","478");
            put("Kentucky","478");
            put("Ohio","478");
            put("Indiana","478");
            put("Illinois","478");
            put("North Carolina","478");
            put("Vermont","478");
            put("Tennessee","478");
            put("Mississippi","478");
            put("Alabama","478");
            put("Missouri","478");
            put("Michigan","478");
            put("Texas","478");
            put("Wisconsin","478");
            put("Minnesota","478");
            put("Kansas","478");
            put("Nevada","478");
            put("Colorado","478");
            put("South Dakota","478");
            put("Washington","478");
            put("Wyoming","478");
            put("Oklahoma","478");
            put("Arizona","478");
            put("Alaska","478");
            put("Puerto Rico","478");
            put("Philippines","478");
            put("American Samao","478");
            put("Guam","478");
            put("Hawaii","478");
            put("District of Columbia","478");
            put("New Mexico","478");
            put("Utah","478");
            put("Idaho","478");
            put("Montana","478");
            put("Maine","478");
            put("Arkansas","478");
            put("North Dakota","478");
            put("Nebraska","478");
            put("Florida","478");
            put("West Virginia","478");
            put("Oregon","478");
            put("Iowa","478");
            put("Louisiana","478");
            put("California","478");
            // The last ten keys are quote labels, each with its own id. Labels ending in _1 and _2
            // keep two entries with the same title apart, because a HashMap holds one value per
            // key and a repeated put with the same key silently replaces the earlier value.
            put("General George C. Marshall", "475");
            put("Colonel Oveta Culp Hobby", "471");
            put("General Dwight D. Eisenhower, D-Day, June 6, 1947", "476");
            put("General Douglas MacArthur, The War's End", "474");
            put("President Franklin D. Roosevelt_1", "469");
            put("President Franklin D. Roosevelt_2", "470");
            put("President Harry S. Truman_1", "477");
            put("President Harry S. Truman_2", "481");
            put("Admiral Chester W. Nimitz", "472");
            put("Walter Lord, Battle of Midway June 4-4, 1945", "473");
        }});

        // "de" table, with the same labels as "en" and ids in its own range. "Wall of Stars"
        // ("1990") and the theater labels ("1991") are adjacent but distinct.
        put("de",new HashMap<String, String>(){{
            put("Atlantic Theater", "1991");
            put("Bas Reliefs", "1105");
            put("Atlantic Theater\nPacific Theater", "1991");
            put("Flag Poles", "1111");
            put("Fountain", "1115");
            put("Wall of Stars", "1990");
            put("Kilroy", "1117");
            put("Pacific Theater", "1991");
            put("Memorial Quotes", "1124");
            put("State Pillars", "1134");
            put("New Jersey","1134");
            put("Delaware","1134");
            put("Pennsylvania","1134");
            put("Virginia","1134");
            put("South Carolina","1134");
            put("Massachusetts","1134");
            put("Georgia","1134");
            put("Connecticut","1134");
            put("Mary Land","1134");
            put("New Hampshire","1134");
            put("New York","1134");
            put("Rhode Island","1134");
            put("Kentucky","1134");
            put("Ohio","1134");
            put("Indiana","1134");
            put("Illinois","1134");
            put("North Carolina","1134");
            put("Vermont","1134");
            put("Tennessee","1134");
            put("Mississippi","1134");
            put("Alabama","1134");
            put("Missouri","1134");
            put("Michigan","1134");
            put("Texas","1134");
            put("Wisconsin","1134");
            put("Minnesota","1134");
            put("Kansas","1134");
            put("Nevada","1134");
            put("Colorado","1134");
            put("South Dakota","1134");
            put("Washington","1134");
            put("Wyoming","1134");
            put("Oklahoma","1134");
            put("Arizona","1134");
            put("Alaska","1134");
            put("Puerto Rico","1134");
            put("Philippines","1134");
            put("American Samao","1134");
            put("Guam","1134");
            put("Hawaii","1134");
            put("District of Columbia","1134");
            put("New Mexico","1134");
            put("Utah","1134");
            put("Idaho","1134");
            put("Montana","1134");
            put("Maine","1134");
            put("Arkansas","1134");
            put("North Dakota","1134");
            put("Nebraska","1134");
            put("Florida","1134");
            put("West Virginia","1134");
            put("Oregon","1134");
            put("Iowa","1134");
            put("Louisiana","1134");
            put("California","1134");
            put("General George C. Marshall", "1131");
            put("Colonel Oveta Culp Hobby", "1127");
            put("General Dwight D. Eisenhower, D-Day, June 6, 1947", "1132");
            put("General Douglas MacArthur, The War's End", "1130");
            put("President Franklin D. Roosevelt_1", "1125");
            put("President Franklin D. Roosevelt_2", "1126");
            put("President Harry S. Truman_1", "1133");
            put("President Harry S. Truman_2", "1137");
            put("Admiral Chester W. Nimitz", "1128");
            put("Walter Lord, Battle of Midway June 4-4, 1945", "1129");
        }});

        // "es" table. As in every language, the place names reuse that language's "State Pillars"
        // id, here "1369".
        put("es",new HashMap<String, String>(){{
            put("Atlantic Theater" , "1939");
            put("Bas Reliefs" , "1340");
            put("Atlantic Theater\nPacific Theater" , "1939");
            put("Flag Poles" , "1346");
            put("Fountain" , "1350");
            put("Wall of Stars" , "1938");
            put("Kilroy" , "1352");
            put("Pacific Theater" , "1939");
            put("Memorial Quotes" , "1359");
            put("State Pillars" , "1369");
            put("New Jersey","1369");
            put("Delaware","1369");
            put("Pennsylvania","1369");
            put("Virginia","1369");
            put("South Carolina","1369");
            put("Massachusetts","1369");
            put("Georgia","1369");
            put("Connecticut","1369");
            put("Mary Land","1369");
            put("New Hampshire","1369");
            put("New York","1369");
            put("Rhode Island","1369");
            put("Kentucky","1369");
            put("Ohio","1369");
            put("Indiana","1369");
            put("Illinois","1369");
            put("North Carolina","1369");
            put("Vermont","1369");
            put("Tennessee","1369");
            put("Mississippi","1369");
            put("Alabama","1369");
            put("Missouri","1369");
            put("Michigan","1369");
            put("Texas","1369");
            put("Wisconsin","1369");
            put("Minnesota","1369");
            put("Kansas","1369");
            put("Nevada","1369");
            put("Colorado","1369");
            put("South Dakota","1369");
            put("Washington","1369");
            put("Wyoming","1369");
            put("Oklahoma","1369");
            put("Arizona","1369");
            put("Alaska","1369");
            put("Puerto Rico","1369");
            put("Philippines","1369");
            put("American Samao","1369");
            put("Guam","1369");
            put("Hawaii","1369");
            put("District of Columbia","1369");
            put("New Mexico","1369");
            put("Utah","1369");
            put("Idaho","1369");
            put("Montana","1369");
            put("Maine","1369");
            put("Arkansas","1369");
            put("North Dakota","1369");
            put("Nebraska","1369");
            put("Florida","1369");
            put("West Virginia","1369");
            put("Oregon","1369");
            put("Iowa","1369");
            put("Louisiana","1369");
            put("California","1369");
            put("General George C. Marshall", "1366");
            put("Colonel Oveta Culp Hobby", "1362");
            put("General Dwight D. Eisenhower, D-Day, June 6, 1947", "1367");
            put("General Douglas MacArthur, The War's End", "1365");
            put("President Franklin D. Roosevelt_1", "1360");
            put("President Franklin D. Roosevelt_2", "1361");
            put("President Harry S. Truman_1", "1368");
            put("President Harry S. Truman_2", "1372");
            put("Admiral Chester W. Nimitz", "1363");
            put("Walter Lord, Battle of Midway June 4-4, 1945", "1354");
        }});

        // "fr" table; here the pillar id is "1650" and the shared theater id is "2017".
        put("fr",new HashMap<String, String>(){{
            put("Atlantic Theater" , "2017");
            put("Bas Reliefs" , "1621");
            put("Atlantic Theater\nPacific Theater" , "2017");
            put("Flag Poles" , "1627");
            put("Fountain" , "1631");
            put("Wall of Stars" , "2016");
            put("Kilroy" , "1633");
            put("Pacific Theater" , "2017");
            put("Memorial Quotes" , "1640");
            put("State Pillars" , "1650");
            put("New Jersey","1650");
            put("Delaware","1650");
            put("Pennsylvania","1650");
            put("Virginia","1650");
            put("South Carolina","1650");
            put("Massachusetts","1650");
            put("Georgia","1650");
            put("Connecticut","1650");
            put("Mary Land","1650");
            put("New Hampshire","1650");
            put("New York","1650");
            put("Rhode Island","1650");
            put("Kentucky","1650");
            put("Ohio","1650");
            put("Indiana","1650");
            put("Illinois","1650");
            put("North Carolina","1650");
            put("Vermont","1650");
            put("Tennessee","1650");
            put("Mississippi","1650");
            put("Alabama","1650");
            put("Missouri","1650");
            put("Michigan","1650");
            put("Texas","1650");
            put("Wisconsin","1650");
            put("Minnesota","1650");
            put("Kansas","1650");
            put("Nevada","1650");
            put("Colorado","1650");
            put("South Dakota","1650");
            put("Washington","1650");
            put("Wyoming","1650");
            put("Oklahoma","1650");
            put("Arizona","1650");
            put("Alaska","1650");
            put("Puerto Rico","1650");
            put("Philippines","1650");
            put("American Samao","1650");
            put("Guam","1650");
            put("Hawaii","1650");
            put("District of Columbia","1650");
            put("New Mexico","1650");
            put("Utah","1650");
            put("Idaho","1650");
            put("Montana","1650");
            put("Maine","1650");
            put("Arkansas","1650");
            put("North Dakota","1650");
            put("Nebraska","1650");
            put("Florida","1650");
            put("West Virginia","1650");
            put("Oregon","1650");
            put("Iowa","1650");
            put("Louisiana","1650");
            put("California","1650");
            put("General George C. Marshall", "1647");
            put("Colonel Oveta Culp Hobby", "1643");
            put("General Dwight D. Eisenhower, D-Day, June 6, 1947", "1648");
            put("General Douglas MacArthur, The War's End", "1646");
            put("President Franklin D. Roosevelt_1", "1641");
            put("President Franklin D. Roosevelt_2", "1642");
            put("President Harry S. Truman_1", "1649");
            put("President Harry S. Truman_2", "1653");
            put("Admiral Chester W. Nimitz", "1644");
            put("Walter Lord, Battle of Midway June 4-4, 1945", "1645");
        }});

        // "ja" table; pillar id "2076", theater id "2080".
        put("ja",new HashMap<String, String>(){{
            put("Atlantic Theater" , "2080");
            put("Bas Reliefs" , "2046");
            put("Atlantic Theater\nPacific Theater" , "2080");
            put("Flag Poles" , "2052");
            put("Fountain" , "2056");
            put("Wall of Stars" , "2058");
            put("Kilroy" , "2059");
            put("Pacific Theater" , "2080");
            put("Memorial Quotes" , "2066");
            put("State Pillars" , "2076");
            put("New Jersey","2076");
            put("Delaware","2076");
            put("Pennsylvania","2076");
            put("Virginia","2076");
            put("South Carolina","2076");
            put("Massachusetts","2076");
            put("Georgia","2076");
            put("Connecticut","2076");
            put("Mary Land","2076");
            put("New Hampshire","2076");
            put("New York","2076");
            put("Rhode Island","2076");
            put("Kentucky","2076");
            put("Ohio","2076");
            put("Indiana","2076");
            put("Illinois","2076");
            put("North Carolina","2076");
            put("Vermont","2076");
            put("Tennessee","2076");
            put("Mississippi","2076");
            put("Alabama","2076");
            put("Missouri","2076");
            put("Michigan","2076");
            put("Texas","2076");
            put("Wisconsin","2076");
            put("Minnesota","2076");
            put("Kansas","2076");
            put("Nevada","2076");
            put("Colorado","2076");
            put("South Dakota","2076");
            put("Washington","2076");
            put("Wyoming","2076");
            put("Oklahoma","2076");
            put("Arizona","2076");
            put("Alaska","2076");
            put("Puerto Rico","2076");
            put("Philippines","2076");
            put("American Samao","2076");
            put("Guam","2076");
            put("Hawaii","2076");
            put("District of Columbia","2076");
            put("New Mexico","2076");
            put("Utah","2076");
            put("Idaho","2076");
            put("Montana","2076");
            put("Maine","2076");
            put("Arkansas","2076");
            put("North Dakota","2076");
            put("Nebraska","2076");
            put("Florida","2076");
            put("West Virginia","2076");
            put("Oregon","2076");
            put("Iowa","2076");
            put("Louisiana","2076");
            put("California","2076");
            put("General George C. Marshall", "2073");
            put("Colonel Oveta Culp Hobby", "2069");
            put("General Dwight D. Eisenhower, D-Day, June 6, 1947", "2074");
            put("General Douglas MacArthur, The War's End", "2072");
            put("President Franklin D. Roosevelt_1", "2067");
            put("President Franklin D. Roosevelt_2", "2068");
            put("President Harry S. Truman_1", "2075");
            put("President Harry S. Truman_2", "2079");
            put("Admiral Chester W. Nimitz", "2070");
            put("Walter Lord, Battle of Midway June 4-4, 1945", "2071");
        }});

        // "ko" table. Its ids are less regular than the other languages' ids, with two labels
        // using values above 3000, so they cannot be derived from any neighbouring entry.
        put("ko",new HashMap<String, String>(){{
            put("Atlantic Theater" , "1918");
            put("Bas Reliefs" , "1545");
            put("Atlantic Theater\nPacific Theater" , "1918");
            put("Flag Poles" , "1551");
            put("Fountain" , "1553");
            put("Wall of Stars" , "1916");
            put("Kilroy" , "3008");
            put("Pacific Theater" , "1918");
            put("Memorial Quotes" , "1831");
            put("State Pillars" , "1584");
            put("New Jersey","1584");
            put("Delaware","1584");
            put("Pennsylvania","1584");
            put("Virginia","1584");
            put("South Carolina","1584");
            put("Massachusetts","1584");
            put("Georgia","1584");
            put("Connecticut","1584");
            put("Mary Land","1584");
            put("New Hampshire","1584");
            put("New York","1584");
            put("Rhode Island","1584");
            put("Kentucky","1584");
            put("Ohio","1584");
            put("Indiana","1584");
            put("Illinois","1584");
            put("North Carolina","1584");
            put("Vermont","1584");
            put("Tennessee","1584");
            put("Mississippi","1584");
            put("Alabama","1584");
            put("Missouri","1584");
            put("Michigan","1584");
            put("Texas","1584");
            put("Wisconsin","1584");
            put("Minnesota","1584");
            put("Kansas","1584");
            put("Nevada","1584");
            put("Colorado","1584");
            put("South Dakota","1584");
            put("Washington","1584");
            put("Wyoming","1584");
            put("Oklahoma","1584");
            put("Arizona","1584");
            put("Alaska","1584");
            put("Puerto Rico","1584");
            put("Philippines","1584");
            put("American Samao","1584");
            put("Guam","1584");
            put("Hawaii","1584");
            put("District of Columbia","1584");
            put("New Mexico","1584");
            put("Utah","1584");
            put("Idaho","1584");
            put("Montana","1584");
            put("Maine","1584");
            put("Arkansas","1584");
            put("North Dakota","1584");
            put("Nebraska","1584");
            put("Florida","1584");
            put("West Virginia","1584");
            put("Oregon","1584");
            put("Iowa","1584");
            put("Louisiana","1584");
            put("California","1584");
            put("General George C. Marshall", "1559");
            put("Colonel Oveta Culp Hobby", "1549");
            put("General Dwight D. Eisenhower, D-Day, June 6, 1947", "1557");
            put("General Douglas MacArthur, The War's End", "1555");
            put("President Franklin D. Roosevelt_1", "1569");
            put("President Franklin D. Roosevelt_2", "1571");
            put("President Harry S. Truman_1", "1573");
            put("President Harry S. Truman_2", "3012");
            put("Admiral Chester W. Nimitz", "1529");
            put("Walter Lord, Battle of Midway June 4-4, 1945", "1590");
        }});

        // "zh-hant" table, the last language in this map; pillar id "899", theater id "1965".
        put("zh-hant",new HashMap<String, String>(){{
            put("Atlantic Theater" , "1965");
            put("Bas Reliefs" , "870");
            put("Atlantic Theater\nPacific Theater" , "1965");
            put("Flag Poles" , "876");
            put("Fountain" , "880");
            put("Wall of Stars" , "1964");
            put("Kilroy" , "882");
            put("Pacific Theater" , "1965");
            put("Memorial Quotes" , "889");
            put("State Pillars" , "899");
            put("New Jersey","899");
            put("Delaware","899");
            put("Pennsylvania","899");
            put("Virginia","899");
            put("South Carolina","899");
            put("Massachusetts","899");
            put("Georgia","899");
            put("Connecticut","899");
            put("Mary Land","899");
            put("New Hampshire","899");
            put("New York","899");
            put("Rhode Island","899");
            put("Kentucky","899");
            put("Ohio","899");
            put("Indiana","899");
            put("Illinois","899");
            put("North Carolina","899");
            put("Vermont","899");
            put("Tennessee","899");
            put("Mississippi","899");
            put("Alabama","899");
            put("Missouri","899");
            put("Michigan","899");
            put("Texas","899");
            put("Wisconsin","899");
            put("Minnesota","899");
            put("Kansas","899");
            put("Nevada","899");
            put("Colorado","899");
            put("South Dakota","899");
            put("Washington","899");
            put("Wyoming","899");
            put("Oklahoma","899");
            put("Arizona","899");
            put("Alaska","899");
            put("Puerto Rico","899");
            put("Philippines","899");
            put("American Samao","899");
            put("Guam","899");
            put("Hawaii","899");
            put("District of Columbia","899");
            put("New Mexico","899");
            put("Utah","899");
            put("Idaho","899");
            put("Montana","899");
            put("Maine","899");
            put("Arkansas","899");
            put("North Dakota","899");
            put("Nebraska","899");
            put("Florida","899");
            put("West Virginia","899");
            put("Oregon","899");
            put("Iowa","899");
            put("Louisiana","899");
            put("California","899");
            put("General George C. Marshall", "896");
            put("Colonel Oveta Culp Hobby", "892");
            put("General Dwight D. Eisenhower, D-Day, June 6, 1947", "897");
            put("General Douglas MacArthur, The War's End", "895");
            put("President Franklin D. Roosevelt_1", "890");
            put("President Franklin D. Roosevelt_2", "891");
            put("President Harry S. Truman_1", "898");
            put("President Harry S. Truman_2", "902");
            put("Admiral Chester W. Nimitz", "893");
            put("Walter Lord, Battle of Midway June 4-4, 1945", "894");
        }});

    }};

    /**
     * A Boolean per language and label, built on the same 75 labels as the WWII node-id table. In
     * all seven languages the landmark and place labels are true and the ten quote labels are
     * false, so each flag depends only on the label. Values are boxed Boolean objects: an unlisted
     * label returns null, and using that null in an if test throws NullPointerException.
     */
    public static final HashMap<String,HashMap<String,Boolean>> redirectionFlagCorrespondingToLanguageTypesForww2 = new HashMap<String , HashMap<String,Boolean>>(){{

        // "en" flags. With these keys kept identical to the "en" node-id keys, any label that
        // resolves to an id also resolves to a flag.
        put("en",new HashMap<String, Boolean>(){{
            put("Atlantic Theater", true);
            put("Bas Reliefs", true);
            put("Atlantic Theater\nPacific Theater", true);
            put("Flag Poles", true);
            put("Fountain",true);
            put("Wall of Stars", true);
            put("Kilroy", true);
            put("Pacific Theater", true);
            put("Memorial Quotes", true);
            put("State Pillars", true);
            put("New Jersey",true);
            put("Delaware",true);
            put("Pennsylvania",true);
            put("Virginia",true);
            put("South Carolina",true);
            put("Massachusetts",true);
            put("Georgia",true);
            put("Connecticut",true);
            put("Mary Land",true);
            put("New Hampshire",true);
            put("New York",true);
            put("Rhode Island",true);
            put("Kentucky",true);
            put("Ohio",true);
            put("Indiana",true);
            put("Illinois",true);
            put("North Carolina",true);
            put("Vermont",true);
            put("Tennessee",true);
            put("Mississippi",true);
            put("Alabama",true);
            put("Missouri",true);
            put("Michigan",true);
            put("Texas",true);
            put("Wisconsin",true);
            put("Minnesota",true);
            put("Kansas",true);
            put("Nevada",true);
            put("Colorado",true);
            put("South Dakota",true);
            put("Washington",true);
            put("Wyoming",true);
            put("Oklahoma",true);
            put("Arizona",true);
            put("Alaska",true);
            put("Puerto Rico",true);
            put("Philippines",true);
            put("American Samao",true);
            put("Guam",true);
            put("Hawaii",true);
            put("District of Columbia",true);
            put("New Mexico",true);
            put("Utah",true);
            put("Idaho",true);
            put("Montana",true);
            put("Maine",true);
            put("Arkansas",true);
            put("North Dakota",true);
            put("Nebraska",true);
            put("Florida",true);
            put("West Virginia",true);
            put("Oregon",true);
            put("Iowa",true);
            put("Louisiana",true);
            put("California",true);
            // From here to the end of each language block the quote labels are false; these are
            // the only false entries in the whole table.
            put("General George C. Marshall", false);
            put("Colonel Oveta Culp Hobby", false);
            put("General Dwight D. Eisenhower, D-Day, June 6, 1947", false);
            put("General Douglas MacArthur, The War's End", false);
            put("President Franklin D. Roosevelt_1", false);
            put("President Franklin D. Roosevelt_2", false);
            put("President Harry S. Truman_1", false);
            put("President Harry S. Truman_2", false);
            put("Admiral Chester W. Nimitz", false);
            put("Walter Lord, Battle of Midway June 4-4, 1945", false);
        }});

        // "de" flags, identical to "en" in both keys and values. A change meant for every language
        // has to be repeated in all seven blocks, because nothing copies one block into another.
        put("de",new HashMap<String, Boolean>(){{
            put("Atlantic Theater", true);
            put("Bas Reliefs", true);
            put("Atlantic Theater\nPacific Theater", true);
            put("Flag Poles", true);
            put("Fountain",true);
            put("Wall of Stars", true);
            put("Kilroy", true);
            put("Pacific Theater", true);
            put("Memorial Quotes", true);
            put("State Pillars", true);
            put("New Jersey",true);
            put("Delaware",true);
            put("Pennsylvania",true);
            put("Virginia",true);
            put("South Carolina",true);
            put("Massachusetts",true);
            put("Georgia",true);
            put("Connecticut",true);
            put("Mary Land",true);
            put("New Hampshire",true);
            put("New York",true);
            put("Rhode Island",true);
            put("Kentucky",true);
            put("Ohio",true);
            put("Indiana",true);
            put("Illinois",true);
            put("North Carolina",true);
            put("Vermont",true);
            put("Tennessee",true);
            put("Mississippi",true);
            put("Alabama",true);
            put("Missouri",true);
            put("Michigan",true);
            put("Texas",true);
            put("Wisconsin",true);
            put("Minnesota",true);
            put("Kansas",true);
            put("Nevada",true);
            put("Colorado",true);
            put("South Dakota",true);
            put("Washington",true);
            put("Wyoming",true);
            put("Oklahoma",true);
            put("Arizona",true);
            put("Alaska",true);
            put("Puerto Rico",true);
            put("Philippines",true);
            put("American Samao",true);
            put("Guam",true);
            put("Hawaii",true);
            put("District of Columbia",true);
            put("New Mexico",true);
            put("Utah",true);
            put("Idaho",true);
            put("Montana",true);
            put("Maine",true);
            put("Arkansas",true);
            put("North Dakota",true);
            put("Nebraska",true);
            put("Florida",true);
            put("West Virginia",true);
            put("Oregon",true);
            put("Iowa",true);
            put("Louisiana",true);
            put("California",true);
            put("General George C. Marshall", false);
            put("Colonel Oveta Culp Hobby", false);
            put("General Dwight D. Eisenhower, D-Day, June 6, 1947", false);
            put("General Douglas MacArthur, The War's End", false);
            put("President Franklin D. Roosevelt_1", false);
            put("President Franklin D. Roosevelt_2", false);
            put("President Harry S. Truman_1", false);
            put("President Harry S. Truman_2", false);
            put("Admiral Chester W. Nimitz", false);
            put("Walter Lord, Battle of Midway June 4-4, 1945", false);
        }});

        // "es" block. Its keys include the newline-joined theater label, matching the node-id
        // table character for character.
        put("es",new HashMap<String, Boolean>(){{
            put("Atlantic Theater", true);
            put("Bas Reliefs", true);
            put("Atlantic Theater\nPacific Theater", true);
            put("Flag Poles", true);
            put("Fountain",true);
            put("Wall of Stars", true);
            put("Kilroy", true);
            put("Pacific Theater", true);
            put("Memorial Quotes", true);
            put("State Pillars", true);
            put("New Jersey",true);
            put("Delaware",true);
            put("Pennsylvania",true);
            put("Virginia",true);
            put("South Carolina",true);
            put("Massachusetts",true);
            put("Georgia",true);
            put("Connecticut",true);
            put("Mary Land",true);
            put("New Hampshire",true);
            put("New York",true);
            put("Rhode Island",true);
            put("Kentucky",true);
            put("Ohio",true);
            put("Indiana",true);
            put("Illinois",true);
            put("North Carolina",true);
            put("Vermont",true);
            put("Tennessee",true);
            put("Mississippi",true);
            put("Alabama",true);
            put("Missouri",true);
            put("Michigan",true);
            put("Texas",true);
            put("Wisconsin",true);
            put("Minnesota",true);
            put("Kansas",true);
            put("Nevada",true);
            put("Colorado",true);
            put("South Dakota",true);
            put("Washington",true);
            put("Wyoming",true);
            put("Oklahoma",true);
            put("Arizona",true);
            put("Alaska",true);
            put("Puerto Rico",true);
            put("Philippines",true);
            put("American Samao",true);
            put("Guam",true);
            put("Hawaii",true);
            put("District of Columbia",true);
            put("New Mexico",true);
            put("Utah",true);
            put("Idaho",true);
            put("Montana",true);
            put("Maine",true);
            put("Arkansas",true);
            put("North Dakota",true);
            put("Nebraska",true);
            put("Florida",true);
            put("West Virginia",true);
            put("Oregon",true);
            put("Iowa",true);
            put("Louisiana",true);
            put("California",true);
            put("General George C. Marshall", false);
            put("Colonel Oveta Culp Hobby", false);
            put("General Dwight D. Eisenhower, D-Day, June 6, 1947", false);
            put("General Douglas MacArthur, The War's End", false);
            put("President Franklin D. Roosevelt_1", false);
            put("President Franklin D. Roosevelt_2", false);
            put("President Harry S. Truman_1", false);
            put("President Harry S. Truman_2", false);
            put("Admiral Chester W. Nimitz", false);
            put("Walter Lord, Battle of Midway June 4-4, 1945", false);
        }});

        // "fr" block: 65 true entries (10 landmarks plus 55 places) followed by 10 false quote
        // entries, 75 in all.
        put("fr",new HashMap<String, Boolean>(){{
            put("Atlantic Theater", true);
            put("Bas Reliefs", true);
            put("Atlantic Theater\nPacific Theater", true);
            put("Flag Poles", true);
            put("Fountain",true);
            put("Wall of Stars", true);
            put("Kilroy", true);
            put("Pacific Theater", true);
            put("Memorial Quotes", true);
            put("State Pillars", true);
            put("New Jersey",true);
            put("Delaware",true);
            put("Pennsylvania",true);
            put("Virginia",true);
            put("South Carolina",true);
            put("Massachusetts",true);
            put("Georgia",true);
            put("Connecticut",true);
            put("Mary Land",true);
            put("New Hampshire",true);
            put("New York",true);
            put("Rhode Island",true);
            put("Kentucky",true);
            put("Ohio",true);
            put("Indiana",true);
            put("Illinois",true);
            put("North Carolina",true);
            put("Vermont",true);
            put("Tennessee",true);
            put("Mississippi",true);
            put("Alabama",true);
            put("Missouri",true);
            put("Michigan",true);
            put("Texas",true);
            put("Wisconsin",true);
            put("Minnesota",true);
            put("Kansas",true);
            put("Nevada",true);
            put("Colorado",true);
            put("South Dakota",true);
            put("Washington",true);
            put("Wyoming",true);
            put("Oklahoma",true);
            put("Arizona",true);
            put("Alaska",true);
            put("Puerto Rico",true);
            put("Philippines",true);
            put("American Samao",true);
            put("Guam",true);
            put("Hawaii",true);
            put("District of Columbia",true);
            put("New Mexico",true);
            put("Utah",true);
            put("Idaho",true);
            put("Montana",true);
            put("Maine",true);
            put("Arkansas",true);
            put("North Dakota",true);
            put("Nebraska",true);
            put("Florida",true);
            put("West Virginia",true);
            put("Oregon",true);
            put("Iowa",true);
            put("Louisiana",true);
            put("California",true);
            put("General George C. Marshall", false);
            put("Colonel Oveta Culp Hobby", false);
            put("General Dwight D. Eisenhower, D-Day, June 6, 1947", false);
            put("General Douglas MacArthur, The War's End", false);
            put("President Franklin D. Roosevelt_1", false);
            put("President Franklin D. Roosevelt_2", false);
            put("President Harry S. Truman_1", false);
            put("President Harry S. Truman_2", false);
            put("Admiral Chester W. Nimitz", false);
            put("Walter Lord, Battle of Midway June 4-4, 1945", false);
        }});

        // "ja" block, with the same 65 true and 10 false entries as every other language.
        put("ja",new HashMap<String, Boolean>(){{
            put("Atlantic Theater", true);
            put("Bas Reliefs", true);
            put("Atlantic Theater\nPacific Theater", true);
            put("Flag Poles", true);
            put("Fountain",true);
            put("Wall of Stars", true);
            put("Kilroy", true);
            put("Pacific Theater", true);
            put("Memorial Quotes", true);
            put("State Pillars", true);
            put("New Jersey",true);
            put("Delaware",true);
            put("Pennsylvania",true);
            put("Virginia",true);
            put("South Carolina",true);
            put("Massachusetts",true);
            put("Georgia",true);
            put("Connecticut",true);
            put("Mary Land",true);
            put("New Hampshire",true);
            put("New York",true);
            put("Rhode Island",true);
            put("Kentucky",true);
            put("Ohio",true);
            put("Indiana",true);
            put("Illinois",true);
            put("North Carolina",true);
            put("Vermont",true);
            put("Tennessee",true);
            put("Mississippi",true);
            put("Alabama",true);
            put("Missouri",true);
            put("Michigan",true);
            put("Texas",true);
            put("Wisconsin",true);
            put("Minnesota",true);
            put("Kansas",true);
            put("Nevada",true);
            put("Colorado",true);
            put("South Dakota",true);
            put("Washington",true);
            put("Wyoming",true);
            put("Oklahoma",true);
            put("Arizona",true);
            put("Alaska",true);
            put("Puerto Rico",true);
            put("Philippines",true);
            put("American Samao",true);
            put("Guam",true);
            put("Hawaii",true);
            put("District of Columbia",true);
            put("New Mexico",true);
            put("Utah",true);
            put("Idaho",true);
            put("Montana",true);
            put("Maine",true);
            put("Arkansas",true);
            put("North Dakota",true);
            put("Nebraska",true);
            put("Florida",true);
            put("West Virginia",true);
            put("Oregon",true);
            put("Iowa",true);
            put("Louisiana",true);
            put("California",true);
            put("General George C. Marshall", false);
            put("Colonel Oveta Culp Hobby", false);
            put("General Dwight D. Eisenhower, D-Day, June 6, 1947", false);
            put("General Douglas MacArthur, The War's End", false);
            put("President Franklin D. Roosevelt_1", false);
            put("President Franklin D. Roosevelt_2", false);
            put("President Harry S. Truman_1", false);
            put("President Harry S. Truman_2", false);
            put("Admiral Chester W. Nimitz", false);
            put("Walter Lord, Battle of Midway June 4-4, 1945", false);
        }});

        // "ko" block. Its flags match "en" even though its node ids are irregular, because the
        // flags are keyed by label and never read the ids.
        put("ko",new HashMap<String, Boolean>(){{
            put("Atlantic Theater", true);
            put("Bas Reliefs", true);
            put("Atlantic Theater\nPacific Theater", true);
            put("Flag Poles", true);
            put("Fountain",true);
            put("Wall of Stars", true);
            put("Kilroy", true);
            put("Pacific Theater", true);
            put("Memorial Quotes", true);
            put("State Pillars", true);
            put("New Jersey",true);
            put("Delaware",true);
            put("Pennsylvania",true);
            put("Virginia",true);
            put("South Carolina",true);
            put("Massachusetts",true);
            put("Georgia",true);
            put("Connecticut",true);
            put("Mary Land",true);
            put("New Hampshire",true);
            put("New York",true);
            put("Rhode Island",true);
            put("Kentucky",true);
            put("Ohio",true);
            put("Indiana",true);
            put("Illinois",true);
            put("North Carolina",true);
            put("Vermont",true);
            put("Tennessee",true);
            put("Mississippi",true);
            put("Alabama",true);
            put("Missouri",true);
            put("Michigan",true);
            put("Texas",true);
            put("Wisconsin",true);
            put("Minnesota",true);
            put("Kansas",true);
            put("Nevada",true);
            put("Colorado",true);
            put("South Dakota",true);
            put("Washington",true);
            put("Wyoming",true);
            put("Oklahoma",true);
            put("Arizona",true);
            put("Alaska",true);
            put("Puerto Rico",true);
            put("Philippines",true);
            put("American Samao",true);
            put("Guam",true);
            put("Hawaii",true);
            put("District of Columbia",true);
            put("New Mexico",true);
            put("Utah",true);
            put("Idaho",true);
            put("Montana",true);
            put("Maine",true);
            put("Arkansas",true);
            put("North Dakota",true);
            put("Nebraska",true);
            put("Florida",true);
            put("West Virginia",true);
            put("Oregon",true);
            put("Iowa",true);
            put("Louisiana",true);
            put("California",true);
            put("General George C. Marshall", false);
            put("Colonel Oveta Culp Hobby", false);
            put("General Dwight D. Eisenhower, D-Day, June 6, 1947", false);
            put("General Douglas MacArthur, The War's End", false);
            put("President Franklin D. Roosevelt_1", false);
            put("President Franklin D. Roosevelt_2", false);
            put("President Harry S. Truman_1", false);
            put("President Harry S. Truman_2", false);
            put("Admiral Chester W. Nimitz", false);
            put("Walter Lord, Battle of Midway June 4-4, 1945", false);
        }});

        // "zh-hant" block, the last in the table. A language code added to the node-id table needs
        // a block here too; otherwise the outer get returns null, and calling get on that null
        // throws NullPointerException.
        put("zh-hant",new HashMap<String, Boolean>(){{
            put("Atlantic Theater", true);
            put("Bas Reliefs", true);
            put("Atlantic Theater\nPacific Theater", true);
            put("Flag Poles", true);
            put("Fountain",true);
            put("Wall of Stars", true);
            put("Kilroy", true);
            put("Pacific Theater", true);
            put("Memorial Quotes", true);
            put("State Pillars", true);
            put("New Jersey",true);
            put("Delaware",true);
            put("Pennsylvania",true);
            put("Virginia",true);
            put("South Carolina",true);
            put("Massachusetts",true);
            put("Georgia",true);
            put("Connecticut",true);
            put("Mary Land",true);
            put("New Hampshire",true);
            put("New York",true);
            put("Rhode Island",true);
            put("Kentucky",true);
            put("Ohio",true);
            put("Indiana",true);
            put("Illinois",true);
            put("North Carolina",true);
            put("Vermont",true);
            put("Tennessee",true);
            put("Mississippi",true);
            put("Alabama",true);
            put("Missouri",true);
            put("Michigan",true);
            put("Texas",true);
            put("Wisconsin",true);
            put("Minnesota",true);
            put("Kansas",true);
            put("Nevada",true);
            put("Colorado",true);
            put("South Dakota",true);
            put("Washington",true);
            put("Wyoming",true);
            put("Oklahoma",true);
            put("Arizona",true);
            put("Alaska",true);
            put("Puerto Rico",true);
            put("Philippines",true);
            put("American Samao",true);
            put("Guam",true);
            put("Hawaii",true);
            put("District of Columbia",true);
            put("New Mexico",true);
            put("Utah",true);
            put("Idaho",true);
            put("Montana",true);
            put("Maine",true);
            put("Arkansas",true);
            put("North Dakota",true);
            put("Nebraska",true);
            put("Florida",true);
            put("West Virginia",true);
            put("Oregon",true);
            put("Iowa",true);
            put("Louisiana",true);
            put("California",true);
            put("General George C. Marshall", false);
            put("Colonel Oveta Culp Hobby", false);
            put("General Dwight D. Eisenhower, D-Day, June 6, 1947", false);
            put("General Douglas MacArthur, The War's End", false);
            put("President Franklin D. Roosevelt_1", false);
            put("President Franklin D. Roosevelt_2", false);
            put("President Harry S. Truman_1", false);
            put("President Harry S. Truman_2", false);
            put("Admiral Chester W. Nimitz", false);
            put("Walter Lord, Battle of Midway June 4-4, 1945", false);
        }});

    }};

}
