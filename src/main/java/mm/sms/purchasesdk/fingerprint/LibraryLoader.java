/*
 * Picks the CPU ABI that native setup should use and passes it to IdentifyApp.init. It reads the
 * primary and secondary ABI system properties through reflection, then scans the app's own APK for
 * entries under lib/<abi>/. The primary ABI wins if any entry under it exists, else the secondary
 * ABI if it had entries, else null. The native error code is kept in lastError.
 */
package mm.sms.purchasesdk.fingerprint;

import android.content.Context;
import android.content.ContextWrapper;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import mm.sms.purchasesdk.util.SdkConfig;

public final class LibraryLoader
{
	public static Boolean enabled = true;
	private static int lastError = 0;
	
	/**
	 * Returns null when reflection fails at any step, since every checked exception is only
	 * printed.
	 */
	private static String getSystemProperty(String name)
	{
		String value = null;
		Class systemProperties;
		try
		{
			systemProperties = Class.forName("android.os.SystemProperties");
			
			Method get = systemProperties.getMethod("get", new Class[] { String.class, String.class });
			
			// The receiver is null because SystemProperties.get is static. The null second
			// argument is the default returned for an unset property.
			value = (String)get.invoke(null, new Object[] {name, null });
		}
		catch (SecurityException e)
		{
			e.printStackTrace();
		}
		catch (NoSuchMethodException e)
		{
			e.printStackTrace();
		}
		catch (ClassNotFoundException e)
		{
			e.printStackTrace();
		}
		catch (IllegalArgumentException e)
		{
			e.printStackTrace();
		}
		catch (IllegalAccessException e)
		{
			e.printStackTrace();
		}
		catch (InvocationTargetException e)
		{
			e.printStackTrace();
		}
		return value;
	}
	
	public static void initLibrary() 
	{
		try 
		{		
			Context ctx = SdkConfig.getContext();
			String cpuAbi = getSystemProperty("ro.product.cpu.abi");
			String cpuAbi2 = getSystemProperty("ro.product.cpu.abi2");
			System.currentTimeMillis();
			
			// With no primary ABI the APK is not scanned, and init receives null.
			if(cpuAbi != null)
			{
				boolean armEabi = false;
				boolean primaryAbiFound = false;
				// The package code path is the installed APK file. The cast requires SdkConfig's
				// context to be a ContextWrapper; a ClassCastException would escape, because only
				// IOException is caught.
				ZipFile zip = new ZipFile(((ContextWrapper)SdkConfig.getContext()).getPackageCodePath());
				
				Enumeration<? extends ZipEntry> entries = zip.entries();
				while(entries.hasMoreElements())
				{
					ZipEntry entry = entries.nextElement();
					
					// The scan stops at the first primary-ABI entry, so whether the secondary ABI
					// was seen no longer matters once this matches.
					if(entry.getName().startsWith("lib/" + cpuAbi + "/"))
					{
						System.currentTimeMillis();
						primaryAbiFound = true;
						break;
					}
					
					if(entry.getName().startsWith("lib/" + cpuAbi2 + "/"))
					    armEabi = true;
				}
				zip.close();
				
				// the primary ABI is kept when its libraries are packaged, else the secondary one is tried
				if(!primaryAbiFound)
				{
					if(armEabi)
						cpuAbi = cpuAbi2;
					else
						cpuAbi = null;
				}
			}
			
			IdentifyApp.init(ctx, cpuAbi);
			// Assigned only when the scan and init complete; an IOException leaves the previous
			// value.
			lastError = IdentifyApp.getLastError();
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}

	}
}
