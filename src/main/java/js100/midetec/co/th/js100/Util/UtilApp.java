/*
 * Collects stateless helpers: gzip-plus-Base64 text coding, a device id, MD5, great-circle
 * distance and bearing, display strings for distances and tweet ages, and intents that call, share
 * or route. The share methods all funnel into shareText, which joins the non-blank lines. Share
 * links carry values encoded by toLinkParam on top of enCompressGZipText. The route overloads
 * convert their inputs to doubles and meet in one private method that opens a geo: URI.
 */
package js100.midetec.co.th.js100.Util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.UUID;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import js100.midetec.co.th.js100.Config.AppConfig;
import js100.midetec.co.th.js100.Config.OperationLayer;
import js100.midetec.co.th.js100.Incident.IdentifyObject;
import js100.midetec.co.th.js100.Incident.Incident;
import js100.midetec.co.th.js100.Incident.IncidentInfo;
import js100.midetec.co.th.js100.R;
import js100.midetec.co.th.js100.Service.Service;

/**
 * Static helpers shared by the screens.
 */
public class UtilApp {

    /**
     * Base64 (android.util.Base64.DEFAULT) decoded, then gunzipped to a UTF-8 string.
     */
    public static String deCompressGZipText(String compressText) throws IOException {
        // Base64 is decoded first, then the bytes are gunzipped. Input that is not gzip makes
        // GZIPInputStream throw an IOException, and the try closes the stream.
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(Base64.decode(compressText, Base64.DEFAULT)))) {
            return IOUtils.toString(in, "UTF-8");
        } catch (IllegalArgumentException e) {
            // Base64.decode reports bad input as IllegalArgumentException; it is wrapped so
            // callers handle a single exception type.
            throw new IOException(e);
        }
    }

    /**
     * Gzipped UTF-8, then Base64 (android.util.Base64.DEFAULT): the reverse of deCompressGZipText.
     */
    public static String enCompressGZipText(String text) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The try closes the gzip stream before toByteArray, which writes the gzip trailer;
        // reading the buffer inside the block would give truncated data.
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(text.getBytes("UTF-8"));
        }
        // The DEFAULT flags wrap the output with a newline every 76 characters and end it with a
        // newline.
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    /**
     * A UUID made from build properties and ANDROID_ID: stable on one device, 36 characters.
     */
    public static String getPseudoUniqueId(Context context) {
        // Concatenation runs left to right after "35", so each term appends one digit rather than
        // being summed. That digit is the last digit of a Build string's length: lengths 12, 7, 5,
        // 7, 9 and 6 give "35275796".
        String devIdShort = "35" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10 + Build.DEVICE.length() % 10
                + Build.MANUFACTURER.length() % 10 + Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10;
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Each hashCode is an int widened to a long for one half of the UUID, so the text always
        // has the 8-4-4-4-12 form; a null ANDROID_ID is treated as empty.
        return new UUID(devIdShort.hashCode(), (androidId == null ? "" : androidId).hashCode()).toString();
    }

    public static String md5hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            // BigInteger(1, ...) reads the digest as positive, and %032x pads leading zeros, so
            // the result is always 32 hex digits; a digest starting with 0x00 would otherwise lose
            // characters.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException | IOException e) {
            return "";
        }
    }

    /**
     * Great-circle distance in metres.
     */
    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        // This is the haversine formula; the atan2 form below keeps precision for short distances.
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        // 6,371,000 m is the mean Earth radius; one degree of latitude gives about 6371000 * pi /
        // 180 = 111,195 m.
        return 6371000d * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /**
     * Initial bearing from the first point to the second, in degrees 0 to 360.
     */
    public static double bearing(double lat1, double lon1, double lat2, double lon2) {
        double phi1 = Math.toRadians(lat1), phi2 = Math.toRadians(lat2), dLon = Math.toRadians(lon2 - lon1);
        double y = Math.sin(dLon) * Math.cos(phi2);
        double x = Math.cos(phi1) * Math.sin(phi2) - Math.sin(phi1) * Math.cos(phi2) * Math.cos(dLon);
        // atan2 yields -180 to 180 degrees. Adding 360 and taking the remainder maps that to 0 up
        // to but not including 360, so -90 (due west) becomes 270.
        return (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
    }

    /**
     * Metres as "1.2 km" above 1000, else "850 m" (units from R.string.km / R.string.meter).
     */
    public static String getDistanceString(Context context, double distance) {
        // The test is strictly greater: exactly 1000 shows in metres, and 1500 shows as "1.5" with
        // the km unit. Locale.ENGLISH keeps the decimal point a dot.
        if (distance > 1000) {
            return String.format(Locale.ENGLISH, "%.1f %s", distance / 1000, context.getString(R.string.km));
        }
        // %.0f rounds, so 999.6 also prints as 1000 with the metre unit.
        return String.format(Locale.ENGLISH, "%.0f %s", distance, context.getString(R.string.meter));
    }

    /**
     * The age of a tweet ("EEE MMM dd HH:mm:ss Z yyyy") at now, in its largest unit; a week or
     * older shows the date.
     */
    public static String getTimeDisplay(Context context, Calendar now, String createdAt) {
        try {
            // A new formatter per call means no SimpleDateFormat state is shared. The English
            // locale is needed to parse English day and month names, and Z accepts offsets such as
            // +0000.
            SimpleDateFormat twitterFormat = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.ENGLISH);
            long created = twitterFormat.parse(createdAt).getTime();
            // A creation time in the future clamps to zero seconds.
            long seconds = Math.max((now.getTimeInMillis() - created) / 1000, 0);
            // Each branch counts whole units by integer division: 59 s stays in seconds, 3599 s
            // gives 59 minutes, 90000 s gives 1 day, and 604800 s (seven days) falls through to
            // the date.
            if (seconds < 60) return seconds + " " + context.getString(R.string.seconds);
            if (seconds < 3600) return seconds / 60 + " " + context.getString(R.string.minutes);
            if (seconds < 86400) return seconds / 3600 + " " + context.getString(R.string.hour);
            if (seconds < 7 * 86400) return seconds / 86400 + " " + context.getString(R.string.day);
            return new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(created);
        } catch (ParseException | NullPointerException e) {
            return "";
        }
    }

    public static void CallPhone(Activity activity, String phoneNumber) {
        // ACTION_CALL places the call directly, which needs the CALL_PHONE permission; without it,
        // startActivity throws SecurityException. Only the spaces at either end of the number are
        // trimmed.
        activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber.trim())));
    }

    /**
     * The PNG that ImageCacheObject saved under this key in the cache folder, or null.
     */
    public static Bitmap GetImage(Context context, String cacheKey) {
        // The key is used directly as a file name inside the app cache directory; decodeFile
        // returns null if the file is not a decodable image.
        File file = new File(context.getCacheDir(), cacheKey);
        return file.exists() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
    }

    /**
     * The file's bytes as unsigned values 0-255, or null when there is no such file.
     */
    public static JSONArray convertImageToByte(String path) {
        if (path == null || !new File(path).exists()) return null;
        try (FileInputStream in = new FileInputStream(path)) {
            JSONArray jArray = new JSONArray();
            // The whole file is read into memory before conversion.
            for (byte b : IOUtils.toByteArray(in)) {
                // Java bytes are signed; masking with 0xFF turns -1 into 255, so every entry is 0
                // to 255.
                jArray.put(b & 0xFF);
            }
            return jArray;
        } catch (IOException e) {
            return null;
        }
    }

    public static void saveImage(Bitmap bitmap, File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Always JPEG at quality 100, whatever the file's name. Failures are printed, and the
            // method returns normally.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares the incident's name and address with a link that opens it in the app: id and table
     * name gzipped as in deCompressGZipText, '=' written as '_'.
     */
    public static void share(Activity activity, String mapKey, Incident incident) {
        // Any saved language other than "EN" (case ignored) picks the Thai text.
        IncidentInfo info = UtilLang.getSaveLang(activity).equalsIgnoreCase("EN") ? incident.getEnglishInfo() : incident.getThaiInfo();
        // When no operation layer matches, mapKey itself is sent as the table name.
        OperationLayer layer = AppConfig.getInstance(activity).getOperationLayer(mapKey);
        String link;
        try {
            link = Service.SHARE_INCIDENT + "?id=" + toLinkParam(incident.getId())
                    + "&tbl=" + toLinkParam(layer != null ? layer.getTableName() : mapKey);
        } catch (IOException e) {
            // shareText drops a null link, so the share still carries the name and address.
            link = null;
        }
        // A missing info gives a null name and address, which shareText also skips.
        shareText(activity, info == null ? null : info.getName(), info == null ? null : info.getAddress(), link);
    }

    public static void share(Activity activity, IdentifyObject identifyObject) {
        // Here the third line is the phone number instead of a link.
        shareText(activity, identifyObject.getName(), identifyObject.getAddress(), identifyObject.getPhoneNumber());
    }

    /**
     * Shares the place with a link to its position, of the given type ("pin").
     */
    public static void shareNostra(Activity activity, IdentifyObject identifyObject, String type) {
        // The coordinates are appended in their string forms, and type goes in unencoded.
        String link = Service.SHARE_PIN + "?type=" + type + "&lat=" + identifyObject.getLatitude() + "&lon=" + identifyObject.getLongitude();
        shareText(activity, identifyObject.getName(), identifyObject.getAddress(), link);
    }

    public static void route(Activity activity, Incident incident) {
        // The Thai name is used for routing regardless of the saved language.
        IncidentInfo info = incident.getThaiInfo();
        try {
            // Latitude and longitude are strings here. A null or unparsable value raises an
            // exception that is swallowed, so nothing opens.
            route(activity, Double.parseDouble(incident.getLatitude()), Double.parseDouble(incident.getLongitude()),
                    info == null ? "" : info.getName());
        } catch (NumberFormatException | NullPointerException ignored) {
        }
    }

    public static void route(Activity activity, IdentifyObject identifyObject) {
        // These null checks guard the unboxing that happens when the values are passed to the
        // double parameters.
        if (identifyObject.getLatitude() == null || identifyObject.getLongitude() == null) return;
        route(activity, identifyObject.getLatitude(), identifyObject.getLongitude(), identifyObject.getName());
    }

    private static void route(Activity activity, double lat, double lon, String name) {
        String destination = lat + "," + lon;
        // For 13.75, 100.5 and the name "A B", this builds geo:13.75,100.5?q=13.75,100.5(A%20B);
        // the q form asks the map app for a labelled pin.
        Uri uri = Uri.parse("geo:" + destination + "?q=" + destination + "(" + Uri.encode(name == null ? "" : name) + ")");
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    private static String toLinkParam(String value) throws IOException {
        // The DEFAULT Base64 text carries newlines, which are stripped, and '=' padding, which
        // becomes '_'. To read a value back, '_' must become '=' again before deCompressGZipText.
        // A null value is encoded as if empty.
        return enCompressGZipText(value == null ? "" : value).replace("\n", "").replace("=", "_");
    }

    private static void shareText(Activity activity, String... lines) {
        StringBuilder text = new StringBuilder();
        for (String line : lines) {
            // Null and blank lines are skipped, and newlines go only between kept lines, so ("A",
            // null, "B") becomes "A\nB".
            if (line == null || line.trim().isEmpty()) continue;
            if (text.length() > 0) text.append('\n');
            text.append(line);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        // The chooser appears every time, titled with R.string.share_to, instead of going straight
        // to a default app.
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_to)));
    }
}
