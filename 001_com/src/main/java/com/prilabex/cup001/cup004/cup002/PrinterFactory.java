/*
 * Maps a model name to the PrinterCommandSet subclass for that model and passes the service
 * context to its constructor. The name is upper-cased before each comparison, so matching ignores
 * case ("k3" and "K3" both give K3Printer) but not spacing or extra characters. On a match, a
 * model label is passed to cuc008.cum003 before the instance is built.
 */
package com.prilabex.cup001.cup004.cup002;

public class PrinterFactory {

    // Returns null for an unknown model
    public static PrinterCommandSet cum001(String model, com.prilabex.cup001.cup004.BasePrinterService context) {
        // Stays null when no branch matches. A null model throws NullPointerException at the first
        // toUpperCase call instead.
        PrinterCommandSet service = null;
        if (model.toUpperCase().compareTo("MODUS3X") == 0) {
            com.prilabex.cup001.cuc008.cum003("MODUS3X Model");
            service = new Modus3xPrinter(context);

        } else if (model.toUpperCase().compareTo("K3") == 0) {
            com.prilabex.cup001.cuc008.cum003("K3 Model");
            service = new K3Printer(context);
        } else if (model.toUpperCase().compareTo("MPRANGER") == 0) {
            com.prilabex.cup001.cuc008.cum003("MPRanger Model");
            service = new MpRangerPrinter(context);
        } else if (model.toUpperCase().compareTo("P3") == 0) {
            com.prilabex.cup001.cuc008.cum003("P3 Model");
            service = new P3Printer(context);

        } else if (model.toUpperCase().compareTo("Q3X") == 0) {
            com.prilabex.cup001.cuc008.cum003("Q3X Model");
            service = new Q3xPrinter(context);
        } else if (model.toUpperCase().compareTo("VK80 300DPI") == 0) {

            com.prilabex.cup001.cuc008.cum003("VK80 300dpi Model");
            service = new Vk80Printer(context);
        } else if (model.toUpperCase().compareTo("VKP60") == 0) {
            com.prilabex.cup001.cuc008.cum003("VKP60 Model");
            service = new Vkp60Printer(context);
        } else if (model.toUpperCase().compareTo("VKP558") == 0) {
            com.prilabex.cup001.cuc008.cum003("VKP558 Model");
            service = new Vkp558Printer(context);

        } else if (model.toUpperCase().compareTo("KUBEIIIL") == 0) {
            com.prilabex.cup001.cuc008.cum003("KUBEIIIL Model");
            service = new KubeiiilDevice(context);
        } else if (model.toUpperCase().compareTo("VKP80") == 0) {
            com.prilabex.cup001.cuc008.cum003("VKP80 Model");
            service = new Vkp80Printer(context);
        } else if (model.toUpperCase().compareTo("VKP80III") == 0) {
            com.prilabex.cup001.cuc008.cum003("VKP80III Model");
            service = new Vkp80iiiPrinter(context);
        }

        return service;
    }
}
