package org.soldavan.t4.model;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.io.Serializable;

import org.soldavan.t4.util.MatrixType;

/**
 * Model for a matrix file, identified by its file path
 */
public class MatrixData implements Serializable, Comparable<MatrixData> 
{
	private static final long serialVersionUID = 1L;

	/**
	 * Drag and copy use this single flavor, and the TransferableMatrixData checks compare against
	 * this very instance.
	 */
	public static final DataFlavor DATA_FLAVOR = new DataFlavor(MatrixData.class, MatrixData.class.getName());
	
	private String fileName;
	private String filePath;
	private MatrixType type;

	public MatrixData(){}
	
	public MatrixData(String fileName, String filePath, MatrixType type) 
	{
            this.fileName = fileName;
            this.filePath = filePath;
            this.type = type;
	}
	
	@Override
	public boolean equals(Object obj) 
	{
		if (obj == null) 
                    return false;
		
                if (getClass() != obj.getClass()) 
                    return false;
                
		
		final MatrixData other = (MatrixData) obj;
		
                // Identity is the file path alone; name and type are ignored, so two entries with
                // the same path are equal.
                if (this.filePath == null ? other.filePath != null : !this.filePath.equals(other.filePath))
                    return false;
                return true;
	}

	@Override
	public int hashCode() 
	{
		int hash = 7;
		hash = 79 * hash + (filePath != null ? filePath.hashCode() : 0);
		return hash;
	}

	/**
	 * Compares two MatrixData objects by comparing their filePath
	 */
	@Override
	public int compareTo(MatrixData data)
	{
            // Entries without a path sort first, as equal to each other.
            if (filePath != null)
                    return (data.filePath != null) ? filePath.compareTo(data.filePath) : 1;
            else
                    return (data.filePath != null) ? -1 : 0;
	}

	public String getFileName() 
	{
		return fileName;
	}
	public void setFileName(String fileName) 
	{
		this.fileName = fileName;
	}
	
	public String getFilePath() 
	{
		return filePath;
	}
	public void setFilePath(String filePath) 
	{
		this.filePath = filePath;
	}
	
	public MatrixType getType() 
	{
		return type;
	}

	public void setType(MatrixType type) 
	{
		this.type = type;
	}

	@Override
	public String toString() 
	{
		// Returns the file name rather than the path, so list renderers show the short name.
		return getFileName();
	}
	
	/**
	 * A transferable is a container to pass object around that provides a
	 * list of DataFlavor supported to represent the object.
	 * Create transferable to copy around matrix
	 */
	public Transferable getTransferable()
	{
		return new TransferableMatrixData(this);
	}
	
	//------------- TransferableMatrix inner class -------------
	private static class TransferableMatrixData implements Transferable 
	{
		private MatrixData data;

		public TransferableMatrixData(MatrixData data) 
		{
			this.data = data;
		}
		
		/**
		 * @return an array of data flavors in which this data can be transfered
		 */
		public DataFlavor[] getTransferDataFlavors() 
		{
			return new DataFlavor[]{ DATA_FLAVOR };
		}

		public boolean isDataFlavorSupported(DataFlavor flavor) 
		{
			// Reference comparison, so only the shared DATA_FLAVOR instance is accepted, not an
			// equal one built elsewhere.
			return flavor == DATA_FLAVOR;
		}

		public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException 
		{
			if (flavor == DATA_FLAVOR)
				 return data;
			else 
				 throw new UnsupportedFlavorException(flavor);
		}
	}	

}
