package com.prilabex.cup001.cup004;

import jpos.JposException;

public interface PrinterCommands 	
{ 
	void setListener ( com.prilabex.cup001.cup004.cuc010 listener );
	 
	byte[] getStatus  () throws JposException;
	byte[] getInfo 		( int category  ) throws JposException;
	byte[] getPaperStatus () throws JposException; 
	
	byte[] getCommand ( int id , int []args ) throws JposException; 
	byte[] getSetting ( int id , int []args ) throws JposException; 
	byte[] getReset		 () throws JposException;
	
	byte[] getSetting 	( int flag) throws JposException;
	
	byte[] getCut 			(  )   throws JposException; 
	byte[] getFeed 		(  )   throws JposException; 
	byte[] getOpen () throws JposException; 
	byte[] getClose 	(  ) throws JposException; 
	
	byte[] getLine ( int lines  )  throws JposException; 
	byte[] getLineFeed () throws JposException;
	
	byte[] getBarcode		( int type   )  throws JposException;
	
	byte[] getNewLine 	() throws JposException;
	
	byte[] getWidth ( int side ) throws JposException;
	 
	byte[] getRaw ( byte[] data ) throws JposException;	 
	byte[] getImageData ( );
	 
	byte[] getAlign ( int code) throws JposException;
	 
	byte[] getClearData (  );
	
	byte[] getBold  (  ) throws JposException; 
	
	byte[] getFont ( int flag )throws JposException;
	
	byte[] getUnderline ( ) throws JposException;
 
	byte[] getPosition ( int code , int position ) throws JposException;
	
	byte[] getInit (  );
	 
	byte[] getDensity ( int value );
	
	byte[] getSize 		( int w , int h ) throws JposException;
	 
	byte[] getStrike ( ) throws JposException;
	 
	byte[] getNumber( long value )  throws JposException;  
	 
	byte[] getInvert (  ) throws JposException;
	
	byte[] getItalic (  ) throws JposException;
	
	byte[] getReverse ( ) throws JposException;
	
	byte[] getStop (  );
	
	byte[] getToggle ( boolean on ) ;
	
}
