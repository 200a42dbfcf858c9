/*
 * Certified NIR of a BAM beneficiary: number and key as strings, as in NIR, plus the certification
 * date as an XMLGregorianCalendar. All three are set here and written by field.
 */
package siram.bam.ctxbam;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
public class NIRCertifie {

    private String num;

    private String cle;

    private XMLGregorianCalendar dateCertification;

    public void setNum(String num) {
        this.num = num;
    }

    public void setCle(String cle) {
        this.cle = cle;
    }

    public void setDateCertification(XMLGregorianCalendar dateCertification) {
        this.dateCertification = dateCertification;
    }
}
