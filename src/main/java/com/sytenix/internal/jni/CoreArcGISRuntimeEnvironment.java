/*
 * Forwards process-wide settings and queries to static native methods. The class keeps no Java
 * fields, so all state lives on the native side. Strings are read back as UTF-8 bytes and decoded,
 * with a null array returned as null, while String arguments go to native code unconverted. Object
 * arguments travel as handles, with null sent as 0. Enum arguments are sent as getValue ints, and
 * int results are mapped back through fromValue. The static initializer makes
 * ArcGISEnvironment.initialize run before any native method here is reached.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.nio.charset.StandardCharsets;

public class CoreArcGISRuntimeEnvironment
{
	/**
	 * Triggered the first time any static method of this class is called, since every method here
	 * is static.
	 */
	static
	{
		ArcGISEnvironment.initialize();
	}

	/**
	 * Returns null when native code returns no bytes, and otherwise decodes the bytes as UTF-8.
	 */
	public static String getAPIKey()
	{
		byte[] _result = CoreArcGISRuntimeEnvironment.nativeGetAPIKey();
		if (_result != null) {
			String _resultString = new String(_result, StandardCharsets.UTF_8);
			return _resultString;
		} else {
			return null;
		}
	}

	/**
	 * The key String goes to native code as given, with no conversion or null check on the Java
	 * side.
	 */
	public static void setAPIKey(String apiKey)
	{
		CoreArcGISRuntimeEnvironment.nativeSetAPIKey(apiKey);
	}

	/**
	 * Wraps the returned handle with the CoreAuthenticationManager factory, so the result depends
	 * on that factory's handling of a zero handle.
	 */
	public static CoreAuthenticationManager getAuthenticationManager()
	{
		long _result = CoreArcGISRuntimeEnvironment.nativeGetAuthenticationManager();
		return CoreAuthenticationManager.createCoreAuthenticationManagerFromHandle(_result);
	}

	/**
	 * A null manager is sent as handle 0 rather than rejected.
	 */
	public static void setAuthenticationManager(CoreAuthenticationManager manager)
	{
		CoreArcGISRuntimeEnvironment.nativeSetAuthenticationManager((manager != null) ? manager.getHandle() : 0);
	}

	public static CoreServiceCurveGeometryMode getServiceCurveGeometryMode()
	{
		int _result = CoreArcGISRuntimeEnvironment.nativeGetServiceCurveGeometryMode();
		return CoreServiceCurveGeometryMode.fromValue(_result);
	}

	/**
	 * mode.getValue() is read before the native call, so a null mode throws NullPointerException
	 * and no native state changes.
	 */
	public static void setServiceCurveGeometryMode(CoreServiceCurveGeometryMode mode)
	{
		CoreArcGISRuntimeEnvironment.nativeSetServiceCurveGeometryMode(mode.getValue());
	}

	public static void disableRequestChaining()
	{
		CoreArcGISRuntimeEnvironment.nativeDisableRequestChaining();
	}

	public static void enableBreakOnException(boolean enable)
	{
		CoreArcGISRuntimeEnvironment.nativeEnableBreakOnException(enable);
	}

	public static void enableFieldmapsContext()
	{
		CoreArcGISRuntimeEnvironment.nativeEnableFieldmapsContext();
	}

	public static void enableLeakDetection(boolean enable)
	{
		CoreArcGISRuntimeEnvironment.nativeEnableLeakDetection(enable);
	}

	public static void enableRaiseAssertion(boolean enable)
	{
		CoreArcGISRuntimeEnvironment.nativeEnableRaiseAssertion(enable);
	}

	public static void enableShowAssertDialog(boolean enable)
	{
		CoreArcGISRuntimeEnvironment.nativeEnableShowAssertDialog(enable);
	}

	/**
	 * Same int conversion as setServiceCurveGeometryMode, so a null mode also throws before
	 * reaching native code.
	 */
	public static void forceServiceCurveGeometryMode(CoreServiceCurveGeometryMode mode)
	{
		CoreArcGISRuntimeEnvironment.nativeForceServiceCurveGeometryMode(mode.getValue());
	}

	public static String getFeatureToggleDirectory()
	{
		byte[] _result = CoreArcGISRuntimeEnvironment.nativeGetFeatureToggleDirectory();
		if (_result != null) {
			String _resultString = new String(_result, StandardCharsets.UTF_8);
			return _resultString;
		} else {
			return null;
		}
	}

	public static String getInstallDirectory()
	{
		byte[] _result = CoreArcGISRuntimeEnvironment.nativeGetInstallDirectory();
		if (_result != null) {
			String _resultString = new String(_result, StandardCharsets.UTF_8);
			return _resultString;
		} else {
			return null;
		}
	}

	/**
	 * The license handle is wrapped by the CoreLicense factory.
	 */
	public static CoreLicense getLicense()
	{
		long _result = CoreArcGISRuntimeEnvironment.nativeGetLicense();
		return CoreLicense.createCoreLicenseFromHandle(_result);
	}

	/**
	 * The native int is mapped by CoreScreenCoordinateType.fromValue.
	 */
	public static CoreScreenCoordinateType getScreenCoordinateType()
	{
		int _result = CoreArcGISRuntimeEnvironment.nativeGetScreenCoordinateType();
		return CoreScreenCoordinateType.fromValue(_result);
	}

	/**
	 * The feature name goes to native code as given, and the boolean result is returned unchanged.
	 */
	public static boolean isFeatureEnabled(String featureName)
	{
		boolean _result = CoreArcGISRuntimeEnvironment.nativeIsFeatureEnabled(featureName);
		return _result;
	}

	public static void setAndroidAPKPath(String path)
	{
		CoreArcGISRuntimeEnvironment.nativeSetAndroidAPKPath(path);
	}

	public static void setBetaWatermark(boolean enable)
	{
		CoreArcGISRuntimeEnvironment.nativeSetBetaWatermark(enable);
	}

	public static void setCustomEglLibFilename(String filename)
	{
		CoreArcGISRuntimeEnvironment.nativeSetCustomEglLibFilename(filename);
	}

	public static void setCustomOpenglLibFilename(String filename)
	{
		CoreArcGISRuntimeEnvironment.nativeSetCustomOpenglLibFilename(filename);
	}

	public static void setFeatureToggleDirectory(String directory)
	{
		CoreArcGISRuntimeEnvironment.nativeSetFeatureToggleDirectory(directory);
	}

	public static void setInstallDirectory(String directory)
	{
		CoreArcGISRuntimeEnvironment.nativeSetInstallDirectory(directory);
	}

	/**
	 * The hash String goes to native code as given, and the result handle is wrapped by
	 * CoreLicenseResult's factory.
	 */
	public static CoreLicenseResult setLicense(String licenseResolutionHash)
	{
		long _result = CoreArcGISRuntimeEnvironment.nativeSetLicense(licenseResolutionHash);
		return CoreLicenseResult.createCoreLicenseResultFromHandle(_result);
	}

	/**
	 * A null licenseInfo is sent as handle 0, and the outcome comes back as a CoreLicenseResult
	 * just as with setLicense.
	 */
	public static CoreLicenseResult setLicenseInfo(CoreLicenseInfo licenseInfo)
	{
		long _result = CoreArcGISRuntimeEnvironment.nativeSetLicenseInfo((licenseInfo != null) ? licenseInfo.getHandle() : 0);
		return CoreLicenseResult.createCoreLicenseResultFromHandle(_result);
	}

	/**
	 * A null extensionCollection is sent as 0, while the hash String is passed unconverted.
	 */
	public static CoreLicenseResult setLicenseWithExtensions(String licenseResolutionHash, CoreVector extensionCollection)
	{
		long _result = CoreArcGISRuntimeEnvironment.nativeSetLicenseWithExtensions(licenseResolutionHash, (extensionCollection != null) ? extensionCollection.getHandle() : 0);
		return CoreLicenseResult.createCoreLicenseResultFromHandle(_result);
	}

	/**
	 * A null provider is sent as handle 0 rather than rejected.
	 */
	public static void setPlatformHelpersProvider(CorePlatformHelpersProvider provider)
	{
		CoreArcGISRuntimeEnvironment.nativeSetPlatformHelpersProvider((provider != null) ? provider.getHandle() : 0);
	}

	public static void setResourcesDirectory(String directory)
	{
		CoreArcGISRuntimeEnvironment.nativeSetResourcesDirectory(directory);
	}

	/**
	 * A null type throws NullPointerException at getValue before the native call.
	 */
	public static void setScreenCoordinateType(CoreScreenCoordinateType type)
	{
		CoreArcGISRuntimeEnvironment.nativeSetScreenCoordinateType(type.getValue());
	}

	public static void setShaderDirectory(String directory)
	{
		CoreArcGISRuntimeEnvironment.nativeSetShaderDirectory(directory);
	}

	public static void setTempDirectory(String directory)
	{
		CoreArcGISRuntimeEnvironment.nativeSetTempDirectory(directory);
	}

	/**
	 * These declarations back the public methods one to one; boolean flags and Strings pass
	 * through unchanged, and enums and objects arrive as ints and handles.
	 */
	private static native void nativeDisableRequestChaining();

	private static native void nativeEnableBreakOnException(boolean enable);

	private static native void nativeEnableFieldmapsContext();

	private static native void nativeEnableLeakDetection(boolean enable);

	private static native void nativeEnableRaiseAssertion(boolean enable);

	private static native void nativeEnableShowAssertDialog(boolean enable);

	private static native void nativeForceServiceCurveGeometryMode(int mode);

	private static native byte[] nativeGetAPIKey();

	private static native long nativeGetAuthenticationManager();

	private static native int nativeGetServiceCurveGeometryMode();

	private static native void nativeSetServiceCurveGeometryMode(int mode);

	private static native byte[] nativeGetFeatureToggleDirectory();

	private static native byte[] nativeGetInstallDirectory();

	private static native long nativeGetLicense();

	private static native int nativeGetScreenCoordinateType();

	private static native boolean nativeIsFeatureEnabled(String featureName);

	private static native void nativeSetAPIKey(String apiKey);

	private static native void nativeSetAndroidAPKPath(String path);

	private static native void nativeSetAuthenticationManager(long manager);

	private static native void nativeSetBetaWatermark(boolean enable);

	private static native void nativeSetCustomEglLibFilename(String filename);

	private static native void nativeSetCustomOpenglLibFilename(String filename);

	private static native void nativeSetFeatureToggleDirectory(String directory);

	private static native void nativeSetInstallDirectory(String directory);

	private static native long nativeSetLicense(String licenseResolutionHash);

	private static native long nativeSetLicenseInfo(long licenseInfo);

	private static native long nativeSetLicenseWithExtensions(String licenseResolutionHash, long extensionCollection);

	private static native void nativeSetPlatformHelpersProvider(long provider);

	private static native void nativeSetResourcesDirectory(String directory);

	private static native void nativeSetScreenCoordinateType(int type);

	private static native void nativeSetShaderDirectory(String directory);

	private static native void nativeSetTempDirectory(String directory);
}
