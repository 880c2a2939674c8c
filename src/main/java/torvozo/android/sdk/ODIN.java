/*
 * Produces an ODIN-1 style identifier: the lowercase hex SHA-1 digest of the Android ID, or of the
 * telephony device ID when the Android ID equals one specific constant. Any failure is logged and
 * gives null.
 */
package torvozo.android.sdk;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.security.MessageDigest;

public class ODIN {
	private static final String TAG = "ODIN";
	private static final String CHAR_SET = "iso-8859-1";
	private static final String SHA1_ALGORITHM = "SHA-1";

	//ODIN-1
	public static String getODIN1(Context context) {
		String androidODIN = null;
		String odin1;

		try
		{
			// A null Android ID reaches SHA1 as null and fails there, giving null. getDeviceId
			// throws a SecurityException without the phone-state permission, and that exception is
			// caught here.
			androidODIN = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

			if("9774d56d682e549c".equals(androidODIN))
			{
				TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
				odin1 = tm.getDeviceId();
			}else
			{
				odin1 = androidODIN;
			}

		} catch (Exception e) {
			Log.i(TAG, "Error generating ODIN-1: ", e);
			return null;
		}

		return SHA1(odin1);
	}

	//converts byte[] to hex string
	private static String convertToHex(byte[] data) {
		// Writes each byte as two lowercase hex digits, high nibble first. For example, 0x3F gives
		// "3f", so a 20-byte SHA-1 digest gives 40 characters.
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < data.length; i++) {
			// The mask is needed because the byte is sign-extended before the shift. For example,
			// (byte)0xF0 >>> 4 without the mask leaves far more than four bits.
			int halfbyte = (data[i] >>> 4) & 0x0F;
			int two_halfs = 0;
			do {
				if ((0 <= halfbyte) && (halfbyte <= 9))
				{
					buf.append((char) ('0' + halfbyte));
				}
				else
				{
					buf.append((char) ('a' + (halfbyte - 10)));
				}

				halfbyte = data[i] & 0x0F;
			} while(two_halfs++ < 1);
		}
		return buf.toString();
	}

	private static String SHA1(String text) {
		String sha1;
		try {
			MessageDigest md;
			md = MessageDigest.getInstance(SHA1_ALGORITHM);
			// ISO-8859-1 encodes each character as one byte, so text.length() equals the byte
			// count for characters in that set.
			md.update(text.getBytes(CHAR_SET), 0, text.length());
			byte[] sha1hash = md.digest();		
			sha1 = convertToHex(sha1hash);
		} catch (Exception e) {
			Log.i(TAG, "Error generating generating SHA-1: ", e);
			return null;
		}
		return sha1;
	}
}
