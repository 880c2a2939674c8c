package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A collection of unique key-value pairs.
 */
public class CoreDictionary implements Closeable
{
	/**
	 * Leaves mHandle at 0; the handle factory assigns the real handle right after construction.
	 */
	protected CoreDictionary()
	{
	}

	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	public CoreDictionary(CoreElementType keyElementType , CoreElementType valueElementType)
	{
		// A null key or value type throws NullPointerException here, before any native object is
		// created.
		mHandle = nativeCreate(keyElementType.getValue() , valueElementType.getValue());
	}

	/**
	 * Create CoreDictionary from handle
	 */
	public static CoreDictionary createCoreDictionaryFromHandle(long handle)
	{
		// Handle 0 yields null instead of a wrapper. Otherwise the new wrapper takes ownership and
		// destroys the handle when disposed or finalized, so one handle must never be wrapped
		// twice.
		CoreDictionary coreObj = null;
		if(handle != 0)
		{
			coreObj = new CoreDictionary();
			// The no-argument constructor leaves mHandle at 0, so this branch only acts if that
			// constructor ever sets one.
			if (coreObj.mHandle != 0)
			{
					nativeDestroy(coreObj.mHandle);
			}
			coreObj.mHandle = handle;
		}
		return coreObj;
	}

	/**
	 * Get mHandle
	 */
	public long getHandle()
	{
		return mHandle;
	}

	/**
	 * Get the type of the key elements in this dictionary.
	 */
	public CoreElementType getKeyType()
	{
		return CoreElementType.fromValue(nativeGetKeyType(getHandle()));
	}

	/**
	 * Get an array of keys within this dictionary.
	 */
	public CoreArray getKeys()
	{
		return CoreArray.createFromHandle(nativeGetKeys(getHandle()));
	}

	/**
	 * Get the number of elements in this dictionary.
	 */
	public long getSize()
	{
		return nativeGetSize(getHandle());
	}

	/**
	 * Get the type of the value elements in this dictionary.
	 */
	public CoreElementType getValueType()
	{
		return CoreElementType.fromValue(nativeGetValueType(getHandle()));
	}

	/**
	 * Retrieve the value element at the given key.
	 * @see getKeyType
	 */
	public CoreElement at(CoreElement key)
	{
		// A null key is sent as handle 0. The result is null whenever native code returns handle
		// 0.
		return CoreElement.createCoreElementFromHandle(nativeAt(getHandle() , key != null ? key.getHandle() : 0L));
	}

	/**
	 * Whether an element exists in this dictionary at the given key.
	 * @see getKeyType
	 */
	public boolean contains(CoreElement key)
	{
		return nativeContains(getHandle() , key != null ? key.getHandle() : 0L);
	}

	/**
	 * Compare this dictionary to another.
	 */
	public boolean equals(CoreDictionary other)
	{
		// This overloads rather than overrides Object.equals, so calls through an Object reference
		// and hash-based collections still compare identity. A null argument is sent as handle 0.
		return nativeEquals(getHandle() , other != null ? other.getHandle() : 0L);
	}

	/**
	 * Get the type of data stored for an element in this dictionary.
	 */
	public CoreElementType getTypeForKey(CoreElement key)
	{
		return CoreElementType.fromValue(nativeGetTypeForKey(getHandle() , key != null ? key.getHandle() : 0L));
	}

	/**
	 * Insert a new key-value pair into the dictionary.
	 * @see getKeyType
	 * @see getValueType
	 */
	public void insert(CoreElement key , CoreElement value)
	{
		nativeInsert(getHandle() , key != null ? key.getHandle() : 0L , value != null ? value.getHandle() : 0L);
	}

	/**
	 * Whether this dictionary is empty.
	 */
	public boolean isEmpty()
	{
		return nativeIsEmpty(getHandle());
	}

	/**
	 * Remove the value element at the given key.
	 * @see getKeyType
	 */
	public void remove(CoreElement key)
	{
		nativeRemove(getHandle() , key != null ? key.getHandle() : 0L);
	}

	/**
	 * Remove all elements of this dictionary.
	 */
	public void removeAll()
	{
		nativeRemoveAll(getHandle());
	}

	/**
	 * Replace the value element at the given key.
	 * @see getKeyType
	 * @see getValueType
	 */
	public void replace(CoreElement key , CoreElement value)
	{
		nativeReplace(getHandle() , key != null ? key.getHandle() : 0L , value != null ? value.getHandle() : 0L);
	}

	protected void finalize() throws Throwable
	{
			// Exceptions from disposal are printed and swallowed so super.finalize still runs.
			try
			{
					disposeInner();
			}
			catch(Exception e)
			{
					System.err.println("Error - exception thrown in finalizer of CoreDictionary.\n" + e.getMessage());
					e.printStackTrace();
			}
			finally
			{
					super.finalize();
			}
	}

	@Override
	public void close()
	{
			dispose();
	}

	public void dispose()
	{
			disposeInner();
	}

	private void disposeInner()
	{
			// compareAndSet lets only the first of close, dispose or finalize destroy the native
			// object, even across threads; later calls do nothing.
			if(mDisposed.compareAndSet(false, true))
			{
					if(getHandle() != 0)
					{
							nativeDestroy(getHandle());
					}
					// Zeroing the handle makes later calls pass 0 to native code rather than a
					// destroyed handle.
					mHandle = 0;
			}
	}


	// Native methods
	private native static long nativeAt(long nativeHandle,long nativeHandleArg);
	private native static boolean nativeContains(long nativeHandle,long nativeHandleArg);
	private native static long nativeCreate(int key_element_type,int value_element_type);
	protected native static void nativeDestroy(long nativeHandle);
	private native static boolean nativeEquals(long nativeHandle,long nativeHandleArg);
	private native static int nativeGetKeyType(long nativeHandle);
	private native static long nativeGetKeys(long nativeHandle);
	private native static long nativeGetSize(long nativeHandle);
	private native static int nativeGetTypeForKey(long nativeHandle,long nativeHandleArg);
	private native static int nativeGetValueType(long nativeHandle);
	private native static void nativeInsert(long nativeHandle,long nativeHandleArg,long nativeHandleArg2);
	private native static boolean nativeIsEmpty(long nativeHandle);
	private native static void nativeRemove(long nativeHandle,long nativeHandleArg);
	private native static void nativeRemoveAll(long nativeHandle);
	private native static void nativeReplace(long nativeHandle,long nativeHandleArg,long nativeHandleArg2);

	protected long mHandle;
	protected long mWeakGlobalReferenceHelper;

	static
	{
		// Runs once at class initialization, before any native method of this class can be called.
		ArcGISEnvironment.initialize();
	}
}
