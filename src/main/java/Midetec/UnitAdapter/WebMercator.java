/*
 * Holds an X and Y pair as public, freely mutable doubles.
 */
package Midetec.UnitAdapter;

public class WebMercator
{
	public double X, Y;
}
