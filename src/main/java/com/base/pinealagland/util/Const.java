package com.base.pinealagland.util;

import com.base.pinealagland.util.file.SharePref;

public class Const {

    public static final String REPLY_URGE = "com.base.pinealagland.util.Const.REPLY_URGE";

    /** The home topics' titles and values, as saved by the home list. */
    public static String[] TOPIC_TITLES = new String[0];
    public static String[] TOPIC_VALUES = new String[0];

    /**
     * Reads the saved home topic tags ("_"-joined titles and values) into TOPIC_TITLES and
     * TOPIC_VALUES.
     */
    public static void initTopic() {
        String titles = SharePref.getInstance().getString("com.base.pinealagland.util.Const.COMMON_TAGS_HOME", "");
        String values = SharePref.getInstance().getString("com.base.pinealagland.util.Const.COMMON_TAGS_VAL_HOME", "");
        TOPIC_TITLES = titles.isEmpty() ? new String[0] : titles.split("_");
        TOPIC_VALUES = values.isEmpty() ? new String[0] : values.split("_");
    }
}
