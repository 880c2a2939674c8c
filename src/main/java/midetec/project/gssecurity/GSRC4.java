/*
 * Encodes text under a key by reversing its bytes, XORing them with an RC4-style keystream from
 * the key, and turning the result into symbol text through GSConvert; Decode runs those steps in
 * reverse order. Because XOR with the same keystream undoes itself, DoDecode serves both
 * directions, and both private steps return an empty string on any exception.
 */
package midetec.project.gssecurity;

/**
 * The GSRC4 class.
 *
 */
public final class GSRC4 
{
	//#region "Private Declaration"

	private static final int KEY_SIZE = 256;
	private static final String ENCODING_NAME = "x-windows-874";

	//#endregion

    //#region "Private Static Methods"

    
    /**
     * Do decode.
     * return decoding and encoding text
     * @param textIn
     * @param keyIn
     * @return String
     */
    private static String DoDecode(String textIn, String keyIn) 
    {
    	try {
	    	int s[] = new int[KEY_SIZE];
	        int t[] = new int[KEY_SIZE];
	        int key = 0;
	        int temp = 0;
	        int j = 0;
	        
	        // The key material is the key followed by its length in decimal, so "abc" becomes
	        // "abc3" and an empty key becomes "0".
	        String keyStr = keyIn + keyIn.length();
	        byte keyStrByte[] = keyStr.getBytes(ENCODING_NAME);
	       
	        // t repeats the key bytes cyclically across all 256 slots, and the bytes keep their
	        // sign.
	        for (int i = 0; i < KEY_SIZE; i++) {
	        	if(key == keyStrByte.length) {
	        		key = 0;
	        	}
	            t[i] = keyStrByte[key];
	            key++;
	        }
	        
	        for (int i = 0; i < KEY_SIZE; i++) {
	            s[i] = i;
	        }
	
	        // Key scheduling: s starts as the identity permutation, and each slot is swapped with
	        // one picked by the running sum j.
	        for (int i = 0; i < KEY_SIZE; i++) {
	            temp = s[i];
	            j = (j + temp + t[i]) % KEY_SIZE;
	            s[i] = s[j];
	            s[j] = temp;
	        }
	        
	        int i = 0;
	        j = 0;
	        
	        byte[] textByte = textIn.getBytes(ENCODING_NAME);
	        
	        byte[] textByteNew = new byte[textByte.length];
	        
	        // Each byte advances i, adds s[i] into j, swaps the two slots and XORs the byte with s
	        // at (s[i] + s[j]) mod 256.
	        for(int k = 0; k < textByte.length; k++) {
	        	i %= KEY_SIZE;
	            int t1 = s[i];
	            j = (j + t1) % KEY_SIZE;
	            s[i] = s[j];
	            s[j] = t1;
	            t1 = (s[i] + t1) % KEY_SIZE;
	            byte ans = (byte)(s[t1] ^ textByte[k]);
	
	            textByteNew[k] = ans;
	            i++;
	        }
	        
	        return new String(textByteNew, ENCODING_NAME);
    	}catch(Exception e) {
    		return "";
    	}
    }
    
    /**
	 * Do swap.
	 * reverse text string
	 * @param strIn
	 * @return String
	 */
    private static String DoSwap(String strIn) 
    {
    	try {
	    	// Reverses bytes, not characters; applying it twice restores the input, as "abc"
	    	// becomes "cba" and back.
	    	byte[] byteTemp = strIn.getBytes(ENCODING_NAME);
	        byte[] byteResult = new byte[byteTemp.length];
	
	        int position = 0;
	        //loop for reverse position 0 to end
	        for(int i = byteTemp.length - 1; i >= 0; i--) {
	            byteResult[position] = byteTemp[i];
	            position++;
	        }
	        
	        return new String(byteResult, ENCODING_NAME);
    	} catch(Exception e) {
    		return "";
    	}
    }

    //#endregion

    //#region "Public Method"

    /**
     * Encode text by key
     * @param strIn
     * @param keyIn
     * @return String
     */
    public static String Encode(String strIn, String keyIn)
    {
    	String result = "";
    	
    	try {
    		// Decode must undo these steps from last to first: Base64 first, keystream second,
    		// reversal last.
    		strIn = DoSwap(strIn);
    		result = DoDecode(strIn, keyIn);
    	
    		result = GSConvert.ToBase64(result); 
    	} catch(Exception ex) {
    		// keep the ciphered text when Base64 conversion fails
    	}
    	
    	return result;
    }
    
    /**
     * Decode text by key
     * @param strIn
     * @param keyIn
     * @return String
     */
    public static String Decode(String strIn, String keyIn)
    {
    	String result = "";
    	
    	try {
    		result =GSConvert.FromBase64(strIn);
    		result = DoDecode(result, keyIn);
    		result = DoSwap(result);
    	} catch(Exception ex) {
    		result = "";
    	}
    	
    	return result;
    }
    
    //#endregion    
}
