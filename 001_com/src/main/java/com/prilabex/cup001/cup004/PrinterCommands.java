/*
 * Declares the command-building operations a printer implementation supplies: most return one
 * command's bytes as a byte array, six return a ByteChunkBuffer, and one accepts a PrinterSetting.
 * Many names are overloaded, so the parameter list selects the command. JposException is not
 * declared by the setter, by the six ByteChunkBuffer methods, or by cum016, cum017, cum020,
 * cum008(int), cum025 and cum001(boolean); every other method declares it.
 */
package com.prilabex.cup001.cup004;

import jpos.JposException;

public interface PrinterCommands  
{ 
	/**
	 * The only method that returns nothing; its parameter is named listener.
	 */
	void cum001 ( com.prilabex.cup001.cup004.PrinterSetting listener );
	 
	byte[] cum007  () throws JposException;
	byte[] cum001 		( int category  ) throws JposException;
	byte[] cum008 () throws JposException; 
	
	byte[] cum001 ( int id , int []args ) throws JposException; 
	byte[] cum002 ( int id , int []args ) throws JposException; 
	byte[] cum009		 () throws JposException;
	
	byte[] cum002 	( int flag) throws JposException;
	
	byte[] cum010 			(  )   throws JposException; 
	byte[] cum011 		(  )   throws JposException; 
	byte[] cum012 () throws JposException; 
	byte[] cum013 	(  ) throws JposException; 
	
	byte[] cum003 ( int lines  )  throws JposException; 
	byte[] cum014 () throws JposException;
	
	byte[] cum004		( int type   )  throws JposException;
	
	byte[] cum015 	() throws JposException;
	
	byte[] cum005 ( int side ) throws JposException;
	 
	byte[] cum001 ( byte[] data ) throws JposException;	 
	byte[] cum016 ( );
	 
	byte[] cum006 ( int code) throws JposException;
	 
	byte[] cum017 (  );
	
	byte[] cum018  (  ) throws JposException; 
	
	byte[] cum007 ( int flag )throws JposException;
	
	byte[] cum019 ( ) throws JposException;
 
	byte[] cum001 ( int code , int position ) throws JposException;
	
	byte[] cum020 (  );
	 
	byte[] cum008 ( int value );
	
	byte[] cum002 		( int w , int h ) throws JposException;
	 
	byte[] cum021 ( ) throws JposException;
	 
	byte[] cum001( long value )  throws JposException;  
	 
	byte[] cum022 (  ) throws JposException;
	
	byte[] cum023 (  ) throws JposException;
	
	byte[] cum024 ( ) throws JposException;
	
	byte[] cum025 (  );
	
	byte[] cum001 ( boolean on ) ;
  
	/**
	 * These six take no arguments and cannot throw the checked JposException, unlike most
	 * byte-array methods.
	 */
	ByteChunkBuffer cum001  ();
	ByteChunkBuffer cum002  ();
	ByteChunkBuffer cum003();
	ByteChunkBuffer cum004 ();
	ByteChunkBuffer cum005 ();
	ByteChunkBuffer cum006();
}
