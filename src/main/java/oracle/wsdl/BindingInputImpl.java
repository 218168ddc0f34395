/*
 * Models the input of a binding operation, whose content is only its extensibility elements; it
 * writes itself as a WSDL input element with its name and no other attributes.
 */
package oracle.wsdl;

import java.io.PrintWriter;

import oracle.wsdl.common.NamableExtensibleElement;
import oracle.wsdl.internal.BindingInput;

/**
 * Implementation of WSDL BindingInput: its SOAP extensibility elements.
 */
class BindingInputImpl extends NamableExtensibleElement
    implements BindingInput
{
    public BindingInputImpl(String name)
    {
        super(name);
    }

    public void serialize(PrintWriter writer, boolean indent, int indentLevel)
    {
        serialize(writer, indent, indentLevel, "input", "", getChildWSDLElements());
    }
}
