// Stand-in for the Paper API (org.bukkit.persistence.PersistentDataType), not the real thing.
package org.bukkit.persistence;

public class PersistentDataType<P, C> {
    public static final PersistentDataType<String, String> STRING = new PersistentDataType<>(String.class);

    private final Class<C> complexType;

    private PersistentDataType(Class<C> complexType) {
        this.complexType = complexType;
    }

    public Class<C> getComplexType() {
        return complexType;
    }
}
