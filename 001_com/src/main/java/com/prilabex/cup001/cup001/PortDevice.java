/*
 * Drives a printer through one native port handle. The constructor opens the port named in the
 * JposEntry, and openPort keeps the native handle in portId. Each query method then clears both
 * pipes, writes a command and reads the reply while holding this object's monitor. An optional
 * StatusThread polls status on a fixed cycle and reports each reading, or a failure, to the
 * registered ThreadStatusListener objects. sendData and the polling loop take turns through the
 * shared busy flag, and doClose either stops that thread, which then closes the port itself, or
 * closes the port directly.
 */
package com.prilabex.cup001.cup001;

import com.cu.services.nat.nativef;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import jpos.config.JposEntry;

public class PortDevice extends com.prilabex.cup001.cup001.AbstractDevice {

   /**
    * Set by the constructor; openPort reads the port type and both timeouts from it.
    */
   protected JposEntry entry = null;

   protected long statusCache = 0L;
   protected long printerStatusCache = 0L;

   /**
    * Volatile because StatusThread reads it in its loop while doClose clears it from another
    * thread.
    */
   volatile boolean running = true;

   /**
    * Created on the first addListener call, so it is null until then, and every notifying path
    * checks for null first.
    */
   protected Vector listeners = null;

   protected int defaultId = 255;

   int retries = 0;
   int unsetId = -1;

   byte[] pendingBytes;
   int[] pendingInts;

   /**
    * Claimed under this object's monitor by sendData and by each poll cycle of StatusThread, so a
    * write and a status poll do not overlap on the port.
    */
   boolean busy = false;
   byte flag = 0;

   int lastId = -1;
   String lastError = null;
   byte[] buffer;

   Boolean enabled = Boolean.TRUE;

   byte[] ack = {6};

   // 0 = RS232, 1 = network, 2 = USB, 3 = virtual COM over USB, 255 = not set
   int deviceType = 255;

   /**
    * Handle returned by the native open call and passed to every later native call on this port.
    */
   protected int portId;

   /**
    * Stays null unless the constructor asked for polling; doClose picks its close path from this.
    */
   StatusThread statusThread;
   /**
    * When true, each poll cycle reads the status bytes.
    */
   public boolean cum066 = false;
   /**
    * When true, each poll cycle reads the single printer status value.
    */
   public boolean cum067 = false;
   /**
    * Poll counter incremented after each poll cycle that succeeds and returned by getPollCount.
    */
   public int cum068 = 0;

   /**
    * Defaults kept when the entry's timeout properties are missing or not integers.
    */
   int readTimeout = 1000;
   int writeTimeout = 1000;

   /**
    * StatusThread divides this by 50 to get how many of its 50-unit sleeps pass between polls.
    */
   int statusInterval = 1000;

   /**
    * Waits at most 10 ms and may return without a notify, so callers loop and recheck busy after
    * each return.
    */
   synchronized void waitForIdle() throws InterruptedException {
      wait(10, 0);
   }

   /**
    * Wakes one waiter; because waitForIdle times out anyway, a missed notify only delays the
    * waiter by one short wait.
    */
   synchronized void signalIdle() {
      notify();
   }

   public PortDevice(String str, JposEntry jposentry, boolean use_status_thread, boolean rs, boolean rp, int poll_time) throws CommPortException {
      super(str, jposentry);
      entry = jposentry;

      openPort(str);

      // Must be set before startStatusThread, since StatusThread copies the interval in its own
      // constructor.
      statusInterval = poll_time;
      busy = false;
      if(use_status_thread) {
	startStatusThread();
      }
      cum066 = rs;
      cum067 = rp;
   }

   /**
    * Opens the port for port type "0" (RS232), "1" (network), "2" (USB) or "3" (virtual COM over
    * USB) and records it in this instance's deviceType. Any open failure
    * is logged and rethrown as "Can not open the device".
    */
   public void openPort(String str) throws CommPortException {
      String port_type;
      // A value outside "0" to "3" matches no branch, so deviceType keeps 255.
      port_type=(String)entry.getPropertyValue(com.prilabex.cup001.cup004.PrinterInfo.cPortType);
      if(port_type.equals("2")) {
         deviceType=2;
         String port_string=(String)cum017.getPropertyValue(com.prilabex.cup001.cup004.PrinterInfo.usbId);
	 // The id must begin with "USBSN:"; substring(6) drops those six characters, so "USBSN:ABC"
	 // yields "ABC".
	 if(port_string.indexOf("USBSN:") != 0) throw new CommPortException("Can not open the device");
	 String usb_sn=port_string.substring(6);
	 com.prilabex.cup001.cuc008.cum003("Opening USB device with SN:<" + usb_sn + ">");


	 try {
	   synchronized(this) {
	     // Each branch sets native logging just before its open call, inside the monitor like
	     // every other native access.
	     nativef.SetLogType(com.prilabex.cup001.cuc008.cum007.ordinal(), com.prilabex.cup001.cuc008.cum005, com.prilabex.cup001.cuc008.cum004);
	     portId=nativef.OpenUSBPrinterFromSN(usb_sn);
	     com.prilabex.cup001.cuc008.cum003("PortID: " + portId);
	   }
	 } catch (Exception e) {
           com.prilabex.cup001.cuc008.cum004(e.getMessage());
           throw new CommPortException("Can not open the device");
         }
      }
      else if(port_type.equals("0")) {
         deviceType=0;

	 String usb_port=(String)cum017.getPropertyValue(com.prilabex.cup001.cup004.PrinterInfo.comPort);
	 int baudrate=Integer.parseInt((String)cum017.getPropertyValue(com.prilabex.cup001.cup004.PrinterInfo.comSpeed));
	 String parity=(String)cum017.getPropertyValue(com.prilabex.cup001.cup004.PrinterInfo.comFormat);
	 int stoppbits=Integer.parseInt((String)cum017.getPropertyValue(com.prilabex.cup001.cup004.PrinterInfo.comHandshake));
	 int options=0;
	 try {
	    // options falls back to 0 when comSettings is missing or not a number; the speed and
	    // handshake values have no such fallback, so a bad value throws NumberFormatException out
	    // of the constructor.
	    options=Integer.parseInt((String)cum017.getPropertyValue(com.prilabex.cup001.cup004.PrinterInfo.comSettings));
	 } catch (Exception e) {}
	 com.prilabex.cup001.cuc008.cum003("Opening RS232 device on port :<" + usb_port + "> <" + baudrate + "," + parity + "," + stoppbits + "," + options + "> ...");
	 try {
	   synchronized(this) {
	     nativef.SetLogType(com.prilabex.cup001.cuc008.cum007.ordinal(), com.prilabex.cup001.cuc008.cum005, com.prilabex.cup001.cuc008.cum004);
	     portId=nativef.OpenRS232DeviceWithSettings(usb_port,baudrate,parity,stoppbits, 
false, options);
	     com.prilabex.cup001.cuc008.cum003("PortID: " + portId);
	   }
	 } catch (Exception e) {
           com.prilabex.cup001.cuc008.cum004(e.getMessage());
           throw new CommPortException("Can not open the device");
         }
      }
      else if(port_type.equals("1")) {
	 deviceType=1;

	 String net_address=(String)cum017.getPropertyValue(com.prilabex.cup001.cup004.PrinterInfo.ethIpAddress);
	 int net_port=Integer.parseInt((String)cum017.getPropertyValue(com.prilabex.cup001.cup004.PrinterInfo.ethPort));
	 com.prilabex.cup001.cuc008.cum003("Opening NET device on port :<" + net_address + ":" + net_port + "> ...");
	 try {
	   synchronized(this) {
	     nativef.SetLogType(com.prilabex.cup001.cuc008.cum007.ordinal(), com.prilabex.cup001.cuc008.cum005, com.prilabex.cup001.cuc008.cum004);
             portId=nativef.OpenETHERNETDevice(net_address,net_port);
             com.prilabex.cup001.cuc008.cum003("PortID: " + portId);
	   }
	 } catch (Exception e) {
	   com.prilabex.cup001.cuc008.cum004(e.getMessage());
	   throw new CommPortException("Can not open the device");
         }
      }
      else if(port_type.equals("3")) {
         deviceType=3;
         String port_string=(String)cum017.getPropertyValue(com.prilabex.cup001.cup004.PrinterInfo.usbId);
	 if(port_string.indexOf("USBSN:") != 0) throw new CommPortException("Can not open the device");
	 String usb_sn=port_string.substring(6);
	 com.prilabex.cup001.cuc008.cum003("Opening VCOM USB device with SN:<" + usb_sn +">");


	 // Looks up the serial port name for the serial number; null means none was found and the open
	 // is abandoned.
	 String usb_port=nativef.GetComPortFromUSBSN(usb_sn);
	 if(usb_port == null) {
	    com.prilabex.cup001.cuc008.cum004("Impossible to find the com port for the device " + usb_sn);
            throw new CommPortException("Can not open the device");
	 }
         else com.prilabex.cup001.cuc008.cum003("Opening VCOM USB Port:<" + usb_port + ">");

	 try {
	   synchronized(this) {
	     nativef.SetLogType(com.prilabex.cup001.cuc008.cum007.ordinal(), com.prilabex.cup001.cuc008.cum005, com.prilabex.cup001.cuc008.cum004);
	     // Here the serial settings are fixed rather than read from the entry.
	     portId=nativef.OpenRS232DeviceWithSettings(usb_port,115200,"8N1",1,true,0);
	     com.prilabex.cup001.cuc008.cum003("PortID: " + portId);
	   }
	 } catch (Exception e) {
           com.prilabex.cup001.cuc008.cum004(e.getMessage());
           throw new CommPortException("Can not open the device");
         }
      }

      try {
	// A missing or non-numeric value leaves the default, which is still applied to the port on the
	// next line.
	String t=(String)entry.getPropertyValue(com.prilabex.cup001.cup004.PrinterInfo.cTimeoutRX);
	readTimeout=Integer.parseInt(t);
      } catch (Exception e) { }
      nativef.SetTimeoutRX(portId,readTimeout);
      try {
	String t=(String)entry.getPropertyValue(com.prilabex.cup001.cup004.PrinterInfo.cTimeoutTX);
	writeTimeout=Integer.parseInt(t);
      } catch (Exception e) { }
      nativef.SetTimeoutTX(portId,writeTimeout);

      // Drops any bytes left in either direction before the first command is sent.
      nativef.ClearPipeRX(portId);
      nativef.ClearPipeTX(portId);
   }

   @Override
   public int readPrinterId() throws CommPortException {
     int[] rd_buff=new int[0];
     int id=-1;

     byte[] cmd_buffer=com.prilabex.cup001.cup004.BasePrinterService.CMD_GETPRNID;
     byte[] cmd_buffer_ff=com.prilabex.cup001.cup004.BasePrinterService.CMD_GETPRNIDFF;

     try {
       synchronized(this) {
	 nativef.ClearPipeRX(portId);
	 nativef.ClearPipeTX(portId);
	 nativef.WriteToDevice(portId, cmd_buffer);
	 rd_buff=nativef.ReadFromDevice(portId, 1);
       }
     } catch (Exception e) {
       com.prilabex.cup001.cuc008.cum004(e.getMessage());
       throw new CommPortException("Write / Read DeviceID Command Error");
     }

     // An empty reply, or more than one value, counts as a failure.
     if(rd_buff.length != 1) throw new CommPortException("Write / Read DeviceID Command Error");

     id=rd_buff[0];

     // 0xFF means the id needs the extended two-byte query
     if(id == 0xFF) {

       try {
          synchronized(this) {
            nativef.ClearPipeRX(portId);
            nativef.ClearPipeTX(portId);
            nativef.WriteToDevice(portId, cmd_buffer_ff);
            rd_buff=nativef.ReadFromDevice(portId, 2);
          }
       } catch (Exception e) {
          com.prilabex.cup001.cuc008.cum004(e.getMessage());
          throw new CommPortException("Write / Read DeviceID Command Error");
       }

       if(rd_buff.length != 2) throw new CommPortException("Write / Read DeviceID Command Error");

       // For example, a reply of 0x01, 0x2C gives (1 << 8) + 44 = 300.
       id=(rd_buff[0]<<8)+rd_buff[1];
     }

     return id;
   }

   @Override
     public int readPrinterId5() throws CommPortException {
     int[] rd_buff=new int[0];
     int id=0;

     byte[] cmd_buffer=com.prilabex.cup001.cup004.BasePrinterService.CMD_GETPRNID5;

     try {
       synchronized(this) {
         nativef.ClearPipeRX(portId);
	 nativef.ClearPipeTX(portId);
	 nativef.WriteToDevice(portId, cmd_buffer);
         rd_buff=nativef.ReadFromDevice(portId, 2);
       }
     } catch (Exception e) {
       com.prilabex.cup001.cuc008.cum004(e.getMessage());
       throw new CommPortException("Write / Read DeviceID5 Command Error");
     }

     if(rd_buff.length == 0 || rd_buff.length > 2) throw new CommPortException("Write / Read DeviceID5 Command Error");
     if(rd_buff.length==2) id=(rd_buff[0]<<8)|rd_buff[1];
     else if(rd_buff.length==1) id=rd_buff[0];

     return id;
   }

   @Override
   public Boolean isKnownPrinterId(int pid) throws CommPortException {
     Boolean ok=Boolean.FALSE;

     for(int i=0;i<com.prilabex.cup001.cup004.BasePrinterService.LST_PRNID.length;i++) {
        if(com.prilabex.cup001.cup004.BasePrinterService.LST_PRNID[i] == pid) {
	  com.prilabex.cup001.cuc008.cum004("Device ID Found");
	  ok=Boolean.TRUE;
	  break;
        }
      }

      return ok;
   }

   @Override
   public Boolean isKnownPrinterId5(int pid5) throws CommPortException {
     Boolean ok=Boolean.FALSE;
     for(int i=0;i<com.prilabex.cup001.cup004.BasePrinterService.LST_PRNID5.length;i++) {
         if(com.prilabex.cup001.cup004.BasePrinterService.LST_PRNID5[i] == pid5) {
	   com.prilabex.cup001.cuc008.cum004("Device ID5 Found");
	   ok=Boolean.TRUE;
	   break;
	 }
      }
      return ok;
   }

   @Override
   public int readCustomerId() throws CommPortException {
     int[] rd_buff;
     byte[] cmd_buffer;
     int id=0;

     cmd_buffer=com.prilabex.cup001.cup004.BasePrinterService.CMD_GETCUSID;

     try {
        synchronized(this) {
	  nativef.ClearPipeRX(portId);
	  nativef.ClearPipeTX(portId);
	  nativef.WriteToDevice(portId, cmd_buffer);
          rd_buff=nativef.ReadFromDevice(portId, 2);

	  if(rd_buff.length == 2) id=(rd_buff[0]<<8)+rd_buff[1];
	}
      } catch (Exception e) { }

      return id;
   }

   @Override
   public Boolean isKnownCustomerId(int pid) throws CommPortException {
     Boolean ok=Boolean.FALSE;
     for(int i=0;i<com.prilabex.cup001.cup004.BasePrinterService.LST_CUSID.length;i++) {
         if(com.prilabex.cup001.cup004.BasePrinterService.LST_CUSID[i] == pid) {
	   ok=Boolean.TRUE;
	   break;
         }
      }
      return ok;
   }

   @Override
   public int readHeadWidth() throws CommPortException {
     int[] rd_buff;
     byte[] cmd_buffer;
     int id=-1;

     cmd_buffer=com.prilabex.cup001.cup004.BasePrinterService.CMD_COMMON_GET_HEAD_WIDTH;

     try {
	synchronized(this) {
	  nativef.ClearPipeRX(portId);
	  nativef.ClearPipeTX(portId);
	  nativef.WriteToDevice(portId, cmd_buffer);
	  rd_buff=nativef.ReadFromDevice(portId, 3);

	  // reply is ACK followed by the width as two bytes
	  if(rd_buff.length == 3 && rd_buff[0]==6) id=(rd_buff[1]<<8)|rd_buff[2];
	}
      } catch (Exception e) { }

      return id;
   }


   @Override
   public byte[] sendAndReceive(byte[] obuff) throws CommPortException {
        int[] rd_buff;
        byte[] ret_buff=new byte[0];

	try {
	  synchronized(this) {
	     nativef.ClearPipeRX(portId);
	     nativef.ClearPipeTX(portId);
  	     nativef.WriteToDevice(portId, obuff);
	     rd_buff=nativef.ReadFromDevice(portId, -1);
	  }
        } catch(Exception e) {
	  com.prilabex.cup001.cuc008.cum004(e.getMessage());
          throw new CommPortException("Write / Read DirectIO Command Error");
        }

       ret_buff=com.prilabex.cup001.Conversions.cum001(rd_buff);
       return ret_buff;
    }



    /**
     * Needs at least six values. It searches for the two-value header, then assembles the next
     * four low byte first. For example, 0x10, 0x0F, 0x01, 0x02, 0x03, 0x04 yields 0x04030201.
     */
    public long readStatusBytes() throws CommPortException {
	byte[] cmd_buffer=new byte[0];
	int[] rd_buff;
	long status;
	boolean status_ok=false;

	cmd_buffer=com.prilabex.cup001.cup004.BasePrinterService.CMD_GETSTATUS;

	try {
	   synchronized(this) {
             nativef.ClearPipeRX(portId);
             nativef.ClearPipeTX(portId);
             nativef.WriteToDevice(portId, cmd_buffer);
             rd_buff=nativef.ReadFromDevice(portId, 6);

	     if(rd_buff.length < 6) {
                com.prilabex.cup001.cuc008.cum004("Status Lenght Error");
	        throw new CommPortException("Write / Read Status Command Error");
	     }

	     // locate the 0x10 0x0F header; the four status bytes follow it
	     int sindex = 0;
	     // Stopping at length minus 5 keeps sindex+5 inside the array for any header position the
	     // loop accepts.
	     for(sindex=0;sindex < rd_buff.length-5;sindex++) {
	        if(rd_buff[sindex]==0x10 && rd_buff[sindex+1]==0x0F) {
	          status_ok=true;
	          break;
   	        }
             }

	     if(!status_ok) {
	        com.prilabex.cup001.cuc008.cum004("Status not found Error");
	        throw new CommPortException("Write / Read Status not found Error");
	     }

	     status=(((long)rd_buff[sindex+5]<<24)|((long)rd_buff[sindex+4]<<16)|((long)rd_buff[sindex+3]<<8)|rd_buff[sindex+2]);

             return status;
           }
        } catch (Exception e) {
	  com.prilabex.cup001.cuc008.cum004(e.getMessage());
	  throw new CommPortException("Write / Read Status Command Error");
        }
    }

    /**
     * Returns the first value of the reply as a long; isDrawerOpen and the polling thread read it.
     */
    public long readPrinterStatus() throws CommPortException {
        long status;
        int[] rd_buff;
        byte[] cmd_buffer=new byte[]{ (byte)0x10,(byte)0x04,1 };

	try {
	   synchronized(this) {
	     nativef.ClearPipeRX(portId);
	     nativef.ClearPipeTX(portId);
	     nativef.WriteToDevice(portId, cmd_buffer);
	     rd_buff=nativef.ReadFromDevice(portId, 1);

	     if(rd_buff.length <= 0) {
	        com.prilabex.cup001.cuc008.cum004("Status Lenght Error");
	        throw new CommPortException("Write / Read Printer Status Command Error");
	     }

	     status=rd_buff[0];
	   }

           return status;
	} catch (Exception e) {
	  com.prilabex.cup001.cuc008.cum004(e.getMessage());
	  throw new CommPortException("Write / Read Printer Status Command Error");
	}
    }

    /**
     * Writes without clearing the pipes or reading a reply; only sendData calls it.
     */
    private void writeCommand(byte[] cmd_buffer) throws CommPortException {
	try {
	  synchronized(this) {
	    nativef.WriteToDevice(portId, cmd_buffer);
	  }
	} catch (Exception e) {
	  com.prilabex.cup001.cuc008.cum004(e.getMessage());
	  throw new CommPortException("Write Command Error");
	}
    }

    public void startStatusThread() {
	// Reset to true so a thread started after doClose does not exit on its first loop check.
	running=true;
	statusThread=new StatusThread(statusInterval);
	statusThread.start();
    }

    @Override
    void sendData(byte[] cmd_buffer) throws CommPortException {
      synchronized(this) {
      try { 
        while(busy) { waitForIdle(); }
      } catch(InterruptedException e) { }
      busy=true;
      }
      signalIdle();

      try {
        writeCommand(cmd_buffer);
        cum012=false;
        busy=false;
        signalIdle();
      } catch(Exception e) {
          cum012=false;
          busy=false;
          signalIdle();
          if(listeners != null) {
              Enumeration listenerEnum=listeners.elements();
              com.prilabex.cup001.cup001.cup001.ThreadStatusEvent event=new com.prilabex.cup001.cup001.cup001.ThreadStatusEvent(
                  this,0,Boolean.FALSE,Boolean.TRUE,cum009
              );
              while(listenerEnum.hasMoreElements()) {
                  ((com.prilabex.cup001.cup001.cup001.ThreadStatusListener)listenerEnum.nextElement()).threadStatusUpdateAvailable(event);
              }
          }
          throw new CommPortException(0,e.getMessage());
      }
    }

    @Override
    public boolean checkStatus(int status_type) throws CommPortException {
      long status;

      try {
        switch(status_type) {
	   case 1:
	   case 2:
	   case 3:
           case 4:
	   case 6:
             status=readStatusBytes();
	     com.prilabex.cup001.cuc008.cum003("Status: 0x" + com.prilabex.cup001.Conversions.cum001((int)status,8));
	     break;
           default:
	     throw new CommPortException(10003);
        }
      } catch(Exception e) {
         return false;
      }

      return true;
    }

    @Override
    public boolean isDrawerOpen() throws CommPortException {
        long status;

        try {
          status=readPrinterStatus();
          if((status & 4L) == 0L) return false;
        } catch(Exception e) {
          return false;
        }
        return true;
    }

    @Override
    public long readFullStatus() throws CommPortException {
	long status;

        status=readStatusBytes();
	com.prilabex.cup001.cuc008.cum003("Status: 0x" + com.prilabex.cup001.Conversions.cum001((int)status,8));
	return status;
    }

    @Override
    public int getPollCount() {
       return cum068;
    }

    @Override
    public byte[] sendAndReceiveAll(byte[] cmd_buffer) throws CommPortException {
	int[] rd_buff;
        int[] Rd_buff;
	List vec_rd=new ArrayList();

        synchronized(this) {
          if (deviceType==0) {
             try {
               nativef.SetTimeoutRX(portId, 100);
               nativef.ClearPipeRX(portId);
               nativef.ClearPipeTX(portId);
               nativef.WriteToDevice(portId, cmd_buffer);
             } catch (Exception e) {
               com.prilabex.cup001.cuc008.cum004("Write Statistics Error " + e);
               nativef.SetTimeoutRX(portId,readTimeout);
               return null;
             }
          	while(true) {
          			// Cleared before each read so a read that throws ends the loop in the same way
          			// as an empty reply.
          			Rd_buff = null;
          			try {
          				 Rd_buff = nativef.ReadFromDevice(portId, 0);
          			} catch (Exception e) { }
          			if (Rd_buff != null && Rd_buff.length > 0){
          				for(int i=0;i < Rd_buff.length;i++) {
          			    vec_rd.add(Rd_buff[i]);
          			  }
          			}
          			if (!((Rd_buff !=null) && (Rd_buff.length > 0))) {
          			// Lecture finie
          				nativef.SetTimeoutRX(portId,readTimeout);
          				break;
          			}
          	}
          }
          else {
            try {
              nativef.ClearPipeRX(portId);
              nativef.ClearPipeTX(portId);
              nativef.WriteToDevice(portId, cmd_buffer);
          	  rd_buff=nativef.ReadFromDevice(portId, 0);

          	  if(rd_buff.length > 0) {
                	  for(int i=0;i < rd_buff.length;i++) {
          			vec_rd.add(rd_buff[i]);
          		  }
          	  	}
            } catch (Exception e) { }
	   }

           if(vec_rd.size() <= 0) { 
             com.prilabex.cup001.cuc008.cum004("get Statistics Lenght Error");
             return null;
	   }
	   byte[] ret=new byte[vec_rd.size()];

	   for(int i=0;i<vec_rd.size();i++) {
	     // The list holds boxed Integers, so each one is unboxed and converted to a byte here.
	     ret[i]=com.prilabex.cup001.Conversions.cum001(((Integer)vec_rd.get(i)).intValue());
	   }

	return ret;
      }
    }

    @Override
    public void cum005() {
    }

    @Override
    public void doClose() {
        if(statusThread !=null) {
	   statusThread.requestStop();
	   running=false;
	   synchronized(statusThread) {
	     try {
	       statusThread.wait(3000);
	     } catch (Exception e) { }
	   }
        }
        else {
	   nativef.CloseDevice(portId);
        }
    }

    @Override
    public void addListener(com.prilabex.cup001.cup001.cup001.ThreadStatusListener listener) {
	// Duplicates, as judged by Vector.contains, are ignored, so a listener receives each event
	// once.
	if(listeners==null) listeners=new Vector();

	if(!listeners.contains(listener)) listeners.addElement(listener);
    }

    @Override
    public void removeListener(com.prilabex.cup001.cup001.cup001.ThreadStatusListener listener) {
	if(listeners != null && listeners.contains(listener)) {
		listeners.removeElement(listener);
		// Shrinks the Vector's capacity after each removal.
		listeners.trimToSize();
	}
    }

   /**
    * Polling loop that shares the outer object's monitor and busy flag with sendData, and closes
    * the port when its loop ends.
    */
   class StatusThread extends Thread {

      volatile boolean stopRequested = false;
      int interval;
      int cyclesPerRead;

      public StatusThread(int interval) {
        this.interval=interval;
        // For example, 1000 gives 20 sleeps per poll. Any interval below 50 gives 0, so every
        // cycle polls.
        cyclesPerRead=this.interval/50;
      }

      public void requestStop() {
        stopRequested = true;
        // Interrupting sets the flag that run checks with isInterrupted at the top of each cycle.
        interrupt();
      }

      @Override
      public void run() {
        int sleeps = 0;
        long status;
        long printer_status;

       com.prilabex.cup001.cuc008.cum003("*** Thread Read Status Start Port ID:" + portId);

        // Ends when doClose clears running or when the thread sees its interrupt flag.
        while(running == true) {
          if(this.isInterrupted() == true) {
 	    com.prilabex.cup001.cuc008.cum003("*** Thread Read Status Interrupted");
            break;
          }
	  com.prilabex.cup001.cup004.BaseJposService.sleep(50);
          ++sleeps;
	  if(sleeps < cyclesPerRead) continue;
          sleeps = 0;

       status=0;
       printer_status=0;

       // Claims busy in the same way sendData does, so a poll waits for any write in progress to
       // finish.
       synchronized(PortDevice.this) {
       try {
          while(busy) { waitForIdle(); }
       } catch(InterruptedException e) { }
       busy=true;
       }
       signalIdle();

       // With both kinds of polling off, the cycle releases busy and skips the reads, and cum068
       // does not advance.
       if(!cum066 && !cum067) {
          busy=false;
          signalIdle();
          continue;
       }

       try {

       if(cum066 == true) {
		status=readStatusBytes();
                com.prilabex.cup001.cuc008.cum003("Status[" + portId + "]: 0x" + com.prilabex.cup001.Conversions.cum001((int)status,8));

      		if(listeners != null) {
			 Enumeration listenerEnum=listeners.elements();
                  	 // Inside this class, this is the StatusThread, so polling events carry the
                  	 // thread as their source, while sendData's events carry the PortDevice. This
                  	 // event has the flags TRUE, TRUE, and the printer status event below has
                  	 // TRUE, FALSE.
                  	 com.prilabex.cup001.cup001.cup001.ThreadStatusEvent event=new com.prilabex.cup001.cup001.cup001.ThreadStatusEvent(
				this,status,Boolean.TRUE,Boolean.TRUE,cum009
                  	 );
                  	while(listenerEnum.hasMoreElements()) {
                      		((com.prilabex.cup001.cup001.cup001.ThreadStatusListener)listenerEnum.nextElement()).threadStatusUpdateAvailable(event);
	   		}
	  	}
        }
       if(cum067 == true) {
              printer_status=readPrinterStatus();
              com.prilabex.cup001.cuc008.cum003("PStatus[" + portId + "]: 0x" + com.prilabex.cup001.Conversions.cum001((int)printer_status,2));

	      if(listeners != null) {
			 Enumeration listenerEnum=listeners.elements();
                  	 com.prilabex.cup001.cup001.cup001.ThreadStatusEvent event=new com.prilabex.cup001.cup001.cup001.ThreadStatusEvent(
				this,printer_status,Boolean.TRUE,Boolean.FALSE,cum009
                  	 );
                  	while(listenerEnum.hasMoreElements()) {
                      		((com.prilabex.cup001.cup001.cup001.ThreadStatusListener)listenerEnum.nextElement()).threadStatusUpdateAvailable(event);
	   		}
	      }
        }

          	 ++cum068;
         	// Wraps to 0 on reaching 0xFFFF, so getPollCount returns a value from 0 to 65534.
         	if(cum068 >= 0xFFFF) cum068=0;

          	if(busy) {
            	    busy=false;
            	    signalIdle();
          	}

		  }catch(Exception e) {
          	// A failure in either read releases busy before listeners are told, so sendData is not
          	// blocked while they run.
          	if(busy) {
            	    busy=false;
            	    signalIdle();
          	}
          	if(listeners != null) {
                  Enumeration listenerEnum=listeners.elements();
                  com.prilabex.cup001.cup001.cup001.ThreadStatusEvent event=new com.prilabex.cup001.cup001.cup001.ThreadStatusEvent(
                      this,0,Boolean.FALSE,Boolean.TRUE,cum009
                  );
                  while(listenerEnum.hasMoreElements()) {
                      ((com.prilabex.cup001.cup001.cup001.ThreadStatusListener)listenerEnum.nextElement()).threadStatusUpdateAvailable(event);
                  }
		}
   	   }

        }

	// The port is closed on this thread once polling stops, which is why doClose does not close it
	// when a thread exists.
	nativef.CloseDevice(portId);

        com.prilabex.cup001.cuc008.cum003("*** Thread Close Port ID:" + portId);

        // Wakes doClose(), which waits on this thread object.
        synchronized(this) { notify(); }
        com.prilabex.cup001.cuc008.cum003("*** Thread Read Status End");
      }
    }

}
