/*
 * Reads, writes, inspects, edits and validates TFM4 genetic-matrix documents bound through JAXB,
 * where each document holds either a codominant or a dominant matrix arranged as species,
 * populations, individuals and loci. Nearly every public method first checks which of the two
 * matrix items is present, then walks the same nested hierarchy for that kind, so the two branches
 * of each method mirror each other. All XML work goes through one shared JAXB context built when
 * the class loads; saving normalises names before marshalling, and loading parses with DOCTYPE
 * declarations disallowed. Validation runs in a fixed order: XML schema, then consistent loci
 * across individuals, then optionally genotype value patterns, returning the first message found
 * or null. The nested Codominant and Dominant helpers look up or append matrix entries, and
 * population merging uses them to assemble a new document.
 */
package org.soldavan.t4.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.XMLConstants;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.util.JAXBSource;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.sax.SAXSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import org.soldavan.t4.xmlbind.CodominantItem;
import org.soldavan.t4.xmlbind.DominantItem;
import org.soldavan.t4.xmlbind.Tfm4;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;

public class Tfm4Util {

    /**
     * Classpath resource holding the XML schema used by validateTfm4; the leading slash makes
     * Class.getResource resolve it from the classpath root rather than from this class's package.
     */
    public static final String XML_SCHEMA_FILE_LOCATION = "/tfm4.xsd";
    /**
     * Shared by every marshal, unmarshal and schema-validation call, while marshallers and
     * unmarshallers are created from it on each call. If creating the context fails in the static
     * block below, the field stays null.
     */
    private static JAXBContext jaxbContext = null;

    static {
        try {
            // Builds the context from the binding package name, using that package's class loader
            // so the bound classes can be found; a JAXBException is only printed and class loading
            // carries on.
            jaxbContext = JAXBContext.newInstance(
                    "org.soldavan.t4.xmlbind",
                    Tfm4.class.getClassLoader());
        } catch (JAXBException e) {
            e.printStackTrace();
        }
    }

    /**
     * Codominant is tested first, so a matrix holding both items is treated as codominant. Null
     * means neither item is set; callers in this class compare the result with == or equals.
     */
    public static MatrixType getMatrixType(Tfm4 tfm4) {
        if (tfm4.getMatrix().getCodominant() != null) {
            return MatrixType.CODOMINANT;
        }
        if (tfm4.getMatrix().getDominant() != null) {
            return MatrixType.DOMINANT;
        }
        return null;
    }

    /**
     * Changes the caller's object through fixTfm4 before writing, so the trimmed names also appear
     * in memory. The output is indented XML encoded as ISO-8859-1.
     */
    public static void saveTfm4ToFile(Tfm4 tfm4, String outputFile) throws Exception {
        Marshaller m = getMarshaller();
        m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
        m.setProperty(Marshaller.JAXB_ENCODING, "ISO-8859-1");
        BufferedOutputStream bos = null;
        try {
            fixTfm4(tfm4);
            // The file is opened only after fixTfm4 returns, so an exception there leaves any
            // existing output file untouched.
            bos = new BufferedOutputStream(new FileOutputStream(outputFile));
            m.marshal(tfm4, bos);
        } finally {
            // bos is still null if the file could not be opened; the nested finally closes the
            // stream even when flush throws.
            if (bos != null) {
                try {
                    bos.flush();
                } finally {
                    bos.close();
                }
            }
        }
    }

    /**
     * Any failure, from opening the file to unmarshalling, reaches the caller; once opened, the
     * stream is closed in every case.
     */
    public static Tfm4 loadTfm4FromFile(String inputFile) throws Exception {
        BufferedInputStream bis = null;
        try {
            bis = new BufferedInputStream(new FileInputStream(inputFile));
            return tfm4_Unmarshal(bis);
        } finally {
            if (bis != null) {
                bis.close();
            }
        }
    }

    /**
     * Renames species in place, using names as an old-to-new map; a species whose current name is
     * not a key keeps it. For example, the map {"Pinus sp": "Pinus pinea"} renames only that
     * species. Throws NullPointerException when the matrix holds neither item.
     */
    public static void changeSpeciesNames(Tfm4 tfm4, Map<String, String> names) {
        if (tfm4.getMatrix().getCodominant() != null) {
            CodominantItem item = tfm4.getMatrix().getCodominant();
            for (CodominantItem.Species specie : item.getSpecies()) {
                String newName = names.get(specie.getName());
                if (newName != null) {
                    specie.setName(newName);
                }
            }
        } else {
            if (tfm4.getMatrix().getDominant() != null) {
                DominantItem item = tfm4.getMatrix().getDominant();
                for (DominantItem.Species specie : item.getSpecies()) {
                    String newName = names.get(specie.getName());
                    if (newName != null) {
                        specie.setName(newName);
                    }
                }
            } else {
                throw new NullPointerException("Null Dominant and Codominant items");
            }
        }
    }

    /**
     * Codes are gathered species by species in document order, so a code used by populations of
     * two species appears twice in the list.
     */
    public static List<String> getPopulationCodes(Tfm4 tfm4) {
        if (tfm4.getMatrix().getCodominant() != null) {
            List<String> namesList = new ArrayList<String>();
            CodominantItem item = tfm4.getMatrix().getCodominant();
            for (CodominantItem.Species specie : item.getSpecies()) {
                for (CodominantItem.Species.Population population : specie.getPopulation()) {
                    namesList.add(population.getCode());
                }
            }
            return namesList;
        } else {
            if (tfm4.getMatrix().getDominant() != null) {
                List<String> namesList = new ArrayList<String>();
                DominantItem item = tfm4.getMatrix().getDominant();
                for (DominantItem.Species specie : item.getSpecies()) {
                    for (DominantItem.Species.Population population : specie.getPopulation()) {
                        namesList.add(population.getCode());
                    }
                }
                return namesList;
            } else {
                throw new NullPointerException("Null Dominant and Codominant items");
            }
        }
    }

    /**
     * One entry per species in document order; duplicate names are kept.
     */
    public static List<String> getSpeciesNames(Tfm4 tfm4) {
        if (tfm4.getMatrix().getCodominant() != null) {
            List<String> namesList = new ArrayList<String>();
            CodominantItem item = tfm4.getMatrix().getCodominant();
            for (CodominantItem.Species specie : item.getSpecies()) {
                namesList.add(specie.getName());
            }
            return namesList;
        } else {
            if (tfm4.getMatrix().getDominant() != null) {
                List<String> namesList = new ArrayList<String>();
                DominantItem item = tfm4.getMatrix().getDominant();
                for (DominantItem.Species specie : item.getSpecies()) {
                    namesList.add(specie.getName());
                }
                return namesList;
            } else {
                throw new NullPointerException("Null Dominant and Codominant items");
            }
        }
    }

    /**
     * IDs of every individual, collected depth first through species and populations; duplicates
     * are kept.
     */
    public static List<String> getIndividualsIds(Tfm4 tfm4) {
        if (tfm4.getMatrix().getCodominant() != null) {
            List<String> namesList = new ArrayList<String>();
            CodominantItem item = tfm4.getMatrix().getCodominant();
            for (CodominantItem.Species specie : item.getSpecies()) {
                for (CodominantItem.Species.Population pop : specie.getPopulation()) {
                    for (CodominantItem.Species.Population.Individual ind : pop.getIndividual()) {
                        namesList.add(ind.getId());
                    }
                }
            }
            return namesList;
        } else {
            if (tfm4.getMatrix().getDominant() != null) {
                List<String> namesList = new ArrayList<String>();
                DominantItem item = tfm4.getMatrix().getDominant();
                for (DominantItem.Species specie : item.getSpecies()) {
                    for (DominantItem.Species.Population pop : specie.getPopulation()) {
                        for (DominantItem.Species.Population.Individual ind : pop.getIndividual()) {
                            namesList.add(ind.getId());
                        }
                    }
                }
                return namesList;
            } else {
                throw new NullPointerException("Null Dominant and Codominant items");
            }
        }
    }

    /**
     * Names are collected in a HashSet, so each locus name appears once and the order of the
     * returned list is not defined, unlike the other getters.
     */
    public static List<String> getLociNames(Tfm4 tfm4) {
        if (tfm4.getMatrix().getCodominant() != null) {
            Set<String> namesList = new HashSet<String>();
            CodominantItem item = tfm4.getMatrix().getCodominant();
            for (CodominantItem.Species specie : item.getSpecies()) {
                for (CodominantItem.Species.Population pop : specie.getPopulation()) {
                    for (CodominantItem.Species.Population.Individual ind : pop.getIndividual()) {
                        for (CodominantItem.Species.Population.Individual.Locus locus : ind.getLocus()) {
                            namesList.add(locus.getName());
                        }
                    }
                }
            }
            return new ArrayList<String>(namesList);
        } else {
            if (tfm4.getMatrix().getDominant() != null) {
                Set<String> namesList = new HashSet<String>();
                DominantItem item = tfm4.getMatrix().getDominant();
                for (DominantItem.Species specie : item.getSpecies()) {
                    for (DominantItem.Species.Population pop : specie.getPopulation()) {
                        for (DominantItem.Species.Population.Individual ind : pop.getIndividual()) {
                            for (DominantItem.Species.Population.Individual.Locus locus : ind.getLocus()) {
                                namesList.add(locus.getName());
                            }
                        }
                    }
                }
                return new ArrayList<String>(namesList);
            } else {
                throw new NullPointerException("Null Dominant and Codominant items");
            }
        }
    }

    /**
     * Returns null when the file loads and passes every check. Otherwise it returns a message; for
     * a load failure this is the exception's toString, so it includes the exception class name.
     */
    public static String validateTfm4(String inputFile, boolean checkGenotype) {
        String errorMessage = null;
        Tfm4 tfm4 = null;
        try {
            tfm4 = loadTfm4FromFile(inputFile);
            errorMessage = validateTfm4(tfm4, checkGenotype);
        } catch (Exception ex) {
            errorMessage = ex.toString();
        }
        return errorMessage;
    }

    /**
     * Returns null only when the object passes the schema, the loci consistency check and, if
     * checkGenotype is true, the genotype pattern check. The first failing step's message is
     * returned and later steps do not run.
     */
    public static String validateTfm4(Tfm4 tfm4, boolean checkGenotype) {
        try {
            // JAXBSource exposes the in-memory object as XML input, so it is validated without
            // being written out first.
            JAXBSource source = new JAXBSource(jaxbContext, tfm4);
            SchemaFactory sf = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
            // The schema is read and compiled again on every call.
            Schema schema = sf.newSchema(Tfm4Util.class.getResource(XML_SCHEMA_FILE_LOCATION));
            Validator validator = schema.newValidator();
            // Every callback throws, warnings included, so validation stops at the first problem
            // of any severity; the catch at the end of this method turns the exception into the
            // returned message.
            validator.setErrorHandler(new ErrorHandler() {
                // Keeps the first message this handler sees; a new handler is created for each
                // call.
                private String errorMessage = null;

                public void warning(SAXParseException exception) throws SAXParseException {
                    throw buildException(exception);
                }

                public void error(SAXParseException exception) throws SAXException {
                    throw buildException(exception);
                }

                public void fatalError(SAXParseException exception) throws SAXParseException {
                    throw buildException(exception);
                }

                // Use the first error message to setup the exception message
                private SAXParseException buildException(SAXParseException e) {
                    if (errorMessage == null) {
                        errorMessage = e.getMessage();
                    }
                    // When the current exception has no message, a new one is built from the
                    // recorded message; if that is also null, the outer catch falls back to its
                    // fixed text.
                    if (e.getMessage() == null) {
                        return new SAXParseException(errorMessage, null);
                    }
                    return e;
                }
            });
            // Throws on the first schema problem, so the checks below only ever see schema-valid
            // objects.
            validator.validate(source);
            // Additional check content
            String error = checkContent(tfm4);
            if (error != null) {
                return error;
            }
            if (checkGenotype) {
                return validateGenotype(tfm4);
            }
            // error is null at this point, so success returns null.
            return error;
        } catch (Exception ex) {
            // Every failure becomes a returned message rather than an exception, including schema
            // errors and runtime exceptions thrown by the checks.
            return (ex.getMessage() != null) ? ex.getMessage() : "TFM4 validation error";
        }
    }

    /**
     * Lookup-or-append helpers for building codominant matrices. Each method scans its list
     * linearly, matching on exact equals of the name, code or id. It returns the entry it finds,
     * or appends a new one at the end, so repeated calls with the same key add nothing further.
     */
    public static class Codominant {

        /**
         * A new species starts with validated set to "false", which checkSpeciesNames reports as
         * an error; a species found in the list is returned unchanged.
         */
        public static CodominantItem.Species createSpecieIfAbsent(List<CodominantItem.Species> list, String specieName) {
            for (CodominantItem.Species compareSpecie : list) {
                if (compareSpecie.getName().equals(specieName)) {
                    return compareSpecie;
                }
            }
            CodominantItem.Species specie = new CodominantItem.Species();
            specie.setName(specieName);
            specie.setValidated("false"); // Hay que verificar que se ha escogido una entrada válida
            list.add(specie);
            return specie;
        }

        /**
         * A new population gets only its code; callers add the individuals.
         */
        public static CodominantItem.Species.Population createPopulationIfAbsent(List<CodominantItem.Species.Population> list, String popCode) {
            for (CodominantItem.Species.Population comparePopulation : list) {
                if (comparePopulation.getCode().equals(popCode)) {
                    return comparePopulation;
                }
            }
            CodominantItem.Species.Population population = new CodominantItem.Species.Population();
            population.setCode(popCode);
            list.add(population);
            return population;
        }

        /**
         * Matching uses the exact id string, so IDs that differ only in spacing count as different
         * individuals.
         */
        public static CodominantItem.Species.Population.Individual createIndividualIfAbsent(List<CodominantItem.Species.Population.Individual> list, String indId) {
            for (CodominantItem.Species.Population.Individual compareIndividual : list) {
                if (compareIndividual.getId().equals(indId)) {
                    return compareIndividual;
                }
            }
            CodominantItem.Species.Population.Individual individual = new CodominantItem.Species.Population.Individual();
            individual.setId(indId);
            list.add(individual);
            return individual;
        }

        /**
         * Searches one individual's loci by name; a newly appended locus has only its name set
         * here.
         */
        public static CodominantItem.Species.Population.Individual.Locus createLocusIfAbsent(List<CodominantItem.Species.Population.Individual.Locus> list, String locusName) {
            for (CodominantItem.Species.Population.Individual.Locus compareLocus : list) {
                if (compareLocus.getName().equals(locusName)) {
                    return compareLocus;
                }
            }
            CodominantItem.Species.Population.Individual.Locus locus = new CodominantItem.Species.Population.Individual.Locus();
            locus.setName(locusName);
            list.add(locus);
            return locus;
        }
    }

    /**
     * The same lookup-or-append helpers as Codominant, over the dominant item types, with the same
     * linear search and append-at-end behaviour.
     */
    public static class Dominant {

        /**
         * As in the codominant helper, a new species starts with validated set to "false".
         */
        public static DominantItem.Species createSpecieIfAbsent(List<DominantItem.Species> list, String specieName) {
            for (DominantItem.Species compareSpecie : list) {
                if (compareSpecie.getName().equals(specieName)) {
                    return compareSpecie;
                }
            }
            DominantItem.Species specie = new DominantItem.Species();
            specie.setName(specieName);
            specie.setValidated("false");
            list.add(specie);
            return specie;
        }

        public static DominantItem.Species.Population createPopulationIfAbsent(List<DominantItem.Species.Population> list, String popCode) {
            for (DominantItem.Species.Population comparePopulation : list) {
                if (comparePopulation.getCode().equals(popCode)) {
                    return comparePopulation;
                }
            }
            DominantItem.Species.Population population = new DominantItem.Species.Population();
            population.setCode(popCode);
            list.add(population);
            return population;
        }

        public static DominantItem.Species.Population.Individual createIndividualIfAbsent(List<DominantItem.Species.Population.Individual> list, String indId) {
            for (DominantItem.Species.Population.Individual compareIndividual : list) {
                if (compareIndividual.getId().equals(indId)) {
                    return compareIndividual;
                }
            }
            DominantItem.Species.Population.Individual individual = new DominantItem.Species.Population.Individual();
            individual.setId(indId);
            list.add(individual);
            return individual;
        }

        public static DominantItem.Species.Population.Individual.Locus createLocusIfAbsent(List<DominantItem.Species.Population.Individual.Locus> list, String locusName) {
            for (DominantItem.Species.Population.Individual.Locus compareLocus : list) {
                if (compareLocus.getName().equals(locusName)) {
                    return compareLocus;
                }
            }
            DominantItem.Species.Population.Individual.Locus locus = new DominantItem.Species.Population.Individual.Locus();
            locus.setName(locusName);
            list.add(locus);
            return locus;
        }

    }

    /**
     * Builds a new document in which each key of populationMap names a new population and its
     * value lists the source population codes merged into it. Individuals are added by reference,
     * not copied, and webmetainfo is shared with the source; the source lists themselves are not
     * modified. Source populations not listed under any key are left out. Example: key "P" with
     * ["A","B"], and species S with A (2 individuals), B (3) and C (1), gives S with one
     * population P of 5 individuals; C is dropped.
     */
    public static ByteArrayInputStream mergePopulations(Tfm4 tfm4, Map<String, List<String>> populationMap) {
        if (tfm4.getMatrix().getCodominant() != null) {
            CodominantItem item = tfm4.getMatrix().getCodominant();
            Tfm4 mergedTfm4 = new Tfm4();
            mergedTfm4.setWebmetainfo(tfm4.getWebmetainfo());
            mergedTfm4.setMatrix(new Tfm4.Matrix());
            CodominantItem newItem = new CodominantItem();
            mergedTfm4.getMatrix().setCodominant(newItem);
            // The outer loop runs over the new population names, so each source species is visited
            // once per key; createSpecieIfAbsent makes every visit reuse one species entry per
            // name.
            for (String newPopulation : populationMap.keySet()) {
                // Lista de las poblaciones a fusionar
                List<String> toMergeList = populationMap.get(newPopulation);
                for (CodominantItem.Species specie : item.getSpecies()) {
                    CodominantItem.Species newSpecies = Codominant.createSpecieIfAbsent(newItem.getSpecies(), specie.getName());
                    // The merged species keeps the source species' validated state.
                    newSpecies.setValidated(specie.getValidated());
                    for (CodominantItem.Species.Population population : specie.getPopulation()) {
                        // List.contains needs an exact code match; a code listed under two keys
                        // has its individuals added to both new populations.
                        if (toMergeList.contains(population.getCode())) {
                            CodominantItem.Species.Population otherPopulation = Codominant.createPopulationIfAbsent(newSpecies.getPopulation(), newPopulation);
                            otherPopulation.getIndividual().addAll(population.getIndividual());
                        }
                    }
                    // Eliminar las especies que no tienen poblacion (se repiten especies)
                    if (newSpecies.getPopulation().isEmpty()) {
                        // Drops a species just created for this key when no population of it was
                        // selected; a species that kept a population from an earlier key is not
                        // empty and stays.
                        newItem.getSpecies().remove(newSpecies);
                    }
                }
            }
            // Null if marshalling fails, because the helper only prints the exception.
            return tfm4ToByteArrayInputStream(mergedTfm4);
        } else {
            if (tfm4.getMatrix().getDominant() != null) {
                DominantItem item = tfm4.getMatrix().getDominant();
                Tfm4 mergedTfm4 = new Tfm4();
                mergedTfm4.setWebmetainfo(tfm4.getWebmetainfo());
                mergedTfm4.setMatrix(new Tfm4.Matrix());
                DominantItem newItem = new DominantItem();
                mergedTfm4.getMatrix().setDominant(newItem);
                // Mirrors the codominant branch over the dominant types.
                for (String newPopulation : populationMap.keySet()) {
                    // Lista de las poblaciones a fusionar
                    List<String> toMergeList = populationMap.get(newPopulation);
                    for (DominantItem.Species specie : item.getSpecies()) {
                        DominantItem.Species newSpecies = Dominant.createSpecieIfAbsent(newItem.getSpecies(), specie.getName());
                        newSpecies.setValidated(specie.getValidated());
                        for (DominantItem.Species.Population population : specie.getPopulation()) {
                            if (toMergeList.contains(population.getCode())) {
                                DominantItem.Species.Population otherPopulation = Dominant.createPopulationIfAbsent(newSpecies.getPopulation(), newPopulation);
                                otherPopulation.getIndividual().addAll(population.getIndividual());
                            }
                        }
                        // Eliminar las especies que no tienen poblacion (se repiten especies)
                        if (newSpecies.getPopulation().isEmpty()) {
                            newItem.getSpecies().remove(newSpecies);
                        }
                    }
                }
                return tfm4ToByteArrayInputStream(mergedTfm4);
            } else {
                // Reached when the matrix holds neither item.
                throw new NullPointerException("Tfm4 object not valid");
            }
        }
    }

    /**
     * Marshals into memory without setting formatting or encoding properties, then wraps the bytes
     * for reading. On any marshalling error it prints the trace and returns null.
     */
    private static ByteArrayInputStream tfm4ToByteArrayInputStream(Tfm4 tfm4) {
        ByteArrayInputStream bais = null;
        ByteArrayOutputStream bos = null;
        try {
            bos = new ByteArrayOutputStream();
            getMarshaller().marshal(tfm4, bos);
            bais = new ByteArrayInputStream(bos.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bos != null) {
                try {
                    bos.flush();
                    bos.close();
                } catch (IOException ex) {
                    Logger.getLogger(Tfm4Util.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
        return bais;
    }

    /**
     * Reads from any stream and leaves closing it to the caller. The cast assumes the document's
     * root element binds to Tfm4.
     */
    public static Tfm4 tfm4_Unmarshal(InputStream is) throws JAXBException {
        Unmarshaller u = getUnmarshaller();
        try {
            // Parse without DOCTYPE declarations to keep external entities out
            SAXParserFactory spf = SAXParserFactory.newInstance();
            spf.setNamespaceAware(true);
            // With this feature on, any document that declares a DOCTYPE fails to parse. A parser
            // that does not recognise the feature makes setFeature throw a SAXException, which is
            // wrapped below.
            spf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            XMLReader reader = spf.newSAXParser().getXMLReader();
            // The SAXSource makes JAXB read through the reader configured above instead of
            // creating its own parser.
            return (Tfm4) u.unmarshal(new SAXSource(reader, new InputSource(is)));
        } catch (ParserConfigurationException | SAXException e) {
            // Parser setup and parse errors are wrapped, so callers only have to handle
            // JAXBException.
            throw new JAXBException(e);
        }
    }

    /**
     * A new instance on each call, so no unmarshaller state is shared between callers.
     */
    private static Unmarshaller getUnmarshaller() throws JAXBException {
        return jaxbContext.createUnmarshaller();
    }

    /**
     * A new instance on each call, so properties set in saveTfm4ToFile do not carry over to other
     * callers such as tfm4ToByteArrayInputStream.
     */
    private static Marshaller getMarshaller() throws JAXBException {
        return jaxbContext.createMarshaller();
    }

    /**
     * Returns null when all values are consistent, otherwise the first problem found. In
     * codominant and dominant genotype matrices, getPattern classifies each value that is not "?",
     * and the value must fall under the same pattern as the first classified value. Dominant
     * sequence matrices instead require every individual to carry a loci element whose
     * nucleotides, unless "?", fully match the nucleotide pattern.
     */
    public static String validateGenotype(Tfm4 tfm4) {
        // Pattern (Regular expression) to validate the genotype value
        Pattern genotypePattern = null;
        String genotype = null;
        // Dependiendo de la dominancia
        if (tfm4.getMatrix().getCodominant() != null) {
            CodominantItem item = tfm4.getMatrix().getCodominant();
            for (CodominantItem.Species specie : item.getSpecies()) {
                for (CodominantItem.Species.Population population : specie.getPopulation()) {
                    for (CodominantItem.Species.Population.Individual individual : population.getIndividual()) {
                        for (CodominantItem.Species.Population.Individual.Locus locus : individual.getLocus()) {
                            genotype = locus.getGenotype();
                            // "?" marks a missing value and is skipped.
                            if (!"?".equals(genotype)) {
                                Pattern p = getPattern(MatrixType.CODOMINANT, genotype);
                                // Pattern does not override equals, so the comparison below is by
                                // identity; this works because getPattern returns elements of the
                                // constant lists. Example: if the first value matches the second
                                // listed pattern and a later value matches only the first, the
                                // later value is reported together with the second pattern's text.
                                if (genotypePattern == null && p != null) {
                                    genotypePattern = p;
                                } else {
                                    // Every non-missing genotype must match the same pattern from
                                    // the constants, the one chosen by the first valid value seen;
                                    // a value matching no pattern gives null and is reported, even
                                    // before any pattern was chosen.
                                    if (p == null || !genotypePattern.equals(p)) {
                                        // Different value pattern found
                                        return "Invalid genotype value " + genotype + " found at individual "
                                                + individual.getId() + " " + "for locus " + locus.getName() + ". "
                                                + "It does not match previous genotype values pattern ("
                                                + (genotypePattern != null ? genotypePattern.pattern() : "none") + ")";
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            if (tfm4.getMatrix().getDominant() != null) {
                DominantItem item = tfm4.getMatrix().getDominant();
                // Decided once from the first individual of the first population of the first
                // species; every individual is then held to that form.
                boolean isNucleotidesSecuenceMatrix = isNucleotidesSecuenceMatrix(tfm4);
                for (DominantItem.Species specie : item.getSpecies()) {
                    for (DominantItem.Species.Population population : specie.getPopulation()) {
                        for (DominantItem.Species.Population.Individual individual : population.getIndividual()) {
                            //Dominant nucleotides secuence matrix
                            if (isNucleotidesSecuenceMatrix) {
                                // In sequence mode, an individual without a loci element is an
                                // error.
                                if (!hasNucleotidesData(individual)) {
                                    return "No nucleotides sequence found at individual " + individual.getId();
                                } else {
                                    DominantItem.Species.Population.Individual.Loci loci = individual.getLoci();
                                    String nucleotides = loci.getNucleotides();
                                    if (!"?".equals(nucleotides)) {
                                        // The whole sequence must match the pattern, not just part
                                        // of it.
                                        if (!patternMatches(Constants.PATTERN_DOMINANT_NUCLEOTIDES, nucleotides)) {
                                            return "Nucleotides sequence data (" + nucleotides + ") mismatch pattern ("
                                                    + Constants.PATTERN_DOMINANT_NUCLEOTIDES.pattern() + ")";
                                        }
                                    }
                                }
                            } else {
                                // In genotype mode, any individual with a loci element is an
                                // error, so the two forms cannot be mixed within one matrix.
                                if (hasNucleotidesData(individual)) {
                                    return "Nucleotides data found in genotype matrix at individual " + individual.getId();
                                } else {
                                    for (DominantItem.Species.Population.Individual.Locus locus : individual.getLocus()) {
                                        genotype = locus.getGenotype();
                                        if (!"?".equals(genotype)) {
                                            Pattern p = getPattern(MatrixType.DOMINANT, genotype);
                                            if (genotypePattern == null && p != null) {
                                                genotypePattern = p;
                                            } else {
                                                // The same first-pattern rule as the codominant
                                                // branch; one pattern variable serves both branches
                                                // because only one of them runs.
                                                if (p == null || !genotypePattern.equals(p)) {
                                                    // Different value pattern found
                                                    return "Invalid genotype value " + genotype + " found at individual "
                                                            + individual.getId() + " " + "for locus " + locus.getName() + ". "
                                                            + "It does not match previous genotype values pattern ("
                                                            + (genotypePattern != null ? genotypePattern.pattern() : "none") + ")";
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Also reached when neither matrix item is set, so such a document passes this check.
        return null;
    }

    /**
     * Checks species in document order and returns the first problem found: a validated value of
     * "false", then the name rules of checkSpeciesName; returns null when all pass. Throws
     * NullPointerException when neither matrix item is set.
     */
    public static String checkSpeciesNames(Tfm4 tfm4) {
        String s = null;
        // Dependiendo de la dominancia
        if (tfm4.getMatrix().getCodominant() != null) {
            for (CodominantItem.Species specie : tfm4.getMatrix().getCodominant().getSpecies()) {
                // The comparison is exact, so any other value, such as "true", passes this test.
                if (specie.getValidated().equals("false")) {
                    return "No validated species found: " + specie.getName();
                }
                s = checkSpeciesName(specie.getName());
                if (s != null) {
                    return s;
                }
            }
        } else {
            if (tfm4.getMatrix().getDominant() != null) {
                for (DominantItem.Species specie : tfm4.getMatrix().getDominant().getSpecies()) {
                    if (specie.getValidated().equals("false")) {
                        return "No validated species found: " + specie.getName();
                    }
                    s = checkSpeciesName(specie.getName());
                    if (s != null) {
                        return s;
                    }
                }
            } else {
                throw new NullPointerException("Tfm4 object not valid");
            }
        }
        return null;
    }

    /**
     * Busca errores en los nombres científicos de las especies.
     * @param name Nombre científico de la especie
     * @return Descripción del primer error encontrado. Devuelve null si no
     * detecta errores.
     */
    private static String checkSpeciesName(String name) {
        // Tokens are split on spaces, and runs of spaces yield no empty tokens. Only the first two
        // tokens, genus and epithet, are checked; any further tokens are ignored.
        StringTokenizer st = new StringTokenizer(name, " ");
        // Buscar como mínimo género y especie
        if (st.countTokens() < 2) {
            return "Missing species name for " + name;
        }

        int n = 0;
        while (st.hasMoreTokens() && n < 2) {
            String s = st.nextToken();
            // Comprobar que el guión se encuentra en medio del texto
            int p = s.indexOf("-");
            // Only the first hyphen is examined: "-abies" and "abies-" fail, and p equal to -1
            // means there is no hyphen.
            if ((p == 0) || (p == (s.length() - 1))) {
                return "Hypen can only be placed in the middle of two tokens: " + name;
            }
            // Comprobar si el token está formado sólo por guiones y letras
            if (!s.replaceAll("-", "").matches("[a-zA-Z]*")) {
                return "Please use only letters and hyphen and write the genus and species "
                        + "epithets in full for " + name;
            }
            if (n == 0) {
                // Comprobar si el token hace referencia al género
                if (!s.equals(Utils.toSentenceCase(s))) {
                    return "Genus name must be lowercase except the first character "
                            + "(uppercase) for " + name;
                }
            } else {
                // Comprobar si el token hace referencia a la especie
                if (n == 1) {
                    // An epithet such as "Pinea" fails here, while "pinea" passes.
                    if (!s.equals(s.toLowerCase())) {
                        return "Species name must be lowercase for " + name;
                    }
                }
            }
            n++;
        }
        return null;
    }

    /**
     * The loci consistency check is the only content check run; its message, or null, is returned.
     */
    private static String checkContent(Tfm4 tfm4) {
        String s = null;
        if ((s = checkLociSet(tfm4)) == null) {
            // [+] Additional checks
        }
        return s;
    }

    /**
     * The first individual with loci becomes the reference, and every later individual must have
     * the same number of loci, with each name at the same position. Example: reference [A, B, C]
     * and an individual with [A, C, B]; C is at index 1 but at 2 in the reference, so a loci-order
     * error naming that individual is returned. A name absent from the reference gives indexOf -1
     * and is also reported as an order error. An individual with no loci leaves the list empty, so
     * the next individual becomes the reference.
     */
    private static String checkLociSet(Tfm4 tfm4) {
        List<String> lociList = new ArrayList<String>();
        // Dependiendo de la dominancia
        if (getMatrixType(tfm4) == MatrixType.CODOMINANT) {
            // For all individuals, loci names and order must be the same
            CodominantItem item = tfm4.getMatrix().getCodominant();
            for (CodominantItem.Species species : item.getSpecies()) {
                for (CodominantItem.Species.Population population : species.getPopulation()) {
                    for (CodominantItem.Species.Population.Individual individual : population.getIndividual()) {
                        if (lociList.isEmpty()) {
                            for (CodominantItem.Species.Population.Individual.Locus locus : individual.getLocus()) {
                                lociList.add(locus.getName());
                            }
                        } else {
                            // Para el resto comprobar que tienen los mismos loci, en el mismo orden
                            if (lociList.size() != individual.getLocus().size()) {
                                return "Different number of loci at Species " + species.getName() + ", "
                                        + "Population " + population.getCode() + ", Individual " + individual.getId();
                            }
                        }
                        // Comprobar mismo orden
                        for (CodominantItem.Species.Population.Individual.Locus locus : individual.getLocus()) {
                            if (lociList.indexOf(locus.getName()) != individual.getLocus().indexOf(locus)) {
                                return "Different loci order at Species " + species.getName() + ", "
                                        + "Population " + population.getCode() + ", Individual " + individual.getId();
                            }
                        }
                    }
                }
            }
        } else {
            // For all individuals, loci names and order must be the same
            DominantItem item = tfm4.getMatrix().getDominant();
            // Taken for any matrix type other than codominant; mirrors the branch above.
            for (DominantItem.Species species : item.getSpecies()) {
                for (DominantItem.Species.Population population : species.getPopulation()) {
                    for (DominantItem.Species.Population.Individual individual : population.getIndividual()) {
                        if (lociList.isEmpty()) {
                            for (DominantItem.Species.Population.Individual.Locus locus : individual.getLocus()) {
                                lociList.add(locus.getName());
                            }
                        } else {
                            // Para el resto comprobar que tienen los mismos loci, en el mismo orden
                            if (lociList.size() != individual.getLocus().size()) {
                                return "Different number of loci at Species " + species.getName() + ", "
                                        + "Population " + population.getCode() + ", Individual " + individual.getId();
                            }
                        }
                        // Comprobar mismo orden
                        for (DominantItem.Species.Population.Individual.Locus locus : individual.getLocus()) {
                            if (lociList.indexOf(locus.getName()) != individual.getLocus().indexOf(locus)) {
                                return "Different loci order at Species " + species.getName() + ", "
                                        + "Population " + population.getCode() + ", Individual " + individual.getId();
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Fix Tfm4 content
     */
    public static void fixTfm4(Tfm4 tfm4) {
        // Null input is ignored. Sets the version from the constants, then rewrites species names,
        // population codes and individual IDs in place with Utils.removeExtraSpaces; loci names
        // and genotypes are not touched. Any matrix type other than codominant takes the dominant
        // branch.
        if (tfm4 != null) {
            // Remove spaces for species, population and individuals names
            tfm4.setVersion(Constants.TFM4_VERSION);
            if (getMatrixType(tfm4) == MatrixType.CODOMINANT) {
                CodominantItem item = tfm4.getMatrix().getCodominant();
                for (CodominantItem.Species species : item.getSpecies()) {
                    species.setName(Utils.removeExtraSpaces(species.getName()));
                    for (CodominantItem.Species.Population population : species.getPopulation()) {
                        population.setCode(Utils.removeExtraSpaces(population.getCode()));
                        for (CodominantItem.Species.Population.Individual individual : population.getIndividual()) {
                            individual.setId(Utils.removeExtraSpaces(individual.getId()));
                        }
                    }
                }
            } else {
                DominantItem item = tfm4.getMatrix().getDominant();
                for (DominantItem.Species species : item.getSpecies()) {
                    species.setName(Utils.removeExtraSpaces(species.getName()));
                    for (DominantItem.Species.Population population : species.getPopulation()) {
                        population.setCode(Utils.removeExtraSpaces(population.getCode()));
                        for (DominantItem.Species.Population.Individual individual : population.getIndividual()) {
                            individual.setId(Utils.removeExtraSpaces(individual.getId()));
                        }
                    }
                }
            }
        }
    }

    /**
     * Expects a dominant item to be present. Walks the matrix in document order and returns the
     * first usable value: the individual's nucleotide sequence when it has a loci element,
     * otherwise its locus genotypes in order. Values rejected by Utils.isValidString, and "?", are
     * skipped.
     */
    public static String getFirstDominantGenotypeValue(Tfm4 tfm4) {
        DominantItem item = tfm4.getMatrix().getDominant();
        for (DominantItem.Species species : item.getSpecies()) {
            for (DominantItem.Species.Population population : species.getPopulation()) {
                for (DominantItem.Species.Population.Individual individual : population.getIndividual()) {
                    if (individual.getLoci() != null) {
                        // Nucleotides sequence matrix
                        String s = individual.getLoci().getNucleotides();
                        if (Utils.isValidString(s)) {
                            if (!"?".equals(s)) {
                                return s;
                            }
                        }
                    } else {
                        for (DominantItem.Species.Population.Individual.Locus locus : individual.getLocus()) {
                            String gen = locus.getGenotype();
                            if (Utils.isValidString(gen)) {
                                if (!"?".equals(gen)) {
                                    return locus.getGenotype();
                                }
                            }
                        }
                    }
                }
            }
        }
        // Null when every value is missing; the pattern lookup then finds no pattern for it.
        return null;
    }

    /**
     * Codominant counterpart of the method above, with the same order and skipping, over genotypes
     * only.
     */
    public static String getFirstCodominantGenotypeValue(Tfm4 tfm4) {
        CodominantItem item = tfm4.getMatrix().getCodominant();
        for (CodominantItem.Species species : item.getSpecies()) {
            for (CodominantItem.Species.Population population : species.getPopulation()) {
                for (CodominantItem.Species.Population.Individual individual : population.getIndividual()) {
                    for (CodominantItem.Species.Population.Individual.Locus locus : individual.getLocus()) {
                        String gen = locus.getGenotype();
                        if (Utils.isValidString(gen)) {
                            if (!"?".equals(gen)) {
                                return locus.getGenotype();
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Loads the whole file just to inspect its first individual; load errors reach the caller.
     */
    public static boolean isNucleotidesSecuenceMatrix(String filename) throws Exception {
        return isNucleotidesSecuenceMatrix(loadTfm4FromFile(filename));
    }

    /**
     * Looks only at the first individual of the first population of the first species. Any
     * exception on the way, such as a missing dominant item or an empty list, gives false, so
     * codominant matrices report false.
     */
    public static boolean isNucleotidesSecuenceMatrix(Tfm4 tfm4) {
        try {
            return tfm4
                    .getMatrix().getDominant().getSpecies().get(0)
                    .getPopulation().get(0).getIndividual().get(0)
                    .getLoci() != null;
        } catch (Exception e) {
            // Not a nucleotides sequence matrix
            return false;
        }
    }

    /**
     * Any type other than DOMINANT, including null, takes the codominant branch. When no usable
     * value exists, the value passed on is null and the result is null.
     */
    public static Pattern getFirstNonNullValuePattern(Tfm4 tfm4) {
        if (MatrixType.DOMINANT
                .equals(Tfm4Util.getMatrixType(tfm4))) {
            return getPattern(MatrixType.DOMINANT, getFirstDominantGenotypeValue(tfm4));
        } else { // CODOMINANT
            return getPattern(MatrixType.CODOMINANT, getFirstCodominantGenotypeValue(tfm4));
        }
    }

    /**
     * Returns the first pattern in the constants list that matches the whole string, or null if
     * none match, the string is null or the type is neither kind.
     */
    public static Pattern getPattern(MatrixType matrixType, String s) {
        // List order matters: the first matching pattern wins, so a value that fits two patterns
        // is always classified under the earlier one.
        if (MatrixType.CODOMINANT.equals(matrixType)) {
            for (Pattern p : Constants.PATTERN_CODOMINANT) {
                if (patternMatches(p, s)) {
                    return p;
                }
            }
        } else {
            if (MatrixType.DOMINANT.equals(matrixType)) {
                for (Pattern p : Constants.PATTERN_DOMINANT) {
                    if (patternMatches(p, s)) {
                        return p;
                    }
                }
            }
        }
        return null;
    }

    public static boolean patternMatches(Pattern p, String s) {
        // The whole string must match, not just a part of it; a null string matches nothing.
        if (s == null) {
            return false;
        }
        Matcher m = p.matcher(s);
        return m.matches();
    }

    /**
     * validateGenotype uses this to tell the two dominant forms apart; an exception from the
     * getter counts as no data.
     */
    private static boolean hasNucleotidesData(DominantItem.Species.Population.Individual ind) {
        try {
            return ind.getLoci() != null;
        } catch (Exception e) {
            return false;
        }
    }
}
