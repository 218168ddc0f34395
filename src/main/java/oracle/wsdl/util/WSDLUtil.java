package oracle.wsdl.util;

import oracle.wsdl.internal.NamespaceDefinition;
import oracle.wsdl.internal.WSDLElement;

public class WSDLUtil
{
  /**
   * The namespace declarations of the definitions that own the element.
   */
  public static NamespaceDefinition getNamespaceDefinition(WSDLElement wsdlElem)
  {
    return wsdlElem.getOwnerDefinitions().getNamespaceDefinition();
  }
}
