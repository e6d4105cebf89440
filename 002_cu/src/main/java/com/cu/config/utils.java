/*
 * Checks a path string by running it through three parsers in turn, returning false on the first
 * exception of any kind.
 */
package com.cu.config;

import java.io.File;
import java.io.IOException;
import java.nio.file.InvalidPathException;
import java.nio.file.Paths;

public class utils 
{
	public static boolean isValidPath(String path)
	{
		try
		{
			// Null input lands here as a NullPointerException and yields false.
			Paths.get(path);
		}
		catch(InvalidPathException ex)
		{
			return false;
		}
		catch(NullPointerException ex)
		{
			return false;
		}
		catch(Exception ex)
		{
			return false;			
		}
				
		try
		{
			//Throws InvalidPathException if path is invalid
			new File(path).toPath();			
		}
		catch(InvalidPathException exceptio)
		{
			return false;
		}
		catch(Exception ex)
		{
			return false;
		}

		try
		{
			File f = new File(path);
			// This may query the file system, but the path need not exist for it to succeed.
			f.getCanonicalPath(); //Throws IOException
			return true;
		} 
		catch(IOException e )
		{
		    return false;
		}
		catch(Exception ex)
		{
			return false;			
		}
	}
}
