/*
 * Holds a minOccurs..maxOccurs range read from strings, with "unbounded" stored as -1; inRange(n)
 * checks a count against it.
 */
package oracle.wsdl.common;

/**
 * The allowed number of occurrences of an extensibility element; maxOccurs may be "unbounded".
 */
public class Multiplicity {
    public Multiplicity(String minOccurs, String maxOccurs) {
        // Non-numeric text throws NumberFormatException.
        m_minOccurs = Integer.parseInt(minOccurs);
        if (maxOccurs.equals("unbounded"))
            m_maxOccurs = -1;
        else
            m_maxOccurs = Integer.parseInt(maxOccurs);
    }

    public int getMinOccurs() {
        return m_minOccurs;
    }

    public boolean inRange(int n) {
        // For 0..unbounded, inRange(7) is true; for 1..1, inRange(0) and inRange(2) are false.
        return n >= m_minOccurs && (m_maxOccurs < 0 || n <= m_maxOccurs);
    }

    public String toString() {
        return m_minOccurs + ".." + (m_maxOccurs < 0 ? "unbounded" : String.valueOf(m_maxOccurs));
    }

    private int m_minOccurs = 1;
    private int m_maxOccurs = 1;
}
