package com.sytenix;

public final class R {
    private R() {
    }

    public static final class layout {
        public static int geoview_esribanner_layout = 2131558510;

        private layout() {
        }
    }

    public static final class string {
        public static int com_sytenix_na_CurrentLanguage = 2131886171;
        public static int arcgisruntime_geoview_logo_string = 2131886118;

        private string() {
        }
    }

    public static final class drawable {
        public static int arcgisruntime_mapview_magnifier = 2131230845;
        public static int arcgisruntime_mapview_magnifier_mask = 2131230846;
        public static int geoview_esribanner_bgcolor = 2131231055;
        public static int com_sytenix_location_display_acquiring_symbol = 2131230910;
        public static int com_sytenix_location_display_compass_symbol = 2131230911;
        public static int com_sytenix_location_display_course_symbol = 2131230912;
        public static int com_sytenix_location_display_default_symbol = 2131230913;

        private drawable() {
        }
    }

    public static final class id {
        public static int geoview_esribanner_layout = 2131362151;
        public static int geoview_esribanner_logotext = 2131362152;
        public static int geoview_esribanner_attribution_text = 2131362149;
        public static int geoview_esribanner_scrollview = 2131362153;
        public static int geoview_esribanner_container = 2131362150;
        public static int geoview_esribanner_scrollview_container = 2131362154;

        private id() {
        }
    }
}
