/*
 * Writes WSDL model elements and DOM element trees to a PrintWriter as indented XML text, and
 * builds prefixed names for WSDL, SOAP and qualified-name values. Indentation comes from
 * getIndentSpaces: two spaces per level when enabled, nothing otherwise. The Map and List
 * overloads hand each entry to that element's own serialize, while the DOM overload walks the tree
 * itself, calling itself with the level raised by one for each child element.
 */
package oracle.wsdl.util;

import java.io.PrintWriter;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.wsdl.internal.NamespaceDefinition;
import oracle.wsdl.internal.QName;
import oracle.wsdl.internal.WSDLElement;

import org.apache.soap.Utils;

import org.w3c.dom.Comment;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class SerializeUtil
{
  /**
   * With indenting on, level 3 yields six spaces; with it off, or at level zero or below, the
   * result is the empty string.
   */
  public static String getIndentSpaces(boolean indentSpaces, 
                                       int indentLevel) { 
    String indentSpacesStr = new String();

    if (indentSpaces)
    {
      for (int i = 0; i < indentLevel; i++)
      {
        indentSpacesStr = indentSpacesStr + m_oneLevelSpaces;
      }
      return indentSpacesStr;
    }

    return indentSpacesStr;
  }

  public static void serialize(WSDLElement wsdlElem, 
                               PrintWriter writer,
                               boolean indentSpaces,
                               int indentLevel)
  {
    // A null element writes nothing.
    if (wsdlElem != null)
    {
      wsdlElem.serialize(writer, indentSpaces, indentLevel);
    }
  }

  /**
   * A map value may be one WSDLElement or a List of them, and any other value is skipped. List
   * entries are cast, so an entry of another type throws ClassCastException. Output follows the
   * map's own iteration order.
   */
  public static void serialize(Map wsdlElems, 
                               PrintWriter writer, 
                               boolean indentSpaces, 
                               int indentLevel)
  {
    Iterator itr = wsdlElems.values().iterator();
    while (itr.hasNext())
    {
      Object value = itr.next();
      if (value instanceof WSDLElement)
      {
        ((WSDLElement) value).serialize(writer, indentSpaces, indentLevel);
      }
      else if (value instanceof List)
      {
        List elemList = (List) value;
        for (int i = 0; i < elemList.size(); i++)
        {
          WSDLElement elem = (WSDLElement) elemList.get(i);
          elem.serialize(writer, indentSpaces, indentLevel);
        }
      }
    }
  }

  public static void serialize(List wsdlElems, 
                               PrintWriter writer, 
                               boolean indentSpaces, 
                               int indentLevel)
  {
    // Every entry is cast to WSDLElement, so a list holding anything else throws
    // ClassCastException.
    for (int i = 0; i < wsdlElems.size(); i++)
    {
      WSDLElement elem = (WSDLElement) wsdlElems.get(i);
      elem.serialize(writer, indentSpaces, indentLevel);
    }
  }

  public static void serialize(Element elem,
                               PrintWriter writer, 
                               boolean indentSpaces, 
                               int indentLevel)
  {
    String prefix = elem.getPrefix();
    String elementName = null;
    // Prefix "xsd" with local name "element" gives "xsd:element"; without a prefix the tag name is
    // used as it stands.
    if ((prefix == null) || (prefix.length() == 0))
    {
      elementName = elem.getTagName();
    }
    else 
    {
      elementName = prefix + ':' + elem.getLocalName();
    } 

    String indentSpacesStr = getIndentSpaces(indentSpaces, indentLevel);
    String str = indentSpacesStr + "<" + elementName;
    NamedNodeMap attrs = elem.getAttributes();
    for (int i = 0; i < attrs.getLength(); ++i)
    {
      Node           attr = attrs.item(i);
      String attrName = attr.getNodeName();
      String attrValue = attr.getNodeValue();

      // Attribute values are escaped, so a quote or ampersand in a value stays well-formed.
      str = str + " " + attrName + "=\"" + Utils.cleanString(attrValue) + "\"";
    }

    NodeList children = elem.getChildNodes();

    // An element with no child nodes is written as one self-closing line, such as <a x="1"/>, and
    // gets no closing tag.
    if (children.getLength() == 0)
    {
      str = str + "/>";
      writer.println(str);
      return;
    }

    str = str + ">";
    writer.println(str);

    for (int i = 0; i < children.getLength(); i++)
    {
      Node child = children.item(i);
      // Child elements go one level deeper, but comments and text are printed at the parent's
      // level. Other node kinds, such as processing instructions, are dropped.
      if (child instanceof Element)
      {
        serialize((Element) child, writer, indentSpaces, indentLevel + 1);
      }
      else if (child instanceof Comment)
      {
        String comment =
          getIndentSpaces(indentSpaces, indentLevel) +
          "<!-- " + ((Comment) child).getData() + " -->";
        writer.println(comment);
      }
      else if (child instanceof Text)
      {
        // Text is escaped the same way as attribute values, and a whitespace-only text node still
        // prints its own line.
        String text =
          getIndentSpaces(indentSpaces, indentLevel) + 
          Utils.cleanString(((Text) child).getData());
        writer.println(text);
      }
    }

    // The closing tag reuses the opening tag's indent so the pair lines up.
    writer.println(indentSpacesStr + "</" + elementName + ">");
  }

  public static String getWSDLElementName(NamespaceDefinition nsDef, 
                                          String localName)
  {
    // Prefix "wsdl" with "message" gives "wsdl:message"; a null or empty prefix leaves the bare
    // local name.
    String elemName = localName;
    String wsdlPrefix = nsDef.getWSDLPrefix();
    if (wsdlPrefix != null && wsdlPrefix.length() > 0)
    {
      elemName = wsdlPrefix + ":" + elemName;
    }

    return elemName;
  }

  public static String getSOAPElementName(NamespaceDefinition nsDef, 
                                          String localName)
  {
    // Same rule as for WSDL names, using the SOAP prefix, so "soap" with "body" gives "soap:body".
    String elemName = localName;
    String soapPrefix = nsDef.getSOAPPrefix();
    if (soapPrefix != null && soapPrefix.length() > 0)
    {
      elemName = soapPrefix + ":" + elemName;
    }

    return elemName;
  }

  /**
   * The qualified name as written in an attribute: the prefix the declarations hold for its
   * namespace, then the local name; the local name alone for the default namespace.
   */
  public static String getQNameString(NamespaceDefinition nsDef, QName qname)
  {
    String value = qname.getLocalName();
    String prefix = nsDef.getPrefix(qname.getNamespaceURI());
    if (prefix != null && prefix.length() > 0)
    {
      value = prefix + ":" + value;
    }

    return value;
  }

  /**
   * One indent level; changing it changes the indent of all output built through getIndentSpaces.
   */
  private static String m_oneLevelSpaces = "  ";
}
