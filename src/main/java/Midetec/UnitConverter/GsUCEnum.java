/*
 * Groups the enums GsDatum, GsLongtitudeDirection and GsTransformationFactor as nested types of
 * one class.
 */
package Midetec.UnitConverter;

public class GsUCEnum
{
	public enum GsDatum { WGS84, Indian1975 }

	public enum GsLongtitudeDirection { East, West }

	public enum GsTransformationFactor { None, L7017, L7018, OPP_L7017, OPP_L7018 }
}
