// Stand-in for Realm's io.realm.RealmConfiguration, written for this project (see Realm.java).
// The in-memory store is one per process, so a configuration only carries its settings.
package io.realm;

public class RealmConfiguration {

    private final String mName;
    private final long mSchemaVersion;

    private RealmConfiguration(Builder builder) {
        mName = builder.mName;
        mSchemaVersion = builder.mSchemaVersion;
    }

    public String getRealmFileName() {
        return mName;
    }

    public long getSchemaVersion() {
        return mSchemaVersion;
    }

    public static class Builder {
        private String mName = "default.realm";
        private long mSchemaVersion;

        public Builder name(String name) {
            mName = name;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            mSchemaVersion = schemaVersion;
            return this;
        }

        /**
         * Both this and inMemory are ignored here, while Realm records them on the configuration.
         */
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public Builder inMemory() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
