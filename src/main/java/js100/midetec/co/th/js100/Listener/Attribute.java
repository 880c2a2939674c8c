/*
 * Shared string keys for language, id, table name and map key.
 */
package js100.midetec.co.th.js100.Listener;

public class Attribute {
    public static final String LANG 	  = "lang";
    public static final String ID 		  = "id";
    public static final String TABLE_NAME = "tblname";
    public static final String MAPKEY = "mapKey";
}
