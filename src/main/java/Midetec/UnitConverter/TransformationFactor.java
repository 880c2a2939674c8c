/*
 * Holds three package-visible offsets, one per axis, which start at zero unless given to the
 * second constructor.
 */
package Midetec.UnitConverter;

class TransformationFactor
{
    double Diff_X;
    double Diff_Y;
    double Diff_Z;

    TransformationFactor()
    {
        this.Diff_X = 0;
        this.Diff_Y = 0;
        this.Diff_Z = 0;
    }
    TransformationFactor(double x, double y, double z)
    {
        this.Diff_X = x;
        this.Diff_Y = y;
        this.Diff_Z = z;
    }
}
