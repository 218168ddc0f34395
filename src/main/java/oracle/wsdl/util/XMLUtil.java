package oracle.wsdl.util;

public class XMLUtil
{
  /**
   * True for the XML Schema namespace URIs (2001 and the earlier drafts); false for null.
   */
  public static boolean isXSD(String namespaceURI)
  {
    // Comparison is exact, so any other spelling of these URIs, such as one with a trailing slash,
    // returns false.
    return "http://www.w3.org/2001/XMLSchema".equals(namespaceURI) ||
      "http://www.w3.org/2000/10/XMLSchema".equals(namespaceURI) ||
      "http://www.w3.org/1999/XMLSchema".equals(namespaceURI);
  }
}
