package com.cr.compass.ffs;

public class DatabaseDataEntry extends DataEntry
{

	public DatabaseDataEntry(int newId, String newText, String newTechCode)
	{
		this.id = newId;
		this.text = newText;
		this.techCode = newTechCode;
	}

	/**
	 * get the id supposed to be stored in the data matrix
	 * 
	 * @return storageId, negative if Hierarchy
	 */
	@Override
	public int getStorageId()
	{
		// Stored ids are shifted by one and negated for hierarchy entries: id 4 gives 5, or -5.
		int storageId = id + 1;
		if (isHierarchy())
		{
			storageId = -storageId;
		}
		return storageId;
	}

}
