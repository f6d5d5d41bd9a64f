/**
 * Places this package's bound XML elements in one namespace, with nested elements
 * namespace-qualified as well.
 */
@XmlSchema(namespace = "http://dis.soldavan.org/schema/demiurgo", elementFormDefault = XmlNsForm.QUALIFIED)
package org.soldavan.t4.xmlbind;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
