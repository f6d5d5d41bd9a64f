package org.soldavan.t4.util;

import java.awt.Component;
import java.awt.HeadlessException;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFileChooser;

/**
 * File chooser that remembers the last approved folder for each id.
 */
public class FileChooser extends JFileChooser {
	public final static String SAVE_AS = "save_as";
	public final static String OPEN_TFM4 = "open_tfm4";
	public final static String OPEN_XLS = "open_xls";
	public final static String OPEN_DRW = "open_drw";
	public final static String OPEN_JAR = "open_jar";
	
	
	/**
	 * Static, so the remembered folder is shared by every chooser with the same id and lasts for
	 * the life of the JVM.
	 */
	private static Map<String, String> storedPaths = new HashMap<String, String>();
	
	private String id;
	
	/**
	 * Class used for store/load recent used file paths. 
	 * id is the identification of the file chooser, if you don't want to 
	 * store and load the recent used path put null.
	 * 
	 * @param id identification of file chooser
	 */

	public FileChooser(String id) {
		super();
		// A null id turns off both restoring and saving the folder.
		if (id != null) {
			this.id = id;
			String path = storedPaths.get(id);
			if (path != null) {
				this.setCurrentDirectory(new File(path));
			} 
		}
	}
	
	@Override
	public int showDialog(Component parent, String approveButtonText)
			throws HeadlessException {
		int ret = super.showDialog(parent, approveButtonText);
		// The folder is only saved when the user approves. Cancel leaves the stored folder
		// unchanged.
		if (ret == JFileChooser.APPROVE_OPTION) {
			saveCurrentPath();
		}		
		return ret;
	}
	
	@Override
	public int showOpenDialog(Component parent) throws HeadlessException {
		int ret = super.showOpenDialog(parent);
		if (ret == JFileChooser.APPROVE_OPTION) {
			saveCurrentPath();
		}
		return ret;
	}
	
	@Override
	public int showSaveDialog(Component parent) throws HeadlessException {
		int ret = super.showSaveDialog(parent);
		if (ret == JFileChooser.APPROVE_OPTION) {
			saveCurrentPath();
		}
		return ret;
	}
	
	private void saveCurrentPath() {
		if (id != null && getSelectedFile() != null) {
			// Stores the folder of the selected file, not the file itself.
			storedPaths.put(id, getSelectedFile().getParentFile().getPath());
		}
	}
}
