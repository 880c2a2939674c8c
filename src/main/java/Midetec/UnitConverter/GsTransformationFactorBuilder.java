/*
 * Returns the three-axis offsets for an enum value, building them on first request from a fixed
 * table and caching them in a static map, so every later request gets the same mutable object.
 */
package Midetec.UnitConverter;

import java.util.HashMap;

class GsTransformationFactorBuilder {
    /**
     * Holds at most one entry per enum value, filled lazily and shared by all callers.
     */
    private static HashMap<GsUCEnum.GsTransformationFactor, TransformationFactor> transformationFactors = new HashMap<GsUCEnum.GsTransformationFactor, TransformationFactor>();

    static TransformationFactor BuildTransformationFactor(GsUCEnum.GsTransformationFactor factor) {
        TransformationFactor result;
        if (transformationFactors.containsKey(factor)) {
            result = transformationFactors.get(factor);
        } else {
            result = new TransformationFactor();
            // A null factor throws NullPointerException here; each OPP_ case negates its
            // counterpart, e.g. 204.5 becomes -204.5.
            switch (factor) {
                case L7017:
                    result.Diff_X = 206;
                    result.Diff_Y = 837;
                    result.Diff_Z = 295;
                    break;
                case L7018:
                    result.Diff_X = 204.5;
                    result.Diff_Y = 837.9;
                    result.Diff_Z = 294.8;
                    break;
                case OPP_L7017:
                    result.Diff_X = -206;
                    result.Diff_Y = -837;
                    result.Diff_Z = -295;
                    break;
                case OPP_L7018:
                    result.Diff_X = -204.5;
                    result.Diff_Y = -837.9;
                    result.Diff_Z = -294.8;

                    break;
                // Unlisted values keep the constructor's zero offsets and are still cached.
                default:
                    break;
            }
            transformationFactors.put(factor, result);
        }
        return result;
    }

}
