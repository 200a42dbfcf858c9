/* Stand-in for the CNAM core library's CNAMObjectFactory. */
package com.raltafen.clm.cnam.core;

import com.raltafen.clm.cnam.core.util.DateUtils;
import com.raltafen.clm.security.CLMSecurityContext;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.UUID;

import siram.lps.ctxlps.ContexteLPS;

/**
 * Fabrique des objets communs aux clients CNAM.
 */
public enum CNAMObjectFactory {

    INSTANCE;

    private final BeanConverter beanConverter = new BeanConverter();

    /**
     * Contexte LPS de l appel : identifiant, heure UTC et emetteur.
     */
    public ContexteLPS createContextLPS() {
        final ContexteLPS contexteLPS = new ContexteLPS();
        contexteLPS.setId(UUID.randomUUID().toString());
        contexteLPS.setTemps(DateUtils.INSTANCE.currentXMLDateUTC());
        contexteLPS.setEmetteur(CLMSecurityContext.get().getKeyStoreInfo().getNameId());
        return contexteLPS;
    }

    public BeanConverter getBeanConverter() {
        return beanConverter;
    }

    /**
     * Remplit un bean depuis une map : chaque cle commencant par le prefixe est, sans le prefixe,
     * le chemin (separe par des points) d un champ du bean.
     */
    public static class BeanConverter {

        private String prefix = "";

        public void setPrefix(String prefix) {
            this.prefix = prefix;
        }

        public void putMetadata(Object bean, Map<String, String> metadata) {
            for (final Map.Entry<String, String> entry : metadata.entrySet()) {
                if (entry.getKey().startsWith(prefix)) {
                    put(bean, entry.getKey().substring(prefix.length()).split("\\."), entry.getValue());
                }
            }
        }

        private static void put(Object bean, String[] path, String value) {
            try {
                Object target = bean;
                for (int i = 0; i < path.length; i++) {
                    final Field field;
                    try {
                        field = target.getClass().getDeclaredField(path[i]);
                    } catch (final NoSuchFieldException e) {
                        return;
                    }
                    field.setAccessible(true);
                    if (i == path.length - 1) {
                        field.set(target, field.getType() == String.class ? value
                                : field.getType().getConstructor(String.class).newInstance(value));
                    } else {
                        if (field.get(target) == null) {
                            field.set(target, field.getType().getConstructor().newInstance());
                        }
                        target = field.get(target);
                    }
                }
            } catch (final ReflectiveOperationException e) {
                throw new IllegalArgumentException("cannot set " + String.join(".", path) + " to " + value, e);
            }
        }
    }
}
