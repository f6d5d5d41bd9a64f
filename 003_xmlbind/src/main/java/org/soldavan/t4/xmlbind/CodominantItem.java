package org.soldavan.t4.xmlbind;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * This is the "container" for codominant bitmaps.
 *
 * <p>Java class for codominantItem complex type.
 *
 * <p>The following schema fragment specifies the expected content contained
 * within this class.
 *
 * <pre>
 * &lt;complexType name="codominantItem">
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
 *                                       &lt;element name="locus" maxOccurs="unbounded">
 *                                         &lt;complexType>
 *                                           &lt;complexContent>
 *                                             &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                                               &lt;sequence>
 *                                                 &lt;element name="genotype" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *                                               &lt;/sequence>
 *                                               &lt;attribute name="name" type="{http://www.w3.org/2001/XMLSchema}string" />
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
 *       &lt;attribute name="type" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "codominantItem", propOrder = {
    "species"
})
public class CodominantItem {

    // Marked as required for the binding, but the unmarshaller only enforces this when a schema is
    // set on it. Under FIELD access JAXB writes into this field directly, so after unmarshalling
    // it holds whatever species elements were read, and stays null if there were none.
    @XmlElement(required = true)
    protected List<CodominantItem.Species> species;
    // This attribute has no default, so null means it was absent and marshalling omits it.
    @XmlAttribute(name = "type")
    protected String type;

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
    public List<CodominantItem.Species> getSpecies() {
        // The list is created lazily so that callers never get null. An object built by hand, or
        // read from XML with no species, starts with a null field.
        if (species == null) {
            // Only this first call allocates. Later calls return the same list, so changes made
            // through it are what gets marshalled.
            species = new ArrayList<CodominantItem.Species>();
        }
        // This is the live backing list, not a copy; adding or removing here changes the XML
        // output.
        return this.species;
    }

    /**
     * Gets the value of the type property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getType() {
        // The value may be null when the attribute was absent or never set.
        return type;
    }

    /**
     * Sets the value of the type property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setType(String value) {
        // Passing null removes the attribute from the marshalled output.
        this.type = value;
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
     *                             &lt;element name="locus" maxOccurs="unbounded">
     *                               &lt;complexType>
     *                                 &lt;complexContent>
     *                                   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *                                     &lt;sequence>
     *                                       &lt;element name="genotype" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *                                     &lt;/sequence>
     *                                     &lt;attribute name="name" type="{http://www.w3.org/2001/XMLSchema}string" />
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
     *       &lt;attribute name="validated" type="{http://www.w3.org/2001/XMLSchema}string" default="false" />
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

        // Population elements for this species; the field is null until unmarshalling or
        // getPopulation() fills it.
        @XmlElement(required = true)
        protected List<CodominantItem.Species.Population> population;
        // Here required=true makes the binding treat the name attribute as mandatory. Leaving it
        // null still marshals, just without the attribute, unless a schema is used for validation.
        @XmlAttribute(name = "name", required = true)
        protected String name;
        // The field is kept as a String, not a boolean, so any text read from the XML is preserved
        // unchanged. A null field means the attribute was absent.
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
        public List<Species.Population> getPopulation() {
            // The list is created lazily so that callers never see null; the field itself can
            // still be null after unmarshalling an empty species.
            if (population == null) {
                population = new ArrayList<Species.Population>();
            }
            // This returns the live list, so edits to it are reflected when the object is
            // marshalled.
            return this.population;
        }

        /** Access method for the <code>name</code> property.
         *
         * @return the possible object is
         *         {@link String }
         */
        public String getName() {
            // The value may be null when the name was never set, even though the binding marks it
            // required.
            return name;
        }

        /** Sets the value of the <code>name</code> property.
         *
         * @param value the allowed object is
         *         {@link String }
         */
        public void setName(String value) {
            // Setting null drops the required attribute from output, and a validating marshaller
            // would then reject the document.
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
            // The default applies only when read through this getter. Because access is FIELD, a
            // null field is still marshalled as no attribute, not as "false".
            if (validated == null) {
                // This is the schema default. Callers cannot tell an explicit "false" from an
                // absent attribute.
                return "false";
            } else {
                // The stored text is returned as is, with no check that it is "true" or "false".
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
            // Passing null restores the "false" reading through getValidated() and omits the
            // attribute on output.
            this.validated = value;
        }


        /**
         * Sequence of populations.
         *
         * <p>A species code is used to signal that the population under consideration
         * corresponds with the sequence of species starting at a particular taxonomic
         * level (i.e. <I>Escherichia coli</I> population of bacterial strains). Use an
         * empty element to omit the value. The start and end of each codominant item is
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
         *                   &lt;element name="locus" maxOccurs="unbounded">
         *                     &lt;complexType>
         *                       &lt;complexContent>
         *                         &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *                           &lt;sequence>
         *                             &lt;element name="genotype" type="{http://www.w3.org/2001/XMLSchema}string"/>
         *                           &lt;/sequence>
         *                           &lt;attribute name="name" type="{http://www.w3.org/2001/XMLSchema}string" />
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

            // Individuals of this population, in document order. The field stays null until it is
            // filled by unmarshalling or by getIndividual().
            @XmlElement(required = true)
            protected List<CodominantItem.Species.Population.Individual> individual;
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
                // This returns the live list, and its order is the row order written out.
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
                // Setting null omits the code attribute when marshalling.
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
             *         &lt;element name="locus" maxOccurs="unbounded">
             *           &lt;complexType>
             *             &lt;complexContent>
             *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
             *                 &lt;sequence>
             *                   &lt;element name="genotype" type="{http://www.w3.org/2001/XMLSchema}string"/>
             *                 &lt;/sequence>
             *                 &lt;attribute name="name" type="{http://www.w3.org/2001/XMLSchema}string" />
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
                "locus"
            })
            public static class Individual {

                // This field has no @XmlElement, so under FIELD access it is bound as an optional
                // element named after the field. It may be null.
                protected LocationType location;
                // Loci must appear after location; the propOrder of this class fixes that order on
                // output.
                @XmlElement(required = true)
                protected List<CodominantItem.Species.Population.Individual.Locus> locus;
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
                    // Setting null omits the location element on output.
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
                    // The list is created lazily so that callers never get null; the field can
                    // still be null after unmarshalling.
                    if (locus == null) {
                        // Only the first call allocates the list, and later calls hand back this
                        // same instance.
                        locus = new ArrayList<Locus>();
                    }
                    // The list is live, and its order is the column order written for this
                    // individual.
                    return this.locus;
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
                 * List of homogeneous grouping alleles.
                 *
                 * <p>A locus corresponds with each column defined in the matrix. The
                 * boundaries of the <locus> element signal the places in the matrix
                 * corresponding with the locus. Locus can be identified using their names. Use an
                 * empty element to omit the name.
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

                    // A genotype is mandatory for the binding, but nothing here rejects null; a
                    // null genotype is simply not written.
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
                        // The value may be null when the genotype element was empty-less or absent
                        // and no schema validation ran.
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
