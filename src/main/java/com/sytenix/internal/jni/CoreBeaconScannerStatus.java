/*
 * Maps the int status codes exchanged with native code to enum constants, and back again through
 * getValue.
 */
package com.sytenix.internal.jni;

public enum CoreBeaconScannerStatus
{
    STOPPED(0),
    STARTING(1),
    STARTED(2),
    STOPPING(3),
    FAILEDTOSTART(4);

    private final int mValue;
    CoreBeaconScannerStatus(int value)
    {
        mValue = value;
    }

    /**
     * Searches values() linearly by stored code, so 2 gives STARTED. A code with no match, such as
     * 5, throws UnsupportedOperationException rather than returning null.
     */
    public static CoreBeaconScannerStatus fromValue(int ordinal)
    {
        CoreBeaconScannerStatus enumVal = null;
        for (CoreBeaconScannerStatus beaconScannerstatus : CoreBeaconScannerStatus.values())
        {
            if (ordinal == beaconScannerstatus.mValue)
            {
                enumVal = beaconScannerstatus;
                break;
            }
        }
        if (enumVal == null)
        {
            throw new UnsupportedOperationException("Value " + ordinal + " not found in CoreBeaconScannerStatus.values()");
        }
        return enumVal;
    }

    public int getValue()
    {
        return mValue;
    }
}
