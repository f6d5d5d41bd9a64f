/*
 * Keeps the program's matrices in an in-memory list and tells property-change listeners about each
 * addition and each real removal. Additions, removals and lookups all lock the list itself. Events
 * are fired only after that lock is released, so listeners never run while holding it.
 */
package org.soldavan.t4.serviceproviders;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;

import org.soldavan.t4.model.MatrixData;
import org.soldavan.t4.util.MatrixType;
import org.openide.util.lookup.ServiceProvider;

/**
 * The matrix library of the running program, found in the default Lookup. It keeps the matrices
 * added to it in memory and tells its listeners what is added and removed.
 */
@ServiceProvider(service = MatrixLibraryProvider.class)
public class MatrixLibrary implements MatrixLibraryProvider
{
    /**
     * Guarded by its own monitor, which every method below takes before touching it.
     */
    private final List<MatrixData> matrices = new ArrayList<MatrixData>();
    private final PropertyChangeSupport support = new PropertyChangeSupport(this);

    @Override
    public void addMatrix(MatrixData data)
    {
        synchronized (matrices)
        {
            matrices.add(data);
        }
        // The old value is null, so PropertyChangeSupport never drops this event as an unchanged
        // value; the same holds for the removal event, whose new value is null.
        support.firePropertyChange(ADDED_MATRIX, null, data);
    }

    @Override
    public void removeMatrix(MatrixData data)
    {
        boolean removed;
        synchronized (matrices)
        {
            removed = matrices.remove(data);
        }
        // Only a matrix that was actually in the list produces an event; removing an unknown
        // matrix does nothing.
        if (removed)
            support.firePropertyChange(REMOVED_MATRIX, data, null);
    }

    @Override
    public MatrixData containsFilePath(String path, MatrixType type)
    {
        synchronized (matrices)
        {
            // Returns the first matrix whose non-null file path equals path and whose type is the
            // same; a null path therefore never matches.
            for (MatrixData data : matrices)
                if (data.getFilePath() != null && data.getFilePath().equals(path) && data.getType() == type)
                    return data;
        }
        return null;
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener)
    {
        support.addPropertyChangeListener(listener);
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener)
    {
        support.removePropertyChangeListener(listener);
    }
}
