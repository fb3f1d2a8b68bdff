/*
 * Plain mutable holder with public fields; width and height are stored beside the bytes so the
 * icon's size is known without decoding them.
 */
package com.zf.rock.icon.cache;

/**
 * One launcher app: its package and its icon as PNG bytes with the icon's size.
 */
public class AppInfo
{
	public String packageName;
	public byte[] iconBytes;
	public int width;
	public int height;

	public AppInfo(String packageName, byte[] iconBytes, int width, int height)
	{
		this.packageName = packageName;
		this.iconBytes = iconBytes;
		this.width = width;
		this.height = height;
	}
}
