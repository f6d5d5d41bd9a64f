package org.soldavan.t4.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.soldavan.t4.dialog.RemovePanel;
import org.soldavan.t4.model.MatrixData;
import org.soldavan.t4.serviceproviders.MatrixLibraryProvider;
import org.openide.util.Lookup;
import org.openide.windows.WindowManager;

/**
 * Utility class that implements common tasks for NetBeans.
 *
 */
public class NetBeansUtils {

	/**
	 * Shows a 'Save as' custom JFileChooser for Matrix library
	 * files. This dialog allows files in xls and tfm4 formats.
	 * If the user selects one of this it returns the File. Otherwise
	 * it returns null.
	 * @return	the matrix file selected by the user for writing, null if it was not selected.
	 */
	public static File showTfm4SaveAsDialog(){
		return showSaveAsDialog(Arrays.asList(Constants.FILTER_XLS_NAME, Constants.FILTER_TFM4_NAME));
	}
	
	/**
	 * Shows a 'Save as' custom JFileChooser. This dialog allows
	 * files in tfm4 and drw formats.
	 * If the user selects one of this it returns the File. Otherwise
	 * it returns null.
	 * @return	the file selected by the user for writing, null if it was not selected.
	 */
	public static File showDrwSaveAsDialog(){
		return showSaveAsDialog(Arrays.asList(Constants.FILTER_TFM4_NAME, Constants.FILTER_DRW_NAME));
	}
	
	
	/**
	 * Shows a 'Save as' custom JFileChooser with the filter names
	 * provided. It returns the selected File or null if nothing was
	 * selected.
	 * @param filternameList	list with the filter names
	 * @return					the File or null
	 */
	private static File showSaveAsDialog(List<String> filternameList){
		File file = null;
		FileNameExtensionFilter xlsFilter = null;
		FileNameExtensionFilter tfm4Filter = null;
		FileNameExtensionFilter drwFilter = null;
		JFileChooser chooser = new FileChooser(FileChooser.SAVE_AS);
		chooser.setAcceptAllFileFilterUsed(false);
		//defines the filters shown
		for (String filterName : filternameList) {
			if (Constants.FILTER_XLS_NAME.equals(filterName)){
				xlsFilter = new FileNameExtensionFilter(Constants.FILTER_XLS_NAME, Constants.FILTER_XLS_EXTENSION);
				chooser.addChoosableFileFilter(xlsFilter);
			}else if (Constants.FILTER_TFM4_NAME.equals(filterName)){
				tfm4Filter = new FileNameExtensionFilter(Constants.FILTER_TFM4_NAME, Constants.FILTER_TFM4_EXTENSION);
				chooser.setFileFilter(tfm4Filter);
			}else if (Constants.FILTER_DRW_NAME.equals(filterName)){
				drwFilter = new FileNameExtensionFilter(Constants.FILTER_DRW_NAME, Constants.FILTER_DRW_EXTENSION);
				chooser.setFileFilter(drwFilter);
			}
		}
		//shows the dialog
		if (chooser.showDialog(WindowManager.getDefault().getMainWindow(), "Save As") == JFileChooser.APPROVE_OPTION) {
			file = chooser.getSelectedFile();
			String ext = "";
			//chooses the extension of the selected filter
			if (chooser.getFileFilter() == xlsFilter){
				ext = Constants.FILTER_XLS_EXTENSION;
			}else if (chooser.getFileFilter() == tfm4Filter){
				ext = Constants.FILTER_TFM4_EXTENSION;
			}else if (chooser.getFileFilter() == drwFilter){
				ext = Constants.FILTER_DRW_EXTENSION;
			}
			//fixes the file extension according to the selected filter
			file = new File(Utils.fixFileExtension(file.getPath(), ext));
		}
		return file;
		
	}
	
	
	/**
     * Shows a dialog informing that there is a matrix that does not exists.
     * Depending on the user answer the missing matrix will be removed from the library.
     * @param data  the missing matrix
     */
     public static void showMatrixNotFoundDialog(MatrixData data){
        showRemoveMatrixDialog("TFM4 file not found.", data);
    }
	
	/**
     * Shows a dialog informing that there is a matrix with a wrong format.
     * Depending on the user answer the invalid matrix will be removed from the library.
     * @param msg   the validation error detail, may be null or empty
     * @param data  the invalid matrix
     */
    public static void showMatrixValidationErrorDialog(String msg, MatrixData data){
        if ((msg != null) && (!msg.isEmpty())){
            msg = Constants.MSG_INVALID_TFM4_FILE + " (" + msg + ")";
        }else{
            msg = Constants.MSG_INVALID_TFM4_FILE;
        }
        showRemoveMatrixDialog(msg, data);
    }
	
	/**
     * Shows a dialog with a custom message. The user can deside if the matrix
     * has to be removed from the library.
     * @param message   the message to be shown
     * @param data      the data that can be removed from the file library
     */
    private static void showRemoveMatrixDialog(String message, MatrixData data){
        RemovePanel panel = new RemovePanel(message);
        JOptionPane.showMessageDialog(null, panel);
        if(panel.isRemoveChecked()){
            MatrixLibraryProvider mlp = Lookup.getDefault().lookup(MatrixLibraryProvider.class);
            if (mlp != null){
                mlp.removeMatrix(data);
            }
        }
    }
	
	
	/**
     * Tryes to read the file specified as argument using the combinated classloader
     * of NetBeans and its default classloader.
     * @param fileName  file to read
     * @return          the deserialized object
     * @throws FileNotFoundException when the file is not found
     * @throws IOException when an errror ocurrs opening the stream
     */
    public static Object readObject(String fileName) throws FileNotFoundException, IOException {
        try (FileInputStream in = new FileInputStream(fileName)) {
            ClassLoader loader = Lookup.getDefault().lookup(ClassLoader.class);
            ObjectInputStream is = new ClassLoaderObjectInputStream(loader, in);
            Object obj = is.readObject();
            is.close();
            return obj;
        }catch(ClassNotFoundException ex){
            throw new IOException(ex);
        }
    }
	
	
	
	/**
    * ObjectInputStream class that uses a custom classLoader.
    */
    public static class ClassLoaderObjectInputStream extends ObjectInputStream {
        private ClassLoader classLoader;
        public ClassLoaderObjectInputStream(ClassLoader classLoader, InputStream in) throws IOException {
            super(in);
            this.classLoader = classLoader;
        }
        @Override
        protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
            try {
                return Class.forName(desc.getName(), false, classLoader);
            }catch (ClassNotFoundException e) {
                return super.resolveClass(desc);
            }
        }
    }

}
