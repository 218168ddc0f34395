/*
 * Models a fault inside a binding operation, whose content is only its extensibility elements; it
 * writes itself as a WSDL fault element with its name and no other attributes.
 */
package oracle.wsdl;

import java.io.PrintWriter;

import oracle.wsdl.common.NamableExtensibleElement;
import oracle.wsdl.internal.BindingFault;

/**
 * Implementation of WSDL BindingFault: its SOAP extensibility elements.
 */
class BindingFaultImpl extends NamableExtensibleElement
    implements BindingFault
{
    public BindingFaultImpl(String name)
    {
        super(name);
    }

    public void serialize(PrintWriter writer, boolean indent, int indentLevel)
    {
        serialize(writer, indent, indentLevel, "fault", "", getChildWSDLElements());
    }
}
