package org.soldavan.t4.xmlbind;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the org.soldavan.t4.xmlbind package. <p>An
 * ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups.  Factory
 * methods for each of these are provided in this class.
 */
@XmlRegistry
public class ObjectFactory {


    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package: org.soldavan.t4.xmlbind.
     *
     */
    public ObjectFactory() {
        // do nothing
    }

    /**
     * Create an instance of {@link DominantItem }
     *
     */
    public DominantItem createDominantItem() {
        // Each factory method returns a new, empty instance. Its list fields start null, and its
        // required values are unset until the caller fills them.
        return new DominantItem();
    }

    /**
     * Create an instance of {@link DominantItem.Species.Population.Individual
     * }
     *
     */
    public DominantItem.Species.Population.Individual createDominantItemSpeciesPopulationIndividual() {
        // This instance starts with no location, no loci and a null locus list.
        return new DominantItem.Species.Population.Individual();
    }

    /**
     * Create an instance of {@link CodominantItem.Species }
     *
     */
    public CodominantItem.Species createCodominantItemSpecies() {
        // This instance starts with a null name; set it before marshalling, since the attribute is
        // required.
        return new CodominantItem.Species();
    }

    /**
     * Create an instance of {@link CodominantItem.Species.Population.Individual.Locus }
     *
     */
    public CodominantItem.Species.Population.Individual.Locus createCodominantItemSpeciesPopulationIndividualLocus() {
        // This instance starts with a null genotype and name.
        return new CodominantItem.Species.Population.Individual.Locus();
    }

    /**
     * Create an instance of {@link Tfm4.Webmetainfo}
     *
     */
    public Tfm4.Webmetainfo createTfm4Webmetainfo() {
        // This instance starts with a null id.
        return new Tfm4.Webmetainfo();
    }

    /**
     * Create an instance of {@link DominantItem.Species.Population }
     *
     */
    public DominantItem.Species.Population createDominantItemSpeciesPopulation() {
        // This instance starts with a null code and an empty individual list.
        return new DominantItem.Species.Population();
    }

    /**
     * Create an instance of {@link Tfm4.Matrix}
     *
     */
    public Tfm4.Matrix createTfm4Matrix() {
        // In this instance both codominant and dominant start as null.
        return new Tfm4.Matrix();
    }

    /**
     * Create an instance of {@link Tfm4 }
     *
     */
    public Tfm4 createTfm4() {
        // This instance starts with a null matrix, which is required, and with getVersion()
        // reporting "2.0".
        return new Tfm4();
    }

    /**
     * Create an instance of {@link DominantItem.Species }
     *
     */
    public DominantItem.Species createDominantItemSpecies() {
        // This instance starts with a null name; set it before marshalling, since the attribute is
        // required.
        return new DominantItem.Species();
    }

    /**
     * Create an instance of {@link CodominantItem.Species.Population }
     *
     */
    public CodominantItem.Species.Population createCodominantItemSpeciesPopulation() {
        // This instance starts with a null code and an empty individual list.
        return new CodominantItem.Species.Population();
    }

    /**
     * Create an instance of {@link DominantItem.Species.Population.Individual.Loci }
     *
     */
    public DominantItem.Species.Population.Individual.Loci createDominantItemSpeciesPopulationIndividualLoci() {
        // This instance starts with null nucleotides.
        return new DominantItem.Species.Population.Individual.Loci();
    }

    /**
     * Create an instance of {@link CodominantItem.Species.Population.Individual }
     *
     */
    public CodominantItem.Species.Population.Individual createCodominantItemSpeciesPopulationIndividual() {
        // This instance starts with no location and a null locus list.
        return new CodominantItem.Species.Population.Individual();
    }

    /**
     * Create an instance of {@link CodominantItem }
     *
     */
    public CodominantItem createCodominantItem() {
        // This instance starts with a null type and an empty species list.
        return new CodominantItem();
    }

    /**
     * Create an instance of {@link LocationType }
     *
     */
    public LocationType createLocationType() {
        // This instance is created with its no-argument constructor.
        return new LocationType();
    }

    /**
     * Create an instance of {@link DominantItem.Species.Population.Individual.Locus }
     *
     */
    public DominantItem.Species.Population.Individual.Locus createDominantItemSpeciesPopulationIndividualLocus() {
        // This instance starts with a null genotype and name.
        return new DominantItem.Species.Population.Individual.Locus();
    }

}
