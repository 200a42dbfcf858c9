/* Stand-in for the CNAM core library's ContexteLPS. */
package siram.lps.ctxlps;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Three fields that JAXB maps by field access, written only through setters.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ContexteLPS {

    private String id;

    private XMLGregorianCalendar temps;

    private String emetteur;

    public void setId(String id) {
        this.id = id;
    }

    public void setTemps(XMLGregorianCalendar temps) {
        this.temps = temps;
    }

    public void setEmetteur(String emetteur) {
        this.emetteur = emetteur;
    }
}
