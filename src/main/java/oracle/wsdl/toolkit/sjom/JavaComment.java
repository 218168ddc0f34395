package oracle.wsdl.toolkit.sjom;

import java.io.PrintWriter;
import java.util.StringTokenizer;

/**
 * Java documentation comment
 */
public class JavaComment {

  private String m_text = null;

  public JavaComment(String text)
  {
    m_text = text;
  }

  /**
   * Writes the text as a documentation comment, one line of text per comment line.
   */
  public void writeTo(PrintWriter writer, String indent) {
    writer.println(indent + "/**");
    // StringTokenizer skips empty tokens, so blank lines in the text are dropped. A null text
    // throws NullPointerException here.
    StringTokenizer lines = new StringTokenizer(m_text, "\n");
    while (lines.hasMoreTokens()) {
      writer.println(indent + " * " + lines.nextToken());
    }
    writer.println(indent + " */");
  }
}
