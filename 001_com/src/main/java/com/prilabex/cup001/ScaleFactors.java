package com.prilabex.cup001;

/**
 * A pair of scale factors: cum001 for the width, cum002 for the height.
 */
public class ScaleFactors {
	public double cum001;
	public double cum002;

	public ScaleFactors(double width, double height) {
		this.cum001 = width;
		this.cum002 = height;
	}
}
