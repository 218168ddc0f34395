package oracle.wsdl.common;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import oracle.wsdl.internal.ExtensibilityElement;
import oracle.wsdl.internal.WSDLException;
import oracle.wsdl.util.SerializeUtil;

/**
 * A namable, documentable element that also holds extensibility elements, keyed by name (such as
 * "soap:body"), each a List in document order.
 */
public abstract class NamableExtensibleElement extends NamableDocumentableElement
    implements ExtensibleElement {
    public NamableExtensibleElement(String name) {
        super(name);
        // The map is created here and the field is never set again, so methods can use it without
        // a null check.
        m_extensibilityElements = new HashMap();
    }

    /**
     * Returns the map itself, so changes made through it change this element.
     */
    public Map getExtensibilityElements() {
        return m_extensibilityElements;
    }

    /**
     * The parent is set before the element is stored. An element that is not a WSDLElementImpl
     * fails the cast before anything is stored. Elements under the same name keep the order they
     * were added in.
     */
    public void addExtensibilityElement(String name, ExtensibilityElement element) {
        ((WSDLElementImpl)element).setParent(this);
        List elements = (List)m_extensibilityElements.get(name);
        if (elements == null) {
            elements = new LinkedList();
            m_extensibilityElements.put(name, elements);
        }
        elements.add(element);
    }

    /**
     * Returns the first element with the given name, or null if there is none.
     */
    public ExtensibilityElement getFirstExtensibilityElement(String name) {
        List elements = (List)m_extensibilityElements.get(name);
        if (elements == null)
            return null;
        // A list is only created together with its first element, so a list found here normally
        // has an entry at index 0.
        return (ExtensibilityElement)elements.get(0);
    }

    public void validateExtensions(ExtensionConstraints extensionConstraints,
                                   String bindingType)
        throws WSDLException {
        extensionConstraints.validate(this, bindingType);
    }

    /**
     * Writes the documentation, then the extensibility elements.
     */
    protected void serializeContent(PrintWriter writer, boolean indent, int indentLevel) {
        // The documentation is written before the extensibility elements.
        super.serializeContent(writer, indent, indentLevel);
        SerializeUtil.serialize(m_extensibilityElements, writer, indent, indentLevel);
    }

    private Map m_extensibilityElements = null;
}
