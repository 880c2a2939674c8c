package jp.lanmenex.rfp.android.sdk.util;

import android.util.Log;

import jp.lanmenex.rfp.android.sdk.RFP;

/**
 * ログレベル別のメソッドがあるログ出力クラスです
 */
public class CustomLogger {

    /**
     * 文字列に付与するプレフィックスの初期値です
     */
    private static final String TAG = "RFP";

    /**
     * Log.Dを呼ぶラッパーです
     * @param msg ログに出す文字列
     */
    public static void d(String msg) {
        // Each method checks RFP.muteLogOutput() on every call and returns without logging while
        // it is true. A change takes effect on the next call.
        if (RFP.muteLogOutput()) {
            return;
        }
        // The single-argument overloads always log under the tag "RFP".
        Log.d(TAG, msg);
    }

    /**
     * Log.Dを呼ぶラッパーです
     * @param prefix プレフィックス
     * @param msg ログに出す文字列
     */
    public static void d(String prefix, String msg) {
        // In the two-argument overloads the prefix is passed as the Log tag, not prepended to the
        // message.
        if (RFP.muteLogOutput()) {
            return;
        }
        Log.d(prefix, msg);
    }

    /**
     * Log.Eを呼ぶラッパーです
     * @param msg ログに出す文字列
     */
    public static void e(String msg) {
        if (RFP.muteLogOutput()) {
            return;
        }
        Log.e(TAG, msg);
    }

    /**
     * Log.Eを呼ぶラッパーです
     * @param prefix プレフィックス
     * @param msg ログに出す文字列
     */
    public static void e(String prefix, String msg) {
        if (RFP.muteLogOutput()) {
            return;
        }
        Log.e(prefix, msg);
    }

    /**
     * Log.Iを呼ぶラッパーです
     * @param msg ログに出す文字列
     */
    public static void i(String msg) {
        if (RFP.muteLogOutput()) {
            return;
        }
        Log.i(TAG, msg);
    }

    /**
     * Log.Iを呼ぶラッパーです
     * @param prefix プレフィックス
     * @param msg ログに出す文字列
     */
    public static void i(String prefix, String msg) {
        if (RFP.muteLogOutput()) {
            return;
        }
        Log.i(prefix, msg);
    }

    /**
     * Log.Vを呼ぶラッパーです
     * @param msg ログに出す文字列
     */
    public static void v(String msg) {
        if (RFP.muteLogOutput()) {
            return;
        }
        Log.v(TAG, msg);
    }

    /**
     * Log.Vを呼ぶラッパーです
     * @param prefix プレフィックス
     * @param msg ログに出す文字列
     */
    public static void v(String prefix, String msg) {
        if (RFP.muteLogOutput()) {
            return;
        }
        Log.v(prefix, msg);
    }

    /**
     * Log.Wを呼ぶラッパーです
     * @param msg ログに出す文字列
     */
    public static void w(String msg) {
        if (RFP.muteLogOutput()) {
            return;
        }
        Log.w(TAG, msg);
    }

    /**
     * Log.Wを呼ぶラッパーです
     * @param prefix プレフィックス
     * @param msg ログに出す文字列
     */
    public static void w(String prefix, String msg) {
        if (RFP.muteLogOutput()) {
            return;
        }
        Log.w(prefix, msg);
    }
}
