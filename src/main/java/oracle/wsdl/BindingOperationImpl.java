/*
 * Models one operation of a binding: an optional input and output and any number of faults, each
 * given this operation as parent when set. Serialization and recursive walks reach them through
 * getChildWSDLElements, which yields the input, then the output, then the faults.
 */
package oracle.wsdl;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import oracle.wsdl.common.NamableExtensibleElement;
import oracle.wsdl.internal.BindingFault;
import oracle.wsdl.internal.BindingInput;
import oracle.wsdl.internal.BindingOperation;
import oracle.wsdl.internal.BindingOutput;

/**
 * Implementation of WSDL BindingOperation: its input, output and faults keyed by local name.
 */
class BindingOperationImpl extends NamableExtensibleElement
    implements BindingOperation
{
    public BindingOperationImpl(String name)
    {
        super(name);
        m_bindingFaults = new HashMap();
    }

    public BindingInput getBindingInput()
    {
        return m_bindingInput;
    }

    /**
     * The cast accepts only BindingInputImpl; any other implementation throws ClassCastException.
     * Setting the parent lets the input reach the owner definitions for its qualified name.
     */
    public void setBindingInput(BindingInput bindingInput)
    {
        ((BindingInputImpl) bindingInput).setParent(this);
        m_bindingInput = bindingInput;
    }

    public void setBindingOutput(BindingOutput bindingOutput)
    {
        ((BindingOutputImpl) bindingOutput).setParent(this);
        m_bindingOutput = bindingOutput;
    }

    public void addBindingFault(BindingFault bindingFault)
    {
        ((BindingFaultImpl) bindingFault).setParent(this);
        // A fault with the same local name replaces the earlier one; the fault must be named,
        // since getName returns null otherwise.
        m_bindingFaults.put(bindingFault.getName().getLocalName(), bindingFault);
    }

    public void serialize(PrintWriter writer, boolean indent, int indentLevel)
    {
        serialize(writer, indent, indentLevel, "operation", "", getChildWSDLElements());
    }

    /**
     * Input, output, then faults, as WSDL orders them.
     */
    protected Iterator getChildWSDLElements()
    {
        Vector wsdlElements = new Vector();
        if (m_bindingInput != null)
            wsdlElements.add(m_bindingInput);
        if (m_bindingOutput != null)
            wsdlElements.add(m_bindingOutput);
        // Faults follow the HashMap's iteration order, not document order.
        wsdlElements.addAll(m_bindingFaults.values());
        return wsdlElements.iterator();
    }

    private BindingInput m_bindingInput = null;
    private BindingOutput m_bindingOutput = null;
    private Map m_bindingFaults = null;
}
