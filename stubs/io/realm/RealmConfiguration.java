package io.realm;

/**
 * Stand-in for Realm's RealmConfiguration: the name of the store to open.
 */
public class RealmConfiguration {

    private final String name;

    private RealmConfiguration(String name) {
        this.name = name;
    }

    public String getRealmFileName() {
        return name;
    }

    public static class Builder {

        private String name = "default.realm";

        /** The stand-in keeps no schema on disk, so there is never a migration to skip. */
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(name);
        }
    }
}
