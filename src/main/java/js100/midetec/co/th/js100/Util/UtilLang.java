/*
 * Switches and reads the app's UI language. wrap builds a context whose configuration carries a
 * chosen locale. setLocaleDisplay applies a language to a context's resources and saves its code
 * under the "AppLocale" preference. The remaining getters read that saved code back, each falling
 * back to "th" when nothing is stored.
 */
package js100.midetec.co.th.js100.Util;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import java.util.Locale;

import js100.midetec.co.th.js100.Config.AppConfig;

/**
 * Thin ContextWrapper, so wrap can hand back a context that carries a localized configuration.
 */
public class UtilLang extends ContextWrapper {
    public static final String THAI = "th";
    public static final String ENG  = "en";

    public UtilLang(Context context) {
        super(context);
    }

    /**
     * An empty language skips every locale change, and the returned wrapper holds the context
     * unchanged. Otherwise the JVM default locale is replaced too, which affects later
     * locale-dependent formatting across the whole process.
     */
    public static ContextWrapper wrap(Context context, String language) {
        Configuration cfg = context.getResources().getConfiguration();
        if (!"".equals(language)) {
            Locale locale = new Locale(language);
            Locale.setDefault(locale);
            setSystemLocale(cfg, locale);
            cfg.setLayoutDirection(locale);
            // createConfigurationContext returns a new context, so the caller's original context
            // keeps its old resources.
            context = context.createConfigurationContext(cfg);
        }
        return new UtilLang(context);
    }

    public static void setSystemLocale(Configuration cfg, Locale loc) {
        cfg.setLocale(loc);
    }

    public static void setSystemLocaleLegacy(Configuration cfg, Locale loc) {
        cfg.locale = loc;
    }

    public static void setLocaleDisplay(String AppLocale, Context mContext  )
    {
        Locale locale = new Locale(AppLocale);
        Locale.setDefault(locale);
        // Starts from an empty Configuration, so the locale is the only field set before
        // updateConfiguration applies it.
        Configuration configuration = new Configuration();
        configuration.locale=locale;
        AppConfig.getInstance(mContext).setLanguage(AppLocale);
        mContext.getResources().updateConfiguration(configuration, mContext.getResources().getDisplayMetrics());
        AppPreferences.putPreference(mContext, "AppLocale", AppLocale);
    }


    public static  boolean isThaiLang(Context context)
    {

        SharedPreferences pref = context.getSharedPreferences("JS_APP_PREFERENCES", Context.MODE_PRIVATE);
        String lc =  pref.getString("AppLocale", "th");

        if(lc.equalsIgnoreCase("th")) return true;
        else return false;

    }

    public static String getSaveLang(Context context)
    {
        String lang = AppPreferences.getPreferenceString(context, "AppLocale", "th");
        return lang;
    }

    public static String getSaveLang3(Context context)
    {
        String lang = AppPreferences.getPreferenceString(context, "AppLocale", "th");

        // The comparison ignores case, so "TH" gives "tha" and every other stored code, such as
        // "en", gives "eng".
        if(lang.equalsIgnoreCase("th")) {
            return "tha";
        }
        else return "eng";

    }

    public static Locale getLocale(Context mContext) {
        String lang = AppPreferences.getPreferenceString(mContext,"AppLocale","th");
        // Initialize a new instance of locale
        Locale locale = new Locale(lang);

        return locale;

    }
}
