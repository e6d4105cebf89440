/*
 * Adds two reassignable static key strings, for printer model and sub-model, to Settings.
 */
package com.prilabex.cup001.cup004;

public class PrinterInfo extends com.prilabex.cup001.Settings {

    public static String PRINTER_MODEL_KEY = "PrinterModel";
    public static String PRINTER_SUB_MODEL_KEY = "PrinterSubModel";

}
