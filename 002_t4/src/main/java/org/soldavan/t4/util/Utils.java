/*
 * Static helpers for file I/O, installing and validating converter jars, reading t4.properties,
 * scanning message lists and tidying strings. Failures surface in three ways: some methods throw
 * IOException, some return null, and the converter methods return an error message String where
 * null means success. Validation goes through checkConverter, which reads the descriptor entry
 * with getJarDescriptorProperties and checks it with checkConverterProperties. Installation goes
 * through copyConverter, which places the jar in Constants.CONVERTERS_DIR.
 */
package org.soldavan.t4.util;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.jar.JarFile;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;

import javax.swing.JOptionPane;

public class Utils {

    public final static String FR_OUTPUT_FILES = "FR_OUTPUT_FILES";
    public final static Logger log_converter = Logger.getLogger("org.soldavan.t4");

    /**
     * Writes the whole buffer to the path, creating or truncating the file; the file stream is
     * closed even when the write fails.
     */
    public static void saveFile(String path, ByteArrayOutputStream bos) throws FileNotFoundException, IOException {
        OutputStream fileOut = new FileOutputStream(path);
        try {
            bos.writeTo(fileOut);
        } finally {
            fileOut.close();
        }
    }

    /**
     * Returns true for any existing path, even a regular file, because only exists() is checked.
     */
    public static boolean checkDir(String path, boolean create) {
        File dir = new File(path);
        if (dir.exists()) {
            return true;
        } else {
            // Returns false if the directory was not to be created or could not be created.
            return create && dir.mkdirs();
        }
    }

    /**
     * Stops at the first ERROR message; an empty list gives false.
     */
    public static boolean hasErrorMessages(List<Message> messages) {
        for (Message msg : messages) {
            if (MessageType.ERROR.equals(msg.getType())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Reads with the platform default charset and appends the platform line separator after every
     * line, including the last, so "a\nb" becomes "a" + sep + "b" + sep. It returns null on any
     * read error and also for an empty file, so the caller gets the same result in both cases.
     */
    public static String loadTextFile(String filenamePath) {
        StringBuilder s = new StringBuilder();

        BufferedReader br = null;

        try {
            br = new BufferedReader(new FileReader(filenamePath));
            String line;
            while ((line = br.readLine()) != null) {
                s.append(line);
                s.append(System.getProperty("line.separator"));
            }
            br.close();
        } catch (Exception e) {
            e.printStackTrace();
            s = null;

            if (br != null) {
                try {
                    br.close();
                } catch (IOException ex) {
                    e.printStackTrace();
                }
            }

        }

        if(s == null || s.length() == 0) {
            return null;
        } else {
            return s.toString();
        }
    }
    
    public static InputStream loadFile(String path) throws FileNotFoundException {
        return new FileInputStream(new File(path));
    }

    /**
     * Appends the extension only when both arguments are non-empty and the name does not already
     * end with it (case-sensitive). For example, ("data", "xls") gives "data.xls", "data.xls"
     * stays as it is, and "data.XLS" becomes "data.XLS.xls". Null or empty input returns the name
     * unchanged.
     */
    public static String fixFileExtension(String fileName, String extension) {
        if (fileName != null && !fileName.isEmpty()
                && extension != null && !extension.isEmpty()) {
            if (!fileName.endsWith("." + extension)) {
                fileName = fileName + "." + extension;
            }
        }

        return fileName;
    }

    /**
     * The mkdirs result is ignored, so a failure only shows up later when the directory is used.
     */
    public static void createDirsIfAbsent(String path) {
        File dir = new File(path);

        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * Copies in 4096-byte chunks and overwrites toFile; both streams are closed in finally.
     */
    public static void copyFiles(File fromFile, File toFile) throws IOException {
        FileInputStream from = null;
        FileOutputStream to = null;
        try {
            from = new FileInputStream(fromFile);
            to = new FileOutputStream(toFile);
            byte[] buffer = new byte[4096];
            int bytesRead;

            while ((bytesRead = from.read(buffer)) != -1) {
                to.write(buffer, 0, bytesRead); // write
            }
        } finally {
            if (from != null) {
                from.close();
            }
            if (to != null) {
                to.close();
            }
        }
    }

    /**
     * Returns null on success and an error message otherwise.
     */
    public static String copyConverter(File converterFile, boolean overwrite) {
        if (converterFile.exists() && converterFile.canRead()) {

            createDirsIfAbsent(Constants.CONVERTERS_DIR);
            File output = new File(getConverterCopyPath(converterFile));


            // The source is already at its install path. Opening it for output would truncate it
            // before it is read, so nothing is copied and null is returned.
            if (converterFile.equals(output)) {
                return null;
            }

            if (!overwrite && output.exists()) {
                return "Converter destination file already exists in " + output.getPath();
            }

            FileInputStream from = null;
            FileOutputStream to = null;
            try {
                from = new FileInputStream(converterFile);
                to = new FileOutputStream(output);
                byte[] buffer = new byte[4096];
                int bytesRead;

                while ((bytesRead = from.read(buffer)) != -1) {
                    to.write(buffer, 0, bytesRead); // write
                }

            } catch (IOException ex) {
                return "Error copying converter: " + ex.toString();
            } finally {
                if (from != null) {
                    try {
                        from.close();
                    } catch (IOException ex) {
                        // A return inside finally replaces any message already returned from the
                        // catch, so a close failure hides the copy error.
                        return "Error closing input stream: " + ex.toString();
                    }
                }
                if (to != null) {
                    try {
                        to.close();
                    } catch (IOException ex) {
                        return "Error closing output stream: " + ex.toString();
                    }
                }
            }


            return null;
        } else {
            return "Converter file does not exists or cannot be read";
        }
    }

    /**
     * Keeps only the file name, so /tmp/a/conv.jar goes to CONVERTERS_DIR/conv.jar; two sources
     * with the same name map to one target.
     */
    public static String getConverterCopyPath(File file) {
        return Constants.CONVERTERS_DIR + File.separator + file.getName();
    }

    /**
     * Returns null if the jar cannot be opened, has no descriptor entry, or fails to close.
     */
    public static Properties getJarDescriptorProperties(File converterFile) {
        JarFile jar = null;
        try {
            jar = new JarFile(converterFile);
            Properties prop = new Properties();
            ZipEntry entry = jar.getEntry(Constants.CONVERTER_DESCRIPTOR_FILE);

            if (entry == null) {
                return null;
            }

            InputStream in = jar.getInputStream(entry);

            // The properties are loaded before the finally block closes the jar, because the entry
            // stream cannot be read after that.
            prop.load(in);

            return prop;

        } catch (IOException ex) {
            return null;
        } finally {
            if (jar != null) {
                try {
                    jar.close();
                } catch (IOException ex) {
                    return null;
                }
            }
        }
    }

    public static String checkConverter(File converterFile) {
        Properties prop = Utils.getJarDescriptorProperties(converterFile);

        if (prop != null) {
            return checkConverterProperties(prop);
        } else {
            return "Can't read descriptor file in converter " + converterFile.getPath();
        }
    }

    /**
     * Checks the keys in a fixed order and reports only the first problem. A key that is present
     * with an empty value fails, and matrixType must contain "C" or "D": "C,D" and "Codominant"
     * pass, "X" fails.
     */
    public static String checkConverterProperties(Properties prop) {

        String[] toVerify = {Constants.DESCRIPTOR_NAME_PROP, Constants.DESCRIPTOR_DESC_PROP, Constants.DESCRIPTOR_VERSION_PROP, Constants.DESCRIPTOR_MTYPES_PROP, Constants.DESCRIPTOR_SHOW_DIALOG_PROP, Constants.DESCRIPTOR_CLASS_PROP};

        for (String key : toVerify) {
            if (!prop.containsKey(key)) {
                return "Property '" + key + "' missing in descriptor file";
            }
            String value = prop.getProperty(key);

            if (value.isEmpty()) {
                return "Property '" + key + "' has empty value in descriptor file";
            }

            if (key.equals(Constants.DESCRIPTOR_MTYPES_PROP) && !(value.contains(Constants.DESCRIPTOR_CODOMINANT_TYPE) || value.contains(Constants.DESCRIPTOR_DOMINANT_TYPE))) {
                return "Property '" + key + "' doesn't have a valid value in descriptor file";
            }
        }
        return null;
    }

    /**
     * Check if filename exists, if exists shows a warning dialog to ask if can
     * overwrite the file
     *
     * @return if can overwrite the file then return true or if filename doesn't
     * exist otherwise return false
     */
    public static boolean showOverwriteFileDialog(String filename) {
        // The dialog has no parent component and blocks until it is answered; closing it counts as
        // no.
        if (existsFile(filename)) {
            int retValue = JOptionPane.showConfirmDialog(null,
                    "File " + filename + " already exists. Do you want to overwrite it?", "Warning",
                    JOptionPane.YES_NO_OPTION);
            return retValue == JOptionPane.YES_OPTION;
        }

        return true;
    }

    /**
     * Check if filename exists
     *
     * @return true if the file exists
     */
    public static boolean existsFile(String filename) {
        return new File(filename).exists();
    }

    /**
     * Delete filename
     *
     * @return true if the file has been deleted
     */
    public static boolean removeFile(String filename) {
        return new File(filename).delete();
    }

    /**
     * Uses standard Java serialization: obj and everything it refers to must be Serializable,
     * otherwise writeObject throws NotSerializableException. The file stream is closed even in
     * that case.
     */
    public static void storeObject(String fileName, Object obj) throws IOException {
        FileOutputStream out = new FileOutputStream(fileName);
        try {
            ObjectOutputStream os = new ObjectOutputStream(out);
            os.writeObject(obj);
            os.close();
        } finally {
            out.close();
        }
    }

    /**
     * Reads t4.properties from Constants.DEFAULT_DIRECTORY again on every call; a missing file or
     * a missing key gives null.
     */
    public static String getProperty(String property) {
        Properties properties = new Properties();
        try {
            String propertiesFile = Constants.DEFAULT_DIRECTORY + File.separator + "t4.properties";
            try (InputStream in = new FileInputStream(propertiesFile)) {
                properties.load(in);
            }
            return properties.getProperty(property);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    public static String getDemiurgeWebServiceURL() {
        return getProperty("DemiurgeWS_URL");
    }
    
    public static String getThesaurusWebServiceURL() {
        return getProperty("ThesaurusWS_URL");
    }    
    
    /**
     * Upper-cases the first char and lower-cases the rest, so "hELLO" gives "Hello". An empty
     * string throws StringIndexOutOfBoundsException.
     */
    public static String toSentenceCase(String s) {
        return s.substring(0,1).toUpperCase() + s.substring(1).toLowerCase();
    }

    /**
     * Splits on the default delimiters (space, tab, newline, carriage return, form feed) and
     * rejoins the tokens with single spaces, so "  a \t b " gives "a b". Null stays null, and an
     * all-blank string gives an empty string.
     */
    public static String removeExtraSpaces(String s) {
        String newString = null;
        if(s != null) {
            newString = "";
            StringTokenizer st = new StringTokenizer(s);
            while(st.hasMoreTokens()) {
                newString += st.nextToken();
                newString += " ";
            }
            newString = newString.trim();
        }
        return newString;
    }

    /**
     * Returns false for null or for a string that trims to nothing.
     */
    public static boolean isValidString(String s) {
        return s != null && s.trim().length() > 0;
    }
    
}
