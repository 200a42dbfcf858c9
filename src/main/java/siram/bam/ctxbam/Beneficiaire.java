/*
 * Beneficiary of the BAM coverage: certified NIR, birth date, rang and porteur, bound by field so
 * that each field name is its element name. The birth date is a plain string, so no date format is
 * checked here.
 */
package siram.bam.ctxbam;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class Beneficiaire {

    private NIRCertifie nir;

    private String dateNai;

    private BigInteger rang;

    private String porteur;

    public NIRCertifie getNir() {
        return nir;
    }

    public void setNir(NIRCertifie nir) {
        this.nir = nir;
    }

    public void setDateNai(String dateNai) {
        this.dateNai = dateNai;
    }

    public void setRang(BigInteger rang) {
        this.rang = rang;
    }

    public void setPorteur(String porteur) {
        this.porteur = porteur;
    }
}
