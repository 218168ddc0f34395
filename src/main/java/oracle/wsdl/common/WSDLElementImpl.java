/*
 * Base for WSDL model nodes that keeps each node's parent link. It also gives two tree walks: up
 * the parents to the enclosing Definitions, and down through children to validate extensions.
 * Subclasses supply serialization and, by overriding getChildWSDLElements, the children that the
 * downward walk visits.
 */
package oracle.wsdl.common;

import java.io.PrintWriter;
import java.util.Iterator;
import java.util.Vector;

import oracle.wsdl.internal.Definitions;
import oracle.wsdl.internal.WSDLElement;
import oracle.wsdl.internal.WSDLException;

public abstract class WSDLElementImpl 
    implements WSDLElement { 
    
    public WSDLElement getParent() {
        return m_parent;
    }

    public void setParent(WSDLElement parent) {
        m_parent = parent;
    }

    /**
     * Returns this node itself when it is a Definitions, and null when no node up the parent chain
     * is one, for example on a detached subtree.
     */
    public Definitions getOwnerDefinitions() {                               
        WSDLElement elem = this;
        while (elem != null && !(elem instanceof Definitions))
            elem = elem.getParent();
        return (Definitions)elem;
    }

    /**
     * Pre-order walk: this node is validated before its children, and the first WSDLException
     * stops the walk. Every child returned must be a WSDLElementImpl or the cast fails.
     */
    public void validateExtensionsRecursively(ExtensionConstraints extensionConstraints,
                                              String bindingType)
        throws WSDLException {
                                              
        if (this instanceof ExtensibleElement)
            ((ExtensibleElement)this).validateExtensions(extensionConstraints,
                                                         bindingType);

        Iterator wsdlElementItr = getChildWSDLElements();
        while (wsdlElementItr.hasNext()) {
            WSDLElementImpl wsdlElement = (WSDLElementImpl)wsdlElementItr.next();
            wsdlElement.validateExtensionsRecursively(extensionConstraints,
                                                      bindingType);
        }
    }

    /**
     * By default a node has no children, so recursion ends here unless a subclass overrides this.
     */
    protected Iterator getChildWSDLElements() {
        return (new Vector()).iterator();
    }

    public abstract void serialize(PrintWriter writer,
                                   boolean indent,
                                   int indentLevel);

    private WSDLElement m_parent = null;
}
