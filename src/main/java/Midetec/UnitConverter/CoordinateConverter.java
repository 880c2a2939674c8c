/*
 * Converts points between UTM grid, latitude/longitude, earth-centred XYZ and Web Mercator, and
 * shifts them between datums. A datum change runs UTM2LL on the source datum, then LL2Cartesian or
 * its height variant, then Transform to add the GsTransformationFactorBuilder translations, then
 * Cartesian2LL (and CalcHeight) on the target datum, and finally LL2UTM. Ellipsoid and zone
 * constants come from GsDatumBuilder.BuildDatum. UTM2UTM, the UTM2LL overloads and LL2UTM catch
 * any exception and return their result object in whatever state it had reached.
 */
package Midetec.UnitConverter;

import Midetec.UnitAdapter.Cartesian;
import Midetec.UnitAdapter.GCS;
import Midetec.UnitAdapter.Transform;
import Midetec.UnitAdapter.UTM;
import Midetec.UnitAdapter.WebMercator;
import Midetec.UnitConverter.GsUCEnum.GsDatum;
import Midetec.UnitConverter.GsUCEnum.GsLongtitudeDirection;

public class CoordinateConverter
{
	/**
	 * The int cast truncates toward zero. For East, 105 gives 17 + 31 = 48. Otherwise lng is first
	 * shifted by 180, so -75 gives (105/6 → 17) + 1 = 18.
	 */
	public static int Zone(GsLongtitudeDirection dir, double lng){
		try{
			if (dir == GsLongtitudeDirection.East){
				return (int)(lng / 6) + 31;
			}else{
				return (int)((lng + 180) / 6) + 1;
			}
		}catch (Exception e){
			return 0;
		}
	}
	
	public static UTM UTM2UTM(GsDatum dFrom, double eFrom, double nFrom, int zFrom, GsDatum dTo, int zTo){
		return UTM2UTM(dFrom, eFrom, nFrom, zFrom, dTo, zTo, GsUCEnum.GsTransformationFactor.None);
	}
	
	/**
	 * LL2UTM projects into zTo even if the point lies outside that zone's band. Height is taken as
	 * 0 on the source ellipsoid and dropped on output.
	 */
	public static UTM UTM2UTM(GsDatum dFrom, double eFrom, double nFrom, int zFrom, GsDatum dTo, int zTo, GsUCEnum.GsTransformationFactor factor){
		UTM gu = new UTM();
		GCS gFrom = new GCS(), gTo = new GCS();
		Cartesian car = new Cartesian();
		Transform trans = new Transform();

		try{
			gFrom = UTM2LL(dFrom, eFrom, nFrom, zFrom);
			TransformationFactor f = GsTransformationFactorBuilder.BuildTransformationFactor(factor);
			car = LL2Cartesian(dFrom, gFrom.Latitude, gFrom.Longitude);
			// Only a translation is applied: the same Diff values are added to every point, with
			// no rotation or scale.
			trans = Transform(car.X, car.Y, car.Z, f.Diff_X, f.Diff_Y, f.Diff_Z);
			gTo = Cartesian2LL(dTo, trans.NewX, trans.NewY, trans.NewZ);
			
			gu = LL2UTM(dTo, gTo.Latitude, gTo.Longitude, zTo);
		}catch(Exception e){
		}
		return gu;
	}
	
	/**
	 * h is the ellipsoidal height on the source datum and enters the XYZ. It is then recomputed
	 * against the target ellipsoid from the shifted XYZ and stored back in h.
	 */
	public static UTM UTM2UTM(GsDatum dFrom, double eFrom, double nFrom, int zFrom, double h, GsDatum dTo, int zTo, GsUCEnum.GsTransformationFactor factor){
		UTM gu = new UTM();
		GCS gFrom = new GCS(), gTo = new GCS();
		Cartesian car = new Cartesian();
		Transform trans = new Transform();

		try{
			gFrom = UTM2LL(dFrom, eFrom, nFrom, zFrom);
			TransformationFactor f = GsTransformationFactorBuilder.BuildTransformationFactor(factor);
			car = LL2CartesianWithHeight(dFrom, gFrom.Latitude, gFrom.Longitude, h);
			trans = Transform(car.X, car.Y, car.Z, f.Diff_X, f.Diff_Y, f.Diff_Z);
			h = CalcHeight(dTo, trans.NewX, trans.NewY, trans.NewZ);
			gTo = Cartesian2LL(dTo, trans.NewX, trans.NewY, trans.NewZ);
			
			gu = LL2UTM(dTo, gTo.Latitude, gTo.Longitude, zTo);
			// Set after LL2UTM because that call returns a new UTM, so a height set earlier would
			// be lost.
			gu.Height = h;
		}catch(Exception e){
		}
		return gu;
	}

	public static GCS UTM2LL(GsDatum dFrom, double eFrom, double nFrom, int zFrom, GsDatum dTo, int zTo){
		return UTM2LL(dFrom, eFrom, nFrom, zFrom, dTo, zTo, GsUCEnum.GsTransformationFactor.None);
	}

	public static GCS UTM2LL(GsDatum dFrom, double eFrom, double nFrom, int zFrom, GsDatum dTo, int zTo, GsUCEnum.GsTransformationFactor factor){
		GCS gFrom = new GCS(), gTo = new GCS();
		Cartesian car = new Cartesian();
		Transform trans = new Transform();

		try{
			gFrom = UTM2LL(dFrom, eFrom, nFrom, zFrom);
			TransformationFactor f = GsTransformationFactorBuilder.BuildTransformationFactor(factor);
			car = LL2Cartesian(dFrom, gFrom.Latitude, gFrom.Longitude);
			trans = Transform(car.X, car.Y, car.Z, f.Diff_X, f.Diff_Y, f.Diff_Z);
			gTo = Cartesian2LL(dTo, trans.NewX, trans.NewY, trans.NewZ);
		}catch(Exception e){
		}

		return gTo;
	}

	/**
	 * Spherical Web Mercator on radius 6378137, where 20037508.342789244 is π·6378137. X is linear
	 * in longitude, so 180 gives 20037508.34. Y is ln(tan(45° + lat/2)) in degrees, scaled the
	 * same way; lat 0 gives ln 1 = 0.
	 */
	public static WebMercator LLT2WebMercator(double lat, double lng){
		WebMercator wm = new WebMercator();
		wm.X = lng *    20037508.342789244d/180;
		wm.Y = Math.log(Math.tan((90 + lat)* Math.PI/360))/ (Math.PI /180);
		wm.Y = wm.Y *    20037508.342789244d/180;
		return wm;
	}
	/**
	 * This is the inverse of LLT2WebMercator: lat = 2·atan(e^y) − 90°, so y = 0 gives 2·45° − 90°
	 * = 0.
	 */
	public static GCS WebMercator2LL(double x, double y){
		GCS g = new GCS();
		g.Longitude = x   / 20037508.342789244d * 180;
		g.Latitude = y   / 20037508.342789244d * 180;
		g.Latitude = 180/ Math.PI * (2 * Math.atan(Math.exp(g.Latitude * Math.PI / 180)) - Math.PI / 2);
		return g;
	}
	
	/**
	 * Forward transverse Mercator as a series in o, the longitude offset from the central
	 * meridian. m and n are the meridian and prime-vertical radii of curvature, w = n/m and t =
	 * tan(lat).
	 */
	public static UTM LL2UTM(GsDatum datum,double lat, double lng, int zone){
		UTM ret = new UTM();
		
		try{
			Datum d = GsDatumBuilder.BuildDatum(datum); 
			double x, y;

			lat = AngleUtil.Degree2Radian(lat);
				
			double sin1 = Math.sin(lat);
			double sin2 = Math.sin(lat * 2);
			double sin4 = Math.sin(lat * 4);
			double sin6 = Math.sin(lat * 6);
			double cos1 = Math.cos(lat);
			double cos2 = cos1*cos1;
			double cos3 = cos2*cos1;
			double cos5 = cos2*cos3;
			double cos7 = cos2*cos2*cos3;
			
			double m = d.SEMI_MAJOR_AXIS * (1-d.e2) / Math.pow((1-d.e2*sin1*sin1),1.5);
			double n = d.SEMI_MAJOR_AXIS / Math.pow((1-d.e2*sin1*sin1), .5);
			// With Init's values for both datums here, the central meridian is zone·6 − 183. Zone
			// 48 gives 105°, so lng 106 yields o = 1° in radians.
			double o = AngleUtil.Degree2Radian(lng - (zone * d.ZONE_WIDTH + d.meridian_of_zone_o));
			double p2 = o*o;
			double p3 = p2*o;
			double p4 = p2*p2;
			double p5 = p3*p2;
			double p6 = p3*p3;
			double p8 = p4*p4;
			double w = n/m;
			double w2 = w*w;
			double w3 = w2*w;
			double w4 = w2*w2;
			double t = Math.tan(lat);
			double t2 = t*t;
			double t4 = t2*t2;
			double t6 = t4*t2;
			
			x = d.K0 * (
					o*n*cos1 + 
					p3 * n * cos3 * (w - t2) / 6.0 + 
					p5 * n * cos5 * (4.0*w3*(1 - 6.0*t2) + w2*(1 + 8.0*t2) - 2.0*t2*w + t4) / 120.0 + 
					p4*p3 * n * cos7 * (61.0 - 479.0*t2 + 179.0*t4 - t6) / 5040.0
					);
			// The a0…a6 terms, with alternating signs, form the meridian arc from the equator; the
			// p-power terms add northing away from the central meridian.
			y = d.K0 * (
					d.a0*d.SEMI_MAJOR_AXIS*lat + 
					d.a2*d.SEMI_MAJOR_AXIS*sin2 * -1.0 + 
					d.SEMI_MAJOR_AXIS*d.a4*sin4 + 
					d.SEMI_MAJOR_AXIS*d.a6*sin6 * -1.0 +
					p2 * n * sin1 * cos1 / 2.0 + 
					p4 * n * sin1 * cos3 * (4.0*w2 + w - t2) / 24.0 +
					p6 * n * sin1 * cos5 * (8.0 * w4*(11 - 24*t2) - w3*(28 * (1 - 6*t2)) + w2*(1 - 32*t2) - w*(2*t2) + t4) / 720.0 +
					p8 * n * sin1 * cos7 * (1385 - 3111*t2 + 543*t4 - t6) / 40320.0
					);

			// Both datums use easting 500000 and northing 0 as offsets, so southern latitudes give
			// negative northings.
			ret.Easting = x + d.FALSE_EASTING;
			ret.Northing = y + d.FALSE_NORTHING;
		}catch(Exception e){
		}
		return ret;
	}	
	
	/**
	 * False offsets and K0 are removed first. A footpoint latitude pr is then found from the
	 * meridian arc, and latitude and longitude corrections are added as series in se/n.
	 */
	public static GCS UTM2LL(GsDatum gd, double east, double north, int zone){
		GCS g = new GCS();
		
		try{
			Datum d = GsDatumBuilder.BuildDatum(gd);
			double x = east - d.FALSE_EASTING;
			double y = north - d.FALSE_NORTHING;
			double M  = y / d.K0;
			double se = x / d.K0;
			// Init stores g as the meridian arc per degree (times π/180), so M/g is the rectifying
			// latitude in degrees. The series that follows turns it into the footpoint latitude.
			double u  = AngleUtil.Degree2Radian(M / d.g);
			double pr = u +
				(3.0/2.0*d.n - 27.0/32.0*d.nx3)*Math.sin(u*2) +
				(21.0/16.0*d.nx2 - 55.0/32.0*d.nx4)*Math.sin(4.0*u) +
				151.0/96.0*d.nx3 *Math.sin(u*6) +
				1097.0 * Math.sin(u*8) / 512.0 * d.nx4;
			double sinpr = Math.sin(pr);
			double sec_pr = 1 / Math.cos(pr);
			double m = d.SEMI_MAJOR_AXIS*(1.0 - d.e2) / 
					Math.pow(1.0 - d.e2*sinpr*sinpr, 1.5);
			double n = d.SEMI_MAJOR_AXIS / Math.pow(1.0 - d.e2*sinpr*sinpr, 0.5);
			double w = se / n;
			double w2 = w*w, w3 = w2*w, w4 = w2*w2, w5 = w3*w2, w7 = w4*w3;
			double t = Math.tan(pr);
			double t2 = t*t, t3 = t2*t, t4 = t2*t2, t6 = t3*t3;
			double nm = n/m, nm2 = nm*nm, nm3 = nm2*nm;
			double lat, lng;
						
			// Mixing the unscaled x with K0·m gives the usual powers, because w·x/K0 = se²/n.
			lat = pr + 
				(t / (d.K0*m) * w*x / 2.0 * (-1)) + 
				(t / (d.K0*m) * (w3*x/24.0) * (-4*nm2+9*nm*(1-t2)+12.0*t2)) +
				(t / (d.K0*m) * (-1.0) * (w5*x/720.0) * 
					(8.0*nm2*nm2*(11.0-24.0*t2) - 
					 12.0 * nm3 * (21.0 - 71.0 * t2) + 
					 nm2 * 15.0 * (15.0 - 98.0*t2 + 15.0*t4) + 
					 180.0 * nm * (5.0*t2 - 3.0*t4) + 
					 360.0*t4)) + 
				(t / (d.K0*m) * (w7*x/40320.0) * 
					(1385.0 + 3633.0*t2 + 4095.0*t4 + 1575*t6)); 
			// For both datums this is zone·6 − 183, the same central meridian LL2UTM uses; zone 31
			// gives 3°.
			lng = AngleUtil.Degree2Radian(zone * d.ZONE_WIDTH + d.MERIDIAN_OF_ZONE - d.ZONE_WIDTH) +
				w*sec_pr + 
				w3/6.0 * sec_pr*(nm+2.0*t2) * -1 + 
				w5/120.0 * sec_pr*
					(-4.0*nm3*(1.0 - 6.0*t2) + 
					 nm2*(9.0 - 68.0*t2) + 72.0*nm*t2 + 24.0*t4) + 
				sec_pr * (w7 / 5040.0) * (61.0 + 662.0*t2 + 1320.0*t4 + 720.0*t6) * -1; 

			g.Latitude = AngleUtil.Radian2Degree(lat);
			g.Longitude = AngleUtil.Radian2Degree(lng);
		}catch(Exception e){
		}
		return g;
	}
	
	/**
	 * Geodetic to XYZ with height fixed at 0, using the prime-vertical radius N. On WGS84, lat 0
	 * and lng 0 give X = 6378137, Y = Z = 0. Exceptions reach the caller.
	 */
	public static Cartesian LL2Cartesian(GsDatum d, double lat, double lng){
		Cartesian car = new Cartesian();

		lat = AngleUtil.Degree2Radian(lat);
		lng = AngleUtil.Degree2Radian(lng);
		Datum datum = GsDatumBuilder.BuildDatum(d);
		double sin = Math.sin(lat);
		double cos = Math.cos(lat);
		double N = datum.SEMI_MAJOR_AXIS/Math.sqrt(1-datum.e2*sin*sin);
		double h = 0;
		double X = (N+h)*cos*Math.cos(lng);
		double Y = (N+h)*cos*Math.sin(lng);
		double Z = (N*(1-datum.e2) + h)*sin;
		car.X = X;
		car.Y = Y;
		car.Z = Z;
		return car;
	}

	/**
	 * h is added along the normal, so lat 0, lng 0, h 100 gives X = 6378237.
	 */
	public static Cartesian LL2CartesianWithHeight(GsDatum d, double lat, double lng, double h){
		Cartesian car = new Cartesian();

		lat = AngleUtil.Degree2Radian(lat);
		lng = AngleUtil.Degree2Radian(lng);
		Datum datum = GsDatumBuilder.BuildDatum(d);
		double sin = Math.sin(lat);
		double cos = Math.cos(lat);
		double N = datum.SEMI_MAJOR_AXIS/Math.sqrt(1-datum.e2*sin*sin);
		double X = (N+h)*cos*Math.cos(lng);
		double Y = (N+h)*cos*Math.sin(lng);
		double Z = (N*(1-datum.e2) + h)*sin;
		car.X = X;
		car.Y = Y;
		car.Z = Z;
		return car;
	}
	
	public static Transform Transform(double fromX, double fromY, double fromZ, double tx, double ty, double tz)
	{
		Transform trans = new Transform();

		trans.NewX = fromX + tx;
		trans.NewY = fromY + ty;
		trans.NewZ = fromZ + tz;

		return trans;
	}

	public static Transform Transform(double fromX, double fromY, double fromZ, GsUCEnum.GsTransformationFactor f){
		Transform trans = new Transform();
		TransformationFactor factor = GsTransformationFactorBuilder.BuildTransformationFactor(f);
	
		trans.NewX = fromX + factor.Diff_X;
		trans.NewY = fromY + factor.Diff_Y;
		trans.NewZ = fromZ + factor.Diff_Z;

		return trans;
	}

	/**
	 * Longitude comes from atan2 and lands in (-180°, 180°]. Latitude
	 * comes from a single non-iterative step using the auxiliary angle q.
	 */
	public static GCS Cartesian2LL(GsDatum gd, double x, double y, double z){
		GCS g = new GCS();
		
		Datum d = GsDatumBuilder.BuildDatum(gd);
		double p = Math.sqrt(x*x + y*y);
		double c = Math.sqrt(p*p + z*z);
		// q is estimated directly from z/p, corrected using the centre distance c, so that _z/_p
		// gives tan(latitude) without iterating.
		double q = Math.atan(z / p * (1 - d.f + d.e2*d.SEMI_MAJOR_AXIS / c));
		double sin3 = Math.pow(Math.sin(q), 3);
		double cos3 = Math.pow(Math.cos(q), 3);
		double _z = (1-d.f)*z + d.e2*d.SEMI_MAJOR_AXIS * sin3;
		double _p = (1-d.f)*(p-d.e2*d.SEMI_MAJOR_AXIS *cos3);

		double t = Math.atan2(y, x);
		g.Longitude = AngleUtil.Radian2Degree(t);
		g.Latitude = AngleUtil.Radian2Degree(Math.atan(_z/_p));

		return g;
	}
	
	/**
	 * Recomputes Cartesian2LL's latitude l, then h = p·cos l + z·sin l − a·√(1 − e2·sin²l). On
	 * WGS84, X = 6378237 and Y = Z = 0 give l = 0 and h = 100.
	 */
	public static Double CalcHeight(GsDatum gd, double x, double y, double z){

		Datum d = GsDatumBuilder.BuildDatum(gd);
		double p = Math.sqrt(x*x + y*y);
		double c = Math.sqrt(p*p + z*z);
		double q = Math.atan(z / p * (1 - d.f + d.e2*d.SEMI_MAJOR_AXIS / c));
		double sinq = Math.sin(q);
		double cosq = Math.cos(q);
		double sin3 = Math.pow(sinq, 3);
		double cos3 = Math.pow(cosq, 3);
		double _z = (1-d.f)*z + d.e2*d.SEMI_MAJOR_AXIS * sin3;
		double _p = (1-d.f)*(p-d.e2*d.SEMI_MAJOR_AXIS * cos3);

		double l = Math.atan(_z/_p);
		double sinl = Math.sin(l);
		double cosl = Math.cos(l);

		return p * cosl + z * sinl - d.SEMI_MAJOR_AXIS * Math.sqrt(1 - d.e2 * sinl * sinl);

	}

}
