package com.cu.services;

import com.cu.services.cashdrawer.CashDrawerService;
import com.prilabex.cup001.cup004.BaseJposService;

import java.lang.reflect.Constructor;

import jpos.JposConst;
import jpos.JposException;
import jpos.config.JposEntry;
import jpos.loader.JposServiceInstance;
import jpos.loader.JposServiceInstanceFactory;

/**
 * Builds JavaPOS service objects for the two device categories handled here, POSPrinter and
 * CashDrawer; any other category ends in JPOS_E_NOSERVICE.
 */
public class SimpleJPOSServiceInstanceFactory implements JposServiceInstanceFactory
{
	public JposServiceInstance createInstance(String logicalName, JposEntry jposEntry) 
	  throws JposException
	{
		// Get the category
		String category = (String)jposEntry.getPropertyValue("deviceCategory");

		// The class named by "serviceClass" must have a public no-argument constructor and be
		// assignable to BaseJposService, or creation fails.
		if (category.compareTo("POSPrinter") == 0) {
	      try{
		    // Load the service class
		    Class<?> serviceClass = Class.forName((String)jposEntry.getPropertyValue("serviceClass"));
		    
		    // Create a service instance
		    Class[] params = {};
		    Object[] args = {};
		    Constructor serviceConstructor = serviceClass.getConstructor(params);
		    // A class of the wrong type fails at this cast and is reported like any other creation
		    // failure.
		    BaseJposService mobistubePrinter = (BaseJposService)serviceConstructor.newInstance(args);
	        
	        // Set the JposEntry into the new service instance
	        mobistubePrinter.setEntry(jposEntry);
	        return mobistubePrinter;
	      }
	      catch(Exception ex) {
	    	// Every failure is passed to cum001, then rethrown as JPOS_E_NOSERVICE, so callers
	    	// never see the underlying exception type.
	    	com.prilabex.cup001.cuc008.cum001(ex);
	        throw new JposException(JposConst.JPOS_E_NOSERVICE, "Could not create service instance. with new jar file");
	      }
		}
		else if (category.compareTo("CashDrawer") == 0) {
		      // Same steps as the printer branch, but the class must be assignable to
		      // CashDrawerService.
		      try{
			    // Load the service class
			    Class<?> serviceClass = Class.forName((String)jposEntry.getPropertyValue("serviceClass"));
			    
			    // Create a service instance
			    Class[] params = {};
			    Object[] args = {};
			    Constructor serviceConstructor = serviceClass.getConstructor(params);
			    CashDrawerService cashDrawerService = (CashDrawerService)serviceConstructor.newInstance(args);
		        
		        // Set the JposEntry into the new service instance
		        cashDrawerService.setEntry(jposEntry);
		        return cashDrawerService;
		      }
		      catch(Exception ex) {
		    	com.prilabex.cup001.cuc008.cum001(ex);
		        throw new JposException(JposConst.JPOS_E_NOSERVICE, "Could not create service instance. with new jar file");
		      }
			
		}
		
		// Reached only for categories other than POSPrinter and CashDrawer.
		throw new JposException(JposConst.JPOS_E_NOSERVICE, "Could not create service instance. with new jar file");
		
	}
}
