/*
 * Converts between text, positive BigDecimal values and a Base64-style string over a custom
 * 64-symbol alphabet, with strings of '0' and '1' characters as the go-between form. Every public
 * entry first calls InitalDict, which fills three static lookup tables once; all later calls share
 * them. Text becomes bytes in one fixed charset, then eight bits per byte. The bits are
 * zero-padded to a multiple of six, mapped six at a time to symbols, and followed by one '=' per
 * two pad bits, and FromBase64 walks the same path backward.
 */
package midetec.project.gssecurity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * The GSConvert class.
 *
 */
public final class GSConvert
{
    //#region "Private Declaration"

    //#region "Private Variable"

    private static final int PAD_BASE = 2;
    /**
     * Marks padding at the end of encoded text; one is written for every two zero bits appended
     * before the split into 6-bit groups.
     */
    private static final char EQUAL = '=';
    private static final int PAD_NUM = 8;

    private static final char PAD_CHAR = '0';
    private static final int BASE_VAL = 6;

    /**
     * The position of each character is its 6-bit value, so reordering or editing this string
     * changes every encoded output and stops existing encoded text from decoding.
     */
    private static final String VALUE_64 = "GiSglrDm-IwPv1c_HpCR307JBVNaMQLqXFWtkdonuKh5e92Ux8y6A4bzYjZEsOfT";       //Default dictionary
    private static final String ENCODING_NAME = "x-windows-874";

    public static final BigDecimal BIG_ZERO = new BigDecimal("0");
    /**
     * The three tables are static and filled together by InitalDict; _dictCode serves encoding
     * (value to symbol) and _dictValue serves decoding (symbol to value).
     */
    private static ArrayList<Dict> _dict = new ArrayList<Dict>();
    private static HashMap<Byte, Character> _dictCode = new HashMap<Byte, Character>();
    private static HashMap<Character, Byte> _dictValue = new HashMap<Character, Byte>();

    //#endregion

    //#endregion

    //#region "Private Method"

    /**
     * Fills the lookup tables from the dictionary string on first use.
     */
    private static void InitalDict()
    {
        if (_dict.isEmpty() == true)
        {
            String stringValue = VALUE_64;
            char[] charValue = stringValue.toCharArray();

            // A byte counter is enough because the alphabet's indexes run from 0 to 63.
            for (byte i = 0; i < charValue.length; i++)
            {                
                Dict item = new Dict(i, charValue[i]);

                _dict.add(item);
                _dictCode.put(i, charValue[i]);
                _dictValue.put(charValue[i], i);
            }

        }
    }

    /**
     * The input length must be a multiple of six or the last substring call throws; "000001000010"
     * gives the values 1 and 2, so the characters at indexes 1 and 2.
     */
    private static String DoDecToBase64(String binaryStr) {
    	final int PART_LENGTH = 6;
    	int start = 0;
    	int end = 0;
    	StringBuilder encodeTemp = new StringBuilder();
    	
    	while(start < binaryStr.length()) {
    		end = start + PART_LENGTH;   		
    		byte byteTemp = (byte)Integer.parseInt(binaryStr.substring(start, end), 2);
    		
    		//get key value
            encodeTemp.append(_dictCode.get(byteTemp));
            start = end;
    	}
    	
    	return encodeTemp.toString();
    }
    
    /**
     * Computes an exact power by repeated multiplication, so no rounding enters ToDecimal; Pow(2,
     * 3) gives 8, and an exponent of zero or less returns 1.
     */
    private static BigDecimal Pow(int valueIn, int expIn) {
    	BigDecimal bigResult = new BigDecimal("1");
    	BigDecimal value = BigDecimal.valueOf(valueIn);
    	
    	for(int i = 0; i < expIn; i++) {
    		bigResult = bigResult.multiply(value);
    	}
    	
    	return bigResult;
    }
    
    //#endregion

    //#region "Public Shared Method"
        
    /**
     * To base 64.
     * from decimal to Base64 String format
     * @param decIn
     * @param minSize
     * @return String
     */
    public static String ToBase64(BigDecimal decIn, int minSize) 
    {
    	final int DECIMAL_PART = 6;
    	int size = DECIMAL_PART * minSize;

    	InitalDict();

        // Only values greater than zero are encoded; zero and negatives return an empty string.
        if (decIn.compareTo(BIG_ZERO) == 1)
        {
        	//convert decimal to binary as String
        	String decToBinary = ToBinary(decIn);
        	
            int binLength = decToBinary.length();
            
            // When the bits outgrow six times minSize, the width rounds up to a multiple of six;
            // with minSize 2 and 13 bits, ceil(13 / 6) is 3, giving 18 bits and three symbols.
            if(binLength > size) {
            	long roundIn = (long)Math.ceil((double)binLength/DECIMAL_PART);
            	size = (int)roundIn * DECIMAL_PART;
            }
            
            String decBinStr = leftPad(decToBinary, size, '0');
            
            //convert binary to base64
            String encodeStr = DoDecToBase64(decBinStr);
            
            return encodeStr;
            
        } else
            return "";
    }

    /**
     * To base 64.
     * from decimal to Base64 String format
     * @param decIn
     * @return String
     */
    public static String ToBase64(BigDecimal decIn)
    {
    	final int DECIMAL_PART = 6;
    	int size = DECIMAL_PART;

    	InitalDict();

        if (decIn.compareTo(BIG_ZERO) == 1)
        {
        	//convert decimal to binary as String
        	String decToBinary = ToBinary(decIn);
        	
        	int binLength = decToBinary.length();
            
        	// With no minimum, the width is the bit length rounded up to a multiple of six, so 7
        	// bits are left-padded to 12 and give two symbols.
        	long roundIn = (long)Math.ceil((double)binLength/DECIMAL_PART);
        	size = (int)roundIn * DECIMAL_PART;
            
            String decBinStr = leftPad(decToBinary, size, '0');
            
            //convert binary to base64
            String encodeStr = DoDecToBase64(decBinStr);
            		
            return encodeStr;
        } else
            return "";
    }

    
    
    /**
     * To base 64
     * from String to Base64 String format
     * @param strIn
     * @return String
     * @throws Exception 
     */
    public static String ToBase64(String strIn) throws Exception
    {
    	byte[] byteTemp;
    	byte byteTemp2;
    	
        InitalDict();

        // Null or empty input yields an empty string without touching the charset.
        if (strIn != null && strIn.length() > 0)
        {
        	byteTemp = strIn.getBytes(ENCODING_NAME);
        	// convert the text to a binary string

        	StringBuilder binaryResult = new StringBuilder();

        	for (int i = 0; i < byteTemp.length; i++) {
        		// Each byte is written most significant bit first as exactly eight characters.
        		binaryResult.append(ByteToStringBinary(byteTemp[i], PAD_NUM));
            } 
        	
        	// pad the binary string here
        	
        	int stringSize = binaryResult.toString().length();
        	// One byte is 8 bits, remainder 2, so 4 zeros make 12 bits and two '=' follow; two
        	// bytes leave remainder 4, so 2 zeros and one '='; three bytes need none.
        	int padCount = stringSize % BASE_VAL;
        	
        	
        	//Add zero for Align 6 at leat one byte(Encoding TIS620 - 1 byte, UTF - 2 or 3 byte, Arabic - 2 byte)
            if (padCount > 0)
            {
            	//number of zero bits needed to pad
            	padCount = (BASE_VAL - padCount);
            	
            	char[] charTemp = new char[padCount];
            	Arrays.fill(charTemp, PAD_CHAR);
                                                
                binaryResult.append(new String(charTemp));
            }
            
            String binaryResultStr = binaryResult.toString();
        	// split into 6-bit lots and convert to base 64 values
        	
        	StringBuilder encodeTemp = new StringBuilder();
        	
        	int start = 0;
        	int end = 0;
        	
        	while(start < binaryResultStr.length()) {
        		end = start + BASE_VAL;
        		byteTemp2 = (byte)Integer.parseInt(binaryResultStr.substring(start, end), 2);
        		
        		//get key value
                encodeTemp.append(_dictCode.get(byteTemp2));
        		
        		start += BASE_VAL;
        	}
        	
        	//Add one '=' for every two padded bits
            for (int i = 0; i < padCount; i+= PAD_BASE)
                encodeTemp.append(EQUAL);

            return encodeTemp.toString();
        } else
            return "";
    }

    /**
     * From base 64.
     * from Base64 String to normal format
     * @param strIn
     * @return String 
     * @throws Exception 
     */
    public static String FromBase64(String strIn) throws Exception
    {    	
    	byte byteTemp2;
    	String keyBinary;
        
        InitalDict();

        if (strIn != null && strIn.length() > 0)
        {
            int padCount = 0;
            char[] charTemp2 = strIn.toCharArray();
            
            // Counts '=' only backward from the end, stopping at the first other character; a '='
            // elsewhere goes to the symbol lookup like any other character.
            for (int i = charTemp2.length - 1; i >= 0; i--)
            {
                    if (charTemp2[i] == EQUAL)
                            padCount += 1;
                    else
                            break;
            }

            strIn = strIn.substring(0, strIn.length() - padCount);
            charTemp2 = strIn.toCharArray();

            // convert the string to a binary string

            StringBuilder binaryResult = new StringBuilder();

            for (int i = 0; i < charTemp2.length; i++) {
            	// A character outside the alphabet makes get return null, and unboxing that to
            	// byte throws NullPointerException.
            	keyBinary = ByteToStringBinary(_dictValue.get(charTemp2[i]), BASE_VAL);
                binaryResult.append(keyBinary);
            }

            // clean up the leading bits

            String textResult = binaryResult.toString().substring(0,binaryResult.toString().length()-(padCount * PAD_BASE));

            // After two bits per '=' are cut off, the bits are read back eight at a time; two '='
            // on a 12-bit string remove 4 bits and leave one byte.
            int iRowSize = PAD_NUM;
            byte[] bytesRow = new byte[textResult.length() / iRowSize];
               
            //convert bin to byte row and / 8
            for (int index = 0; index < bytesRow.length; index++) {
            	int start = index * iRowSize;
            	int end = start + iRowSize;
            	
            	byteTemp2 = (byte)Integer.parseInt(textResult.substring(start, end), 2);
            	
            	bytesRow[index] = byteTemp2;
            }
           
            //Convert from Byte to String
            return new String(bytesRow, ENCODING_NAME);
            	
        } else
            return "";
    }

    /**
     * From base 64 to decimal.
     * From Base64 to Decimal (BigDecimal value)
     * @param strIn
     * @return BigDecimal
     */
    public static BigDecimal FromBase64ToDecimal(String strIn)
    {    	
    	String keyBinary;
        
        InitalDict();
        BigDecimal bigResult = new BigDecimal(0.0);

        if (strIn != null && strIn.length() > 0)
        {
        	char[] charTemp = strIn.toCharArray();
        	
        	StringBuilder binaryResult = new StringBuilder();
        	
        	// Every character adds six bits and '=' is not stripped here, so only padding-free
        	// symbol strings convert without a lookup failure.
        	for (int i = 0; i < charTemp.length; i++) {
            	keyBinary = ByteToStringBinary(_dictValue.get(charTemp[i]), BASE_VAL);
            	binaryResult.append(keyBinary);                               
            }
        	
            strIn = binaryResult.toString();
            
            // Leading zero bits from the numeric ToBase64 do not change the sum, so the symbols
            // for 1 and 2 give "000001000010" and the value 66.
            bigResult = ToDecimal(strIn);

        } else
            bigResult = new BigDecimal(0.0);


        return bigResult;
    }

    /**
     * To binary.
     * From BigDecimal to String Binary
     * @param value
     * @return String
     */
    private static String ToBinary(BigDecimal value)
    {
    	int ROUND_POINT = 7;
    	
        //Convert Decimal to String Binary
    	StringBuilder stringResult = new StringBuilder();
        BigDecimal bitResult = value;    
        BigDecimal bitValue = null;
        BigDecimal ratio = new BigDecimal(2);
        BigDecimal[] temp = null;

        // Each pass halves the value, floored at seven decimal places, and appends the decimal
        // text of the previous value's remainder after division by two.
        while(bitResult.compareTo(BIG_ZERO) > 0) {
        	bitValue = bitResult.divide(ratio).setScale(ROUND_POINT, RoundingMode.FLOOR);
        	temp = bitResult.divideAndRemainder(ratio);
            
        	bitResult = bitValue;
        	
            stringResult.append(temp[1]);
        }
        
        char[] charTemp = stringResult.toString().toCharArray();
        List<char[]> listChar = Arrays.asList(charTemp);

        Collections.reverse(listChar);

        return  new String(listChar.toString());
    }
    
    //#endregion

    //#region "Public Method"

    public static String leftPad(String originalString, int length, char padCharacter) {
        String padded;

        // String.format right-aligns the text in the given width with spaces and never truncates;
        // then every space, including one inside originalString, is replaced, so leftPad("101", 6,
        // '0') gives "000101".
        String arrangeStr = "%" + length + "s";

        padded = String.format(arrangeStr, originalString);
        padded = padded.replace(' ', padCharacter);
        
        return padded;
    }
    
	/**
	 * Byte to string binary.
	 * convert value to a binary string of minSize bits
	 * @param byteIn
	 * @param minSize
	 * @return String
	 */
	private static String ByteToStringBinary(byte byteIn, int minSize) {
		// The byte widens with sign extension, but only bits at or below the mask position ever
		// reach it, so negative bytes print only their own low bits.
		int binaryVal = (int) byteIn;
		int loopEnd = minSize;
		StringBuilder result = new StringBuilder();
		
		//6-bit values start at bit 5, all other sizes at bit 7
		int mask = (minSize != BASE_VAL) ? (1 << (PAD_NUM - 1)) : (1 << (BASE_VAL - 1));
		
		//For loop over minSize bits
		for(int j = 0; j < loopEnd; j++) {	
			// The mask stays fixed while the value shifts left, reading one bit per step; byte 5
			// with minSize 6 uses mask 32 and yields "000101".
			result.append(((binaryVal & mask) == 0) ? 0 : 1);
			binaryVal <<= 1;
		}
		
		return result.toString();
	}

    
    //#endregion
    
    //#region "Private Shared Method"
    
    /**
	 * To decimal.
	 * From String binary to BigDecimal value
	 * Example 110101 value = 53
	 * @param binaryStr
	 * @return BigDecimal
	 */
    public static BigDecimal ToDecimal(String binaryStr)
    {	
    	BigDecimal result = new BigDecimal("0");
    	BigDecimal temp = new BigDecimal("0");
    	
    	int len = binaryStr.length();
    	char[] charTemp = binaryStr.toCharArray();
    	int j = 0;
    	
    	// Character j from the left gets weight 2 to the power i as i counts down; "110101" adds
    	// 32, 16, 4 and 1, and an empty string returns zero.
    	for (int i = (len - 1); i >= 0; i--) {
    		j = (len - i - 1);    		    		
    		// Each character is parsed as a decimal number, so a non-digit throws
    		// NumberFormatException and a digit above 1 is weighted as its own value.
    		temp = new BigDecimal(new Character(charTemp[j]).toString());
    		result = result.add((temp.multiply(Pow(2, i))));
    	}
    	
    	return result;
    }
    
	//#endregion
}
