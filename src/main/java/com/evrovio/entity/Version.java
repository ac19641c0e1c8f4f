package com.evrovio.entity;

/**
 * Reply of phone_version: version is a float string such as "1.2", versionCode an int string.
 */
public class Version {
	/**
	 * As floats "1.10" reads as 1.1, which is below "1.9". versionCode avoids that.
	 */
	private String version;
	private String versionCode;
	private String description;

	public String getVersion() {
		return version;
	}

	public String getVersionCode() {
		return versionCode;
	}

	public String getDescription() {
		return description;
	}
}
