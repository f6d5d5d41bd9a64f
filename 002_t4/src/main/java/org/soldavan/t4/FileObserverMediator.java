/*
 * Process-wide mediator that keeps a list of IFileObserver instances. It forwards file-reference
 * updates and per-file conversion percentages to each of them, in the order they were added.
 */
package org.soldavan.t4;

import java.util.ArrayList;

public class FileObserverMediator {
    private static FileObserverMediator fileObserverMediator = new FileObserverMediator();

    /**
     * Nothing checks for duplicates: an observer added twice gets every event twice, and one
     * remove call drops only its first entry.
     */
    private ArrayList<IFileObserver> fileObservers = new ArrayList<IFileObserver>();

	public static FileObserverMediator getInstance() {
		return fileObserverMediator;
	}
	
	public void addFileObserver(IFileObserver observer) {
		fileObservers.add(observer);
	}
  
	public void removeFileObserver(IFileObserver observer) {
		fileObservers.remove(observer);
	}
	
	public void notifyUpdateFile(FileReference fileReference) {
        for (IFileObserver obs: fileObservers) {
            obs.updateFileReference(fileReference);
        }
	}

	public void notifyProgressFile(FileReference fileReference, int percentage) {
        for (IFileObserver obs: fileObservers) {
            obs.convertionProgress(fileReference, percentage);
        }
	}
}
