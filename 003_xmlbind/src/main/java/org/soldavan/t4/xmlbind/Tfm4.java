package org.soldavan.t4.xmlbind;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The <tfm4> element must include all elements in the order and structure
 * provided in the schema. The <webmetainfo> element is optional. In problems
 * referred to codominant data (e.g. fingerprint), the <codominant> item is
 * used. When dealing with dominant data (e.g. presence/absence), the
 * <dominant> element is used.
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
 *         &lt;element name="webmetainfo" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="id" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="matrix">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element ref="codominant" minOccurs="0"/>
 *                   &lt;element ref="dominant" minOccurs="0"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *       &lt;/sequence>
 *       &lt;attribute name="version" type="{http://www.w3.org/2001/XMLSchema}string" fixed="2.0" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "webmetainfo",
    "matrix"
})
@XmlRootElement(name = "tfm4")
public class Tfm4 {

    // This element is optional and may be null; when it is set, it is written before matrix, as
    // propOrder requires.
    protected Webmetainfo webmetainfo;
    // The matrix is required for the binding; a null matrix still marshals, without the element,
    // unless a schema validates the output.
    @XmlElement(required = true)
    protected Matrix matrix;
    // The attribute is fixed to "2.0" in the schema, but this field accepts and keeps any string.
    @XmlAttribute(name = "version")
    protected String version;

    /**
     * Gets the value of the webmetainfo property.
     *
     * @return
     *     possible object is
     *     {@link Webmetainfo }
     *
     */
    public Webmetainfo getWebmetainfo() {
        // The value is null when the optional element was absent.
        return webmetainfo;
    }

    /**
     * Sets the value of the webmetainfo property.
     *
     * @param value
     *     allowed object is
     *     {@link Webmetainfo }
     *
     */
    public void setWebmetainfo(Webmetainfo value) {
        // Setting null omits the webmetainfo element.
        this.webmetainfo = value;
    }

    /**
     * Gets the value of the matrix property.
     *
     * @return
     *     possible object is
     *     {@link Matrix }
     *
     */
    public Matrix getMatrix() {
        // The value may be null when the document had no matrix or it was never set.
        return matrix;
    }

    /**
     * Sets the value of the matrix property.
     *
     * @param value
     *     allowed object is
     *     {@link Matrix }
     *
     */
    public void setMatrix(Matrix value) {
        // Setting null drops the required matrix element from output.
        this.matrix = value;
    }

    /**
     * Gets the value of the version property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getVersion() {
        // The "2.0" default is seen only through this getter. Under FIELD access a null field is
        // marshalled as no version attribute.
        if (version == null) {
            // This is the schema's fixed value; an absent attribute reads the same as an explicit
            // "2.0".
            return "2.0";
        } else {
            // Any other stored value is returned as is, even though the schema allows only "2.0".
            return version;
        }
    }

    /**
     * Sets the value of the version property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setVersion(String value) {
        // Nothing checks the value against the fixed "2.0"; passing null omits the attribute.
        this.version = value;
    }


    /**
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
     *         &lt;element ref="codominant" minOccurs="0"/>
     *         &lt;element ref="dominant" minOccurs="0"/>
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
        "codominant",
        "dominant"
    })
    public static class Matrix {

        // Both this field and dominant are optional and independent. Either may be null, and
        // nothing here prevents both being set or both being null.
        protected CodominantItem codominant;
        // When both are present, this element is written after codominant, following propOrder.
        protected DominantItem dominant;

        /**
         * Gets the value of the codominant property.
         *
         * @return
         *     possible object is
         *     {@link CodominantItem }
         *
         */
        public CodominantItem getCodominant() {
            // The value is null when the matrix holds no codominant data.
            return codominant;
        }

        /**
         * Sets the value of the codominant property.
         *
         * @param value
         *     allowed object is
         *     {@link CodominantItem }
         *
         */
        public void setCodominant(CodominantItem value) {
            // Setting this does not clear dominant.
            this.codominant = value;
        }

        /**
         * Gets the value of the dominant property.
         *
         * @return
         *     possible object is
         *     {@link DominantItem }
         *
         */
        public DominantItem getDominant() {
            // The value is null when the matrix holds no dominant data.
            return dominant;
        }

        /**
         * Sets the value of the dominant property.
         *
         * @param value
         *     allowed object is
         *     {@link DominantItem }
         *
         */
        public void setDominant(DominantItem value) {
            // Setting this does not clear codominant.
            this.dominant = value;
        }

    }


    /**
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
     *         &lt;element name="id" type="{http://www.w3.org/2001/XMLSchema}string"/>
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
        "id"
    })
    public static class Webmetainfo {

        // The id is mandatory once webmetainfo is present, but a null id is not rejected here; it
        // is simply not written.
        @XmlElement(required = true)
        protected String id;

        /**
         * Gets the value of the id property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getId() {
            // The value may be null when nothing was read or set.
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
            // The text is stored as given, with no format check.
            this.id = value;
        }

    }

}
