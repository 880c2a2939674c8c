/*
 * Holds one pairing of a small numeric code with a character; GSConvert builds one per alphabet
 * position, with the code being the index and the value the character at that index.
 */
package midetec.project.gssecurity;

public class Dict {
	
    //#region "Private Variable"
	
	private byte privateCode;
    private char privateValue;

    //#endregion

    //#region "Getter Setter"
    
    /**
	 * @return the privateCode
	 */
	public final byte getCode() {
		return privateCode;
	}
	
	/**
	 * @param code the privateCode to set
	 */
	public final void setCode(byte code) {
		this.privateCode = code;
	}
	
	/**
	 * @return the privateValue
	 */
	public final char getValue() {
		return privateValue;
	}
	
	/**
	 * @param value the privateValue to set
	 */
	public final void setValue(char value) {
		this.privateValue = value;
	}

    //#endregion

    //#region "Constructor"

    public Dict(byte code, char value)
    {
        // Both fields are set through the final setters, so the pair is fixed at construction
        // unless a setter is called later.
        setCode(code);
        setValue(value);            
    }

    //#endregion

}
