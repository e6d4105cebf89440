/*
 * Holds a fixed version encoded as major*1000000 + minor*1000 + build, so 1, 14, 12 gives 1014012
 * and the version string "1.14".
 */
package com.prilabex;

public class Version {
	int major = 0x01;
	int minor = 0x0e;
	int build = 0x0C;
	String suffix = "";
	int versionCode = major*1000000 + minor*1000 + build;

	public Version() {
		versionCode = major*1000000 + minor*1000 + build;
	}
		
	public int getVersionCode() {
		return this.versionCode;
	}
	
	public String getSuffix() {
		return suffix + "";
	}
	
	public String getVersionString() {
		return major+"." + minor;
	}

}
