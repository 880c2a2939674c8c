/*
 * Builds ellipsoid and UTM parameter sets for each GsDatum, caching each one so it is built and
 * initialised once.
 */
package Midetec.UnitConverter;

import java.util.Hashtable;

import Midetec.UnitConverter.GsUCEnum.GsDatum;

class GsDatumBuilder
{
	private static Hashtable<GsDatum, Datum> _datums = new Hashtable<GsDatum, Datum>();

	static Datum BuildDatum(GsDatum d)
	{
		Datum datum;

		if (_datums.containsKey(d))
		{
			datum = _datums.get(d);
			return datum;
		}
		switch (d)
		{
			case WGS84:
				datum = BuildWGS84();
				_datums.put(GsDatum.WGS84, datum);
				return datum;
			case Indian1975:
				datum = BuildIndian1975();
				_datums.put(GsDatum.Indian1975, datum);
				return datum;
		}

		// A datum other than the two cases returns null, and nothing is cached, so each later call
		// repeats the switch.
		return null;
	}

	private static Datum BuildWGS84(){
		Datum datum = new Datum();

		datum.SEMI_MAJOR_AXIS = 6378137; // earth semi-major axis in meters
		datum.INVERSE_FLATTENING = 298.257223563;
		datum.FALSE_EASTING = 500000;
		datum.FALSE_NORTHING = 0;
		datum.K0 = 0.9996;
		datum.ZONE_WIDTH = 6; // Width of zone in degrees
		datum.MERIDIAN_OF_ZONE = -177;
		
		// Init must run last because it derives flattening, eccentricity and the series
		// coefficients from the fields set above.
		datum.Init();
		return datum;
	}

	private static Datum BuildIndian1975(){
		Datum datum = new Datum();

		datum.SEMI_MAJOR_AXIS = 6377276.345; // earth semi-major axis in meters
		datum.INVERSE_FLATTENING = 300.8017;
		datum.FALSE_EASTING = 500000;
		datum.FALSE_NORTHING = 0;
		datum.K0 = 0.9996;
		datum.ZONE_WIDTH = 6; // Width of zone in degrees
		datum.MERIDIAN_OF_ZONE = -177;
		
		datum.Init();
		return datum;
	}
}
