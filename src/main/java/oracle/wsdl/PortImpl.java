/*
 * Models a service port: the qualified name of the binding it uses, with the children that its
 * extensible base class lists.
 */
package oracle.wsdl;

import java.io.PrintWriter;

import oracle.wsdl.common.NamableExtensibleElement;
import oracle.wsdl.internal.Port;
import oracle.wsdl.internal.QName;

/**
 * Implementation of WSDL Port: the binding it uses and its soap:address.
 */
class PortImpl extends NamableExtensibleElement
    implements Port
{
    public PortImpl(String name, QName binding)
    {
        super(name);
        m_binding = binding;
    }

    public QName getBinding()
    {
        return m_binding;
    }

    public void serialize(PrintWriter writer, boolean indent, int indentLevel)
    {
        // A port with no binding writes no binding attribute, since getQNameAttribute returns an
        // empty string for null.
        serialize(writer, indent, indentLevel, "port", getQNameAttribute("binding", m_binding),
            getChildWSDLElements());
    }

    private QName m_binding = null;
}
