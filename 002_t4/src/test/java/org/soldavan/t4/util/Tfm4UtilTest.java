/*
 * Tests Tfm4Util and PopulationGrouper on two resource matrices. codominant.tfm4 has two species,
 * populations P1 to P3 and individuals I1 to I4. dominant.tfm4 has one species, population D1 and
 * individuals A1 and A2. Each test loads a fresh copy, edits the JAXB tree in place and checks
 * loading, saving, validation messages, queries, renames, the create-if-absent builders and
 * population merging. The helper methods reach into the nested lists by index, so they rely on
 * those positions existing in the resources.
 */
package org.soldavan.t4.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.soldavan.t4.FileReference;
import org.soldavan.t4.xmlbind.CodominantItem;
import org.soldavan.t4.xmlbind.DominantItem;
import org.soldavan.t4.xmlbind.Tfm4;

public class Tfm4UtilTest {

    /**
     * JUnit gives each test a new temporary folder, which holds every saved file and is deleted
     * afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Turns a classpath resource into a file system path, because the loaders take path strings;
     * this works only while the resources are plain files.
     */
    static String resource(String name) throws Exception {
        return new File(Tfm4UtilTest.class.getResource("/" + name).toURI()).getPath();
    }

    static Tfm4 load(String name) throws Exception {
        return Tfm4Util.loadTfm4FromFile(resource(name));
    }

    /**
     * Walks the codominant species, population and individual lists by index; an index out of
     * range throws IndexOutOfBoundsException.
     */
    static CodominantItem.Species.Population.Individual codominantIndividual(Tfm4 tfm4, int species, int population, int individual) {
        return tfm4.getMatrix().getCodominant().getSpecies().get(species).getPopulation().get(population).getIndividual().get(individual);
    }

    /**
     * The dominant resource has a single species and population, so only the individual index
     * varies.
     */
    static DominantItem.Species.Population.Individual dominantIndividual(Tfm4 tfm4, int individual) {
        return tfm4.getMatrix().getDominant().getSpecies().get(0).getPopulation().get(0).getIndividual().get(individual);
    }

    // load and save

    @Test
    public void loadSaveAndLoadAgainKeepsTheMatrix() throws Exception {
        Tfm4 tfm4 = load("codominant.tfm4");
        String out = tmp.newFile("out.tfm4").getPath();
        Tfm4Util.saveTfm4ToFile(tfm4, out);
        Tfm4 again = Tfm4Util.loadTfm4FromFile(out);

        // After the round trip the first species reads Quercus robur with one space, while a
        // freshly loaded file gives it with two, so saving collapses that run of spaces.
        assertEquals(Arrays.asList("Quercus robur", "Quercus ilex"), Tfm4Util.getSpeciesNames(again));
        assertEquals(Arrays.asList("P1", "P2", "P3"), Tfm4Util.getPopulationCodes(again));
        assertEquals(Arrays.asList("I1", "I2", "I3", "I4"), Tfm4Util.getIndividualsIds(again));
        List<CodominantItem.Species.Population.Individual.Locus> loci = codominantIndividual(again, 0, 0, 0).getLocus();
        assertEquals("L1", loci.get(0).getName());
        // The six-digit genotype strings, such as 112114 and 098100, come back unchanged, leading
        // zero included.
        assertEquals("112114", loci.get(0).getGenotype());
        assertEquals("L2", loci.get(1).getName());
        assertEquals("098100", loci.get(1).getGenotype());
    }

    @Test
    public void savedFileIsIso88591Version20WithNamesNormalised() throws Exception {
        Tfm4 tfm4 = load("codominant.tfm4");
        // Set to 1.0 so the output can show that the saved file carries version 2.0 instead.
        tfm4.setVersion("1.0");
        // Leading, trailing and inner runs of spaces and tabs in the ids and codes are expected to
        // become single spaces on save, giving I 1 and P 1.
        codominantIndividual(tfm4, 0, 0, 0).setId("  I 1 ");
        tfm4.getMatrix().getCodominant().getSpecies().get(0).getPopulation().get(0).setCode(" P\t1");
        // The accented letter shows that the ISO-8859-1 output writes this non-ASCII character as
        // is.
        tfm4.getMatrix().getCodominant().getSpecies().get(1).setName("Quercus ilex \u00e9");
        File out = tmp.newFile("out.tfm4");
        Tfm4Util.saveTfm4ToFile(tfm4, out.getPath());

        // Decoded as ISO-8859-1 to match the encoding declared in the prolog.
        String text = new String(Files.readAllBytes(out.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(text, text.startsWith("<?xml version=\"1.0\" encoding=\"ISO-8859-1\""));
        assertTrue(text, text.contains("version=\"2.0\""));
        assertTrue(text, text.contains("name=\"Quercus ilex \u00e9\""));
        Tfm4 again = Tfm4Util.loadTfm4FromFile(out.getPath());
        assertEquals("Quercus robur", Tfm4Util.getSpeciesNames(again).get(0));
        assertEquals("P 1", Tfm4Util.getPopulationCodes(again).get(0));
        assertEquals("I 1", Tfm4Util.getIndividualsIds(again).get(0));
    }

    @Test
    public void inputWithDoctypeIsRefused() throws Exception {
        String text = new String(Files.readAllBytes(new File(resource("codominant.tfm4")).toPath()), StandardCharsets.ISO_8859_1);
        File withDoctype = tmp.newFile("doctype.tfm4");
        // Adds an internal DTD subset with one entity before the root element. Loading must then
        // throw JAXBException, and validation must return a message rather than null.
        Files.write(withDoctype.toPath(), text.replace("<tfm4 ", "<!DOCTYPE tfm4 [<!ENTITY x \"y\">]>\n<tfm4 ")
                .getBytes(StandardCharsets.ISO_8859_1));
        try {
            Tfm4Util.loadTfm4FromFile(withDoctype.getPath());
            fail("a DOCTYPE must be refused");
        } catch (JAXBException expected) {
            // refused
        }
        // validateTfm4 reports problems as a returned string instead of throwing; null means the
        // file passed.
        assertNotNull(Tfm4Util.validateTfm4(withDoctype.getPath(), false));
    }

    // validation

    @Test
    public void validFilesPassWithAndWithoutGenotypeCheck() throws Exception {
        // The second argument turns on the genotype value check, which the valid resources also
        // pass.
        assertNull(Tfm4Util.validateTfm4(resource("codominant.tfm4"), false));
        assertNull(Tfm4Util.validateTfm4(resource("codominant.tfm4"), true));
        assertNull(Tfm4Util.validateTfm4(resource("dominant.tfm4"), true));
    }

    @Test
    public void lociMustHaveTheSameNamesAndOrderEverywhere() throws Exception {
        Tfm4 swapped = load("codominant.tfm4");
        // Reversing the loci of the first Quercus ilex individual keeps their number but changes
        // their order.
        Collections.reverse(codominantIndividual(swapped, 1, 0, 0).getLocus());
        assertTrue(Tfm4Util.validateTfm4(swapped, false).startsWith("Different loci order at Species Quercus ilex"));

        Tfm4 shorter = load("codominant.tfm4");
        codominantIndividual(shorter, 0, 1, 0).getLocus().remove(1);
        // Dropping L2 from I3 in P2 is reported as a count difference; the message names the
        // species as stored, with its double space.
        assertEquals("Different number of loci at Species Quercus  robur, Population P2, Individual I3",
                Tfm4Util.validateTfm4(shorter, false));

        Tfm4 dominant = load("dominant.tfm4");
        // A renamed locus, with the count unchanged, is reported as an order difference.
        dominantIndividual(dominant, 1).getLocus().get(0).setName("M9");
        assertTrue(Tfm4Util.validateTfm4(dominant, false).startsWith("Different loci order"));
    }

    @Test
    public void genotypesMustFollowTheFirstPattern() throws Exception {
        Tfm4 codominant = load("codominant.tfm4");
        // The four-digit 1214 passes without the genotype check and is refused only when that
        // check is on.
        codominantIndividual(codominant, 0, 1, 0).getLocus().get(0).setGenotype("1214");
        assertNull(Tfm4Util.validateTfm4(codominant, false));
        String error = Tfm4Util.validateTfm4(codominant, true);
        assertTrue(error, error.startsWith("Invalid genotype value 1214 found at individual I3 for locus L1."));

        Tfm4 dominant = load("dominant.tfm4");
        // 042 is refused in the dominant matrix, whose values otherwise match PATTERN_DOMINANT_01.
        dominantIndividual(dominant, 1).getLocus().get(0).setGenotype("042");
        error = Tfm4Util.validateTfm4(dominant, true);
        assertTrue(error, error.startsWith("Invalid genotype value 042 found at individual A2"));

        Tfm4 firstMalformed = load("codominant.tfm4");
        // Even when the very first genotype is the malformed one, it is itself reported as
        // invalid.
        codominantIndividual(firstMalformed, 0, 0, 0).getLocus().get(0).setGenotype("11X114");
        error = Tfm4Util.validateTfm4(firstMalformed, true);
        assertTrue(error, error.startsWith("Invalid genotype value 11X114 found at individual I1 for locus L1."));
    }

    @Test
    public void nucleotidesMatrixNeedsLociDataForEveryIndividual() throws Exception {
        Tfm4 tfm4 = load("dominant.tfm4");
        DominantItem.Species.Population.Individual first = dominantIndividual(tfm4, 0);
        // Replacing A1's locus list with a Loci nucleotides string is enough for the matrix to
        // count as a nucleotide-sequence matrix, and A2, still holding loci, is then reported.
        first.getLocus().clear();
        first.setLoci(new DominantItem.Species.Population.Individual.Loci());
        first.getLoci().setNucleotides("ACGT-N");
        assertTrue(Tfm4Util.isNucleotidesSecuenceMatrix(tfm4));
        assertEquals("No nucleotides sequence found at individual A2", Tfm4Util.validateTfm4(tfm4, true));

        dominantIndividual(tfm4, 1).getLocus().clear();
        dominantIndividual(tfm4, 1).setLoci(new DominantItem.Species.Population.Individual.Loci());
        // ACGT-N on A1 is accepted, while the Z in A2's sequence makes it fail the pattern.
        dominantIndividual(tfm4, 1).getLoci().setNucleotides("ACZT");
        assertTrue(Tfm4Util.validateTfm4(tfm4, true).startsWith("Nucleotides sequence data (ACZT) mismatch pattern"));
    }

    @Test
    public void schemaViolationIsReported() throws Exception {
        Tfm4 tfm4 = load("codominant.tfm4");
        // A null species name breaks the schema, and the message mentions 'name'.
        tfm4.getMatrix().getCodominant().getSpecies().get(0).setName(null);
        String error = Tfm4Util.validateTfm4(tfm4, false);
        assertNotNull(error);
        assertTrue(error, error.contains("'name'"));
    }

    @Test
    public void speciesNamesMustBeValidatedAndWellFormed() throws Exception {
        Tfm4 tfm4 = load("codominant.tfm4");
        CodominantItem.Species robur = tfm4.getMatrix().getCodominant().getSpecies().get(0);
        assertNull(Tfm4Util.checkSpeciesNames(tfm4));

        // Each following edit of the first species produces its own message: a null validated
        // flag, a lowercase genus, an uppercase species part, a trailing hyphen, a single word and
        // a digit.
        robur.setValidated(null);
        assertEquals("No validated species found: Quercus  robur", Tfm4Util.checkSpeciesNames(tfm4));
        robur.setValidated("true");
        robur.setName("quercus robur");
        assertTrue(Tfm4Util.checkSpeciesNames(tfm4).startsWith("Genus name must be lowercase"));
        robur.setName("Quercus Robur");
        assertTrue(Tfm4Util.checkSpeciesNames(tfm4).startsWith("Species name must be lowercase"));
        robur.setName("Quercus robur-");
        assertTrue(Tfm4Util.checkSpeciesNames(tfm4).startsWith("Hypen can only be placed"));
        robur.setName("Quercus");
        assertEquals("Missing species name for Quercus", Tfm4Util.checkSpeciesNames(tfm4));
        robur.setName("Quercus r0bur");
        assertTrue(Tfm4Util.checkSpeciesNames(tfm4).startsWith("Please use only letters and hyphen"));
    }

    // queries and renames

    @Test
    public void queriesAndRenamesOnBothMatrixKinds() throws Exception {
        Tfm4 codominant = load("codominant.tfm4");
        // The loci names are compared as a set, so their order is left open.
        assertEquals(MatrixType.CODOMINANT, Tfm4Util.getMatrixType(codominant));
        assertEquals(new HashSet<>(Arrays.asList("L1", "L2")), new HashSet<>(Tfm4Util.getLociNames(codominant)));
        assertSame(Constants.PATTERN_CODOMINANT_6D, Tfm4Util.getFirstNonNullValuePattern(codominant));
        Map<String, String> names = new HashMap<>();
        names.put("Quercus ilex", "Quercus suber");
        // Only species whose current name is a key are renamed; Quercus  robur has no entry and
        // keeps its double-spaced name.
        Tfm4Util.changeSpeciesNames(codominant, names);
        assertEquals(Arrays.asList("Quercus  robur", "Quercus suber"), Tfm4Util.getSpeciesNames(codominant));

        Tfm4 dominant = load("dominant.tfm4");
        assertEquals(MatrixType.DOMINANT, Tfm4Util.getMatrixType(dominant));
        assertEquals(Arrays.asList("Pinus pinea"), Tfm4Util.getSpeciesNames(dominant));
        assertEquals(Arrays.asList("D1"), Tfm4Util.getPopulationCodes(dominant));
        assertEquals(Arrays.asList("A1", "A2"), Tfm4Util.getIndividualsIds(dominant));
        assertEquals(new HashSet<>(Arrays.asList("M1", "M2")), new HashSet<>(Tfm4Util.getLociNames(dominant)));
        assertSame(Constants.PATTERN_DOMINANT_01, Tfm4Util.getFirstNonNullValuePattern(dominant));
        // This overload takes a file path instead of a loaded Tfm4.
        assertTrue(!Tfm4Util.isNucleotidesSecuenceMatrix(resource("dominant.tfm4")));
        names.put("Pinus pinea", "Pinus pinaster");
        Tfm4Util.changeSpeciesNames(dominant, names);
        assertEquals(Arrays.asList("Pinus pinaster"), Tfm4Util.getSpeciesNames(dominant));

        // Blanking A1's two values and A2's first value is enough for no pattern to be found, even
        // though A2's second value is left as it was.
        dominantIndividual(dominant, 0).getLocus().get(0).setGenotype("");
        dominantIndividual(dominant, 0).getLocus().get(1).setGenotype("?");
        dominantIndividual(dominant, 1).getLocus().get(0).setGenotype("?");
        assertNull(Tfm4Util.getFirstNonNullValuePattern(dominant));

        Tfm4 empty = new Tfm4();
        empty.setMatrix(new Tfm4.Matrix());
        // A matrix with neither a codominant nor a dominant item has no type, and asking it for
        // species names throws NullPointerException.
        assertNull(Tfm4Util.getMatrixType(empty));
        try {
            Tfm4Util.getSpeciesNames(empty);
            fail("a matrix with neither item has no species");
        } catch (NullPointerException expected) {
            // neither item
        }
    }

    @Test
    public void createIfAbsentBuildersReuseOrAppend() {
        CodominantItem item = new CodominantItem();
        // A new species starts with validated set to the string false; asking again for the same
        // name returns that object instead of adding another.
        CodominantItem.Species species = Tfm4Util.Codominant.createSpecieIfAbsent(item.getSpecies(), "Quercus robur");
        assertEquals("false", species.getValidated());
        assertSame(species, Tfm4Util.Codominant.createSpecieIfAbsent(item.getSpecies(), "Quercus robur"));
        CodominantItem.Species.Population population = Tfm4Util.Codominant.createPopulationIfAbsent(species.getPopulation(), "P1");
        assertSame(population, Tfm4Util.Codominant.createPopulationIfAbsent(species.getPopulation(), "P1"));
        CodominantItem.Species.Population.Individual individual = Tfm4Util.Codominant.createIndividualIfAbsent(population.getIndividual(), "I1");
        Tfm4Util.Codominant.createIndividualIfAbsent(population.getIndividual(), "I2");
        assertSame(individual, Tfm4Util.Codominant.createIndividualIfAbsent(population.getIndividual(), "I1"));
        CodominantItem.Species.Population.Individual.Locus locus = Tfm4Util.Codominant.createLocusIfAbsent(individual.getLocus(), "L1");
        assertSame(locus, Tfm4Util.Codominant.createLocusIfAbsent(individual.getLocus(), "L1"));
        // I1 was requested twice and I2 once, so the population holds exactly two individuals.
        assertEquals(2, population.getIndividual().size());

        DominantItem dominant = new DominantItem();
        DominantItem.Species dSpecies = Tfm4Util.Dominant.createSpecieIfAbsent(dominant.getSpecies(), "Pinus pinea");
        Tfm4Util.Dominant.createSpecieIfAbsent(dominant.getSpecies(), "Pinus nigra");
        assertSame(dSpecies, Tfm4Util.Dominant.createSpecieIfAbsent(dominant.getSpecies(), "Pinus pinea"));
        DominantItem.Species.Population dPopulation = Tfm4Util.Dominant.createPopulationIfAbsent(dSpecies.getPopulation(), "D1");
        DominantItem.Species.Population.Individual dIndividual = Tfm4Util.Dominant.createIndividualIfAbsent(dPopulation.getIndividual(), "A1");
        DominantItem.Species.Population.Individual.Locus dLocus = Tfm4Util.Dominant.createLocusIfAbsent(dIndividual.getLocus(), "M1");
        assertSame(dLocus, Tfm4Util.Dominant.createLocusIfAbsent(dIndividual.getLocus(), "M1"));
        assertEquals(2, dominant.getSpecies().size());
    }

    // merge populations

    @Test
    public void mergeJoinsSourcePopulationsAndDropsSpeciesWithNothingMerged() throws Exception {
        Map<String, List<String>> map = new HashMap<>();
        map.put("M", Arrays.asList("P1", "P2"));
        // mergePopulations returns serialized XML, which is read back with tfm4_Unmarshal. Merging
        // P1 and P2 into M keeps only Quercus robur, whose I1 to I3 sit in those populations;
        // Quercus ilex has nothing merged and is dropped. The surviving name is still
        // double-spaced.
        Tfm4 merged = Tfm4Util.tfm4_Unmarshal(Tfm4Util.mergePopulations(load("codominant.tfm4"), map));
        assertEquals(Arrays.asList("Quercus  robur"), Tfm4Util.getSpeciesNames(merged));
        assertEquals(Arrays.asList("M"), Tfm4Util.getPopulationCodes(merged));
        assertEquals(Arrays.asList("I1", "I2", "I3"), Tfm4Util.getIndividualsIds(merged));
        // The merged species still passes the name check, so its validated flag survives the
        // merge.
        assertNull(Tfm4Util.checkSpeciesNames(merged));

        // With P1 and P3, each species keeps one population and both are named M; I3, which sits
        // in P2, is left out.
        map.put("M", Arrays.asList("P1", "P3"));
        merged = Tfm4Util.tfm4_Unmarshal(Tfm4Util.mergePopulations(load("codominant.tfm4"), map));
        assertEquals(Arrays.asList("Quercus  robur", "Quercus ilex"), Tfm4Util.getSpeciesNames(merged));
        assertEquals(Arrays.asList("M", "M"), Tfm4Util.getPopulationCodes(merged));
        assertEquals(Arrays.asList("I1", "I2", "I4"), Tfm4Util.getIndividualsIds(merged));

        map.put("M", Arrays.asList("D1"));
        merged = Tfm4Util.tfm4_Unmarshal(Tfm4Util.mergePopulations(load("dominant.tfm4"), map));
        assertEquals(MatrixType.DOMINANT, Tfm4Util.getMatrixType(merged));
        assertEquals(Arrays.asList("A1", "A2"), Tfm4Util.getIndividualsIds(merged));
        assertNull(Tfm4Util.checkSpeciesNames(merged));
    }

    @Test
    public void populationGrouperMergesFromTheReferenceConfig() throws Exception {
        FileReference reference = new FileReference(resource("codominant.tfm4"));
        // Without the grouper entry in the reference config, nothing is merged and null comes
        // back.
        assertNull(PopulationGrouper.mergePopulations(reference));

        // The map takes a new population code to the codes it replaces. Grouping all three gives
        // one ALL population per species and keeps all four individuals.
        reference.getConfig().put(PopulationGrouper.FR_POPULATION_GROUPER_CONFIG,
                Collections.singletonMap("ALL", Arrays.asList("P1", "P2", "P3")));
        InputStream merged = PopulationGrouper.mergePopulations(reference);
        Tfm4 tfm4 = Tfm4Util.tfm4_Unmarshal(merged);
        assertEquals(Arrays.asList("ALL", "ALL"), Tfm4Util.getPopulationCodes(tfm4));
        assertEquals(Arrays.asList("I1", "I2", "I3", "I4"), Tfm4Util.getIndividualsIds(tfm4));
    }
}
