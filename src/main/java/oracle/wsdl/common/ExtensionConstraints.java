/*
 * Loads a table of allowed WSDL extensibility elements from an XML resource next to this class and
 * checks model elements against it. The XML is validated against an XSD resource during parsing.
 * It is then folded into three nested maps: binding type, then the simple name of the extensible
 * element's interface, then extensibility element name to its Multiplicity. validate picks the
 * inner map for one element and binding type, and verify applies it in two passes. The first pass
 * checks that every present name is allowed and that its count is in range. The second checks that
 * every allowed but absent name has minOccurs 0. The constructor does all loading, so validate
 * relies on it having completed without throwing.
 */
package oracle.wsdl.common;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.wsdl.internal.WSDLException;
import oracle.xml.parser.schema.XMLSchema;
import oracle.xml.parser.schema.XSDBuilder;
import oracle.xml.parser.v2.DOMParser;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ExtensionConstraints {
    /**
     * Any exception while building the schema, reading or parsing the resources, or walking the
     * document is wrapped as a WSDLException whose message is the exception class name, ": " and
     * its message, so callers only need to handle WSDLException.
     */
    public ExtensionConstraints() throws WSDLException {
        m_extensionConstraintsMap = new HashMap();

        try {
            DOMParser domParser = new DOMParser();
            URL schemaURL = 
                getClass().getResource("extensionConstraints.xsd");
            XSDBuilder builder = new XSDBuilder();
            XMLSchema schema = 
                builder.build(schemaURL);
            // The schema must be set before parse so that the constraints document itself is
            // checked against extensionConstraints.xsd while it is read.
            domParser.setXMLSchema(schema);
            // schema validation mode
            domParser.setValidationMode(3);
            
            // try-with-resources closes the resource stream as soon as parsing ends, including
            // when parse throws.
            try (InputStream extensionConstraints = 
                     getClass().getResourceAsStream("extensionConstraints.xml")) {
                domParser.parse(extensionConstraints);
            }
            Element extensionConstraintsElem =
                domParser.getDocument().getDocumentElement();
            
            processExtensionConstraints(extensionConstraintsElem);

        } catch (Exception e) {
            throw new WSDLException(e.getClass().getName() + ": " +  e.getMessage());
        }
    }

    /**
     * getElementsByTagName matches "binding" elements at any depth below the root, not just direct
     * children. If two bindings share a type attribute, the later one's map replaces the earlier
     * one.
     */
    private void processExtensionConstraints(Element extensionConstraintsElem) {
        NodeList bindings =
            extensionConstraintsElem.getElementsByTagName("binding");

        for (int i=0; i < bindings.getLength(); i++) {
            Element bindingElem = (Element)bindings.item(i);
            String bindingType = bindingElem.getAttribute("type");
            Map extElemMap = processBindingElement(bindingElem);
            m_extensionConstraintsMap.put(bindingType, extElemMap);
        }
    }

    /**
     * The name attribute may hold several whitespace-separated names, and each one is mapped to
     * the same constraint map object. For example, name="Port Operation" yields keys "Port" and
     * "Operation" sharing one map. An empty name attribute adds no key at all.
     */
    private Map processBindingElement(Element bindingElem) {
        Map extElemMap = new HashMap();
        NodeList extensibleElements =
            bindingElem.getElementsByTagName("extensibleElement");

        for (int i=0; i < extensibleElements.getLength(); i++) {
            Element extensibleElement =
                (Element)extensibleElements.item(i);
            String names = extensibleElement.getAttribute("name");
            Map extensibilityElemMap =
                processExtensibleElement(extensibleElement);

            StringTokenizer st = new StringTokenizer(names);
            while (st.hasMoreTokens()) {
                extElemMap.put(st.nextToken(), extensibilityElemMap);
            }
        }

        return extElemMap;
    }

    /**
     * A missing attribute comes back from DOM getAttribute as an empty string, so both occurrence
     * bounds default to "1". For example, an entry with only minOccurs="0" becomes
     * Multiplicity("0", "1"). A repeated name overwrites the earlier entry.
     */
    private Map processExtensibleElement(Element extensibleElement) {
        Map extensibilityElemMap = new HashMap();
        NodeList extensibilityElements =
            extensibleElement.getElementsByTagName("extensibilityElement");

        for (int i=0; i < extensibilityElements.getLength(); i++) {
            Element extensibilityElement = (Element)extensibilityElements.item(i);
            String name = extensibilityElement.getAttribute("name");
            String minOccurs = extensibilityElement.getAttribute("minOccurs");
            String maxOccurs = extensibilityElement.getAttribute("maxOccurs");
            if (minOccurs == null || minOccurs.length() == 0)
                minOccurs = "1";
            if (maxOccurs == null || maxOccurs.length() == 0)
                maxOccurs = "1";
            Multiplicity multiplicity = new Multiplicity(minOccurs, maxOccurs);
            extensibilityElemMap.put(name, multiplicity);
        }

        return extensibilityElemMap;
    }

    /**
     * Returns without checking when the binding type is null, unknown, or has no entry for this
     * element's interface name. Unconstrained elements therefore always pass, and only verify can
     * throw.
     */
    public void validate(ExtensibleElement extensibleElement,
                         String bindingType) throws WSDLException {

        if (bindingType == null) return;

        Map extElemMap = (Map)m_extensionConstraintsMap.get(bindingType);
        if (extElemMap == null) return;

        String name = getInterfaceName(extensibleElement);
        Map extElemConstraintsMap = (Map)extElemMap.get(name);
        if (extElemConstraintsMap == null) return;
            
        verify(extElemConstraintsMap, extensibleElement);
    }

    /**
     * Uses the first interface the runtime class declares directly, or the class itself if it
     * declares none, and strips everything up to the last dot. For example, a class implementing
     * a.b.Port gives "Port". Interfaces declared only on superclasses are not seen, and
     * declaration order decides which interface is used.
     */
    private String getInterfaceName(Object object) {
        Class[] interfaces = object.getClass().getInterfaces();
        String name = null;
        if (interfaces.length > 0)
            name = interfaces[0].getName();
        else
            name = object.getClass().getName();
        int lastDot = name.lastIndexOf('.');
        if (lastDot > 0)
            return name.substring(lastDot+1);
        else
            return name;
    }

    /**
     * Assumes each value in getExtensibilityElements is a List of elements keyed by name. The
     * first failure found is thrown, and the rest are not reported.
     */
    private void verify(Map extElemConstraintsMap,
                        ExtensibleElement extensibleElement) throws WSDLException {
        // Get the list of extensibility elements for the extensible element.
        Map extElements = extensibleElement.getExtensibilityElements();

        // A working copy of the allowed names: names found on the element are removed from it, so
        // whatever remains after the loop was never present.
        Vector extElemConstraintsLeft = new Vector();
        Iterator allowableElemsItr = extElemConstraintsMap.keySet().iterator();
        while (allowableElemsItr.hasNext()) {
            extElemConstraintsLeft.add(allowableElemsItr.next());
        }

        // Iterate over the list of extensibility elements for the
        // extensible element.
        Iterator extElementNameItr = extElements.keySet().iterator();
        while (extElementNameItr.hasNext()) {
            String extElementName = (String)extElementNameItr.next();

            // Check if this extensibility element name is in the constraints
            // map.
            Multiplicity multiplicity =
                (Multiplicity)extElemConstraintsMap.get(extElementName);

            // An extensibility element whose name has no constraint entry is rejected outright,
            // whatever its count.
            if (multiplicity == null) {
                // Extensibility element found does not have a corresponding
                // constraint defined
                throw new WSDLException(extElementName + " is not allowed inside " + getInterfaceName(extensibleElement));
            }

            // Get the list of extensibility elements w/ a given name found
            // in the WSDL file and verify that it is w/in the range defined
            // by its multiplicity.
            List extElementList = (List)extElements.get(extElementName);
            // n is how many elements with this name occur. For example, two soap:body entries
            // against a maxOccurs of 1 produce a message such as "BindingInput contains 2
            // soap:body(s), but multiplicity is ...", using the Multiplicity's own toString.
            int n = extElementList.size();
            if (!multiplicity.inRange(n)) {
                StringBuffer errorMsg = new StringBuffer();
                errorMsg.append(getInterfaceName(extensibleElement));
                errorMsg.append(" contains ");
                errorMsg.append(n);
                errorMsg.append(" ");
                errorMsg.append(extElementName);
                errorMsg.append("(s), but multiplicity is ");
                errorMsg.append(multiplicity.toString());
                throw new WSDLException(errorMsg.toString());
            }

            // Marks this allowed name as seen, so the second pass does not treat it as missing.
            extElemConstraintsLeft.remove(extElementName);
        }

        Iterator itr = extElemConstraintsLeft.iterator();
        while (itr.hasNext()) {
            String extElementName = (String)itr.next();
            Multiplicity multiplicity = (Multiplicity)
                extElemConstraintsMap.get(extElementName);

            // Only names that never appeared reach here, so a nonzero minOccurs means a required
            // extensibility element is absent.
            if (multiplicity.getMinOccurs() != 0) {
                StringBuffer errorMsg = new StringBuffer();
                errorMsg.append(getInterfaceName(extensibleElement));
                errorMsg.append(" must contain ");
                errorMsg.append(extElementName);
                errorMsg.append("(s), multiplicity is ");
                errorMsg.append(multiplicity.toString());
                throw new WSDLException(errorMsg.toString());
            }
        }
    }

    /**
     * Binding type to a map of extensible-element name to a map of extensibility-element name to
     * Multiplicity. It is filled only by the constructor.
     */
    private Map m_extensionConstraintsMap = null;
}
