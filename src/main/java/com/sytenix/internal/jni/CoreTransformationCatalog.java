/*
 * Static-only gateway to native datum transformation lookup, plus a getter and setter for the
 * directory the projection engine reads its data from. Each lookup turns its spatial reference and
 * envelope arguments into native handles, with null becoming 0, and calls one native function. It
 * then wraps the returned handle as either a single CoreDatumTransformation or a CoreArray of
 * candidates. The variants form a ladder: the base form, a form with an area of interest, and a
 * form with an area of interest plus an ignoreVertical flag. No state is kept on the Java side.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.nio.charset.StandardCharsets;

public class CoreTransformationCatalog
{
	/**
	 * Loading the class runs the shared environment initialization before any native lookup here
	 * can be called.
	 */
	static
	{
		ArcGISEnvironment.initialize();
	}

	public static String getProjectionEngineDirectory()
	{
		// The path comes back as UTF-8 bytes, and a null array becomes a null string.
		byte[] returned = nativeGetProjectionEngineDirectory();
		if (returned != null)
		{
			return new String(returned, StandardCharsets.UTF_8);
		}
		else
		{
			return null;
		}
	}

	/**
	 * Passes the path string straight to native code. The Java side neither checks nor stores it,
	 * so getProjectionEngineDirectory reads back whatever native code keeps.
	 */
	public static void setProjectionEngineDirectory(String dataFilePath)
	{
		nativeSetProjectionEngineDirectory(dataFilePath);
	}

	public static CoreDatumTransformation getTransformation(CoreSpatialReference inputSpatialReference, CoreSpatialReference outputSpatialReference)
	{
		// Null spatial references are sent as handle 0, and native code decides what an absent
		// reference means.
		long inputSpatialReferenceHandle = 0;
		if (inputSpatialReference != null)
		{
			inputSpatialReferenceHandle = inputSpatialReference.getHandle();
		}
		long outputSpatialReferenceHandle = 0;
		if (outputSpatialReference != null)
		{
			outputSpatialReferenceHandle = outputSpatialReference.getHandle();
		}
		long returned = nativeGetTransformation(inputSpatialReferenceHandle, outputSpatialReferenceHandle);
		return CoreDatumTransformation.createFromHandle(returned);
	}

	/**
	 * Same as getTransformation with an envelope handle added, where a null areaOfInterest is sent
	 * as 0. For example, getTransformationWithAreaOfInterest(a, b, null) reaches native code as
	 * (handle of a, handle of b, 0).
	 */
	public static CoreDatumTransformation getTransformationWithAreaOfInterest(CoreSpatialReference inputSpatialReference, CoreSpatialReference outputSpatialReference, CoreEnvelope areaOfInterest)
	{
		long inputSpatialReferenceHandle = 0;
		if (inputSpatialReference != null)
		{
			inputSpatialReferenceHandle = inputSpatialReference.getHandle();
		}
		long outputSpatialReferenceHandle = 0;
		if (outputSpatialReference != null)
		{
			outputSpatialReferenceHandle = outputSpatialReference.getHandle();
		}
		long areaOfInterestHandle = 0;
		if (areaOfInterest != null)
		{
			areaOfInterestHandle = areaOfInterest.getHandle();
		}
		long returned = nativeGetTransformationWithAreaOfInterest(inputSpatialReferenceHandle, outputSpatialReferenceHandle, areaOfInterestHandle);
		return CoreDatumTransformation.createFromHandle(returned);
	}

	/**
	 * Adds the ignoreVertical flag, forwarded unchanged, to the area-of-interest variant.
	 */
	public static CoreDatumTransformation getTransformationWithAreaOfInterestAndIgnoreVertical(CoreSpatialReference inputSpatialReference, CoreSpatialReference outputSpatialReference, CoreEnvelope areaOfInterest, boolean ignoreVertical)
	{
		long inputSpatialReferenceHandle = 0;
		if (inputSpatialReference != null)
		{
			inputSpatialReferenceHandle = inputSpatialReference.getHandle();
		}
		long outputSpatialReferenceHandle = 0;
		if (outputSpatialReference != null)
		{
			outputSpatialReferenceHandle = outputSpatialReference.getHandle();
		}
		long areaOfInterestHandle = 0;
		if (areaOfInterest != null)
		{
			areaOfInterestHandle = areaOfInterest.getHandle();
		}
		long returned = nativeGetTransformationWithAreaOfInterestAndIgnoreVertical(inputSpatialReferenceHandle, outputSpatialReferenceHandle, areaOfInterestHandle, ignoreVertical);
		return CoreDatumTransformation.createFromHandle(returned);
	}

	/**
	 * Returns a CoreArray built from the native handle instead of a single transformation. The
	 * order of its elements is whatever native code returns.
	 */
	public static CoreArray getTransformationsBySuitability(CoreSpatialReference inputSpatialReference, CoreSpatialReference outputSpatialReference)
	{
		long inputSpatialReferenceHandle = 0;
		if (inputSpatialReference != null)
		{
			inputSpatialReferenceHandle = inputSpatialReference.getHandle();
		}
		long outputSpatialReferenceHandle = 0;
		if (outputSpatialReference != null)
		{
			outputSpatialReferenceHandle = outputSpatialReference.getHandle();
		}
		long returned = nativeGetTransformationsBySuitability(inputSpatialReferenceHandle, outputSpatialReferenceHandle);
		return CoreArray.createFromHandle(returned);
	}

	/**
	 * Area-of-interest form of getTransformationsBySuitability, with the same null-to-0 rule for
	 * all three arguments.
	 */
	public static CoreArray getTransformationsBySuitabilityWithAreaOfInterest(CoreSpatialReference inputSpatialReference, CoreSpatialReference outputSpatialReference, CoreEnvelope areaOfInterest)
	{
		long inputSpatialReferenceHandle = 0;
		if (inputSpatialReference != null)
		{
			inputSpatialReferenceHandle = inputSpatialReference.getHandle();
		}
		long outputSpatialReferenceHandle = 0;
		if (outputSpatialReference != null)
		{
			outputSpatialReferenceHandle = outputSpatialReference.getHandle();
		}
		long areaOfInterestHandle = 0;
		if (areaOfInterest != null)
		{
			areaOfInterestHandle = areaOfInterest.getHandle();
		}
		long returned = nativeGetTransformationsBySuitabilityWithAreaOfInterest(inputSpatialReferenceHandle, outputSpatialReferenceHandle, areaOfInterestHandle);
		return CoreArray.createFromHandle(returned);
	}

	/**
	 * The most general list lookup; the other two list methods differ only in which of the
	 * areaOfInterest and ignoreVertical arguments they leave out.
	 */
	public static CoreArray getTransformationsBySuitabilityWithAreaOfInterestAndIgnoreVertical(CoreSpatialReference inputSpatialReference, CoreSpatialReference outputSpatialReference, CoreEnvelope areaOfInterest, boolean ignoreVertical)
	{
		long inputSpatialReferenceHandle = 0;
		if (inputSpatialReference != null)
		{
			inputSpatialReferenceHandle = inputSpatialReference.getHandle();
		}
		long outputSpatialReferenceHandle = 0;
		if (outputSpatialReference != null)
		{
			outputSpatialReferenceHandle = outputSpatialReference.getHandle();
		}
		long areaOfInterestHandle = 0;
		if (areaOfInterest != null)
		{
			areaOfInterestHandle = areaOfInterest.getHandle();
		}
		long returned = nativeGetTransformationsBySuitabilityWithAreaOfInterestAndIgnoreVertical(inputSpatialReferenceHandle, outputSpatialReferenceHandle, areaOfInterestHandle, ignoreVertical);
		return CoreArray.createFromHandle(returned);
	}

	private static native byte[] nativeGetProjectionEngineDirectory();
	private static native void nativeSetProjectionEngineDirectory(String dataFilePath);
	private static native long nativeGetTransformation(long inputSpatialReference, long outputSpatialReference);
	private static native long nativeGetTransformationWithAreaOfInterest(long inputSpatialReference, long outputSpatialReference, long areaOfInterest);
	private static native long nativeGetTransformationWithAreaOfInterestAndIgnoreVertical(long inputSpatialReference, long outputSpatialReference, long areaOfInterest, boolean ignoreVertical);
	private static native long nativeGetTransformationsBySuitability(long inputSpatialReference, long outputSpatialReference);
	private static native long nativeGetTransformationsBySuitabilityWithAreaOfInterest(long inputSpatialReference, long outputSpatialReference, long areaOfInterest);
	private static native long nativeGetTransformationsBySuitabilityWithAreaOfInterestAndIgnoreVertical(long inputSpatialReference, long outputSpatialReference, long areaOfInterest, boolean ignoreVertical);
}
