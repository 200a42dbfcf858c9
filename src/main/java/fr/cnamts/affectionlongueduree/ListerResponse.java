/*
 * JAXB body of the lister reply, bound by field: one ald element per entry. Each entry holds a
 * code, a label, and start and end dates kept as strings, so dates are not parsed here.
 */
package fr.cnamts.affectionlongueduree;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Les ALD du beneficiaire.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ListerResponse {

    private List<ALD> ald;

    public List<ALD> getAld() {
        // A reply with no ald element leaves the field null; creating the list here means callers
        // never get null and can add to it.
        if (ald == null) {
            ald = new ArrayList<ALD>();
        }
        return ald;
    }

    /**
     * Une ALD : code, libelle, dates de debut et de fin (xsd:date).
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    public static class ALD {

        private String code;

        private String libelle;

        private String dateDebut;

        private String dateFin;

        public ALD() {
        }

        public ALD(String code, String libelle, String dateDebut, String dateFin) {
            this.code = code;
            this.libelle = libelle;
            this.dateDebut = dateDebut;
            this.dateFin = dateFin;
        }

        public String getCode() {
            return code;
        }
    }
}
