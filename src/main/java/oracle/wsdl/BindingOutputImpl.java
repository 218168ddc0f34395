/*
 * Models the output of a binding operation, whose content is only its extensibility elements; it
 * writes itself as a WSDL output element with its name and no other attributes.
 */
package oracle.wsdl;

import java.io.PrintWriter;

import oracle.wsdl.common.NamableExtensibleElement;
import oracle.wsdl.internal.BindingOutput;

/**
 * Implementation of WSDL BindingOutput: its SOAP extensibility elements.
 */
class BindingOutputImpl extends NamableExtensibleElement
    implements BindingOutput
{
    public BindingOutputImpl(String name)
    {
        super(name);
    }

    public void serialize(PrintWriter writer, boolean indent, int indentLevel)
    {
        serialize(writer, indent, indentLevel, "output", "", getChildWSDLElements());
    }
}
