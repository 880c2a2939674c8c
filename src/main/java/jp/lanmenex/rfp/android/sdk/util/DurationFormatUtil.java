package jp.lanmenex.rfp.android.sdk.util;

import java.util.Locale;

/**
 * ミリ秒をmm:ssに変換します
 */
public class DurationFormatUtil {

    /**
     * 引数のミリ秒を時間フォーマットの文字列に変換します
     * @param milliseconds ミリ秒の数値
     * @return mm:ssの形式に変換した文字列
     */
    public static String formatDuration(long milliseconds) {

        // ミリ秒から秒を取得する
        long seconds = milliseconds / 1000;
        // 秒の単位は60未満の値
        long ss = seconds % 60;
        // 秒から分を取得する
        long mm = seconds / 60;

        // フォーマットする
        return String.format(Locale.getDefault(), "%02d:%02d", mm, ss);
    }

}
