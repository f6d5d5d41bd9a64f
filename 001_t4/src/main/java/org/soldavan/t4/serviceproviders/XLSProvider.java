/*
 * Declares XLS export from either a source file or an in-memory Tfm4.
 */
package org.soldavan.t4.serviceproviders;

import java.io.File;

import org.soldavan.t4.xmlbind.Tfm4;

/**
 * Provider for XLS export
 */
public interface XLSProvider 
{
    void export2XLS(File source, File target);
    
    void export2XLS(Tfm4 tfm4, File target);
}
