/*
 * Holds Easting, Northing and Height as public, freely mutable doubles.
 */
package Midetec.UnitAdapter;

public class UTM
{
	public double Easting, Northing, Height;
}
