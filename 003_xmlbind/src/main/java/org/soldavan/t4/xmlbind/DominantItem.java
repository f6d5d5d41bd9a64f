package org.soldavan.t4.xmlbind;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * This is the "container" for dominant bitmaps.
 *
 * <p>Java class for dominantItem complex type.
 *
 * <p>The following schema fragment specifies the expected content contained
 * within this class.
 *
 * <pre>
 * &lt;complexType name="dominantItem">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="species" maxOccurs="unbounded">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="population" maxOccurs="unbounded">
 *                     &lt;complexType>
 *                       &lt;complexContent>
 *                         &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                           &lt;sequence>
 *                             &lt;element name="individual" maxOccurs="unbounded">
 *                               &lt;complexType>
 *                                 &lt;complexContent>
 *                                   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                                     &lt;sequence>
 *                                       &lt;element name="location" type="locationType" minOccurs="0"/>
 *                                       &lt;sequence minOccurs="0">
 *                                         &lt;element name="locus" maxOccurs="unbounded">
 *                                           &lt;complexType>
 *                                             &lt;complexContent>
 *                                               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                                                 &lt;sequence>
 *                                                   &lt;element name="genotype" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *                                                 &lt;/sequence>
 *                                                 &lt;attribute name="name" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                                               &lt;/restriction>
 *                                             &lt;/complexContent>
 *                                           &lt;/complexType>
 *                                         &lt;/element>
 *                                       &lt;/sequence>
 *                                       &lt;element name="loci" minOccurs="0">
 *                                         &lt;complexType>
 *                                           &lt;complexContent>
 *                                             &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                                               &lt;sequence>
 *                                                 &lt;element name="nucleotides" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *                                               &lt;/sequence>
 *                                             &lt;/restriction>
 *                                           &lt;/complexContent>
 *                                         &lt;/complexType>
 *                                       &lt;/element>
 *                                     &lt;/sequence>
 *                                     &lt;attribute name="id" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                                   &lt;/restriction>
 *                                 &lt;/complexContent>
 *                               &lt;/complexType>
 *                             &lt;/element>
 *                           &lt;/sequence>
 *                           &lt;attribute name="code" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                         &lt;/restriction>
 *                       &lt;/complexContent>
 *                     &lt;/complexType>
 *                   &lt;/element>
 *                 &lt;/sequence>
 *                 &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                 &lt;attribute name="validated" type="{http://www.w3.org/2001/XMLSchema}string" default="false" />
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "dominantItem", propOrder = {
    "species"
})
public class DominantItem {

    // Marked as required for the binding but enforced only by schema validation. JAXB fills this
    // field directly when unmarshalling.
    @XmlElement(required = true)
    protected List<DominantItem.Species> species;

    /**
     * Gets the value of the species property.
     *
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the species property.
     *
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getSpecies().add(newItem);
     * </pre>
     *
     *
     * <p>Objects of the following type(s) are allowed in the list
     * {@link Species }
     *
     *
     */
    public List<DominantItem.Species> getSpecies() {
        // The list is created lazily so that getSpecies() never returns null.
        if (species == null) {
            species = new ArrayList<DominantItem.Species>();
        }
        // This returns the live list; changes to it appear in the marshalled output.
        return this.species;
    }


    /**
     * Each of the species used in the data set.
     *
     * <p>Java class for anonymous complex type.
     *
     * <p>The following schema fragment specifies the expected content contained
     * within this class.
     *
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element name="population" maxOccurs="unbounded">
     *           &lt;complexType>
     *             &lt;complexContent>
     *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *                 &lt;sequence>
     *                   &lt;element name="individual" maxOccurs="unbounded">
     *                     &lt;complexType>
     *                       &lt;complexContent>
     *                         &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *                           &lt;sequence>
     *                             &lt;element name="location" type="locationType" minOccurs="0"/>
     *                             &lt;sequence minOccurs="0">
     *                               &lt;element name="locus" maxOccurs="unbounded">
     *                                 &lt;complexType>
     *                                   &lt;complexContent>
     *                                     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *                                       &lt;sequence>
     *                                         &lt;element name="genotype" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *                                       &lt;/sequence>
     *                                       &lt;attribute name="name" type="{http://www.w3.org/2001/XMLSchema}string" />
     *                                     &lt;/restriction>
     *                                   &lt;/complexContent>
     *                                 &lt;/complexType>
     *                               &lt;/element>
     *                             &lt;/sequence>
     *                             &lt;element name="loci" minOccurs="0">
     *                               &lt;complexType>
     *                                 &lt;complexContent>
     *                                   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *                                     &lt;sequence>
     *                                       &lt;element name="nucleotides" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *                                     &lt;/sequence>
     *                                   &lt;/restriction>
     *                                 &lt;/complexContent>
     *                               &lt;/complexType>
     *                             &lt;/element>
     *                           &lt;/sequence>
     *                           &lt;attribute name="id" type="{http://www.w3.org/2001/XMLSchema}string" />
     *                         &lt;/restriction>
     *                       &lt;/complexContent>
     *                     &lt;/complexType>
     *                   &lt;/element>
     *                 &lt;/sequence>
     *                 &lt;attribute name="code" type="{http://www.w3.org/2001/XMLSchema}string" />
     *               &lt;/restriction>
     *             &lt;/complexContent>
     *           &lt;/complexType>
     *         &lt;/element>
     *       &lt;/sequence>
     *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="validated" type="{http://www.w3.org/2001/XMLSchema}string" default="false"
     *       />
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     *
     *
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "population"
    })
    public static class Species {

        // Populations of this species; the field is null until it is filled by unmarshalling or by
        // getPopulation().
        @XmlElement(required = true)
        protected List<DominantItem.Species.Population> population;
        // The binding treats the name attribute as mandatory, but a null value still marshals,
        // without the attribute, unless a schema validates the output.
        @XmlAttribute(name = "name", required = true)
        protected String name;
        // The value is kept as raw text, and null means the attribute was absent.
        @XmlAttribute(name = "validated")
        protected String validated;

        /**
         * Gets the value of the population property.
         *
         * <p>This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the population property.
         *
         * <p>For example, to add a new item, do as follows:
         * <pre>
         *    getPopulation().add(newItem);
         * </pre>
         *
         *
         * <p>Objects of the following type(s) are allowed in the list
         * {@link Population }
         *
         *
         */
        public List<Population> getPopulation() {
            // The list is created lazily so that getPopulation() never returns null.
            if (population == null) {
                population = new ArrayList<Population>();
            }
            // This returns the live list, not a copy.
            return this.population;
        }

        /** Access method for the <code>name</code> property.
         *
         * @return the possible object is
         *         {@link String }
         */
        public String getName() {
            // The value may be null when the name was never set.
            return name;
        }

        /** Sets the value of the <code>name</code> property.
         *
         * @param value the allowed object is
         *         {@link String }
         */
        public void setName(String value) {
            // Setting null drops the required attribute from output.
            this.name = value;
        }

        /**
         * Gets the value of the validated property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getValidated() {
            // The "false" default is seen only through this getter; under FIELD access a null
            // field is marshalled as no attribute at all.
            if (validated == null) {
                // This matches the schema default, so an absent attribute and an explicit "false"
                // read the same.
                return "false";
            } else {
                // The stored text is returned unchanged, with no check that it is a boolean.
                return validated;
            }
        }

        /**
         * Sets the value of the validated property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setValidated(String value) {
            // Passing null makes getValidated() report "false" again and omits the attribute.
            this.validated = value;
        }


        /**
         * Sequence of populations.
         *
         * <p>A species code is used to signal that the population under consideration
         * corresponds with the sequence of species starting at a particular taxonomic
         * level (i.e. <I>Escherichia coli</I> population of bacterial strains). Use an
         * empty element to omit the value. The start and end of each dominant item is
         * signaled by means of the boundaries of the <species> element.
         *
         * <p>Java class for anonymous complex type.
         *
         * <p>The following schema fragment specifies the expected content contained
         * within this class.
         *
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element name="individual" maxOccurs="unbounded">
         *           &lt;complexType>
         *             &lt;complexContent>
         *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *                 &lt;sequence>
         *                   &lt;element name="location" type="locationType" minOccurs="0"/>
         *                   &lt;sequence minOccurs="0">
         *                     &lt;element name="locus" maxOccurs="unbounded">
         *                       &lt;complexType>
         *                         &lt;complexContent>
         *                           &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *                             &lt;sequence>
         *                               &lt;element name="genotype" type="{http://www.w3.org/2001/XMLSchema}string"/>
         *                             &lt;/sequence>
         *                             &lt;attribute name="name" type="{http://www.w3.org/2001/XMLSchema}string" />
         *                           &lt;/restriction>
         *                         &lt;/complexContent>
         *                       &lt;/complexType>
         *                     &lt;/element>
         *                   &lt;/sequence>
         *                   &lt;element name="loci" minOccurs="0">
         *                     &lt;complexType>
         *                       &lt;complexContent>
         *                         &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *                           &lt;sequence>
         *                             &lt;element name="nucleotides" type="{http://www.w3.org/2001/XMLSchema}string"/>
         *                           &lt;/sequence>
         *                         &lt;/restriction>
         *                       &lt;/complexContent>
         *                     &lt;/complexType>
         *                   &lt;/element>
         *                 &lt;/sequence>
         *                 &lt;attribute name="id" type="{http://www.w3.org/2001/XMLSchema}string" />
         *               &lt;/restriction>
         *             &lt;/complexContent>
         *           &lt;/complexType>
         *         &lt;/element>
         *       &lt;/sequence>
         *       &lt;attribute name="code" type="{http://www.w3.org/2001/XMLSchema}string" />
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         *
         *
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "individual"
        })
        public static class Population {

            // Individuals in document order; the field is null until it is filled by unmarshalling
            // or by getIndividual().
            @XmlElement(required = true)
            protected List<DominantItem.Species.Population.Individual> individual;
            // This optional attribute may be null.
            @XmlAttribute(name = "code")
            protected String code;

            /**
             * Gets the value of the individual property.
             *
             * <p>This accessor method returns a reference to the live list,
             * not a snapshot. Therefore any modification you make to the
             * returned list will be present inside the JAXB object.
             * This is why there is not a <CODE>set</CODE> method for the individual property.
             *
             * <p>For example, to add a new item, do as follows:
             * <pre>
             *    getIndividual().add(newItem);
             * </pre>
             *
             *
             * <p>Objects of the following type(s) are allowed in the list
             * {@link Individual }
             *
             *
             */
            public List<Individual> getIndividual() {
                // The list is created lazily so that getIndividual() never returns null.
                if (individual == null) {
                    individual = new ArrayList<Individual>();
                }
                // This returns the live list, and its order is the row order on output.
                return this.individual;
            }

            /**
             * Gets the value of the code property.
             *
             * @return
             *     possible object is
             *     {@link String }
             *
             */
            public String getCode() {
                // The value may be null when the code attribute was absent.
                return code;
            }

            /**
             * Sets the value of the code property.
             *
             * @param value
             *     allowed object is
             *     {@link String }
             *
             */
            public void setCode(String value) {
                // Setting null omits the code attribute.
                this.code = value;
            }


            /**
             * Sequence of individuals.
             *
             * <p>An individual corresponds with each row of the matrix representing the data
             * set. The boundaries of the <individual> element signal the places in the matrix
             * corresponding with the individual. Individuals can be identified using their
             * IDs. Use an empty element to omit their value.
             *
             * <p>Java class for anonymous complex type.
             *
             * <p>The following schema fragment specifies the expected content contained
             * within this class.
             *
             * <pre>
             * &lt;complexType>
             *   &lt;complexContent>
             *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
             *       &lt;sequence>
             *         &lt;element name="location" type="locationType" minOccurs="0"/>
             *         &lt;sequence minOccurs="0">
             *           &lt;element name="locus" maxOccurs="unbounded">
             *             &lt;complexType>
             *               &lt;complexContent>
             *                 &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
             *                   &lt;sequence>
             *                     &lt;element name="genotype" type="{http://www.w3.org/2001/XMLSchema}string"/>
             *                   &lt;/sequence>
             *                   &lt;attribute name="name" type="{http://www.w3.org/2001/XMLSchema}string" />
             *                 &lt;/restriction>
             *               &lt;/complexContent>
             *             &lt;/complexType>
             *           &lt;/element>
             *         &lt;/sequence>
             *         &lt;element name="loci" minOccurs="0">
             *           &lt;complexType>
             *             &lt;complexContent>
             *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
             *                 &lt;sequence>
             *                   &lt;element name="nucleotides" type="{http://www.w3.org/2001/XMLSchema}string"/>
             *                 &lt;/sequence>
             *               &lt;/restriction>
             *             &lt;/complexContent>
             *           &lt;/complexType>
             *         &lt;/element>
             *       &lt;/sequence>
             *       &lt;attribute name="id" type="{http://www.w3.org/2001/XMLSchema}string" />
             *     &lt;/restriction>
             *   &lt;/complexContent>
             * &lt;/complexType>
             * </pre>
             *
             *
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "location",
                "locus",
                "loci"
            })
            public static class Individual {

                // This optional element has no @XmlElement annotation and may be null.
                protected LocationType location;
                // Unlike the codominant Individual, this list carries no required flag, because
                // the schema wraps locus in an optional sequence. An individual may therefore have
                // no locus elements and use loci instead, or have neither.
                protected List<DominantItem.Species.Population.Individual.Locus> locus;
                // The loci element is optional and is written after all locus elements, following
                // propOrder. It is null when absent.
                protected DominantItem.Species.Population.Individual.Loci loci;
                // This optional attribute may be null.
                @XmlAttribute(name = "id")
                protected String id;

                /**
                 * Gets the value of the location property.
                 *
                 * @return
                 *     possible object is
                 *     {@link LocationType }
                 *
                 */
                public LocationType getLocation() {
                    // The value is null when no location element was present.
                    return location;
                }

                /**
                 * Sets the value of the location property.
                 *
                 * @param value
                 *     allowed object is
                 *     {@link LocationType }
                 *
                 */
                public void setLocation(LocationType value) {
                    // Setting null omits the location element.
                    this.location = value;
                }

                /**
                 * Gets the value of the locus property.
                 *
                 * <p>This accessor method returns a reference to the live list,
                 * not a snapshot. Therefore any modification you make to the
                 * returned list will be present inside the JAXB object.
                 * This is why there is not a <CODE>set</CODE> method for the locus property.
                 *
                 * <p>For example, to add a new item, do as follows:
                 * <pre>
                 *    getLocus().add(newItem);
                 * </pre>
                 *
                 *
                 * <p>Objects of the following type(s) are allowed in the list
                 * {@link Locus }
                 *
                 *
                 */
                public List<Locus> getLocus() {
                    // The list is created lazily so that getLocus() never returns null. An empty
                    // list writes no locus elements, which this schema allows.
                    if (locus == null) {
                        locus = new ArrayList<Locus>();
                    }
                    // This returns the live list, and its order is the column order for this
                    // individual.
                    return this.locus;
                }

                /**
                 * Gets the value of the loci property.
                 *
                 * @return
                 *     possible object is
                 *     {@link Loci }
                 *
                 */
                public Loci getLoci() {
                    // The value is null when no loci element was present. Callers that handle both
                    // forms must check this as well as getLocus().
                    return loci;
                }

                /**
                 * Sets the value of the loci property.
                 *
                 * @param value
                 *     allowed object is
                 *     {@link Loci }
                 *
                 */
                public void setLoci(DominantItem.Species.Population.Individual.Loci value) {
                    // The value is stored alongside any locus list; nothing here stops both from
                    // being set.
                    this.loci = value;
                }

                /**
                 * Gets the value of the id property.
                 *
                 * @return
                 *     possible object is
                 *     {@link String }
                 *
                 */
                public String getId() {
                    // The value may be null when no id attribute was given.
                    return id;
                }

                /**
                 * Sets the value of the id property.
                 *
                 * @param value
                 *     allowed object is
                 *     {@link String }
                 *
                 */
                public void setId(String value) {
                    // Setting null omits the id attribute.
                    this.id = value;
                }


                /**
                 * List of homogeneous grouping bases.
                 *
                 * <p>Use an empty element to omit the nucleotides.
                 *
                 * <p>Java class for anonymous complex type.
                 *
                 * <p>The following schema fragment specifies the expected content contained
                 * within this class.
                 *
                 * <pre>
                 * &lt;complexType>
                 *   &lt;complexContent>
                 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
                 *       &lt;sequence>
                 *         &lt;element name="nucleotides" type="{http://www.w3.org/2001/XMLSchema}string"/>
                 *       &lt;/sequence>
                 *     &lt;/restriction>
                 *   &lt;/complexContent>
                 * &lt;/complexType>
                 * </pre>
                 *
                 *
                 */
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "", propOrder = {
                    "nucleotides"
                })
                public static class Loci {

                    // The nucleotides element is mandatory inside loci for the binding, but a null
                    // value is not rejected here; it is simply not written.
                    @XmlElement(required = true)
                    protected String nucleotides;

                    /**
                     * Gets the value of the nucleotides property.
                     *
                     * @return
                     *     possible object is
                     *     {@link String }
                     *
                     */
                    public String getNucleotides() {
                        // The value may be null when nothing was read or set.
                        return nucleotides;
                    }

                    /**
                     * Sets the value of the nucleotides property.
                     *
                     * @param value
                     *     allowed object is
                     *     {@link String }
                     *
                     */
                    public void setNucleotides(String value) {
                        // The text is stored as given, with no check on its characters or length.
                        this.nucleotides = value;
                    }

                }


                /**
                 * List of homogeneous grouping alleles.
                 *
                 * <p>Java class for anonymous complex type.
                 *
                 * <p>The following schema fragment specifies the expected content contained
                 * within this class.
                 *
                 * <pre>
                 * &lt;complexType>
                 *   &lt;complexContent>
                 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
                 *       &lt;sequence>
                 *         &lt;element name="genotype" type="{http://www.w3.org/2001/XMLSchema}string"/>
                 *       &lt;/sequence>
                 *       &lt;attribute name="name" type="{http://www.w3.org/2001/XMLSchema}string" />
                 *     &lt;/restriction>
                 *   &lt;/complexContent>
                 * &lt;/complexType>
                 * </pre>
                 *
                 *
                 */
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "", propOrder = {
                    "genotype"
                })
                public static class Locus {

                    // The binding treats the genotype as mandatory, but nothing here rejects null;
                    // a null genotype is omitted on output.
                    @XmlElement(required = true)
                    protected String genotype;
                    // This optional locus name may be null.
                    @XmlAttribute(name = "name")
                    protected String name;

                    /**
                     * Gets the value of the genotype property.
                     *
                     * @return
                     *     possible object is
                     *     {@link String }
                     *
                     */
                    public String getGenotype() {
                        // The value may be null when the genotype was absent and no schema
                        // validation ran.
                        return genotype;
                    }

                    /**
                     * Sets the value of the genotype property.
                     *
                     * @param value
                     *     allowed object is
                     *     {@link String }
                     *
                     */
                    public void setGenotype(String value) {
                        // The text is stored as given, with no format check.
                        this.genotype = value;
                    }

                    /**
                     * Gets the value of the name property.
                     *
                     * @return
                     *     possible object is
                     *     {@link String }
                     *
                     */
                    public String getName() {
                        // The value may be null when the name attribute was absent.
                        return name;
                    }

                    /**
                     * Sets the value of the name property.
                     *
                     * @param value
                     *     allowed object is
                     *     {@link String }
                     *
                     */
                    public void setName(String value) {
                        // Setting null omits the name attribute.
                        this.name = value;
                    }

                }

            }

        }

    }

}
