/*
 * Coverage of the request beneficiary: management entity, grand régime and organism, three strings
 * each written as an element named after its field. It has setters only, so it is built for
 * sending.
 */
package siram.beneficiaire;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class CouvertureSEREQALD {

    private String entiteGestion;

    private String grandRegime;

    private String organisme;

    public void setEntiteGestion(String entiteGestion) {
        this.entiteGestion = entiteGestion;
    }

    public void setGrandRegime(String grandRegime) {
        this.grandRegime = grandRegime;
    }

    public void setOrganisme(String organisme) {
        this.organisme = organisme;
    }
}
