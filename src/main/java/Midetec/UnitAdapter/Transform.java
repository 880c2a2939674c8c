/*
 * Holds NewX, NewY and NewZ as public, freely mutable doubles.
 */
package Midetec.UnitAdapter;

public class Transform
{
	public double NewX, NewY, NewZ;
}
