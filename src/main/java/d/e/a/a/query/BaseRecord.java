package d.e.a.a.query;

/**
 * Record base with a nullable id; records with the same non-null id are handled specially by
 * equals.
 */
public abstract class BaseRecord {
    public Long id;

    public BaseRecord() {
        // The constructor always throws, so no subclass can be instantiated.
        throw null;
    }

    @Override
    public int hashCode() {
        Long l = this.id;
        if (l == null) {
            super.hashCode();
        } else {
            l.hashCode();
        }
        throw null;
    }

    @Override
    public boolean equals(Object obj) {
        // With a null id, or a non-record argument, equality falls back to identity.
        if (obj instanceof BaseRecord) {
            Long l = this.id;
            if (l != null) {
                if (l.equals(((BaseRecord) obj).id)) {
                    throw null;
                }
                return false;
            }
        }
        return this == obj;
    }

    @Override
    public String toString() {
        new StringBuilder();
        throw null;
    }
}
