/*
 * Shared constants: user-facing messages, file-filter names and extensions, directories derived
 * from the netbeans.user system property, converter descriptor keys, and the regular expressions
 * that validate dominant and codominant locus values. The directory fields are computed once when
 * the class loads. DEFAULT_DIRECTORY must be set before the fields built from it, and the
 * declaration order ensures this.
 */
package org.soldavan.t4.util;

import java.io.File;
import java.io.IOException;
import java.util.regex.Pattern;

public class Constants {
    public static final String TFM4_VERSION = "2.0";
    public static final String MSG_INVALID_TFM4_FILE = "Invalid TFM4 file";
    public static final String MSG_EDITOR_CANNOT_BE_OPENED = "Editor cannot be opened";
    public static final String MSG_VIEWER_CANNOT_BE_OPENED = "Viewer cannot be opened";    
    public static final String MSG_LOCUS_NAME_NOT_EXPECTED = "Locus name not included in first individual loci set (which defines the allowed loci names)";
    public final static String FILTER_XLS_NAME = "Microsoft Excel file";
    public final static String FILTER_XLS_EXTENSION = "xls";
    public final static String FILTER_XLSX_EXTENSION = "xlsx";
    public final static String FILTER_NEXUS_EXTENSION = "nex";
    public final static String FILTER_FASTA_EXTENSION = "fasta";
    public final static String FILTER_MEGA_EXTENSION = "meg";
    public final static String FILTER_PHYLIP_EXTENSION = "phy";
    public final static String FILTER_TFM4_NAME = "Tfm4 file";
    public final static String FILTER_TFM4_EXTENSION = "tfm4";
    public final static String FILTER_JAR_NAME = "Java jar file";
    public final static String FILTER_JAR_EXTENSION = "jar";
    public final static String FILTER_DRW_NAME = "Drw file";
    public final static String FILTER_DRW_EXTENSION = "drw";
    public final static String FILTER_IMPORT_NAME = "Microsoft Excel, Phylip, Fasta, Nexus or Mega";
    /**
     * Turns a path containing ".." into its canonical form; if the file system cannot resolve it,
     * the path comes back as given.
     */
    private static String resolveRelativePath(String path) {
        try {
            return new File(path).getCanonicalPath();
        } catch (IOException ex) {
            return path;
        }
    }
    /**
     * Parent of the netbeans.user directory. If that property is unset, the string starts with
     * "null" and the path becomes relative to the working directory.
     */
    public final static String DEFAULT_DIRECTORY = resolveRelativePath(System.getProperty("netbeans.user") + File.separator + "..");
    public final static String DEFAULT_CONFIG_DIRECTORY = System.getProperty("netbeans.user");
    public final static String DEFAULT_OUTPUT_DIRECTORY = DEFAULT_DIRECTORY + File.separator + "processed";
    /**
     * Folder where Utils.copyConverter installs converter jars, each under its own file name.
     */
    public static final String CONVERTERS_DIR = DEFAULT_DIRECTORY + File.separator + "converters";
    /**
     * Entry name looked up inside a converter jar. Utils.checkConverterProperties requires the six
     * DESCRIPTOR_*_PROP keys below to be present there with non-empty values.
     */
    public static final String CONVERTER_DESCRIPTOR_FILE = "descriptor.properties";
    public static final String DESCRIPTOR_NAME_PROP = "name";
    public static final String DESCRIPTOR_DESC_PROP = "description";
    public static final String DESCRIPTOR_VERSION_PROP = "version";
    public static final String DESCRIPTOR_MTYPES_PROP = "matrixType";
    public static final String DESCRIPTOR_SHOW_DIALOG_PROP = "showConfigDialog";
    public static final String DESCRIPTOR_CLASS_PROP = "converterClass";
    /**
     * A matrixType value passes the check if it contains either letter anywhere, e.g. "C,D" or
     * "D".
     */
    public static final String DESCRIPTOR_CODOMINANT_TYPE = "C";
    public static final String DESCRIPTOR_DOMINANT_TYPE = "D";
    
    public static final String CONFIG_NAME = "config.name";
    
    public final static String EXCEL_UNDEFINED_VALUE = "999";
    
    /**
     * List of regular expression to validate Dominant format according to
     * number of characters of a locus.
     */
    public final static Pattern PATTERN_DOMINANT_01 = Pattern.compile("0|1|\\?");
    public final static Pattern PATTERN_DOMINANT_nnn = Pattern.compile("\\d{3}|\\?");
    public final static Pattern PATTERN_DOMINANT_NUCLEOTIDES = Pattern.compile("([AGCTUYRWSKMBDHVXN-])*|\\?");
    /**
     * Single-character form of the pattern above: one letter from the same set, "-" or "?".
     */
    public final static Pattern PATTERN_DOMINANT_NUCLEOTIDES_BASE = Pattern.compile("A|G|C|T|U|Y|R|W|S|K|M|B|D|H|V|X|N|-|\\?");
    /**
     * The order is 0/1, then three digits, then the nucleotide run.
     */
    public final static Pattern[] PATTERN_DOMINANT = { PATTERN_DOMINANT_01, PATTERN_DOMINANT_nnn,  PATTERN_DOMINANT_NUCLEOTIDES };
    
    /**
     * List of regular expression to validate Codominant format according to
     * number of characters of a locus.
     */
    public final static Pattern PATTERN_CODOMINANT_2L = Pattern.compile("([A-Z?]{2}){1,}|\\?");
    /**
     * One or more pairs of two-character alleles, each either two digits or "??". For example,
     * "0102" and "01??" match but "0?01" does not; a lone "?" stands for the whole value.
     */
    public final static Pattern PATTERN_CODOMINANT_4D = Pattern.compile("(([0-9]{2}|\\?{2}){2}){1,}|\\?");    
    public final static Pattern PATTERN_CODOMINANT_6D = Pattern.compile("(([0-9]{3}|\\?{3}){2}){1,}|\\?");
    public final static Pattern PATTERN_CODOMINANT_8D = Pattern.compile("(([0-9]{4}|\\?{4}){2}){1,}|\\?");
    /**
     * Ordered by allele width: letters, then 2, 3 and 4 digits per allele.
     */
    public final static Pattern[] PATTERN_CODOMINANT = { PATTERN_CODOMINANT_2L, PATTERN_CODOMINANT_4D, PATTERN_CODOMINANT_6D, PATTERN_CODOMINANT_8D };
}
