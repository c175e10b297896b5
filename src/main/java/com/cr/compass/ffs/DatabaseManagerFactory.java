package com.cr.compass.ffs;

import com.cr.compass.ffs.external.IDatabaseAccessFfs;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;

public final class DatabaseManagerFactory
{
	private DatabaseManagerFactory()
	{}

	/**
	 * Synchronized on the class, so concurrent manager creation runs one at a time.
	 */
	public static synchronized IDatabaseAccessFfs getDatabaseAccessManager(FfsControl ffsCtrl)
	{

		String systemId = ffsCtrl.getSystemId();
		Connection c = ffsCtrl.getConnection();
		IDatabaseAccessFfs accessManager = null;
		// The FfsDatabaseManager system property overrides the choice; an empty value counts as
		// unset.
		String accessManagerName = (String) (System.getProperties().get("FfsDatabaseManager"));
		/*
		 * Get the class of the accessManager. If COMPASS is available its manager is used by default. If only Ffs is
		 * used, the incorporated class will be called.
		 */
		if ((accessManagerName == null) || (accessManagerName.length() == 0))
		{
			accessManagerName = "com.cr.compass.database.DatabaseAccessManager";
			// look if COMPASS is loaded
			try
			{
				// Class.forName never returns null; a missing class shows up only as
				// ClassNotFoundException.
				if (Class.forName(accessManagerName) != null)
				{
					FfsLog.log(1, "COMPASS Database Access Manager found");
				}
			} catch (ClassNotFoundException e)
			{
				// Compass not found
				accessManagerName = "com.cr.compass.ffs.dbextract.FfsDbExtractManager";
				FfsLog.log(1, "FFS Database Access Manager chosen, COMPASS not found");
			}
		}
		// the name of the access manager is known now. Create an instance of it.
		Class accessManagerClass = null;
		try
		{
			FfsLog.log(10, "trying database accessManager", accessManagerName);
			String methodName = null;
			Object[] params = null;
			Class paramTypes[] = null;
			// The connection decides which static factory method is called:
			// getDatabaseAccessManager(String), or getDatabaseAccessManagerForConnection(String,
			// Connection) when a connection is supplied.
			if (c == null)
			{
				methodName = "getDatabaseAccessManager";
				params = new Object[1];
				params[0] = systemId;
				paramTypes = new Class[]
				{ String.class };
			} else
			{
				methodName = "getDatabaseAccessManagerForConnection";
				params = new Object[2];
				params[0] = systemId;
				params[1] = c;
				paramTypes = new Class[]
				{ String.class, Connection.class };
			}
			accessManagerClass = Class.forName(accessManagerName);
			if (accessManagerClass != null)
			{
				try
				{
					Method m = accessManagerClass.getMethod(methodName, paramTypes);
					// The receiver is null, so the method must be static; a result of the wrong
					// type fails the cast below and ends up as error 9.
					Object res = m.invoke(null, params);
					accessManager = (IDatabaseAccessFfs) res;
				} catch (InvocationTargetException e)
				{
					FfsLog.exception(e);
					throw new FfsException(9, e);
				} catch (Exception e)
				{
					FfsLog.exception(e);
					throw new FfsException(9, e);
				}
			}
		} catch (ClassNotFoundException e)
		{
			// FfsException is thrown from this method without a throws clause, so it is unchecked.
			System.out.println("Error " + accessManagerName + " could not be found");
			throw new FfsException(9, e);
		}
		return accessManager;
	}

}
