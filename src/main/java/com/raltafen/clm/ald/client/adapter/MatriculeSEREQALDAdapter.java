/*
 * Passes MatriculeSEREQALD through unchanged when reading XML, but when writing returns null, so
 * no element is written, unless at least one declared String field holds non-blank text.
 */
package com.raltafen.clm.ald.client.adapter;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.logging.Logger;

import javax.xml.bind.annotation.adapters.XmlAdapter;

import org.apache.commons.lang3.StringUtils;
import org.apache.cxf.common.logging.LogUtils;

import siram.beneficiaire.MatriculeSEREQALD;

public class MatriculeSEREQALDAdapter extends XmlAdapter<MatriculeSEREQALD, MatriculeSEREQALD> {

	private static final Logger LOG= LogUtils.getLogger(MatriculeSEREQALD.class);

	public MatriculeSEREQALDAdapter() {
		super();
	}

	@Override
	public MatriculeSEREQALD unmarshal(MatriculeSEREQALD v) throws Exception {
		return v;
	}

	@Override
	public MatriculeSEREQALD marshal(MatriculeSEREQALD v) throws Exception {
		if (v == null) {
			return null;
		}

		// Only fields declared on the runtime class itself are checked; inherited and non-String
		// fields are ignored.
		Field[] fields= v.getClass().getDeclaredFields();
		// compte nombre de valeurs String non vides
		long valued= Arrays.stream(fields).filter(f -> f.getType().equals(String.class)).filter(f -> {
			try {
				f.setAccessible(true);
				return StringUtils.isNotBlank((String) f.get(v));
			}
			catch (Exception e) {
				// An unreadable field counts as empty instead of failing the marshal.
				return false;
			}
		}).count();

		LOG.fine(v.getClass().getName() + " -- " + valued);
		// Example: if every String field is null or whitespace, valued is 0, so null is returned.
		return (valued > 0 ? v : null);
	}

}
