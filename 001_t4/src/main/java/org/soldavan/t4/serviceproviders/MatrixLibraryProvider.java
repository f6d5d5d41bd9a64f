package org.soldavan.t4.serviceproviders;

import java.beans.PropertyChangeListener;

import org.soldavan.t4.model.MatrixData;
import org.soldavan.t4.util.MatrixType;

/**
 * Provider to implement the role responsible to keep track of all user defined Matrix 
 * files loaded in the program/loaded from disk
 */
public interface MatrixLibraryProvider 
{
	/**
	 * Property names for the change events sent to listeners added by addPropertyChangeListener.
	 */
	static final String ADDED_MATRIX = "ADDED-MATRIX";
	static final String REMOVED_MATRIX = "REMOVE-MATRIX";
        static final String CHANGED_MODEL = "CHANGE-MODEL";
	
	/**
	 * Adds the MatrixData to the library.
	 */
	void addMatrix(MatrixData data); 
	
	void removeMatrix(MatrixData data);
	
	/**
	 * Returns the MatrixData in the library for the given path and type,
         * or null if it's not contained.
	 */
	MatrixData containsFilePath(String path, MatrixType type);
        
	/**
	 * Add a listener that will be executed if the list change.
	 */
        void addPropertyChangeListener(PropertyChangeListener listener);
		
	/**
	 * Remove a registered listener.
	 */
        void removePropertyChangeListener(PropertyChangeListener listener);
}
