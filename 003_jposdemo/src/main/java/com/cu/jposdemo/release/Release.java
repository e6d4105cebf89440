/*
 * Holds the demo's release version as a compile-time string constant.
 */
package com.cu.jposdemo.release;

public class Release {
	public static final String DEMO_RELEASE = "1.0.1";
}
