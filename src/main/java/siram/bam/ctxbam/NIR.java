/*
 * NIR of the insured: number and key as separate strings, written as elements num and cle.
 */
package siram.bam.ctxbam;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class NIR {

    private String num;

    private String cle;

    public void setNum(String num) {
        this.num = num;
    }

    public void setCle(String cle) {
        this.cle = cle;
    }
}
