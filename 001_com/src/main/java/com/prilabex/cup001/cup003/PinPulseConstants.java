package com.prilabex.cup001.cup003;

import com.prilabex.cup001.cuc004;

public class PinPulseConstants extends cuc004{

	/**
	 * Key names for a pin and for its pulse on and off times.
	 */
	public static String PIN = "Pin";
	public static String PULSE_ON_TIME = "PulseOnTime";
	public static String PULSE_OFF_TIME = "PulseOffTime";

}
