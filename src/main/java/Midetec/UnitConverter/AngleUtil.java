/*
 * Converts angles between degrees and radians and gives the degree bearing from one point to
 * another; the conversions feed the coordinate formulas.
 */
package Midetec.UnitConverter;

public class AngleUtil
{
	public static double Degree2Radian(double d){
		return d * Math.PI / 180;
	}
	public static double Radian2Degree(double r){
		return r * 180 / Math.PI; 
	}
	public static double Azimuth(double x1, double y1, double x2, double y2){
		double a = 0;
		double X, Y;
		X = x2-x1;
		Y = y2-y1;
		if (X > 0){
			a = Math.PI / 2 - Math.atan(Y / X);
		}else if(X < 0){
			a = 3 * Math.PI / 2 - Math.atan(Y / X);
		}else if(Y > 0){
			a = 0;
		}else if(Y < 0){
			a = Math.PI;
		}else{
			// Coincident points give -999, which still goes through Radian2Degree, so the result
			// is about -57238.6.
			a = -999;
		}
		return Radian2Degree(a);
	}
}
