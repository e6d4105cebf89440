package com.prilabex.cup001.cup004.cup002;

/**
 * VKP80: the VKP80III profile (cuc013) under its own names. Nothing else of this model is known,
 * so its printer IDs, width, fonts, code pages and commands are those of the VKP80III.
 */
public class cuc014 extends cuc013
{
    public String cum026()
    {
        return "JPOS POSPrinter (VKP80)";
    }

    public String cum028()
    {
        return "JPOS CashDrawer (VKP80)";
    }

    public String cum029()
    {
        return "VKP80 Service";
    }

    public String cum027()
    {
        return "VKP80";
    }

    public cuc014(com.prilabex.cup001.cup004.BasePrinterService parent)
    {
        super(parent);
    }
}
