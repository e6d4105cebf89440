package com.prilabex.cup001.cup003;

import com.prilabex.cup001.cuc004;

public class cuc001 extends cuc004{

	/**
	 * Key names for a pin and for its pulse on and off times.
	 */
	public static String cum018 = "Pin";
	public static String cum020 = "PulseOnTime";
	public static String cum019 = "PulseOffTime";

}
