/*
 * Coverage in the BAM context: grand régime, organism and centre code, plus the insured and the
 * beneficiary. The two nested objects have getters that return null until set. A caller therefore
 * creates and sets them before filling them through getAssure and getBeneficiaire.
 */
package siram.bam.ctxbam;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class Couverture {

    private String grandRegime;

    private String organisme;

    private String codeCentre;

    private Assure assure;

    private Beneficiaire beneficiaire;

    public void setGrandRegime(String grandRegime) {
        this.grandRegime = grandRegime;
    }

    public void setOrganisme(String organisme) {
        this.organisme = organisme;
    }

    public void setCodeCentre(String codeCentre) {
        this.codeCentre = codeCentre;
    }

    public Assure getAssure() {
        return assure;
    }

    public void setAssure(Assure assure) {
        this.assure = assure;
    }

    public Beneficiaire getBeneficiaire() {
        return beneficiaire;
    }

    public void setBeneficiaire(Beneficiaire beneficiaire) {
        this.beneficiaire = beneficiaire;
    }
}
