/*
 * Implements a JavaPOS cash drawer service that works the drawer through a printer's communication
 * port. open reads settings from the entry given to setEntry, picks a printer command set by model
 * name and copies that set's commands into static fields of BasePrinterService. claim then
 * acquires the port from DeviceRegistry and checks the printer identity, and setDeviceEnabled arms
 * status events. openDrawer sends a pulse command built from the configured pin and times, while
 * getDrawerOpened and waitForDrawerClose poll the port. Drawer changes reach the application
 * through threadStatusUpdateAvailable, which queues open and closed events only on transitions,
 * and retrieveStatistics builds UPOSStat XML from counters read from the device.
 */
package com.cu.services.cashdrawer;

import com.prilabex.Version;
import com.prilabex.cup001.Statistics;
import com.prilabex.cup001.Conversions;
import com.prilabex.cup001.cup001.CommPortException;
import com.prilabex.cup001.cup001.DeviceService;
import com.prilabex.cup001.cup001.cup001.ThreadStatusEvent;
import com.prilabex.cup001.cup001.cup001.ThreadStatusListener;
import com.prilabex.cup001.cup004.BaseJposService;
import com.prilabex.cup001.cup004.PrinterInfo;
import com.prilabex.cup001.cup004.cup002.PrinterCommandSet;
import com.prilabex.cup001.cup004.cup002.PrinterFactory;

import jpos.CashDrawerConst;
import jpos.JposConst;
import jpos.JposException;
import jpos.config.JposEntry;
import jpos.events.StatusUpdateEvent;
import jpos.services.CashDrawerService114;
import jpos.services.EventCallbacks;

/**
 * Keeps the JavaPOS life cycle in CUSTOM_bOpened, CUSTOM_bClaimed, CUSTOM_bDeviceEnabled and
 * CUSTOM_iState, and registers itself as ThreadStatusListener on the claimed port. Most instance
 * fields are registry settings filled by readJposEntry during open. PortOpen is the exception: it
 * is a static flag shared by all instances.
 */
@SuppressWarnings({"empty-statement", "NonPublicExported"})
public class CashDrawerService extends BaseJposService implements ThreadStatusListener, JposConst, CashDrawerService114 {

    // Port acquired in openPort. It is null before claim and after closePort, and every exchange
    // with the device goes through it.
    protected DeviceService CUSTOM_BaseCommPort = null;
    // Result of the last identity check in Chk_ValidPI_Dummy. Because it is static and public,
    // every instance of the class shares it and code outside the class can see it.
    public static boolean PortOpen = false;
    // Gate for status events, set with the enable flag and cleared by disabling or closePort. It
    // is volatile, so a write made on one thread is seen by any other thread that reads it, such
    // as one delivering status callbacks.
    protected volatile boolean CUSTOM_bFireEvent = false;
    // Last drawer state reported to the application: 1 means open, 0 means closed, and 0xFF means
    // no state has been reported yet.
    protected volatile int CUSTOM_iCashDrawerOpen = 0xFF;
    protected long LastStatus = 0;
    protected JposEntry CUSTOM_JposEntry = null;
    protected boolean CUSTOM_bCapStatisticsReporting = false;
    protected boolean CUSTOM_bCapUpdateStatistics = false;
    // Index from Settings.toSettingIndex. readJposEntry treats 0 as serial, 1 as Ethernet, 2 as
    // USB and 3 as USB virtual port, and the default 0xFF matches none of these branches.
    protected int CUSTOM_iCommunicationPortType = 0xFF;
    protected int CUSTOM_iSettings = 0;
    // Passed to DeviceRegistry.acquire. readJposEntry raises any configured value below 500 to
    // 500.
    protected int CUSTOM_iPollingTime = 1000;
    // Bit field decoded in readJposEntry: the low nibble selects the log method and the high
    // nibble selects the log mode.
    protected int CUSTOM_iLogOutput = 0;
    protected String CUSTOM_strLogPath = "";
    protected PrinterCommandSet cPrinterFunctions = null;
    // Key under which the port is acquired: a prefix plus the address, built by readJposEntry. It
    // stays null until a port type matches.
    protected String CUSTOM_strPortDescriptor = null;
    protected String CUSTOM_PortETHAddress = "";
    protected int CUSTOM_PortETHPort = 9100;
    protected String CUSTOM_PortUSBId = "";
    protected String CUSTOM_PortCOMPort = "";
    protected int CUSTOM_PortCOMBaudRate = 0;
    protected int CUSTOM_PortCOMHandshake = 0;
    protected String CUSTOM_PortCOMFormat = "8N1";
    protected int CUSTOM_PortCOMSettings = 0;
   
    // Model IDs
    protected String CUSTOM_strPrinterModel = "";
    protected String CUSTOM_strPrinterSubModel = "";
    
    // Properties IO
    protected String CUSTOM_strCDPosPrinterLName = "";
    
    // CashDrawer settings
    protected int CUSTOM_CDPin=0;
    protected int CUSTOM_CDPulseOffTime=256;
    protected int CUSTOM_CDPulseOnTime=256;
    
    
    
    // open calls this right after the command set is chosen and checked, so cPrinterFunctions is
    // not null here when reached from open.
    protected void setSpecificProperties() {
        // These are static fields of BasePrinterService, so they are shared by every user of that class and
        // hold the command set of the model opened last. Chk_ValidPI_Dummy reads LST_PRNID5 during
        // claim, so open must run before claim.
        com.prilabex.cup001.cup004.BasePrinterService.CMD_GETSTATUS = cPrinterFunctions.getStatusCommand();
        com.prilabex.cup001.cup004.BasePrinterService.CMD_GETPSTATUS = cPrinterFunctions.getPrinterStatusCommand();
        com.prilabex.cup001.cup004.BasePrinterService.CMD_GETPRNID = cPrinterFunctions.getPrinterIdCommand();
        com.prilabex.cup001.cup004.BasePrinterService.CMD_GETPRNID5 = cPrinterFunctions.getPrinterId5Command();
        com.prilabex.cup001.cup004.BasePrinterService.CMD_GETPRNIDFF = cPrinterFunctions.getPrinterIdFFCommand();
        com.prilabex.cup001.cup004.BasePrinterService.CMD_GETCUSID = cPrinterFunctions.getCustomerIdCommand();
        com.prilabex.cup001.cup004.BasePrinterService.LST_PRNID = cPrinterFunctions.getPrinterIds();
        com.prilabex.cup001.cup004.BasePrinterService.LST_PRNID5 = cPrinterFunctions.getPrinterIds5();
        com.prilabex.cup001.cup004.BasePrinterService.LST_CUSID = cPrinterFunctions.getCustomerIds();
    }


 

    /**
     * This method enables an application to open a device for use.
     *
     * @param logicalName The logical device name to open. The logical name must match the case
     * given in the Name attribute.
     * @param es the callbacks
     *
     * @throws JposException When the control is already open or the printer model is not known
     */
    @SuppressWarnings({ "ConvertToStringSwitch", "CallToThreadDumpStack" })
    @Override
    public void open(String logicalName, EventCallbacks es) throws JposException {
        // A second open on the same instance is rejected before any setting is read, so a control
        // that is already open keeps its command set and entry values.
        if (CUSTOM_bOpened == true) {
            com.prilabex.cup001.cuc008.cum004("[CashDrawerService] JposConst :Control already open");
            throw new JposException(JPOS_E_ILLEGAL, "Control already open.");
        }
                
        // get Jpos entry properties and assign to class properties
        readJposEntry(logicalName);
        
        // Obtain a throwable object so that we can access the current a) class name using throwable.getStackTrace()[0].getFileName()
        // or b) method name using throwable.getStackTrace()[0].getMethodName()
        Exception e = new Exception();
        com.prilabex.cup001.cuc008.cum001("[CashDrawerService]" + e.getStackTrace()[0].getMethodName(), new Object[]{logicalName});
        
        // create ESCPos instance based on printer model
        com.prilabex.cup001.cuc008.cum003("[CashDrawerService] open Begin (" + logicalName + ")");
        // The model name was filled by readJposEntry above, which has also set the port and log
        // settings. If open throws below, those fields stay updated even though the control
        // remains closed.
        com.prilabex.cup001.cuc008.cum003("[CashDrawerService] Model= " + CUSTOM_strPrinterModel);
        // PrinterFactory.cum001 maps the model name to a command set. A null result fails open
        // with JPOS_E_ILLEGAL while CUSTOM_bOpened stays false.
        cPrinterFunctions = PrinterFactory.cum001(CUSTOM_strPrinterModel, null);
        if(cPrinterFunctions==null){
            com.prilabex.cup001.cuc008.cum004("[CashDrawerService] Unknow device model");
            throw new JposException(JPOS_E_ILLEGAL, "Unknow device model.");        
        }
        // Must follow the null check, because setSpecificProperties dereferences cPrinterFunctions
        // to copy its commands.
        setSpecificProperties();
        
        
        // A fresh open starts idle, unclaimed and disabled; claim and setDeviceEnabled move the
        // control on from here.
        CUSTOM_iState = JPOS_S_IDLE;
        CUSTOM_bOpened = true;
        CUSTOM_bClaimed = false;
        CUSTOM_bDeviceEnabled = false;
                       
        // Statistics reporting follows the command set. Updating statistics is not offered
        // anywhere in this class, so resetStatistics and updateStatistics both throw.
        CUSTOM_bCapStatisticsReporting = cPrinterFunctions.isStatisticsReportingSupported();
        CUSTOM_bCapUpdateStatistics = false;
        // The event thread is started with the application's callbacks as the last step, after all
        // state flags are set.
        startJposEventThread(es);
        com.prilabex.cup001.cuc008.cum003("[CashDrawerService] open End");
    }

    // Returns the value cached by open from the command set; before open it is the field default,
    // false.
    @Override
    public boolean getCapStatisticsReporting() throws JposException {
        com.prilabex.cup001.cuc008.cum001("[CashDrawerService]" + new Exception().getStackTrace()[0].getMethodName(), null);
        return CUSTOM_bCapStatisticsReporting;
    }

    @Override
    public boolean getCapUpdateStatistics() throws JposException {
        com.prilabex.cup001.cuc008.cum001("[CashDrawerService]" + new Exception().getStackTrace()[0].getMethodName(), null);
        return CUSTOM_bCapUpdateStatistics;
    }

    // Only the capability is checked. Since CapUpdateStatistics is false, every call throws and
    // the argument is never read.
    @Override
    public void resetStatistics(String s) throws JposException {
        com.prilabex.cup001.cuc008.cum001("[CashDrawerService]" + new Exception().getStackTrace()[0].getMethodName(), null);
        if (!CUSTOM_bCapUpdateStatistics) {
            com.prilabex.cup001.cuc008.cum004("[resetStatistics] JposConst : CapUpdateStatistics == FALSE");
            throw new JposException(JPOS_E_ILLEGAL, "CapUpdateStatistics == FALSE");
        }
        
    }

    // Same capability gate as resetStatistics; no statistic is ever written.
    @Override
    public void updateStatistics(String string) throws JposException {
        com.prilabex.cup001.cuc008.cum001("[CashDrawerService]" + new Exception().getStackTrace()[0].getMethodName(), new Object[]{string});
        if (!CUSTOM_bCapUpdateStatistics) {
            com.prilabex.cup001.cuc008.cum004("[updateStatistics] JposConst : CapUpdateStatistics == FALSE");
            throw new JposException(JPOS_E_ILLEGAL, "CapUpdateStatistics == FALSE");
        }
    }

    // Replaces each element of argv in place with a UPOSStat XML document. The argument is checked
    // first, then checkOpenClaimEnable runs, then the capability. A missing capability raises
    // UnsupportedOperationException, a runtime exception rather than a JposException.
    @Override
    public void retrieveStatistics(final String[] argv) throws JposException {
        com.prilabex.cup001.cuc008.cum001("[CashDrawerService]" + new Exception().getStackTrace()[0].getMethodName(), new Object[]{argv});
        com.prilabex.cup001.cuc008.cum003("[retrieveStatistics] retrieveStatistics Begin");

        // A null or zero-length array fails before any device state is checked.
        if (argv == null || argv.length == 0) {
            com.prilabex.cup001.cuc008.cum004("[retrieveStatistics] invalid parameter: the array is null or empty.");
            throw new JposException(JPOS_E_ILLEGAL, "invalid parameter: the array is null or empty.");
        }
        checkOpenClaimEnable();

        if (!CUSTOM_bCapStatisticsReporting) {
            com.prilabex.cup001.cuc008.cum004("[retrieveStatistics] JposConst : CapStatisticsReporting == FALSE");
            throw new UnsupportedOperationException("CapStatisticsReporting == FALSE");
        }

        for (int i = 0; i < argv.length; i++) {
            String s = argv[i];
            // A null element is treated as an empty selection, and an empty selection includes
            // every equipment field below.
            if(s==null){
                s = "";                
            }                        
            // We collects the device replies for counter type 0 and Wc those for type 1, both with
            // firmware type 2. Each is the joined text of the accepted replies and may be empty.
            String We = extractResponses(s, 0, 2);
            String Wc = extractResponses(s, 1, 2);

            String statistics = "";
            statistics += "<?xml version=\"1.0\" ?>\n";  
            statistics += "<UPOSStat version=\"1.13.0\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns=\"http://www.omg.org/UnifiedPOS/namespace/\" xsi:schemaLocation=\"http://www.omg.org/UnifiedPOS/namespace/UPOSStat.xsd\">\n";            
            
            statistics += "<Event>\n";
            // We goes into the Event section whatever the selection string is.
            statistics += We;
            statistics += "</Event>\n";
            statistics += "<Equipment>\n";

            // A field is included when the selection is empty, equals M_ in any case, or contains
            // the field name as a substring. For example, ModelName keeps only ModelName here,
            // while M_ keeps all five fields.
            if (s.length() == 0 || s.equalsIgnoreCase("M_") || s.indexOf("UnifiedPOSVersion") != -1) {
                Version v1_12 = new Version();
                statistics += "<UnifiedPOSVersion>" + v1_12.getVersionString() + "</UnifiedPOSVersion" + ">\n";                
            }
            if (s.length() == 0 || s.equalsIgnoreCase("M_") || s.indexOf("DeviceCategory") != -1) {
                // DeviceCategory comes from the stored registry entry, not from the device, so it
                // reports the configured value.
                String deviceCategory = (String) CUSTOM_JposEntry.getPropertyValue(JposEntry.DEVICE_CATEGORY_PROP_NAME);
                statistics += "<DeviceCategory UPOS=\"" + deviceCategory + "\"/>\n";
            }
            if (s.length() == 0 || s.equalsIgnoreCase("M_") || s.indexOf("ManufacturerName") != -1) {
                statistics += "<ManufacturerName>" + cPrinterFunctions.getManufacturerName() + "</ManufacturerName" + ">\n";
            }
            if (s.length() == 0 || s.equalsIgnoreCase("M_") || s.indexOf("ModelName") != -1) {
                // The model reported is the registry string that open used to choose the command
                // set.
                statistics += "<ModelName>" + CUSTOM_strPrinterModel + "</ModelName" + ">\n";
            }
            // Wc goes inside Equipment between ModelName and InstallationDate whatever the
            // selection.
            statistics += Wc;
            if (s.length() == 0 || s.equalsIgnoreCase("M_") || s.indexOf("InstallationDate") != -1) {
                // InstallationDate is whatever Conversions.cum001 returns at the time of this
                // call; nothing here stores a date per device.
                statistics += "<InstallationDate>" + Conversions.cum001() + "</InstallationDate" + ">\n";
            }
            statistics += "</Equipment>\n";
            statistics += "</UPOSStat>\n";
            com.prilabex.cup001.cuc008.cum003("[retrieveStatistics] retrieveStatistics XML:");
            com.prilabex.cup001.cuc008.cum003(statistics);
            // The caller's selection string is overwritten with the XML built for that element.
            argv[i] = statistics;
        }
        com.prilabex.cup001.cuc008.cum003("[retrieveStatistics] retrieveStatistics End");
    }

    /**
     * Requests the selected statistics counters from the device and joins the answers.
     *
     * @param s
     * @param Counter
     * @param nFirmwareType
     * @return
     */
    String extractResponses(final String s, final int Counter, final int nFirmwareType) {
        com.prilabex.cup001.cuc008.cum001("[CashDrawerService]" + new Exception().getStackTrace()[0].getMethodName(), new Object[]{s, Counter, nFirmwareType});
        String response = "";
        String strData;
        short[] statusBuffer = null;
        byte[] sData = null;

        // Counter picks which Statistics.cum001 overload builds the list of counter codes: 0 also
        // passes the firmware type, and 1 passes only the selection.
        if (Counter == 0) {
            statusBuffer = Statistics.cum001(s, nFirmwareType);
        }
        if (Counter == 1) {
            statusBuffer = Statistics.cum001(s);
        }
        // request statistics
        for (int i = 0; i < statusBuffer.length; i++) {
           // Each counter code becomes one command from the command set and one exchange on the
           // port. A CommPortException is swallowed, so an unreachable device just yields fewer
           // entries.
           byte[] command = cPrinterFunctions.cum001(statusBuffer[i]);
           // sData is reset before each exchange, so a failed call cannot leave the previous
           // counter's reply in place.
           try { sData = null; sData = this.CUSTOM_BaseCommPort.sendAndReceiveAll(command); } catch (CommPortException baseCommPortException) {}               
           // A reply counts only if it has at least two bytes and its first byte is 6. Any other
           // reply is skipped silently.
           if (sData != null && sData.length > 1 && sData[0] == 6 ) {
                // Statistics.cum001 turns the counter code and the raw reply into text, which is
                // appended in counter order.
                strData = Statistics.cum001(statusBuffer[i], sData);
                response += strData;
            }
        }                       
        return response;
    }

    // Firmware comparison and update are not offered: both capabilities report false and both
    // methods throw UnsupportedOperationException.
    @Override
    public boolean getCapCompareFirmwareVersion() throws JposException {
        com.prilabex.cup001.cuc008.cum001("[CashDrawerService]" + new Exception().getStackTrace()[0].getMethodName(), null);
        return false;
    }

    @Override
    public boolean getCapUpdateFirmware() throws JposException {
        com.prilabex.cup001.cuc008.cum001("[CashDrawerService]" + new Exception().getStackTrace()[0].getMethodName(), null);
        return false;
    }

    @Override
    public void compareFirmwareVersion(String firmwareFileName, int[] result) throws JposException {
        com.prilabex.cup001.cuc008.cum001("[CashDrawerService]" + new Exception().getStackTrace()[0].getMethodName(), null);
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void updateFirmware(String firmwareFileName) throws JposException {
        com.prilabex.cup001.cuc008.cum001("[CashDrawerService]" + new Exception().getStackTrace()[0].getMethodName(), null);
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean getCapStatusMultiDrawerDetect() throws JposException {
        com.prilabex.cup001.cuc008.cum001("[CashDrawerService]" + new Exception().getStackTrace()[0].getMethodName(), null);
        return false;
    }

    // Power reporting is fixed: there is no capability, notification is disabled and the state is
    // unknown. setPowerNotify only logs its argument.
    @Override
    public int getCapPowerReporting() throws JposException {
        com.prilabex.cup001.cuc008.cum001("[CashDrawerService]" + new Exception().getStackTrace()[0].getMethodName(), null);
        return JPOS_PR_NONE;
    }

    @Override
    public int getPowerNotify() throws JposException {
        com.prilabex.cup001.cuc008.cum001("[CashDrawerService]" + new Exception().getStackTrace()[0].getMethodName(), null);
        return JPOS_PN_DISABLED;
    }

    @Override
    public void setPowerNotify(int i) throws JposException {
        com.prilabex.cup001.cuc008.cum001("[CashDrawerService]" + new Exception().getStackTrace()[0].getMethodName(), new Object[]{i});
    }

    @Override
    public int getPowerState() throws JposException {
        com.prilabex.cup001.cuc008.cum001("[CashDrawerService]" + new Exception().getStackTrace()[0].getMethodName(), null);
        return JPOS_PS_UNKNOWN;
    }

    // Reports status capability as true, matching the status events raised in
    // threadStatusUpdateAvailable.
    @Override
    public boolean getCapStatus() throws JposException {
        com.prilabex.cup001.cuc008.cum001("[CashDrawerService]" + new Exception().getStackTrace()[0].getMethodName(), null);
        return true;
    }

    @Override
    public boolean getDrawerOpened() throws JposException {
        com.prilabex.cup001.cuc008.cum001("[CashDrawerService]" + new Exception().getStackTrace()[0].getMethodName(), null);
        // Only the open flag is checked here; claim and enable are not, unlike in openDrawer.
        if (CUSTOM_bOpened == false) {
            com.prilabex.cup001.cuc008.cum004("[CashDrawerService] JposException : Device not opened");
            throw new JposException(7200, "Device not opened..");
        }

        boolean drawerOpened = false;
        com.prilabex.cup001.cuc008.cum003("[CashDrawerService] getDrawerOpened Begin");
                      
        try {            
            // The port is queried on every call. Nothing is cached, and LastStatus from the
            // callback is not consulted.
            drawerOpened = CUSTOM_BaseCommPort.isDrawerOpen();
        } catch (CommPortException baseCommPortException) {
            com.prilabex.cup001.cuc008.cum004("[CashDrawerService] JposException : Check Drawer status error");
            throw new JposException(JPOS_E_ILLEGAL, "Check Drawer status error");
        }
        com.prilabex.cup001.cuc008.cum003("[CashDrawerService]  Drawer status Open = " + drawerOpened);
        com.prilabex.cup001.cuc008.cum003("[CashDrawerService]  Check Drawer status End");
        return drawerOpened;
    }

    @Override
    public void openDrawer() throws JposException {
        com.prilabex.cup001.cuc008.cum001("[CashDrawerService]" + new Exception().getStackTrace()[0].getMethodName(), null);
        if (CUSTOM_bOpened == false) {
            com.prilabex.cup001.cuc008.cum004("[CashDrawerService] JposException : Device not opened");
            throw new JposException(7200, "Device not opened..");
        }
        // Requires open, claimed and enabled. The command uses the pin and pulse times read from the
        // registry entry.
        if (CUSTOM_bDeviceEnabled == false) {
            com.prilabex.cup001.cuc008.cum004("[CashDrawerService] JposException : Device not Enabled");
            throw new JposException(7300, "Device not Enabled..");
        }
        if (CUSTOM_bClaimed == false) {
            com.prilabex.cup001.cuc008.cum004("[CashDrawerService] JposException : Device not claimed");
            throw new JposException(JPOS_E_NOTCLAIMED, "Device not claimed");
        }

        com.prilabex.cup001.cuc008.cum003("[CashDrawerService] openDrawer Begin");

        com.prilabex.cup001.cuc008.cum003("[CashDrawerService] openDrawer Settings: Pin:"+CUSTOM_CDPin+" PulseOnTime:"+CUSTOM_CDPulseOnTime+" PulseOffTime:"+CUSTOM_CDPulseOffTime);
        // The three-int cum001 overload builds the pulse command. With the defaults this is pin 0
        // and 256 for both times, and readJposEntry has already clamped the pin to 0 or 1.
        byte[] command = cPrinterFunctions.cum001(CUSTOM_CDPin, CUSTOM_CDPulseOnTime, CUSTOM_CDPulseOffTime);        
        try {
            // Only a CommPortException from send counts as failure. No reply is read here, unlike
            // the sendAndReceiveAll exchange in extractResponses.
            CUSTOM_BaseCommPort.send(command);
        } catch (CommPortException baseCommPortException) {
            com.prilabex.cup001.cuc008.cum004("[CashDrawerService] JposException : Open Drawer error");
            throw new JposException(JPOS_E_ILLEGAL, "Open Drawer error");
        }
         
         
         com.prilabex.cup001.cuc008.cum003("[CashDrawerService] openDrawer End");
    }

    /**
     * Waits until the drawer is closed; once the timeout has elapsed a beep is sounded
     * repeatedly while the drawer stays open.
     *
     * @param timeout
     * @param frequency
     * @param duration
     * @param delay
     * @throws JposException
     */
    @Override
    public void waitForDrawerClose(int timeout, int frequency, int duration, int delay) throws JposException {
        Object[] oo = {timeout, frequency, duration, delay};
        com.prilabex.cup001.cuc008.cum001("[CashDrawerService]" + new Exception().getStackTrace()[0].getMethodName(), oo);
        // Open and claim are checked, but enable is not, unlike in openDrawer.
        if (CUSTOM_bOpened == false) {
            com.prilabex.cup001.cuc008.cum004("[CashDrawerService] JposException : Device not opened");
            throw new JposException(7200, "Device not opened..");
        }

        if (CUSTOM_bClaimed == false) {
            com.prilabex.cup001.cuc008.cum004("[CashDrawerService] JposException : Device not claimed");
            throw new JposException(JPOS_E_NOTCLAIMED, "Device not claimed");
        }

        com.prilabex.cup001.cuc008.cum003("[CashDrawerService] waitForDrawerClose Begin");
        boolean success = false;
        boolean bBeepTimeoutExpired = false;
        // Interrupts during the sleeps below are swallowed, so the only way out of this loop is
        // the port call returning false or failing.
        long startTimer = System.currentTimeMillis();

        // Example with timeout 500 and delay 200: while the port keeps answering true, it is
        // polled about every 10 ms until more than 500 ms have passed. From then on, each pass
        // beeps and sleeps 200 ms before polling again. A timeout of 0 or less starts beeping on
        // the second still-open check.
        while (true) {
            boolean closed = false;
            // isDrawerOpen is the same call getDrawerOpened reports as the open state. The loop keeps
            // running while it returns true and ends when it returns false. A port error ends
            // the wait with an exception.
            try {
                closed = CUSTOM_BaseCommPort.isDrawerOpen();
            } catch (CommPortException baseCommPortException) {
                com.prilabex.cup001.cuc008.cum004("[CashDrawerService] JposException : Check Drawer status error");
                throw new JposException(JPOS_E_ILLEGAL, "Check Drawer status error");
            }

            if (closed == true) {
                if (bBeepTimeoutExpired) {
                    // The beep and the sleep both run on the calling thread, so the port is
                    // checked again only after they return.
                    Conversions.cum002(frequency, duration);
                    try {
                        Thread.sleep(delay);
                    } catch (InterruptedException ie) {
                    }
                } else {
                    // The timeout is counted in milliseconds from entry. Until it has passed, the
                    // port is checked every 10 ms; after that, each pass sounds Conversions.cum002 with
                    // the given frequency and duration and then sleeps for delay milliseconds.
                    if (System.currentTimeMillis() - startTimer > timeout) {
                        // Once set, this flag never resets, so beeping continues on every pass
                        // until the port reports false.
                        bBeepTimeoutExpired = true;
                    } else {
                        try {
                            Thread.sleep(10);
                        } catch (InterruptedException ie) {
                        }
                    }
                }
            } else {
                success = true;
                break;
            }
        }

        // Both branches log the same text. The loop only leaves through the break with success
        // set, because every other exit throws.
        if (success == false) {
            com.prilabex.cup001.cuc008.cum003("[CashDrawerService] waitForDrawerClose End");
        } else {
            com.prilabex.cup001.cuc008.cum003("[CashDrawerService] waitForDrawerClose End");
        }
    }

    
    /**
     * This method reports diagnostic or connectivity information about the device.
     *
     * @return A string that describes the vendor-specific status of the device.
     * @throws JposException
     */
    @Override
    public String getCheckHealthText() throws JposException {
        // Always returns an empty string, and checkHealth below only logs its level.
        com.prilabex.cup001.cuc008.cum001("[CashDrawerService]" + new Exception().getStackTrace()[0].getMethodName(), null);
        return "";
    }

    /**
     * This method gets whether or not this application has a claim on the device.
     *
     * @return The claim state. Returns <i>true</i> when claimed, <i>false</i> when not claimed.
     * @throws JposException
     */
    @Override
    public boolean getClaimed() throws JposException {
        com.prilabex.cup001.cuc008.cum001("[CashDrawerService]" + new Exception().getStackTrace()[0].getMethodName(), null);
        return CUSTOM_bClaimed;
    }

    /**
     * This method gets whether the device is enabled for I/O operations or not.
     *
     * @return <i>true</i> when enabled, <i>false</i> when not enabled.
     * @throws JposException
     */
    @Override
    public boolean getDeviceEnabled() throws JposException {
        com.prilabex.cup001.cuc008.cum001("[CashDrawerService]" + new Exception().getStackTrace()[0].getMethodName(), null);
        return CUSTOM_bDeviceEnabled;
    }

    /**
     * This method enables or disables the device for I/O operations.
     *
     * @param deviceenabled <i>true</i> to enable the device, <i>false</i> to disable the
     * device.
     *
     * @throws JposException When the control has not been opened, or when it is already
     * enabled and enabling is requested again.
     */
    @Override
    public void setDeviceEnabled(boolean deviceenabled) throws JposException {
        Object[] oo = {deviceenabled};
        com.prilabex.cup001.cuc008.cum001("[CashDrawerService]" + new Exception().getStackTrace()[0].getMethodName(), oo);
        if (CUSTOM_bOpened == false) {
            com.prilabex.cup001.cuc008.cum004("[CashDrawerService] JposException : Device not opened");
            throw new JposException(7200, "Device not opened..");
        }
        com.prilabex.cup001.cuc008.cum003("[CashDrawerService] DeviceEnabled Begin");

        // Enabling twice is rejected, but disabling an already disabled device is allowed and
        // repeats the reset below.
        if (CUSTOM_bDeviceEnabled && deviceenabled) {
            throw new JposException(JPOS_E_ILLEGAL, "Control already enabled.");
        }

        CUSTOM_bDeviceEnabled = deviceenabled;
        
        if (deviceenabled == true) {
            // threadStatusUpdateAvailable needs both this flag and the enable flag to be true
            // before it reports anything.
            CUSTOM_bFireEvent = true;           
        } else {
            CUSTOM_bFireEvent = false;
        }
        
        // 0xFF is neither 0 nor 1, so the next accepted status after this point raises an event,
        // open or closed, and tells the application the current state.
        CUSTOM_iCashDrawerOpen = 0xFF;
        notifyJposEvent();

        com.prilabex.cup001.cuc008.cum003("[CashDrawerService] DeviceEnabled End");
    }

    @Override
    public String getDeviceServiceDescription() throws JposException {
        com.prilabex.cup001.cuc008.cum001("[CashDrawerService]" + new Exception().getStackTrace()[0].getMethodName(), null);
        if (CUSTOM_bOpened == false) {
            com.prilabex.cup001.cuc008.cum004("[CashDrawerService] JposException : Device not opened");
            throw new JposException(7200, "Device not opened..");
        }
       
        // Descriptions come from the command set chosen in open, which is why the open check comes
        // first.
        return cPrinterFunctions.getDeviceServiceDescription();
    }

    @Override
    public int getDeviceServiceVersion() throws JposException {
        com.prilabex.cup001.cuc008.cum001("[CashDrawerService]" + new Exception().getStackTrace()[0].getMethodName(), null);
        // The service version comes from the Version class, the same source retrieveStatistics
        // uses for UnifiedPOSVersion.
        Version v = new Version();
        return v.getVersionCode();
    }

    /**
     * This method is not supported.
     *
     * @return false
     * @throws JposException
     */
    @Override
    public boolean getFreezeEvents() throws JposException {
        com.prilabex.cup001.cuc008.cum001("[CashDrawerService]" + new Exception().getStackTrace()[0].getMethodName(), null);
        return false;
    }

    /**
     * This method is not supported.
     *
     * @param freezeEvents
     * @throws JposException
     */
    @Override
    public void setFreezeEvents(boolean freezeEvents) throws JposException {
        com.prilabex.cup001.cuc008.cum001("[CashDrawerService]" + new Exception().getStackTrace()[0].getMethodName(), new Object[]{freezeEvents});
    }

    @Override
    public String getPhysicalDeviceDescription() throws JposException {
        com.prilabex.cup001.cuc008.cum001("[CashDrawerService]" + new Exception().getStackTrace()[0].getMethodName(), null);
        if (CUSTOM_bOpened == false) {
            com.prilabex.cup001.cuc008.cum004("[CashDrawerService] JposException : Device not opened");
            throw new JposException(7200, "Device not opened..");
        }
        return cPrinterFunctions.getCashDrawerDescription();
    }

    @Override
    public String getPhysicalDeviceName() throws JposException {
        com.prilabex.cup001.cuc008.cum001("[CashDrawerService]" + new Exception().getStackTrace()[0].getMethodName(), null);
        if (CUSTOM_bOpened == false) {
            com.prilabex.cup001.cuc008.cum004("[CashDrawerService] JposException : Device not opened");
            throw new JposException(7200, "Device not opened..");
        }

        // Returns the same getCashDrawerDescription as getPhysicalDeviceDescription, so the two
        // always match.
        return cPrinterFunctions.getCashDrawerDescription();
    }

    @Override
    public void claim(int i) throws JposException {
        com.prilabex.cup001.cuc008.cum001("[CashDrawerService]" + new Exception().getStackTrace()[0].getMethodName(), new Object[]{i});
        if (CUSTOM_bOpened == false) {
            com.prilabex.cup001.cuc008.cum004("[CashDrawerService] JposException : Device not opened");
            throw new JposException(7200, "Device not opened..");
        }

        if (CUSTOM_bClaimed == true) {
            com.prilabex.cup001.cuc008.cum004("claim return JposConst.JPOS_E_ILLEGAL");
            throw new JposException(JPOS_E_ILLEGAL, "Control already claimed.");
        }
        com.prilabex.cup001.cuc008.cum003("[CashDrawerService] Claim Begin");

        // The timeout argument is only logged. If openPort fails, it has already torn down the
        // port and the control before this check.
        boolean open = openPort();

        if(!open){
            com.prilabex.cup001.cuc008.cum004("[CashDrawerService] JposException : Claim device error");
            throw new JposException(JPOS_E_ILLEGAL, "Claim device error");
        }

        com.prilabex.cup001.cuc008.cum003("CashDrawer: device claimed !");
        // The claim flag is set only after the port is up, so release and close see it true only
        // when a port is held.
        CUSTOM_bClaimed = true;
        com.prilabex.cup001.cuc008.cum003("[CashDrawerService] Claim End");
    }

    /**
     * Closes the device, releasing it first when it is still claimed.
     *
     */
    @Override
    public void close() throws JposException {
        com.prilabex.cup001.cuc008.cum001("[CashDrawerService]" + new Exception().getStackTrace()[0].getMethodName(), null);
        com.prilabex.cup001.cuc008.cum003("[CashDrawerService] Close Begin");
        // Runs release only when claimed; claim requires an open control, so release's open check
        // passes here.
        if (CUSTOM_bClaimed == true) {
            release();            
        }
        if (CUSTOM_bClaimed == true) {
            CUSTOM_bClaimed = false;
        }
        // This reset matters when the device was enabled without being claimed, because release is
        // skipped in that case.
        if (CUSTOM_bDeviceEnabled == true) {
            CUSTOM_bDeviceEnabled = false;
        }

        // super.close runs before the opened flag is cleared, so if it throws, the control stays
        // marked open.
        super.close();

        CUSTOM_bOpened = false;
        com.prilabex.cup001.cuc008.cum003("[CashDrawerService] Close End");
    }

    @Override
    public void checkHealth(int level) throws JposException {
        com.prilabex.cup001.cuc008.cum001("[CashDrawerService]" + new Exception().getStackTrace()[0].getMethodName(), new Object[]{level});
    }

    @Override
    public void directIO(int command, int[] data, Object object) throws JposException {
        Object[] oo = {command, data, object};
        com.prilabex.cup001.cuc008.cum001("[CashDrawerService]" + new Exception().getStackTrace()[0].getMethodName(), oo);
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * @throws JposException When the control has not been open or claimed.
     */
    @Override
    public void release() throws JposException {
        com.prilabex.cup001.cuc008.cum001("[CashDrawerService]" + new Exception().getStackTrace()[0].getMethodName(), null);
        if (CUSTOM_bOpened == false) {
            com.prilabex.cup001.cuc008.cum004("[CashDrawerService] JposException : Device not opened");
            throw new JposException(7200, "Device not opened..");
        }

        if (CUSTOM_bClaimed == false) {
            com.prilabex.cup001.cuc008.cum004("release return JposConst.JPOS_E_ILLEGAL");
            throw new JposException(JPOS_E_ILLEGAL, "Device not claimed");
        }

        com.prilabex.cup001.cuc008.cum003("[CashDrawerService] Release Begin");
        // Disables before unclaiming, and closes the port last, after the flags already show the
        // device as released.
        if (CUSTOM_bDeviceEnabled) {
            CUSTOM_bDeviceEnabled = false;
        }
        CUSTOM_bClaimed = false;

        // closePort also clears CUSTOM_bFireEvent, so any later status callback returns without
        // queuing an event.
        closePort();
        com.prilabex.cup001.cuc008.cum003("[CashDrawerService] Release End");
    }

    /**
     * This method deletes the specific instance of a JavaPOS Service.
     *
     */
    @Override
    public void deleteInstance() throws JposException {
        com.prilabex.cup001.cuc008.cum001("[CashDrawerService]" + new Exception().getStackTrace()[0].getMethodName(), null);
    }

    /**
     * This method provides the service instance with a reference to the entry in the Service Registry which will
     * be used by the service instance. The service instance can retain the reference to use as needed.
     *
     * @param arg0 JposEntry to set
     */
    @Override
    public void setEntry(JposEntry arg0) {
        
        // Must be called before open: readJposEntry and retrieveStatistics read this entry, and
        // openPort passes it to DeviceRegistry. With a null entry, every read in readJposEntry
        // fails inside its try and the defaults stay.
        CUSTOM_JposEntry = arg0;
    }

    /**
     * Read Class properties from JposEntry entry
     *
     * @param logicalName
     */
    protected void readJposEntry(String logicalName) {

        // Drawer pin, limited to 0..1
        try {
            // Each setting is read in its own try, so a missing key, a null value or a non-numeric
            // string only leaves that field at its previous value. For example, a pin of 3 becomes
            // 1 and a pin of -2 becomes 0.
            CUSTOM_CDPin = Integer.parseInt((String) CUSTOM_JposEntry.getPropertyValue(com.prilabex.cup001.cup003.PinPulseConstants.PIN));
            if (CUSTOM_CDPin > 1) {
                CUSTOM_CDPin = 1;
            }
            if (CUSTOM_CDPin < 0) {
                CUSTOM_CDPin = 0;
            }
        } catch (Exception e) {}
        
        try {
            // Pulse times are not range-checked; they go straight into the drawer command in
            // openDrawer.
            CUSTOM_CDPulseOffTime = Integer.parseInt((String) CUSTOM_JposEntry.getPropertyValue(com.prilabex.cup001.cup003.PinPulseConstants.PULSE_OFF_TIME));
        } catch (Exception e) {}
        
        try {
            CUSTOM_CDPulseOnTime = Integer.parseInt((String) CUSTOM_JposEntry.getPropertyValue(com.prilabex.cup001.cup003.PinPulseConstants.PULSE_ON_TIME));
        } catch (Exception e) {}
        
        
        
        try {
            // The model read here is the name open passes to PrinterFactory.
            CUSTOM_strPrinterModel = (String) CUSTOM_JposEntry.getPropertyValue(PrinterInfo.PRINTER_MODEL_KEY);
        } catch (Exception e) {}

        try {
            CUSTOM_strPrinterSubModel = (String) CUSTOM_JposEntry.getPropertyValue(PrinterInfo.PRINTER_SUB_MODEL_KEY);
        } catch (Exception e) {}

        try {
            CUSTOM_iLogOutput = Integer.parseInt((String) CUSTOM_JposEntry.getPropertyValue(PrinterInfo.logOutput));
        } catch (Exception e) {}

        try {
            CUSTOM_strLogPath = (String) CUSTOM_JposEntry.getPropertyValue(PrinterInfo.logPath);
        } catch (Exception e) {}

        try {
            CUSTOM_iSettings = Integer.parseInt((String) CUSTOM_JposEntry.getPropertyValue(PrinterInfo.genSettings));
        } catch (Exception e) {}

        // Polling time, at least 500
        try {
            // Example: 200 becomes 500 and 1500 stays as it is, while an unparseable value keeps
            // the previous one (1000 by default).
            CUSTOM_iPollingTime = Integer.parseInt((String) CUSTOM_JposEntry.getPropertyValue(PrinterInfo.cPollingTime));
            if (CUSTOM_iPollingTime < 500) {
                CUSTOM_iPollingTime = 500;
            }
        } catch (Exception e) {}
       
        try {
            // toSettingIndex gives the index tested below. If it throws, the previous index stays;
            // on a first open that is 0xFF, which leaves CUSTOM_strPortDescriptor null.
            CUSTOM_iCommunicationPortType = com.prilabex.cup001.Settings.toSettingIndex((String) CUSTOM_JposEntry.getPropertyValue(PrinterInfo.cPortType));
        } catch (Exception e) {}        

        // Serial port
        if (CUSTOM_iCommunicationPortType == 0) {
            // The prefix is always set, and the port name is appended only if reading it succeeds.
            // The result is the key handed to DeviceRegistry.acquire.
            CUSTOM_strPortDescriptor = "COM_";
            try {
                CUSTOM_PortCOMPort = (String) CUSTOM_JposEntry.getPropertyValue(PrinterInfo.comPort);
                CUSTOM_strPortDescriptor = CUSTOM_strPortDescriptor + CUSTOM_PortCOMPort;
            } catch (Exception e) {}

            try {
                CUSTOM_PortCOMBaudRate = Integer.parseInt((String) CUSTOM_JposEntry.getPropertyValue(PrinterInfo.comSpeed));
            } catch (Exception e) {}

            try {
                CUSTOM_PortCOMFormat = (String) CUSTOM_JposEntry.getPropertyValue(PrinterInfo.comFormat);
            } catch (Exception e) {}

            try {
                CUSTOM_PortCOMHandshake = Integer.parseInt((String) CUSTOM_JposEntry.getPropertyValue(PrinterInfo.comHandshake));
            } catch (Exception e) {}

            try {
                CUSTOM_PortCOMSettings = Integer.parseInt((String) CUSTOM_JposEntry.getPropertyValue(PrinterInfo.comSettings));
            } catch (Exception e) {}

        } 
        // USB
        else if (CUSTOM_iCommunicationPortType == 2) {
            CUSTOM_strPortDescriptor = "USB_";
            try {
                CUSTOM_PortUSBId = (String) CUSTOM_JposEntry.getPropertyValue(PrinterInfo.usbId);
                CUSTOM_strPortDescriptor = CUSTOM_strPortDescriptor + CUSTOM_PortUSBId;
            } catch (Exception e) {}
            
        } 
        // Ethernet
        else if (CUSTOM_iCommunicationPortType == 1) {
            CUSTOM_strPortDescriptor = "ETH_";
            try {
                CUSTOM_PortETHAddress = (String) CUSTOM_JposEntry.getPropertyValue(PrinterInfo.ethIpAddress);
                // Example: address host with port 9100 gives ETH_host_9100. If the port fails to
                // parse, the key stays ETH_host and CUSTOM_PortETHPort keeps 9100.
                CUSTOM_strPortDescriptor = CUSTOM_strPortDescriptor + CUSTOM_PortETHAddress;
            } catch (Exception e) {}

            try {
                CUSTOM_PortETHPort = Integer.parseInt((String) CUSTOM_JposEntry.getPropertyValue(PrinterInfo.ethPort));
                CUSTOM_strPortDescriptor = CUSTOM_strPortDescriptor + "_" + CUSTOM_PortETHPort;
            } catch (Exception e) {}
            
        } 
        // USB virtual printer port
        else if (CUSTOM_iCommunicationPortType == 3) {
            // Type 3 reads the same usbId key as type 2 but uses a different prefix, so the two
            // are acquired under different keys.
            CUSTOM_strPortDescriptor = "USBVP_";
            try {
                CUSTOM_PortUSBId = (String) CUSTOM_JposEntry.getPropertyValue(PrinterInfo.usbId);
                CUSTOM_strPortDescriptor = CUSTOM_strPortDescriptor + CUSTOM_PortUSBId;
            } catch (Exception e) {}

        }

        // Log initialization
        com.prilabex.cup001.cuc008.LogMode LOGMETHOD = com.prilabex.cup001.cuc008.LogMode.NONE;
        com.prilabex.cup001.cuc008.LogMode LOGMODE = com.prilabex.cup001.cuc008.LogMode.NONE;
        boolean LOGTHREADMODE = false;

        // Logging is configured only while cuc008.cum006 is false; otherwise the log settings read
        // above have no effect here.
        if (com.prilabex.cup001.cuc008.cum006 == false) {
            
            
            if (CUSTOM_iLogOutput != 0) {
                // Example: 0x21 gives FILEVIDEO 1 and MEMORYBUFERR 2, which means file output if a
                // path is set, plus VIDEO mode. A value of 0 skips this block and leaves both at
                // NONE.
                int FILEVIDEO = (CUSTOM_iLogOutput & 0x0F);
                int MEMORYBUFERR = ((CUSTOM_iLogOutput & 0xF0) >> 4);

                // File output needs a non-empty path, and the log is cujpos.log inside that
                // directory. With value 1 and no path, LOGMETHOD stays NONE.
                if (FILEVIDEO == 1 && CUSTOM_strLogPath != null && CUSTOM_strLogPath.length() > 0) {
                    LOGMETHOD = com.prilabex.cup001.cuc008.LogMode.FILE;
                    com.prilabex.cup001.cuc008.cum001(CUSTOM_strLogPath);
                    com.prilabex.cup001.cuc008.cum002(CUSTOM_strLogPath + "/cujpos.log");
                }
                if (FILEVIDEO == 2) {
                    LOGMETHOD = com.prilabex.cup001.cuc008.LogMode.VIDEO;
                }

                if (MEMORYBUFERR == 1) {
                    LOGMODE = com.prilabex.cup001.cuc008.LogMode.FILE;
                    // Only MEMORYBUFERR 1 turns on the thread flag passed to cuc008.cum001 below.
                    LOGTHREADMODE = true;
                }
                if (MEMORYBUFERR == 2) {
                    LOGMODE = com.prilabex.cup001.cuc008.LogMode.VIDEO;
                }
            }      
           
            com.prilabex.cup001.cuc008.cum001(LOGMETHOD, LOGMODE, LOGTHREADMODE);
            
        }
    }

    protected boolean openPort() throws JposException {        
        try {          
            System.getProperty("os.name").toLowerCase();
            try {                
                // acquire takes the port type, key, entry and polling time read in readJposEntry;
                // its three boolean arguments are fixed here.
                CUSTOM_BaseCommPort = (com.prilabex.cup001.cup001.PortDevice) com.prilabex.cup001.cup001.DeviceRegistry.getInstance().acquire(CUSTOM_iCommunicationPortType, 
                        CUSTOM_strPortDescriptor, CUSTOM_JposEntry, true, false, true, CUSTOM_iPollingTime);
                // The identity check runs before the listener is attached, so status events are
                // wired only to a port whose printer passed Chk_ValidPI_Dummy.
                Chk_ValidPI_Dummy();
                if (PortOpen == true) {
                    CUSTOM_BaseCommPort.addListener((ThreadStatusListener) this);                    
                } else {
                    CUSTOM_bFireEvent = false;                    
                }
            } catch (CommPortException baseCommPortException) {
                // A port error and any other exception both end with PortOpen false. The outer
                // catch also covers failures outside acquire, such as the cast.
                com.prilabex.cup001.cuc008.cum004("-> " + baseCommPortException);
                PortOpen = false;
                CUSTOM_bFireEvent = false;
            }
        } catch (Exception e) {
            com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :The physical device can not be claimed for exclusive access.");
            PortOpen = false;
            CUSTOM_bFireEvent = false;
        }

        // A failed port open closes the port it took and the whole control. CUSTOM_bClaimed is
        // still false here, so close() skips release(), calls super.close() and clears the opened
        // flag; the application must call open again before retrying claim.
        if (PortOpen != true) {
            closePort();
            try {
                close();
            } catch (Exception e) {}
        }

        // Returns the static flag, which is true only when acquire and the identity checks both
        // succeeded.
        return PortOpen;
    }

    // Checks the printer on the acquired port by its IDs and records the outcome in PortOpen
    // instead of throwing. Any failure, including a port error during the reads, becomes false.
    public void Chk_ValidPI_Dummy() throws JposException {

        try {
            //Obtener estado de la impresora usb/serial
            int stat = CUSTOM_BaseCommPort.readPrinterId();

            //Si error de puerto
            if (!CUSTOM_BaseCommPort.isKnownPrinterId(stat)) {
                // Any throw jumps to the catch, which sets PortOpen false; the log shows only the
                // exception text.
                throw new Exception();
            }

            //Si hay lista de identificaciones
            if (com.prilabex.cup001.cup004.BasePrinterService.LST_PRNID5 != null && com.prilabex.cup001.cup004.BasePrinterService.LST_PRNID5.length > 0) {
                //Obtiene identificaciones
                int id = CUSTOM_BaseCommPort.readPrinterId5();

                //Identifica la impresora
                if (!CUSTOM_BaseCommPort.isKnownPrinterId5(id)) {
                    throw new Exception();
                }
            }

            // Reached only if the first ID is known and, when the command set supplied a non-empty
            // LST_PRNID5 through setSpecificProperties, the second ID is known too. A null or
            // empty list skips the second read.
            PortOpen = true;
        } catch (Exception ex) {
          com.prilabex.cup001.cuc008.cum003("-> " + ex);
            PortOpen = false;
        }
    }

    /**
     * Close port communication
     */
    protected void closePort() {
        try {
            // Errors on close are ignored so the flags below are always cleared, including when
            // the port field is null at this point.
            CUSTOM_BaseCommPort.close();
        } catch (Exception ex) {
            
        }

        CUSTOM_BaseCommPort = null;
        // PortOpen is static, so clearing it here affects every instance of the class.
        PortOpen = false;
        CUSTOM_bFireEvent = false;
    }

    
    // ICALLBACK IMPLEMENTATION
    
    @Override
    public void threadStatusUpdateAvailable(ThreadStatusEvent statusUpdateEvent) {
  
        // Events for which cum008 returns false are dropped before any state is looked at.
        if(!statusUpdateEvent.cum008() ){
            return;
        }
        
       // Both flags must be true. setDeviceEnabled sets them together, while disabling, release
       // and closePort clear them.
       if(CUSTOM_bFireEvent && CUSTOM_bDeviceEnabled){            
            Boolean  b = statusUpdateEvent.cum004();
            // When cum004 is false, the event is ignored and LastStatus keeps its previous value.
            if(b.booleanValue()==false)
                return;           
            long lstatus = statusUpdateEvent.cum003();
            // LastStatus records every accepted status word, including ones that raise no event.
            LastStatus = lstatus;
            // Events are raised only on a change against CUSTOM_iCashDrawerOpen. Example after
            // enabling (field 0xFF): status 0x04 queues DRAWEROPEN and sets 1, a second 0x04
            // queues nothing, and 0x00 then queues DRAWERCLOSED and sets 0.
            com.prilabex.cup001.cuc008.cum003("CUSTOM_iCashDrawerOpen-> " + CUSTOM_iCashDrawerOpen);
            com.prilabex.cup001.cuc008.cum003("(lstatus & lBitMaskCASHDRAWEROPEN)-> " + (lstatus & 4L));
            // bit 2 of the status: cash drawer open
            if ((lstatus & 4L) != 0L && CUSTOM_iCashDrawerOpen != 1) {                
                addEventObject(new StatusUpdateEvent(this.CUSTOM_EventSource, CashDrawerConst.CASH_SUE_DRAWEROPEN));
                CUSTOM_iCashDrawerOpen = 1;
                com.prilabex.cup001.cuc008.cum003("StatusUpdateEvent->" + "Cash Drawer Open");
            } else if ((lstatus & 4L) == 0L && CUSTOM_iCashDrawerOpen != 0) {
                addEventObject(new StatusUpdateEvent(CUSTOM_EventSource, CashDrawerConst.CASH_SUE_DRAWERCLOSED));
                CUSTOM_iCashDrawerOpen = 0;
                com.prilabex.cup001.cuc008.cum003("StatusUpdateEvent->" + "Cash Drawer Closed");
            }           
        }
    }

    /**
     * Passes the status update event on to the application callbacks.
     *
     * @param statusUpdateEvent 
     */
    @Override
    protected void fireStatusUpdateEvent(StatusUpdateEvent statusUpdateEvent) {
        statusUpdateEvent.getStatus();
        cb.fireStatusUpdateEvent(statusUpdateEvent);
    }

}
