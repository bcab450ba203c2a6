package com.valderel.androidcharts;

public final class R {

    public static final class drawable {
        public static final int ic_launcher = 2130837698;
        public static final int popup_blue = 2130837809;
        public static final int popup_green = 2130837810;
        public static final int popup_red = 2130837811;
    }

    public static final class string {
        public static final int app_name = 2131230720;
    }
}
