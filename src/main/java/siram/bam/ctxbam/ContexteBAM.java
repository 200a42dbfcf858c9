/*
 * Content of the contexteBAM SOAP header sent with lister: message id, nature, version, issuer,
 * time, reference date and the coverage. JAXB binds the fields directly, so element names follow
 * field names and a field left null is not written. Only the coverage can be read back, so a
 * caller sets it first and then fills it through getCouverture.
 */
package siram.bam.ctxbam;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
public class ContexteBAM {

    private String id;

    private String nature;

    private String version;

    private String emetteur;

    private XMLGregorianCalendar temps;

    private XMLGregorianCalendar dateRef;

    private Couverture couverture;

    public void setId(String id) {
        this.id = id;
    }

    public void setNature(String nature) {
        this.nature = nature;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setEmetteur(String emetteur) {
        this.emetteur = emetteur;
    }

    public void setTemps(XMLGregorianCalendar temps) {
        this.temps = temps;
    }

    public void setDateRef(XMLGregorianCalendar dateRef) {
        this.dateRef = dateRef;
    }

    public Couverture getCouverture() {
        return couverture;
    }

    public void setCouverture(Couverture couverture) {
        this.couverture = couverture;
    }
}
