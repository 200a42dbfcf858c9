/* Stand-in for the CNAM core library's MetadataAdapter. */
package com.raltafen.clm.cnam.core;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * Une map de parametres, en XML une liste de &lt;metadata key="..." value="..."/&gt;.
 */
public class MetadataAdapter extends XmlAdapter<MetadataAdapter.MetadataList, Map<String, String>> {

    @Override
    public Map<String, String> unmarshal(MetadataList list) {
        final Map<String, String> map = new LinkedHashMap<String, String>();
        for (final Metadata metadata : list.metadata) {
            map.put(metadata.key, metadata.value);
        }
        return map;
    }

    @Override
    public MetadataList marshal(Map<String, String> map) {
        final MetadataList list = new MetadataList();
        for (final Map.Entry<String, String> entry : map.entrySet()) {
            final Metadata metadata = new Metadata();
            metadata.key = entry.getKey();
            metadata.value = entry.getValue();
            list.metadata.add(metadata);
        }
        return list;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    public static class MetadataList {

        @XmlElement(name = "metadata")
        private List<Metadata> metadata = new ArrayList<Metadata>();
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    public static class Metadata {

        @XmlAttribute
        private String key;

        @XmlAttribute
        private String value;
    }
}
