package com.cr.compass.ffs;

/**
 * POJO for abbreviation mapping data
 */
public class DefaultAbbreviationMapping extends DictionaryMapping
{
	private String[][] abbreviationMap;

	private String[][] abbreviationMapSpecial;

	private String[][] instringMap;

	private String[][] endMap;

	private String[][] endMapSpecial;

	private String[] exceptions;

	public DefaultAbbreviationMapping()
	{
		// Every map starts as an empty array, so getters return non-null until a setter is passed
		// null.
		this.abbreviationMap = new String[0][];
		this.abbreviationMapSpecial = new String[0][];
		this.instringMap = new String[0][];
		this.endMap = new String[0][];
		this.endMapSpecial = new String[0][];
		this.exceptions = new String[0];
	}

	/**
	 * @return Returns the abbreviationMap.
	 */
	@Override
	public String[][] getAbbreviationMap()
	{
		return abbreviationMap;
	}

	/**
	 * @return Returns the abbreviationMapSpecial.
	 */
	@Override
	public String[][] getAbbreviationMapSpecial()
	{
		return abbreviationMapSpecial;
	}

	/**
	 * @return Returns the endMap.
	 */
	@Override
	public String[][] getEndMap()
	{
		return endMap;
	}

	/**
	 * @return Returns the endMapSpecial.
	 */
	@Override
	public String[][] getEndMapSpecial()
	{
		return endMapSpecial;
	}

	/**
	 * @return Returns the exceptions.
	 */
	@Override
	public String[] getExceptions()
	{
		return exceptions;
	}

	/**
	 * @return Returns the instringMap.
	 */
	@Override
	public String[][] getInstringMap()
	{
		return instringMap;
	}

	/**
	 * @param abbreviationMap
	 *            The abbreviationMap to set.
	 */
	@Override
	public void setAbbreviationMap(String[][] abbreviationMap)
	{
		// The setters store the caller's array itself, and the getters hand out the same array, so
		// changes by the caller alter the mapping.
		this.abbreviationMap = abbreviationMap;
	}

	/**
	 * @param abbreviationMapSpecial
	 *            The abbreviationMapSpecial to set.
	 */
	public void setAbbreviationMapSpecial(String[][] abbreviationMapSpecial)
	{
		this.abbreviationMapSpecial = abbreviationMapSpecial;
	}

	/**
	 * @param endMap
	 *            The endMap to set.
	 */
	@Override
	public void setEndMap(String[][] endMap)
	{
		this.endMap = endMap;
	}

	/**
	 * @param endMapSpecial
	 *            The endMapSpecial to set.
	 */
	public void setEndMapSpecial(String[][] endMapSpecial)
	{
		this.endMapSpecial = endMapSpecial;
	}

	/**
	 * @param exceptions
	 *            The exceptions to set.
	 */
	public void setExceptions(String[] exceptions)
	{
		this.exceptions = exceptions;
	}

	/**
	 * @param instringMap
	 *            The instringMap to set.
	 */
	@Override
	public void setInstringMap(String[][] instringMap)
	{
		this.instringMap = instringMap;
	}

}
