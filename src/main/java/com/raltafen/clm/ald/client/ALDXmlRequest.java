/*
 * Maps a requeteALD XML root to one string map, bound directly on the field. lister(String)
 * unmarshals its input into this class and passes the map on as call parameters.
 */
package com.raltafen.clm.ald.client;

import com.raltafen.clm.cnam.core.MetadataAdapter;

import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "requeteALD")
public class ALDXmlRequest {

    /**
     * MetadataAdapter converts between the XML content and this map; the field is null until it is
     * set or unmarshalled.
     */
    @XmlJavaTypeAdapter(MetadataAdapter.class)
    private Map<String, String> infosALD;

    public Map<String, String> getInfosALD() {
        return infosALD;
    }

    public void setInfosALD(Map<String, String> init) {
        infosALD = init;
    }

}
