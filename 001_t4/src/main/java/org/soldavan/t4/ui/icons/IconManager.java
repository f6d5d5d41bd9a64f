package org.soldavan.t4.ui.icons;

import org.soldavan.t4.FileReference;
import org.soldavan.t4.util.MatrixType;
import org.soldavan.t4.util.Message;
import org.soldavan.t4.util.MessageType;

/**
 * Class with static methods returning icons paths.
 *
 */
public class IconManager {
	
	private static final String ICON_PATH="org/soldavan/t4/ui/icons/";
	
	public static final String T4_ICON = ICON_PATH + "T4_16x16.png";
	
	public static final String CONVERTER_ROOT_ICON = ICON_PATH + "converters.png";
	public static final String CONVERTER_ICON = ICON_PATH + "converter_type.png";
	
	public static final String QUEUE_ICON = ICON_PATH + "queue.png";
	public static final String QUEUE_FILE_ICON = ICON_PATH + "tfm4_file.png";
	
	public static final String PROCESSED_ROOT_ICON = ICON_PATH + "output.png";
	public static final String PROCESSED_FILE_ICON = ICON_PATH + "converted_file.png";
	
	public static final String MATRICES_ROOT_ICON = ICON_PATH + "matrices.png";
	public static final String CODOMINANT_ICON = ICON_PATH + "codominant.png";
	public static final String DOMINANT_ICON = ICON_PATH + "dominant.png";
	public static final String MATRIX_ICON = ICON_PATH + "tfm4_file.png";
	
	public static final String RUN_ICON = ICON_PATH + "next.png";
	
	public static final String ENABLE_ICON = ICON_PATH + "tick.png";
	public static final String DISABLE_ICON = ICON_PATH + "cross.png";
	
	public static final String INFO_ICON = ICON_PATH + "information.png";
	public static final String WARNING_ICON = ICON_PATH + "error.png";
	public static final String ERROR_ICON = ICON_PATH + "cross.png";
        
    public static final String NEW_SPECIE_ICON = ICON_PATH + "newspecie.png";
    public static final String GEL_ICON = ICON_PATH + "geles.png"; 
	
	/**
	 * Returns the icon path that matches the given message type.
	 * @param type	the message type
	 * @return		the icon path
	 */
	public static String getIcon4MessageType(MessageType type){
		String res = null;
		switch (type){
			case ERROR:{
				res = ERROR_ICON;
				break;
			}
			case INFO:{
				res = INFO_ICON;
				break;
			}
			case WARNING:{
				res = WARNING_ICON;
				break;
			}
		}
		return res;
	}
	
	
	/**
	 * Returns the icon path that matches the given file reference.
	 * @param file	the file reference
	 * @return		the icon path
	 */
	public static String getIcon4FileReferenceStatus(FileReference file){
		String res = null;
		switch (file.getStatus()){
			case CONVERTED:{
				if (file.getMessages().isEmpty()){
					res = ENABLE_ICON;
				}else{
					for (Message msg : file.getMessages()){
						if (msg.getType() == MessageType.WARNING){
							return WARNING_ICON;
						}
					}
					res = INFO_ICON;
				}
				break;
			}
			case FAILED:{
				res = ERROR_ICON;
				break;
			}
			case PENDING:{
				res = QUEUE_FILE_ICON;
				break;
			}
		}
		return res;
	}
	
	
	/**
	 * Returns the icon path that matches the given matrix type.
	 * @param type	the matrix type
	 * @return		the icon path
	 */
	public static String getIcon4MatrixType(MatrixType type){
		String res = null;
		switch (type){
			case CODOMINANT:{
				res = CODOMINANT_ICON;
				break;
			}
			case DOMINANT:{
				res = DOMINANT_ICON;
				break;
			}
		}
		return res;
	}
	
}
