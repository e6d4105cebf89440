package com.prilabex.cup001.cup003;

import com.prilabex.cup001.Settings;

public class PinPulseConstants extends Settings{

	/**
	 * Key names for a pin and for its pulse on and off times.
	 */
	public static String cum018 = "Pin";
	public static String cum020 = "PulseOnTime";
	public static String cum019 = "PulseOffTime";

}
