/*
 * Defines the string keys for a pin and its pulse on and off times, extending Settings.
 */
package com.prilabex.cup001.cup003;

import com.prilabex.cup001.Settings;

public class PinPulseConstants extends Settings{

	public static String PIN = "Pin";
	public static String PULSE_ON_TIME = "PulseOnTime";
	public static String PULSE_OFF_TIME = "PulseOffTime";

}
