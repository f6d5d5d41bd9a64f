/*
 * Builds a merged TFM4 stream for a file reference. It reads the population map stored in the
 * reference's config, loads the TFM4 data from the reference's path and passes both to Tfm4Util.
 * It returns null when there is no config or no map, or when loading or merging throws; the
 * exception is printed.
 */
package org.soldavan.t4.util;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.Map;

import org.soldavan.t4.FileReference;
import org.soldavan.t4.xmlbind.Tfm4;

public class PopulationGrouper {
    public final static String FR_POPULATION_GROUPER_CONFIG = "populationGrouperConfig";
    
    
    public static ByteArrayInputStream mergePopulations(FileReference fr) {
        ByteArrayInputStream bais = null;
        
        Map<String, Object> config = fr.getConfig();
        if (config != null) {
            // This unchecked cast sits outside the try, so a stored value that is not a Map throws
            // ClassCastException to the caller rather than giving null.
            Map<String, List<String>> populationMap = (Map<String, List<String>>) config.get(FR_POPULATION_GROUPER_CONFIG);
            if (populationMap != null) {
                try {
                    Tfm4 tfm4 = Tfm4Util.loadTfm4FromFile(fr.getPathName());
                    bais = Tfm4Util.mergePopulations(tfm4, populationMap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        
        return bais;
    }
}
