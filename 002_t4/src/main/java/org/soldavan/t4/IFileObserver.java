/*
 * Callbacks for an updated file reference and a per-file conversion percentage.
 */
package org.soldavan.t4;

public interface IFileObserver {
	public void updateFileReference(FileReference fileReference);
	
	public void convertionProgress(FileReference fileReference, int percentage);
}
