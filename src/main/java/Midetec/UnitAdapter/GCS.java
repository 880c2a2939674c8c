/*
 * Holds a latitude and a longitude as public, freely mutable doubles.
 */
package Midetec.UnitAdapter;

public class GCS
{
	public double Latitude, Longitude;
}
