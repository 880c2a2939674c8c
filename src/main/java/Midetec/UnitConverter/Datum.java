package Midetec.UnitConverter;

/**
 * The builder sets the fields above n. Init derives everything else, so it must run after those
 * fields are set and before any use.
 */
class Datum
{
	double SEMI_MAJOR_AXIS;
	double INVERSE_FLATTENING;
	double FALSE_EASTING;
	double FALSE_NORTHING;
	double K0; // Scale factor at meridian of zone_o
	double MERIDIAN_OF_ZONE;//中央经线；
	double ZONE_WIDTH; // Width of zone in degrees

	double n; //(a-b)/(a+b)
	double b; //semi minor axis
	double f; //flattening
	double e; //earth eccentricity
	double e2;
	double e4;
	double e6;
	double sec_e;
	double sec_e2;
	double g;
	double long_of_west;
	double meridian_of_zone_o;
	double a0, a2, a4, a6;

	// powers of n
	double nx2, nx3, nx4;

	void Init(){
		//flattening
		f = 1/INVERSE_FLATTENING;
		
		//ellipsoid eccentricity
		e2 = 2*f - f*f;
		e4 = e2*e2;
		e6 = e2*e4;

		// With MERIDIAN_OF_ZONE −177 and width 6, this gives −177 − 9 + 3 = −183, so zone z has
		// central meridian z × 6 − 183.
		long_of_west = MERIDIAN_OF_ZONE - 1.5*ZONE_WIDTH;
		meridian_of_zone_o = long_of_west + ZONE_WIDTH/2;

		a0 = 1 - e2/4 - e4*3/64 - e6*5/256;
		a2 = 3.0/8*(e2 + e4/4 + e6*15/128);
		a4 = 15.0/256*(e4 + e6*3/4);
		a6 = 35.0/3072*e6;
		
		b = SEMI_MAJOR_AXIS * (1-f);      //semi-minor
		e = Math.sqrt(e2);       //earth eccentricity
		sec_e2 = e2 / (1-e2);
		sec_e = Math.sqrt( sec_e2 );
		//parameters for north computation
		n = (SEMI_MAJOR_AXIS - b)/(SEMI_MAJOR_AXIS + b);
		nx2 = n*n;
		nx3 = nx2*n;
		nx4 = nx2*nx2;
		g = SEMI_MAJOR_AXIS*(1-n)*(1-nx2)*(1+9*nx2/4+225*nx4/64);
		// After this conversion, g is metres per degree of meridian arc.
		g = AngleUtil.Degree2Radian(g);
	}
}
