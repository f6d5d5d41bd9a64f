/*
 * Callbacks an observer gets when a conversion starts and when it ends.
 */
package org.soldavan.t4;

public interface IConverterObserver {
	public void convertionStarted();
	
	public void convertionFinished();
}
