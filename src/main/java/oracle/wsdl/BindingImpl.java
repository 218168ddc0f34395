package oracle.wsdl;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import oracle.wsdl.common.ExtensionConstraints;
import oracle.wsdl.common.NamableExtensibleElement;
import oracle.wsdl.internal.Binding;
import oracle.wsdl.internal.BindingOperation;
import oracle.wsdl.internal.QName;
import oracle.wsdl.internal.WSDLException;

/**
 * Implementation of WSDL Binding: the port type it binds and its binding operations keyed by
 * local name.
 */
class BindingImpl extends NamableExtensibleElement
    implements Binding
{
    public BindingImpl(String name, QName portType)
    {
        super(name);
        m_portType = portType;
        m_bindingOperations = new HashMap();
    }

    public QName getPortType()
    {
        return m_portType;
    }

    public Map getBindingOperations()
    {
        return m_bindingOperations;
    }

    /**
     * The parent is set before the name is read, so that getName can reach the owner definitions.
     */
    public void addBindingOperation(BindingOperation bindingOp)
    {
        ((BindingOperationImpl) bindingOp).setParent(this);
        // Keys are local names, so a later operation with the same name replaces an earlier one;
        // of overloaded operations only the last one read is kept.
        m_bindingOperations.put(bindingOp.getName().getLocalName(), bindingOp);
    }

    /**
     * "soap" when the binding holds a soap:binding, else null.
     */
    public String getBindingType()
    {
        if (getFirstExtensibilityElement("soap:binding") != null)
            return "soap";
        return null;
    }

    /**
     * The binding and its operations are checked against the rules of its own binding type,
     * whatever type the caller passes.
     */
    public void validateExtensionsRecursively(ExtensionConstraints extensionConstraints,
                                              String bindingType)
        throws WSDLException
    {
        // A binding without soap:binding passes null as its type.
        super.validateExtensionsRecursively(extensionConstraints, getBindingType());
    }

    public void serialize(PrintWriter writer, boolean indent, int indentLevel)
    {
        serialize(writer, indent, indentLevel, "binding", getQNameAttribute("type", m_portType),
            getChildWSDLElements());
    }

    protected Iterator getChildWSDLElements()
    {
        // Operations come out in the map's order, not in document order, both when written and
        // when validated.
        return m_bindingOperations.values().iterator();
    }

    private QName m_portType = null;
    private Map m_bindingOperations = null;
}
