/*
 * Holds X, Y and Z values as public, freely mutable doubles.
 */
package Midetec.UnitAdapter;

public class Cartesian
{
	public double X, Y, Z;
}
