/*
 * Serializable holder for one named conversion setup: a map from string keys to string lists, an
 * output folder path and a FileReference. Every field starts null and is filled through its
 * setter, with no checks on the values. Equality and hashing look only at the name, so two configs
 * with the same name but different folders count as one in a set or as one map key.
 */
package org.soldavan.t4;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class FileConversionConfig implements Serializable {
    public final static String FR_FILE_CONFIG = "file.config";
    
    
    private String configName = null;
    private Map<String, List<String>> groupingConfig = null;
    private String outputFolder = null;
    private FileReference fileReference = null;

    public String getConfigName() {
        return this.configName;
    }

    public void setConfigName(String configName) {
        this.configName = configName;
    }

    public Map<String, List<String>> getGroupingConfig() {
        return this.groupingConfig;
    }

    public void setGroupingConfig(Map<String, List<String>> groupingConfig) {
        this.groupingConfig = groupingConfig;
    }

    public String getOutputFolder() {
        return this.outputFolder;
    }

    public void setOutputFolder(String outputFolder) {
        this.outputFolder = outputFolder;
    }

    public FileReference getFileReference() {
        return this.fileReference;
    }

    public void setFileReference(FileReference fileReference) {
        this.fileReference = fileReference;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        // Only configName is compared. The grouping map, output folder and file reference do not
        // affect equality. A config without a name equals only itself, as its hashCode does.
        final FileConversionConfig other = (FileConversionConfig) obj;        
        if (this.configName == null ? this != other : !this.configName.equals(other.configName)) {
            return false;
        }        
        return true;
    }
    
    @Override
    public int hashCode() {
        // A named config hashes by its name, so two configs named "A" land in the same bucket. A
        // nameless one falls back to the identity hash, which is the only hash that fits its
        // identity-based equality.
        if (configName != null)
            return configName.hashCode();
        else
            return super.hashCode();
    }    
}
