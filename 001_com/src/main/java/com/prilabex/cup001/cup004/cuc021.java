package com.prilabex.cup001.cup004;

/**
 * Marks the POSPrinter service class; it declares no members.
 */
public interface cuc021 {
}
