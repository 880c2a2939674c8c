package com.sytenix.toolkit.authentication;

/**
 * Defines string resource IDs.
 */
public final class R {

    private R() {
    }

    public static final class string {
        private string() {
        }

        public static int allow_connection = 2131886114;
        public static int cancel = 2131886147;
        public static int incorrect_credentials = 2131886395;
        public static int password_label = 2131886613;
        public static int server_trust_message = 2131886683;
        public static int server_trust_title = 2131886684;
        public static int sign_in = 2131886717;
        public static int sign_in_error_occurred = 2131886718;
        public static int username_label = 2131886787;
        public static int username_password_login_message = 2131886788;
        public static int username_password_login_title = 2131886789;
    }
}
