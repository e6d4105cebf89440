package com.prilabex.cup001.cup004.cup002;

/**
 * VKP80: the VKP80III profile (Vkp80iiiPrinter) under its own names. Nothing else of this model is known,
 * so its printer IDs, width, fonts, code pages and commands are those of the VKP80III.
 */
public class Vkp80Printer extends Vkp80iiiPrinter
{
    public String getPhysicalDeviceDescription()
    {
        return "JPOS POSPrinter (VKP80)";
    }

    public String getCashDrawerDescription()
    {
        return "JPOS CashDrawer (VKP80)";
    }

    public String getDeviceServiceDescription()
    {
        return "VKP80 Service";
    }

    public String getPhysicalDeviceName()
    {
        return "VKP80";
    }

    public Vkp80Printer(com.prilabex.cup001.cup004.BasePrinterService parent)
    {
        super(parent);
    }
}
