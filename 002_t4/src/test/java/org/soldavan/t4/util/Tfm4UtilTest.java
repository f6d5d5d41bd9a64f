package org.soldavan.t4.util;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.soldavan.t4.xmlbind.CodominantItem;
import org.soldavan.t4.xmlbind.Tfm4;

public class Tfm4UtilTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    static String resource(String name) throws Exception {
        return new File(Tfm4UtilTest.class.getResource("/" + name).toURI()).getPath();
    }

    @Test
    public void loadSaveAndLoadAgainKeepsTheMatrix() throws Exception {
        Tfm4 tfm4 = Tfm4Util.loadTfm4FromFile(resource("codominant.tfm4"));
        String out = tmp.newFile("out.tfm4").getPath();
        Tfm4Util.saveTfm4ToFile(tfm4, out);
        Tfm4 again = Tfm4Util.loadTfm4FromFile(out);

        assertEquals(Arrays.asList("Quercus robur", "Quercus ilex"), Tfm4Util.getSpeciesNames(again));
        assertEquals(Arrays.asList("P1", "P2", "P3"), Tfm4Util.getPopulationCodes(again));
        assertEquals(Arrays.asList("I1", "I2", "I3", "I4"), Tfm4Util.getIndividualsIds(again));
        List<CodominantItem.Species.Population.Individual.Locus> loci = again.getMatrix().getCodominant()
                .getSpecies().get(0).getPopulation().get(0).getIndividual().get(0).getLocus();
        assertEquals("L1", loci.get(0).getName());
        assertEquals("112114", loci.get(0).getGenotype());
        assertEquals("L2", loci.get(1).getName());
        assertEquals("098100", loci.get(1).getGenotype());
    }
}
