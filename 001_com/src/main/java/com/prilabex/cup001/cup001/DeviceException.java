/*
 * Checked exception type with no members of its own.
 */
package com.prilabex.cup001.cup001;

public class DeviceException extends Exception {}
